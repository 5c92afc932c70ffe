/*
 * A profile setup screen where the player types a name and picks one of 36 avatars, then moves on
 * to JobSetupScreen. show() builds three layered groups: a header with the name field, a scrolling
 * avatar grid, and a footer with a preview of the chosen avatar, the typed name and a next button.
 * Every choice is written into one BaseUserModel, which is handed to the next screen. On Android
 * the name comes from a native text input through the getText callback. On other platforms a
 * scene2d TextField's ChangeListener supplies it. The next button fades the screen out, swaps
 * screens and then disposes this one.
 */
package com.valremex.pathstowealth.Scences.profiles;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Scences.BaseGame;
import com.valremex.pathstowealth.Scences.BaseScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class ProfileScreen extends BaseScreen implements ITextInputManagerListener {

    Image imgBgProfile, imgChallengeName, imgTextfield, imgFooter, imgBgAvatarFooter, imgAvatarFooter, imgChallenge;
    Label lblProfile, lblChallengeName, lblTitleChallenge, lblNameInput;
    ImageButton imgBtnNext;
    TextField fieldNameChallenge;
    private Sound soundClick;

    /**
     * Layer groups. They are added to baseGroup in the order header, list, footer, so the footer
     * is drawn over the bottom of the avatar list.
     */
    private Group gr_ProfileSetup, gr_LstCharacter, gr_ChoosedAndNext;

    /**
     * Id handed back by the native text input manager. It stays 0 off Android, and the next
     * button's handler uses that to decide whether there is an input to remove.
     */
    private int txtNameProfileId;

    Texture ttrbgProfile, ttrbgChallengeName, ttrbgTextfield, ttrbgChallenge, ttrbgLstAvatar, ttrbgFooter,
            ttrbgAvatarFooter, ttrborderAvatar, ttrCursor;

    TextureRegion ttrCharacterChoose, ttrBtnNextDefault, ttrBtnNextSelect;

    /**
     * Keys of the avatar images in the asset pack. Index 0 is the default avatar, both for the
     * footer preview and for the model.
     */
    ArrayList<String> lstCharacter;

    private Preferences pref;
    private boolean isPlayMusic;

    /**
     * Collects the name and avatar as the user edits, and is passed whole to JobSetupScreen.
     */
    BaseUserModel userInfoModel;

    private SizeUtils sizeUtils = Finance.sizeUtils;
    private Assets assets;

    /**
     * Textures are loaded here rather than in show(). The name starts as "" so the next handler's
     * equals check has a non-null value to compare and can substitute a default.
     */
    public ProfileScreen(Finance finance) {
        super(finance);
        this.assets = finance.assets;
        lstCharacter = new ArrayList<>();
        userInfoModel = new BaseUserModel();
        userInfoModel.setName("");
        //Load Texture
        ttrborderAvatar = assets.getImages("ProfileAsset/backgrounds/borderavatar.png");
        ttrbgProfile = assets.getImages("ProfileAsset/backgrounds/setupbg.png");
        ttrbgChallengeName = assets.getImages("ProfileAsset/backgrounds/challengenamebg.png");
        ttrbgTextfield = assets.getImages("ProfileAsset/backgrounds/textfieldbg.png");
        ttrbgChallenge = assets.getImages("ProfileAsset/backgrounds/challengebg.png");
        ttrbgLstAvatar = assets.getImages("ProfileAsset/backgrounds/lstavatarbg.png");
        ttrbgFooter = assets.getImages("ProfileAsset/backgrounds/footerbg.png");
        ttrbgAvatarFooter = assets.getImages("ProfileAsset/backgrounds/avatarfooter.png");
        ttrCursor = assets.getImages("CommonAsset/bg-cursor.png");

        //get character choose to show
        lstCharacter.add("avatar1");
        lstCharacter.add("avatar2");
        lstCharacter.add("avatar3");
        lstCharacter.add("avatar4");
        lstCharacter.add("avatar5");
        lstCharacter.add("avatar6");
        lstCharacter.add("avatar7");
        lstCharacter.add("avatar8");
        lstCharacter.add("avatar9");
        lstCharacter.add("avatar10");
        lstCharacter.add("avatar11");
        lstCharacter.add("avatar12");
        lstCharacter.add("avatar13");
        lstCharacter.add("avatar14");
        lstCharacter.add("avatar15");
        lstCharacter.add("avatar16");
        lstCharacter.add("avatar17");
        lstCharacter.add("avatar18");
        lstCharacter.add("avatar19");
        lstCharacter.add("avatar20");
        lstCharacter.add("avatar21");
        lstCharacter.add("avatar22");
        lstCharacter.add("avatar23");
        lstCharacter.add("avatar24");
        lstCharacter.add("avatar25");
        lstCharacter.add("avatar26");
        lstCharacter.add("avatar27");
        lstCharacter.add("avatar28");
        lstCharacter.add("avatar29");
        lstCharacter.add("avatar30");
        lstCharacter.add("avatar31");
        lstCharacter.add("avatar32");
        lstCharacter.add("avatar33");
        lstCharacter.add("avatar34");
        lstCharacter.add("avatar35");
        lstCharacter.add("avatar36");

        // The footer preview starts on the first avatar, matching the model's default set for i ==
        // 0 in addlstCharacter.
        ttrCharacterChoose = assets.getImageFromPack(lstCharacter.get(0));
        ttrBtnNextDefault = assets.getImageFromPack("button-next");
        ttrBtnNextSelect = assets.getImageFromPack("button-next-touch");
    }

    @Override
    public void show() {
        super.show();
        //myPreference
        pref = Gdx.app.getPreferences("My Preferences");
        // Music flag defaults to true when the preference was never stored.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        gr_ProfileSetup = new Group();
        gr_ProfileSetup.setTransform(true);
        gr_LstCharacter = new Group();
        gr_LstCharacter.setTransform(true);
        gr_ChoosedAndNext = new Group();
        gr_ChoosedAndNext.setTransform(true);

        // Adding order is drawing order, so later groups sit on top.
        baseGroup.addActor(gr_ProfileSetup);
        baseGroup.addActor(gr_LstCharacter);
        baseGroup.addActor(gr_ChoosedAndNext);

        //add ui profile
        addProfile();
        //add button next
        addBtnNextAndAvatar();
        //add lst character
        addlstCharacter();
    }

    /**
     * Builds the footer: background strip, avatar backdrop, next button, name label and preview
     * image, all in gr_ChoosedAndNext.
     */
    private void addBtnNextAndAvatar() {

        // Crops a 720 by 133 region of the footer texture. Its width stays at 720 unscaled; only
        // the height is scaled by scaleY.
        TextureRegion ttrFooterbg = new TextureRegion(ttrbgFooter, 13, 0, 720, 133);
        imgFooter = new Image(ttrFooterbg);
        imgFooter.setSize(ttrFooterbg.getRegionWidth(), ttrFooterbg.getRegionHeight() * sizeUtils.scaleY);
        // The origin Y at half height is used below to centre the next button vertically in the
        // footer.
        imgFooter.setOrigin(ttrFooterbg.getRegionWidth() / 2, imgFooter.getHeight() / 2);

        imgBgAvatarFooter = new Image(ttrbgAvatarFooter);
        imgBgAvatarFooter.setSize(ttrbgAvatarFooter.getWidth() * sizeUtils.scale, ttrbgAvatarFooter.getHeight() * sizeUtils.scale);
        imgBgAvatarFooter.setX(35f * sizeUtils.scaleX);

        TextureRegionDrawable drawableNext = new TextureRegionDrawable(ttrBtnNextDefault);
        drawableNext.setMinWidth(ttrBtnNextDefault.getRegionWidth() * sizeUtils.scale);
        drawableNext.setMinHeight(ttrBtnNextDefault.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable nextSelect = new TextureRegionDrawable(ttrBtnNextSelect);
        nextSelect.setMinWidth(ttrBtnNextSelect.getRegionWidth() * sizeUtils.scale);
        nextSelect.setMinHeight(ttrBtnNextSelect.getRegionHeight() * sizeUtils.scale);
        imgBtnNext = new ImageButton(drawableNext, nextSelect);
        // Right-aligns the button, leaving 105 scaled units between its right edge and the
        // footer's right edge.
        imgBtnNext.setX(imgFooter.getWidth() - imgBtnNext.getWidth() - 105f * sizeUtils.scaleX);
        imgBtnNext.setY(imgFooter.getOriginY() - imgBtnNext.getHeight() / 2);
        imgBtnNext.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button is disabled on the first release, so further taps during the 0.5
                // second fade return here and cannot start a second screen change.
                if (imgBtnNext.getTouchable() == Touchable.disabled)
                    return;
                imgBtnNext.setTouchable(Touchable.disabled);
                Gdx.input.setOnscreenKeyboardVisible(false);
                // Falls back to loading preferences if show() has not set them. The flag is then
                // re-read so a change made since show() is honoured.
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic)
                    soundClick.play();
                // Fade out over 0.5 s, then a one-shot action that switches screens (returning
                // true ends it after one call), then removeAndDispose.
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Only a native input created on Android has a non-zero id to remove.
                        if (txtNameProfileId != 0)
                            Finance.iTextInputManager.remove(txtNameProfileId);
                        // An empty name becomes "Player1". For example, a user who never types
                        // anything reaches JobSetupScreen as "Player1".
                        if (userInfoModel.getName().equals(""))
                            userInfoModel.setName("Player1");
                        finance.setScreen(new JobSetupScreen(finance, userInfoModel));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        removeAndDispose();
                    }
                })));
            }
        });

        // add Label Name input
        lblNameInput = new Label(" ", new Label.LabelStyle(assets.getFonts(FontNames.KVBold28), Color.WHITE));
        lblNameInput.setWrap(true);
        lblNameInput.setFontScale(sizeUtils.scale);
        // The label is 85 scaled units narrower than the avatar backdrop and is centred on it
        // horizontally.
        lblNameInput.setWidth(imgBgAvatarFooter.getWidth() - 85f * sizeUtils.scaleX);
        lblNameInput.setX(imgBgAvatarFooter.getX() + imgBgAvatarFooter.getWidth() / 2 - lblNameInput.getWidth() / 2);
        lblNameInput.setY(imgBgAvatarFooter.getY() + 25f * sizeUtils.scaleY);
        lblNameInput.setAlignment(Align.center);
        lblNameInput.setEllipsis(true);

        // add image choose avatar
        imgAvatarFooter = new Image(ttrCharacterChoose);
        imgAvatarFooter.setSize(137f * sizeUtils.scale, 137f * sizeUtils.scale);
        imgAvatarFooter.setX(imgBgAvatarFooter.getX() + imgBgAvatarFooter.getWidth() / 2 - imgAvatarFooter.getWidth() / 2);
        imgAvatarFooter.setY(imgBgAvatarFooter.getHeight() - imgAvatarFooter.getHeight());

        // The label and preview are added last so they draw above both backgrounds.
        gr_ChoosedAndNext.addActor(imgFooter);
        gr_ChoosedAndNext.addActor(imgBgAvatarFooter);
        gr_ChoosedAndNext.addActor(imgBtnNext);
        gr_ChoosedAndNext.addActor(lblNameInput);
        gr_ChoosedAndNext.addActor(imgAvatarFooter);
    }

    /**
     * Clears the avatar list and the whole stage group before disposing. dispose() also checks the
     * list for null, so the second clear is skipped.
     */
    private void removeAndDispose() {
        if (lstCharacter != null) {
            lstCharacter.clear();
            lstCharacter = null;
        }
        baseGroup.clearChildren();
        dispose();
    }

    /**
     * Builds the "Avatar" title banner and a vertically scrolling three-column grid of avatar
     * cells, each of which updates the preview and model when clicked.
     */
    private void addlstCharacter() {
        imgChallenge = new Image(ttrbgChallenge);
        imgChallenge.setSize(ttrbgChallenge.getWidth(), ttrbgChallenge.getHeight() * sizeUtils.scaleY);
        imgChallenge.setOrigin(imgChallenge.getWidth() / 2, imgChallenge.getHeight() / 2);
        // Places the avatar banner directly below the name banner.
        imgChallenge.setPosition(0, imgChallengeName.getY() - imgChallenge.getHeight());

        lblTitleChallenge = new Label("Avatar", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne36), Color.WHITE));
        lblTitleChallenge.setWrap(true);
        lblTitleChallenge.setFontScale(sizeUtils.scale);
        lblTitleChallenge.setWidth(640f * sizeUtils.scaleX);
        lblTitleChallenge.setX(40f * sizeUtils.scaleX);
        // Centres the title vertically on the banner by using the banner's origin Y.
        lblTitleChallenge.setY(imgChallenge.getY() - lblTitleChallenge.getHeight() / 2 + imgChallenge.getOriginY());
        lblTitleChallenge.setAlignment(Align.center);
        Table table = new Table();
        table.setTransform(true);
        for (int i = 0; i < lstCharacter.size(); i++) {

            TextureRegion ttrCharacter = assets.getImageFromPack(lstCharacter.get(i));
            final Group grCharacter = new Group();
            // Each cell is the border texture's width plus 50 wide and 206 high, both scaled.
            grCharacter.setSize((ttrborderAvatar.getWidth() + 50) * sizeUtils.scale, 206f * sizeUtils.scale);
            grCharacter.setTransform(true);
            // A new row starts at i = 0, 3, 6 and so on, giving three columns; expand spreads
            // spare space across the cells.
            if (i % 3 == 0) table.row().expand();

            final Image imgBorderAvatar = new Image(ttrborderAvatar);
            imgBorderAvatar.setSize(imgBorderAvatar.getWidth() * sizeUtils.scale, imgBorderAvatar.getHeight() * sizeUtils.scale);
            imgBorderAvatar.setOrigin(imgBorderAvatar.getWidth() / 2, imgBorderAvatar.getHeight() / 2);
            // The border is centred horizontally in the cell, with its top 35 scaled units below
            // the cell's top.
            imgBorderAvatar.setPosition(grCharacter.getWidth() / 2 - imgBorderAvatar.getWidth() / 2, grCharacter.getHeight() - imgBorderAvatar.getHeight() - 35f * sizeUtils.scale);

            final Image imgCharacter = new Image(ttrCharacter);
            imgCharacter.setOrigin(imgCharacter.getWidth() / 2, imgCharacter.getHeight() / 2);
            // The character is 22 scaled units smaller than the border in each dimension and
            // centred in it. For example, a border 150 wide gives a character 128 wide with 11
            // units showing on each side.
            imgCharacter.setSize(imgBorderAvatar.getWidth() - 22f * sizeUtils.scale, imgBorderAvatar.getHeight() - 22f * sizeUtils.scale);
            imgCharacter.setPosition(imgBorderAvatar.getX() + imgBorderAvatar.getWidth() / 2 - imgCharacter.getWidth() / 2, imgBorderAvatar.getY() + imgBorderAvatar.getHeight() / 2 - imgCharacter.getHeight() / 2);
            // The character sits above the border in the cell. With touch disabled, hits fall
            // through to the border, which holds the click listener.
            imgCharacter.setTouchable(Touchable.disabled);
            // The avatar key travels on the image and is read back on click and for the default.
            imgCharacter.setUserObject(lstCharacter.get(i));
            // The model gets the first avatar even if the user never clicks one.
            if (i == 0)
                userInfoModel.setAvatar(imgCharacter.getUserObject().toString());

            imgBorderAvatar.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Gdx.input.setOnscreenKeyboardVisible(false);
                    //update image
                    Drawable drawable = imgCharacter.getDrawable();
                    imgAvatarFooter.setDrawable(drawable);
                    userInfoModel.setAvatar(imgCharacter.getUserObject().toString());
                }
            });

            grCharacter.addActor(imgBorderAvatar);
            grCharacter.addActor(imgCharacter);
            table.add(grCharacter);
        }

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.background = new TextureRegionDrawable(new TextureRegion(ttrbgLstAvatar));
        final ScrollPane lstscrollPane = new ScrollPane(table, style);
        lstscrollPane.setTransform(true);
        // Horizontal scrolling is off and vertical scrolling is on.
        lstscrollPane.setScrollingDisabled(true, false);
        // The list fills the height between the footer backdrop and the header: camera height
        // minus the footer backdrop, the name banner and the avatar banner. The width is a fixed
        // 720.
        lstscrollPane.setSize(720, sizeUtils.cameraHeight - imgBgAvatarFooter.getHeight() - imgChallengeName.getHeight() - imgChallenge.getHeight());
        lstscrollPane.setY(imgBgAvatarFooter.getHeight());

        // Fills the strip between the top of the footer bar and the top of the avatar backdrop
        // with the list background, below the scroll pane's bottom edge.
        Group grEndtable = new Group();
        grEndtable.setSize(720, imgBgAvatarFooter.getHeight() - imgFooter.getHeight());
        grEndtable.setY(imgFooter.getHeight());
        Image imgEndBgLst = new Image(ttrbgLstAvatar);
        imgEndBgLst.setSize(grEndtable.getWidth(), grEndtable.getHeight());
        grEndtable.addActor(imgEndBgLst);

        gr_LstCharacter.addActor(imgChallenge);
        gr_LstCharacter.addActor(lblTitleChallenge);
        gr_LstCharacter.addActor(lstscrollPane);
        gr_LstCharacter.addActor(grEndtable);
    }

    /**
     * Builds the header strip, the name banner, the name field backdrop, labels and the name
     * input. The input is either a TextField or a native Android input.
     */
    private void addProfile() {
        // Crops a 720 by 109 region from (24, 415) of the setup background texture.
        TextureRegion ttrGradientbg = new TextureRegion(ttrbgProfile, 24, 415, 720, 109);
        imgBgProfile = new Image(ttrGradientbg);
        imgBgProfile.setSize(ttrGradientbg.getRegionWidth(), ttrGradientbg.getRegionHeight() * sizeUtils.scaleY);
        // Pins the header strip to the top of the camera. The name banner is pinned there as well,
        // and the header is added after it so it draws above.
        imgBgProfile.setPosition(0, BaseGame.sizeUtils.cameraHeight - ttrGradientbg.getRegionHeight() * sizeUtils.scaleY);

        imgChallengeName = new Image(ttrbgChallengeName);
        imgChallengeName.setOrigin(imgChallengeName.getWidth() / 2, (imgChallengeName.getHeight() / 2) * sizeUtils.scaleY);
        imgChallengeName.setSize(ttrbgChallengeName.getWidth(), ttrbgChallengeName.getHeight() * sizeUtils.scaleY);
        imgChallengeName.setPosition(0, BaseGame.sizeUtils.cameraHeight - ttrbgChallengeName.getHeight() * sizeUtils.scaleY);

        lblProfile = new Label("Profile Setup", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne45), Color.WHITE));
        lblProfile.setWrap(true);
        lblProfile.setFontScale(sizeUtils.scale);
        lblProfile.setWidth(640f * sizeUtils.scaleX);
        lblProfile.setX(40f * sizeUtils.scaleX);
        // 54.5 is half of the 109-unit region height, so the title is centred vertically in the
        // header strip.
        lblProfile.setY(imgBgProfile.getY() - lblProfile.getHeight() / 2 + 54.5f * sizeUtils.scaleY);
        lblProfile.setAlignment(Align.center);

        imgTextfield = new Image(ttrbgTextfield);
        imgTextfield.setSize(ttrbgTextfield.getWidth() * sizeUtils.scaleX, ttrbgTextfield.getHeight() * sizeUtils.scaleY);
        imgTextfield.setOrigin(imgTextfield.getWidth() / 2, (imgTextfield.getHeight() * sizeUtils.scaleY) / 2);
        // Centres the field backdrop horizontally on the banner by using both origins, 25 scaled
        // units above the banner's bottom.
        imgTextfield.setPosition(imgChallengeName.getOriginX() - imgTextfield.getOriginX(), imgChallengeName.getY() + 25f * sizeUtils.scaleY);

        lblChallengeName = new Label("Name", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne30), Color.valueOf("#7b4110")));
        lblChallengeName.setWrap(true);
        lblChallengeName.setFontScale(sizeUtils.scale);
        lblChallengeName.setWidth(640f * sizeUtils.scaleX);
        lblChallengeName.setX(40f * sizeUtils.scaleX);
        lblChallengeName.setY(imgChallengeName.getY() + imgTextfield.getOriginY() + 45f * sizeUtils.scaleY + lblChallengeName.getHeight());
        lblChallengeName.setAlignment(Align.center);

        //fieldNameChallenge
        TextField.TextFieldStyle styleFieldName = new TextField.TextFieldStyle();
        styleFieldName.font = assets.getFonts(FontNames.RammettoOne26);
        styleFieldName.fontColor = Color.WHITE;
        styleFieldName.cursor = new TextureRegionDrawable(new TextureRegion(ttrCursor));
        // Sets the cursor to 2 scaled units wide.
        styleFieldName.cursor.setMinWidth(2f * sizeUtils.scale);
        fieldNameChallenge = new TextField("", styleFieldName);
        fieldNameChallenge.setText("");
        fieldNameChallenge.setWidth(imgTextfield.getWidth() - 40f * sizeUtils.scaleX);
        fieldNameChallenge.setX(imgTextfield.getX() + 20f * sizeUtils.scaleX);
        // Centres the TextField vertically inside its backdrop image, inset 20 scaled units on
        // each side.
        fieldNameChallenge.setY(imgTextfield.getY() + imgTextfield.getHeight() / 2 - fieldNameChallenge.getHeight() / 2);

        gr_ProfileSetup.addActor(imgChallengeName);
        gr_ProfileSetup.addActor(imgBgProfile);
        gr_ProfileSetup.addActor(lblProfile);
        gr_ProfileSetup.addActor(imgTextfield);
        gr_ProfileSetup.addActor(lblChallengeName);
        // On Android the TextField is never added to the stage. A native input is created instead,
        // sized and positioned by converting stage units to device pixels (dividing by scaleX or
        // scaleY and multiplying by the original scale). Its y is flipped by subtracting from the
        // screen height, then moved up by 65 scaled units.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // native text input on Android, positioned over the text field background
            txtNameProfileId = Finance.iTextInputManager.createTextInput(ProfileScreen.this, Math.round(fieldNameChallenge.getWidth() / sizeUtils.scaleX * sizeUtils.scaleOriginalX), Math.round(60 * sizeUtils.scaleOriginalY),
                    Math.round(imgTextfield.getX() + 25 * sizeUtils.scaleOriginalX), Math.round(Finance.sizeUtils.height) - Math.round(imgTextfield.getY() / sizeUtils.scaleY * Finance.sizeUtils.scaleOriginalY) - Math.round(65 * sizeUtils.scaleOriginalY));
            Finance.iTextInputManager.setFontColor(txtNameProfileId, "#ffbc3b");
            // Text size 26 matches the RammettoOne26 font used by the TextField style.
            Finance.iTextInputManager.setTextSize(txtNameProfileId, Math.round(26 * Finance.sizeUtils.scaleOriginal));
            Finance.iTextInputManager.setBackgroundColor(txtNameProfileId, "");
        } else {
            // Copies each edit into the footer label and the model. lblNameInput is created later
            // in show(), but it exists before the user can type.
            fieldNameChallenge.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    lblNameInput.setText(fieldNameChallenge.getText());
                    userInfoModel.setName(fieldNameChallenge.getText());
                }
            });
            gr_ProfileSetup.addActor(fieldNameChallenge);
        }
    }

    @Override
    public void getText(String text, int id) {
        try {
            //make sure the id is the same as the text field
            if (id == txtNameProfileId) {
                fieldNameChallenge.setText(text);
                lblNameInput.setText(fieldNameChallenge.getText());
                userInfoModel.setName(fieldNameChallenge.getText());//update userinfo
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (lstCharacter != null) {
            lstCharacter.clear();
            lstCharacter = null;
        }
    }

}
