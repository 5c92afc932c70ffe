/*
 * Builds a full-screen tutorial overlay as a scene2d Group: six tutorial images become pages of a
 * horizontally paged scroll pane over a background, with Back and Next buttons in the bottom
 * corners and a Skip button at the top right. The constructor loads textures into index-addressed
 * lists, builds every actor through show(), then reads the sound preference and the audio. Next
 * and Back read the current page number from the visible page's name, swap button styles at the
 * ends, and scroll one page. Skip either hands control to the loading screen or fades the overlay
 * out and tears it down.
 */
package com.valremex.pathstowealth.Scences.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Commons.PagedScrollPane;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Scences.LoadingScreen;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.util.ArrayList;

public class TutorialScreen extends Group {
    /**
     * Seconds used for both the fade-in in show() and the fade-out after Skip.
     */
    private float durationAction = 0.5f;
    private ImageButton btnNext;
    private ImageButton btnBack;
    private PagedScrollPane scrollPage;
    /**
     * One-based page number; each Next or Back click overwrites it by parsing the visible page's
     * name, so it only holds the page seen at the last click.
     */
    private int pageIndex = 1;
    public static boolean isRefreshDot;
    private ArrayList<TextureRegion> lstBTN;
    private ArrayList<Texture> lstTTR;
    private ArrayList<Texture> lstTutorial;
    private Finance finance;
    private Assets assets;
    private SizeUtils sizeUtils;
    private BaseUserModel userInfoModel;
    private Preferences pref;
    private boolean isPlayMusic;
    private Music musicOpen_Close;
    private Sound soundClick;


    /**
     * The preference and audio fields are set after show() has built the buttons; this works
     * because they are only read inside click handlers, which run later.
     */
    public TutorialScreen(Finance finance, BaseUserModel userInfoModel) {
        this.finance = finance;
        this.assets = finance.assets;
        this.sizeUtils = Finance.sizeUtils;
        this.userInfoModel = userInfoModel;
        pageIndex = 1;
        addLstTutorial();
        addTexture();
        show();
        pref = Gdx.app.getPreferences("My Preferences");
        // Cached once here for Next and Back; only the Skip handler rereads the preference at
        // click time.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        musicOpen_Close = assets.getMusics("Musics/open_close.mp3");
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * Order matters: position i in this list becomes the page named "Page" + (i + 1), and its size
     * (six) is the last page number that Next and Back compare against.
     */
    private void addLstTutorial() {
        lstTutorial = new ArrayList<>();
        lstTutorial.add(assets.getImages("WheelAsset/tutorial1.jpg"));
        lstTutorial.add(assets.getImages("WheelAsset/tutorial2.jpg"));
        lstTutorial.add(assets.getImages("WheelAsset/tutorial3.jpg"));
        lstTutorial.add(assets.getImages("WheelAsset/tutorial4.jpg"));
        lstTutorial.add(assets.getImages("WheelAsset/tutorial5.jpg"));
        lstTutorial.add(assets.getImages("WheelAsset/tutorial6.jpg"));
    }

    private void addTexture() {
        Texture bgDialog = assets.getImages("CommonAsset/bgmainopportunity.png");
        //BG_Dot
        Texture bgDotActive = assets.getImages(DialogHelpAsset.BgDotActive);
        Texture bgDotInActive = assets.getImages(DialogHelpAsset.BgDotInactive);

        TextureRegion btnBackground = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_NEXT);
        TextureRegion btnBackgroundTouch = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_NEXT_TOUCH);
        TextureRegion btnBackgroundDisable = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_NEXT_DISABLE);

        TextureRegion btnBackBackground = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_BACK);
        TextureRegion btnBackBackgroundTouch = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_BACK_TOUCH);
        TextureRegion btnBackBackgroundDisable = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_BACK_DISABLE);

        TextureRegion btnNextBackground = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_SKIP);
        TextureRegion btnNextBackgroundTouch = assets.getImageFromPack(MainAssetName.BUTTON_TUTORIAL_SKIP_TOUCH);

        // Index map relied on by addMainBg: 0 is the dialog background, 1 the active dot, 2 the
        // inactive dot.
        lstTTR = new ArrayList<>();
        lstTTR.add(bgDialog);
        lstTTR.add(bgDotActive);
        lstTTR.add(bgDotInActive);

        // Index map relied on by the button builders and click handlers: 0 to 2 are Next normal,
        // touched and disabled; 3 to 5 are Back normal, touched and disabled; 6 and 7 are Skip
        // normal and touched.
        lstBTN = new ArrayList<>();
        lstBTN.add(btnBackground);
        lstBTN.add(btnBackgroundTouch);
        lstBTN.add(btnBackgroundDisable);
        lstBTN.add(btnBackBackground);
        lstBTN.add(btnBackBackgroundTouch);
        lstBTN.add(btnBackBackgroundDisable);
        lstBTN.add(btnNextBackground);
        lstBTN.add(btnNextBackgroundTouch);
    }

    /**
     * Show dialog
     */
    public void show() {
        // Added before the fade-in so that, with zero duration, it drops alpha to zero on the
        // first frame and the fade-in then starts from fully transparent. Actors added below are
        // drawn in call order, so the buttons sit above the pages and the background.
        addAction(Actions.fadeOut(0f, Interpolation.circleOut));
        addMainBg();
        addScrollPage();
        addBtnSkip();
        addBtnNext();
        addBtnBack();
        addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    private void addScrollPage() {
        // The group is sized to the camera first so the fill-parent table and pager below take the
        // whole screen.
        setSize(sizeUtils.cameraWidth, sizeUtils.cameraHeight);
        Table table = new Table();
        table.setFillParent(true);
        addActor(table);
        scrollPage = new PagedScrollPane();
        scrollPage.setFillParent(true);
        scrollPage.setFlingTime(0.1f);
        // Only horizontal movement is allowed on the pager, and flick scrolling is turned off.
        scrollPage.setScrollingDisabled(false, true);
        scrollPage.setForceScroll(false, false);
        scrollPage.setFlickScroll(false);
        BitmapFont font = assets.getFonts(FontNames.KVNormal30);
        font.getData().markupEnabled = true;
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.RED);
        // Pages are numbered from 1 so each name is "Page" followed by its number; the click
        // handlers strip the four-letter prefix to recover it, e.g. "Page3" gives 3.
        for (int i = 1; i <= lstTutorial.size(); i++) {
            Texture bg = lstTutorial.get(i - 1);
            // Linear filtering smooths the image when it is drawn at a size other than its native
            // one.
            bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image image = new Image(bg);
            ScrollPane scrollPane = new ScrollPane(image);
            // Each image sits in its own vertically scrollable pane sized to the screen, so an
            // image taller than the screen can be scrolled inside its page.
            scrollPane.setForceScroll(false, true);
            scrollPane.setSize(sizeUtils.width, sizeUtils.height);
            Table pageContent = new Table();
            pageContent.setName("Page" + i);
            pageContent.add(scrollPane);
            scrollPage.addPage(pageContent);
        }
        table.addActor(scrollPage);
    }

    private void addBtnSkip() {
        TextureRegion btnNormal = lstBTN.get(6);
        TextureRegion btnHighlight = lstBTN.get(7);
        TextureRegionDrawable normal = new TextureRegionDrawable(btnNormal);
        // The drawables' minimum sizes are scaled from the atlas region; ImageButton takes its
        // initial size from them, which the position below uses.
        normal.setMinHeight(btnNormal.getRegionHeight() * sizeUtils.scale);
        normal.setMinWidth(btnNormal.getRegionWidth() * sizeUtils.scale);
        TextureRegionDrawable highlight = new TextureRegionDrawable(btnHighlight);
        highlight.setMinHeight(btnHighlight.getRegionHeight() * sizeUtils.scale);
        highlight.setMinWidth(btnHighlight.getRegionWidth() * sizeUtils.scale);
        ImageButton btn = new ImageButton(normal, highlight);
        // Places the button at the top-right corner with a scaled 20-unit margin from both edges.
        btn.setPosition(sizeUtils.cameraWidth - btn.getWidth() - sizeUtils.scaleX * 20, sizeUtils.cameraHeight - btn.getHeight() - sizeUtils.scaleY * 20);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Disables further touches at once so a double tap cannot trigger the hand-off or
                // fade-out twice; the button is never re-enabled here.
                btn.setTouchable(Touchable.disabled);
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){
                    soundClick.play();
                }
                // When the current screen is neither a LoadingScreen nor a MainScreen, neither
                // branch runs.
                if (finance.getScreen() instanceof LoadingScreen) {
                    ((LoadingScreen) finance.getScreen()).loadScreenAfterTutorial();
                } else if (finance.getScreen() instanceof MainScreen) {
                    // The short delay comes before the fade so the click sound starts first; the
                    // overlay is removed and its lists released only after the fade completes.
                    addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(durationAction, Interpolation.circleOut), new RunnableAction() {
                        @Override
                        public void run() {
                            removeAndDispose();
                        }
                    }));
                }
            }
        });
        addActor(btn);
    }

    private void addBtnNext() {
        TextureRegion btnNormal = lstBTN.get(0);
        TextureRegion btnHighlight = lstBTN.get(1);
        TextureRegionDrawable normal = new TextureRegionDrawable(btnNormal);
        normal.setMinHeight(btnNormal.getRegionHeight() * sizeUtils.scale);
        normal.setMinWidth(btnNormal.getRegionWidth() * sizeUtils.scale);
        TextureRegionDrawable highlight = new TextureRegionDrawable(btnHighlight);
        highlight.setMinHeight(btnHighlight.getRegionHeight() * sizeUtils.scale);
        highlight.setMinWidth(btnHighlight.getRegionWidth() * sizeUtils.scale);
        btnNext = new ImageButton(normal, highlight);
        // Sized explicitly because later setStyle calls swap in drawables whose minimum sizes are
        // not scaled.
        btnNext.setSize(btnNormal.getRegionWidth() * sizeUtils.scale, btnNormal.getRegionHeight() * sizeUtils.scale);
        // Bottom-right corner with the same scaled 20-unit margin as Skip.
        btnNext.setPosition(sizeUtils.cameraWidth - btnNext.getWidth() - sizeUtils.scaleX * 20, sizeUtils.scaleY * 20);
        btnNext.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(isPlayMusic){
                    musicOpen_Close.play();
                    soundClick.play();
                }
                pageIndex = Integer.parseInt(scrollPage.getNameActor().substring(4));
                // On the last page (6) nothing happens. Leaving page 1 switches Back from its
                // disabled look to its active one; leaving page 5 gives Next the disabled image
                // for both states, since the next page is the last.
                if (pageIndex < lstTutorial.size()) {
                    if (pageIndex == 1) {
                        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                        imageButtonStyle.up = new TextureRegionDrawable(lstBTN.get(3));
                        imageButtonStyle.down = new TextureRegionDrawable(lstBTN.get(4));
                        btnBack.setStyle(imageButtonStyle);
                    } else if (pageIndex == lstTutorial.size() - 1) {
                        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                        imageButtonStyle.up = new TextureRegionDrawable(lstBTN.get(2));
                        imageButtonStyle.down = new TextureRegionDrawable(lstBTN.get(2));
                        btnNext.setStyle(imageButtonStyle);
                    }
                    // Example: on page 5, Next is restyled as disabled and the pager scrolls to
                    // page 6; a further click sees 6, which is not below 6, and does nothing.
                    scrollPage.scrollNext(pageIndex);
                }
            }
        });
        addActor(btnNext);
    }

    private void addBtnBack() {

        // Back starts with its disabled image because the pager opens on page 1.
        TextureRegion btnNormal = lstBTN.get(5);
        TextureRegionDrawable normal = new TextureRegionDrawable(btnNormal);
        normal.setMinHeight(btnNormal.getRegionHeight() * sizeUtils.scale);
        normal.setMinWidth(btnNormal.getRegionWidth() * sizeUtils.scale);
        btnBack = new ImageButton(normal);
        btnBack.setSize(btnNormal.getRegionWidth() * sizeUtils.scale, btnNormal.getRegionHeight() * sizeUtils.scale);
        // Bottom-left corner, mirroring Next's margins.
        btnBack.setPosition(sizeUtils.scaleX * 20, sizeUtils.scaleY * 20);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(isPlayMusic){
                    musicOpen_Close.play();
                    soundClick.play();
                }
                pageIndex = Integer.parseInt(scrollPage.getNameActor().substring(4));
                // Mirrors Next: nothing on page 1; leaving the last page restores Next's normal
                // and touched images, and moving from page 2 to page 1 sets Back's disabled image
                // for both states again.
                if (pageIndex > 1) {
                    if (pageIndex == lstTutorial.size()) {
                        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                        imageButtonStyle.up = new TextureRegionDrawable(lstBTN.get(0));
                        imageButtonStyle.down = new TextureRegionDrawable(lstBTN.get(1));
                        btnNext.setStyle(imageButtonStyle);
                    } else if (pageIndex == 2) {
                        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                        imageButtonStyle.up = new TextureRegionDrawable(lstBTN.get(5));
                        imageButtonStyle.down = new TextureRegionDrawable(lstBTN.get(5));
                        btnBack.setStyle(imageButtonStyle);
                    }
                    scrollPage.scrollPrev(pageIndex);
                }
            }
        });
        addActor(btnBack);
    }

    private void addMainBg() {
        Texture bg = lstTTR.get(0);
        Image image = new Image(bg);
        // Stretched by the separate horizontal and vertical scale factors, so the background's
        // aspect ratio can change.
        image.setSize(bg.getWidth() * sizeUtils.scaleX, bg.getHeight() * sizeUtils.scaleY);
        addActor(image);
    }

    /**
     * clear() drops children and pending actions and remove() detaches the group from its parent
     * before the texture lists are released.
     */
    private void removeAndDispose() {
        clear();
        remove();
        disposeParams();
    }

    /**
     * Only the lists are emptied and nulled; the textures in them are not disposed here, and any
     * later use of the lists on this instance would hit null.
     */
    private void disposeParams() {
        lstTutorial.clear();
        lstTutorial = null;
        lstBTN.clear();
        lstBTN = null;
        lstTTR.clear();
        lstTTR = null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
