/*
 * Builds a full-screen profile panel as a scene2d Group: a background, a header with a close
 * button, the user's avatar, a details block (name, money, remaining days, energy and motivation
 * bars), two tab buttons and a help button. The constructor only attaches the group to its parent;
 * initMainAssetStore must then run, and its init steps depend on each other's order because later
 * layout reads the sizes and positions of images placed earlier. The tab buttons and refreshTab
 * swap the content between EnergyActor and MotivationActor, with currentTab recording which one is
 * open. A remote avatar is downloaded on a worker thread and applied on the render thread through
 * postRunnable. Setting isRefresh makes act rebuild the details block on the next frame.
 */
package com.valremex.pathstowealth.Actors.AssetStore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Actors.Dialog.HelpDlgActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.EnumHelpDialog;
import com.valremex.pathstowealth.Commons.ProcessBarProfile;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.StoreAsset;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Group that owns the panel's widgets; children are added by initMainAssetStore, not by the
 * constructor.
 */
public class MainAssetStoreActor extends Group {
    private Group grpHeader, grpHeaderDetail;
    private Image imgBgNavigationActor, imgBgActor, imgAvatarActor, imgBgAvatarActor, imgBgHeaderActor;

    private Image imgEnergyActor, imgMotivationActor;

    private ProcessBarProfile processEnergyBar, processMotivationBar;
    private Sound soundClick;
    private Group baseGroup;
    private Assets asset;
    /**
     * Copied once from Finance.sizeUtils in the constructor, though some layout calls still read
     * Finance.sizeUtils directly; both must agree for positions to line up.
     */
    private float cameraWidth, cameraHeight, scale, scaleX, scaleY;
    private MotivationActor motivationActor;
    private EnergyActor energyActor;
    private TaskAssetServices taskAssetServices;
    private HelpDlgActor helpDlgActor;
    /**
     * 0 means the energy tab and 1 the motivation tab; any other value leaves both tab images
     * inactive and opens neither content actor.
     */
    private int currentTab;
    /**
     * Public flag polled in act; setting it to true rebuilds the details block once, on the next
     * frame.
     */
    public boolean isRefresh;
    /**
     * Texture built from a downloaded avatar; held here so disposeAvatarTexture can release it.
     */
    private Texture avatarTexture;


    private Preferences pref;
    private boolean isPlayMusic;

    /**
     * Adds this group to baseGroup at once, so it is already on the stage while still empty.
     */
    public MainAssetStoreActor(Group baseGroup, Assets asset) {
        this.baseGroup = baseGroup;
        this.asset = asset;
        cameraWidth = Finance.sizeUtils.cameraWidth;
        cameraHeight = Finance.sizeUtils.cameraHeight;
        scale = Finance.sizeUtils.scale;
        this.scaleX = Finance.sizeUtils.scaleX;
        this.scaleY = Finance.sizeUtils.scaleY;
        this.baseGroup.addActor(this);

        // Used by initDetailInfo to sum the task days already allocated.
        this.taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
    }

    /**
     * Call once after the constructor. grpHeader must exist before initHeader adds to it;
     * initHeader sets the navigation and header images that initAvatarHeader, initDetailInfo and
     * initTabHeader measure against, and initAvatarHeader sets the avatar border that
     * initDetailInfo places text beside.
     */
    public void initMainAssetStore(int currentTab) {
        pref = Gdx.app.getPreferences("My Preferences");
        // The sound setting is read here and again inside each click listener, so a change made
        // elsewhere takes effect on the next click.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
        grpHeader = new Group();
        this.currentTab = currentTab;
        //background
        initBg();
        //background header
        initHeader();
        //avatar header
        initAvatarHeader();
        //detail information
        initDetailInfo();
        //tab header
        initTabHeader();
        // Both content actors get the same y, 515 scaled units below the top of the camera; only
        // the one matching currentTab is initialized.
        motivationActor = new MotivationActor(this, asset, cameraHeight - scaleY * 515);
        energyActor = new EnergyActor(this, asset, cameraHeight - scaleY * 515);
        if (currentTab == 0) {
            energyActor.initEnergy();
        } else if (currentTab == 1) {
            motivationActor.initMotivation();
        }
        // Starts a half-second alpha animation toward fully opaque for the whole group.
        addAction(Actions.fadeIn(0.5f));
    }

    /**
     * Stretched over the whole camera and added first, so it is drawn beneath every other child.
     */
    private void initBg() {
        imgBgActor = new Image(asset.getImages(StoreAsset.BGStore));
        imgBgActor.setSize(cameraWidth, cameraHeight);
        imgBgActor.setPosition(0, 0);
        addActor(imgBgActor);
    }


    private void initHeader() {
        Texture bgHeaderTexture = asset.getImages("ProfileAsset/ProfileInformation/bgheader.png");
        imgBgNavigationActor = new Image(bgHeaderTexture);
        // Width is forced to the camera width while height is the native height times scaleY; the
        // y value puts the bar flush with the top edge.
        imgBgNavigationActor.setSize(cameraWidth, imgBgNavigationActor.getHeight() * scaleY);
        imgBgNavigationActor.setPosition(0, cameraHeight - imgBgNavigationActor.getHeight());

        BitmapFont fonts = asset.getFonts(FontNames.RammettoOne45);
        Label.LabelStyle style = new Label.LabelStyle(fonts, Color.BLACK);
        Label label = new Label("Profile", style);
        // Both the font scale and the actor scale are applied; the size is then taken from the
        // preferred size, which already reflects the font scale.
        label.setFontScale(Finance.sizeUtils.scale);
        label.setScale(Finance.sizeUtils.scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        // Centred in the bar: x = barX + barWidth / 2 - labelWidth / 2, so with a 720-wide bar at
        // x 0 and a 200-wide label, x = 260.
        label.setPosition(imgBgNavigationActor.getX() + imgBgNavigationActor.getWidth() / 2 - label.getPrefWidth() / 2, imgBgNavigationActor.getY() + imgBgNavigationActor.getHeight() / 2 - label.getPrefHeight() / 2);

        //button close
        TextureRegion imageTexture = asset.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image image = new Image(imageTexture);
        image.setSize(imageTexture.getRegionWidth() * Finance.sizeUtils.scale, imageTexture.getRegionHeight() * Finance.sizeUtils.scale);

        // Right edge sits 15 scaled units in from the camera's right side, vertically centred in
        // the bar.
        image.setPosition(cameraWidth - image.getWidth() - scaleX * 15, imgBgNavigationActor.getY() + imgBgNavigationActor.getHeight() / 2 - image.getHeight() / 2);

        image.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {

                // The first action starts a fade-out on this group and returns true, so it
                // finishes at once; the 0.5 s delay then matches the fade, so clearActor runs only
                // after the panel is invisible.
                addAction(Actions.sequence(new Action() {
                    public boolean act(float delta) {
                        addAction(Actions.fadeOut(0.5f));
                        return true;
                    }
                }, Actions.delay(.5f), new RunnableAction() {
                    public void run() {
                        // Empties the group but leaves it attached to baseGroup.
                        clearActor();
                    }
                }));
            }
        });
        Texture bgMainTopTexture = asset.getImages(TaskAsset.BGMainTop);
        imgBgHeaderActor = new Image(bgMainTopTexture);
        imgBgHeaderActor.setSize(bgMainTopTexture.getWidth() * Finance.sizeUtils.scaleX, bgMainTopTexture.getHeight() * Finance.sizeUtils.scaleY);
        // Placed directly below the navigation bar: y = barY - headerHeight.
        imgBgHeaderActor.setPosition(0, imgBgNavigationActor.getY() - imgBgHeaderActor.getHeight());


        // Add order is draw order, so later children draw over earlier ones.
        grpHeader.addActor(imgBgNavigationActor);
        grpHeader.addActor(label);
        grpHeader.addActor(image);
        grpHeader.addActor(imgBgHeaderActor);
        addActor(grpHeader);
    }

    private void initAvatarHeader() {
        Texture borderTexture = asset.getImages("CommonAsset/border-avatar.png");
        imgBgAvatarActor = new Image(borderTexture);
        imgBgAvatarActor.setSize(borderTexture.getWidth() * Finance.sizeUtils.scale, borderTexture.getHeight() * Finance.sizeUtils.scale);
        // Border sits 30 scaled units from the left edge and is centred vertically in the header
        // band.
        imgBgAvatarActor.setPosition(30 * Finance.sizeUtils.scaleX, imgBgHeaderActor.getY() + imgBgHeaderActor.getHeight() / 2 - imgBgAvatarActor.getHeight() / 2);

        try {
            // An avatar string containing "http" is treated as a URL: the download runs on another
            // thread and an empty Image holds the place until the texture arrives; any other
            // string is looked up as a region in the asset pack.
            if (MainScreen.baseUserModel.getAvatar().contains("http")) {
                downImgApp(MainScreen.baseUserModel.getAvatar());
                imgAvatarActor = new Image();
            } else {
                TextureRegion textureRegion = asset.getImageFromPack(MainScreen.baseUserModel.getAvatar());
                imgAvatarActor = new Image(textureRegion);
                // The avatar is 16 scaled units smaller than the border in each dimension, 8 per
                // side, so it sits inside the frame.
                imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - scale * 16, imgBgAvatarActor.getHeight() - scale * 16);
                imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
            }
        } catch (Exception e) {
            TextureRegion textureRegion = new TextureRegion(new Texture("error.png"));
            imgAvatarActor = new Image(textureRegion);
            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - scale * 16, imgBgAvatarActor.getHeight() - scale * 16);
            imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
        }

        // The avatar is added before its border so the border frame draws on top of it.
        grpHeader.addActor(imgAvatarActor);
        grpHeader.addActor(imgBgAvatarActor);
    }

    /**
     * Runs from initMainAssetStore and again from refreshProfileDetail; each call builds a new
     * grpHeaderDetail from the current values in MainScreen.baseUserModel.
     */
    private void initDetailInfo() {
        grpHeaderDetail = new Group();
        grpHeaderDetail.setName("grpHeaderDetail");
        BitmapFont fonts = asset.getFonts(FontNames.BalooThambiRegular40);
        Label.LabelStyle style = new Label.LabelStyle(fonts, Color.BLACK);

        Label label = new Label(MainScreen.baseUserModel.getName(), style);
        label.setFontScale(Finance.sizeUtils.scale);
        label.setScale(Finance.sizeUtils.scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        // Name sits 15 scaled units right of the avatar border and 30 scaled units below the
        // navigation bar.
        label.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX, imgBgNavigationActor.getY() - label.getPrefHeight() - 30 * Finance.sizeUtils.scaleY);
        grpHeaderDetail.addActor(label);

        //money profile
        TextureRegion moneyTexture = asset.getImageFromPack(MainAssetName.ICON_CASH);
        Image imgMoney = new Image(moneyTexture);
        imgMoney.setSize(moneyTexture.getRegionWidth() * Finance.sizeUtils.scale, moneyTexture.getRegionHeight() * Finance.sizeUtils.scale);
        // Stacked below the name with a 15-unit scaled gap; the time icon below follows the same
        // pattern.
        imgMoney.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX, label.getY() - 15 * Finance.sizeUtils.scale - imgMoney.getHeight());
        grpHeaderDetail.addActor(imgMoney);

        BitmapFont fontsK = asset.getFonts(FontNames.KVBold30);
        Label.LabelStyle styleK = new Label.LabelStyle(fontsK, Color.BLACK);

        Label labelMoney = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), styleK);
        labelMoney.setFontScale(Finance.sizeUtils.scale);
        labelMoney.setScale(Finance.sizeUtils.scale);
        labelMoney.setSize(labelMoney.getPrefWidth(), labelMoney.getPrefHeight());
        labelMoney.setPosition(imgMoney.getX() + imgMoney.getWidth() + 5 * Finance.sizeUtils.scaleX, imgMoney.getY() + imgMoney.getHeight() / 2 - labelMoney.getPrefHeight() / 2);
        grpHeaderDetail.addActor(labelMoney);

        //time day
        TextureRegion timeDayTexture = asset.getImageFromPack(MainAssetName.ICON_TIME_PROFILE);
        Image imgTimeDay = new Image(timeDayTexture);
        imgTimeDay.setSize(timeDayTexture.getRegionWidth() * Finance.sizeUtils.scale, timeDayTexture.getRegionHeight() * Finance.sizeUtils.scale);
        imgTimeDay.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX, imgMoney.getY() - 15 * Finance.sizeUtils.scale - imgTimeDay.getHeight());
        grpHeaderDetail.addActor(imgTimeDay);

        // The label shows work days minus allocated task days; Java evaluates the subtraction
        // before the string concatenation, so 30 work days with 12 allocated gives "18 days", and
        // a larger allocation gives a negative number.
        int myTaskCurrentAllocated = taskAssetServices.getSumAllocatedTaskNoManager();


        Label labelDay = new Label((MainScreen.baseUserModel.getWork_days() - myTaskCurrentAllocated + " days"), styleK);
        labelDay.setFontScale(Finance.sizeUtils.scale);
        labelDay.setScale(Finance.sizeUtils.scale);
        labelDay.setSize(labelDay.getPrefWidth(), labelDay.getPrefHeight());
        labelDay.setPosition(labelMoney.getX(), imgTimeDay.getY() + imgTimeDay.getHeight() / 2 - labelDay.getPrefHeight() / 2);
        grpHeaderDetail.addActor(labelDay);

        //process bar energy
        if (processEnergyBar == null) {
            processEnergyBar = new ProcessBarProfile(null, Finance.sizeUtils, asset, true);
            processEnergyBar.setName("processEnergyBar");
            // Fixed x of 445 scaled units; y is 76 scaled units below the navigation bar.
            processEnergyBar.setPosition(445 * Finance.sizeUtils.scaleX, imgBgNavigationActor.getY() - 76 * Finance.sizeUtils.scale - processEnergyBar.getHeight());
            processEnergyBar.init();
        }
        processEnergyBar.setProgress(MainScreen.baseUserModel.getEnergy());
        grpHeaderDetail.addActor(processEnergyBar);

        //process bar motivation
        if (processMotivationBar == null) {
            processMotivationBar = new ProcessBarProfile(null, Finance.sizeUtils, asset, false);
            processMotivationBar.setName("processMotivationBar");
            // Stacked 25 scaled units below the energy bar, so it depends on the energy bar being
            // placed first.
            processMotivationBar.setPosition(445 * Finance.sizeUtils.scaleX, processEnergyBar.getY() - 25 * Finance.sizeUtils.scale - processMotivationBar.getHeight());
            processMotivationBar.init();
        }
        processMotivationBar.setProgress(MainScreen.baseUserModel.getMotivation());

        grpHeaderDetail.addActor(processMotivationBar);
        grpHeader.addActor(grpHeaderDetail);
    }

    private void initTabHeader() {
        initTabEnergy();
        initTabMotivation();

        TextureRegion imageTexture = asset.getImageFromPack(MainAssetName.ICON_HELP);
        TextureRegion imageTextureTouch = asset.getImageFromPack(MainAssetName.ICON_HELP_TOUCH);
        TextureRegionDrawable drawable = new TextureRegionDrawable(imageTexture);
        drawable.setMinWidth(imageTexture.getRegionWidth() * scale);
        drawable.setMinHeight(imageTexture.getRegionHeight() * scale);
        TextureRegionDrawable drawableTouch = new TextureRegionDrawable(imageTextureTouch);
        drawableTouch.setMinWidth(imageTextureTouch.getRegionWidth() * scale);
        drawableTouch.setMinHeight(imageTextureTouch.getRegionHeight() * scale);

        // The drawables' minimum sizes were scaled above, so the button takes the scaled region
        // size; it sits 20 units from the right edge and 30 units below the header band.
        ImageButton button = new ImageButton(drawable, drawableTouch);
        button.setPosition(cameraWidth - scaleX * 20 - button.getWidth(), cameraHeight - imgBgNavigationActor.getHeight() - imgBgHeaderActor.getHeight() - scaleY * 30 - button.getHeight());

        button.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Preferences are loaded here only if missing, and the sound flag is re-read on
                // every click.
                if(pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic) {
                    soundClick.play();
                }
                // Each click creates and adds a new help dialog to this group.
                helpDlgActor = new HelpDlgActor(asset, Finance.sizeUtils, EnumHelpDialog.Shop);
                addActor(helpDlgActor);
            }
        });

        addActor(button);
    }

    private void initTabMotivation() {
        // The active image is chosen when this tab is the current one at build time.
        TextureRegion imageTexture = asset.getImageFromPack((currentTab == 1) ? MainAssetName.BUTTON_MOTIVATION_ACTIVE : MainAssetName.BUTTON_MOTIVATION);
        imgMotivationActor = new Image(imageTexture);
        imgMotivationActor.setSize(imageTexture.getRegionWidth() * scale, imageTexture.getRegionHeight() * scale);
        // Left edge sits 15 scaled units right of centre, while the energy tab's right edge sits
        // 15 units left of it, leaving a 30-unit gap between them.
        imgMotivationActor.setPosition(Finance.sizeUtils.cameraWidth / 2 + scaleX * 15, cameraHeight - imgBgNavigationActor.getHeight() - imgBgHeaderActor.getHeight() - scaleY * 15 - imgMotivationActor.getHeight());
        imgMotivationActor.setUserObject("motivation");
        imgMotivationActor.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Clicking the tab already open does nothing; otherwise both tab images are
                // swapped, the energy content is cleared, the motivation content is built and
                // currentTab becomes 1.
                if(currentTab != 1) {
                    if(pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if(isPlayMusic) {
                        soundClick.play();
                    }
                    imgMotivationActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_MOTIVATION_ACTIVE)));
                    imgEnergyActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ENERGY)));

                    energyActor.clearActor();
                    motivationActor.initMotivation();
                    currentTab = 1;
                }
            }
        });
        addActor(imgMotivationActor);
    }

    private void initTabEnergy() {
        // Mirror of the motivation tab: active image when currentTab is 0, placed to the left of
        // the centre line.
        TextureRegion imageTexture = asset.getImageFromPack((currentTab == 0) ? MainAssetName.BUTTON_ENERGY_ACTIVE : MainAssetName.BUTTON_ENERGY);
        imgEnergyActor = new Image(imageTexture);
        imgEnergyActor.setSize(imageTexture.getRegionWidth() * scale, imageTexture.getRegionHeight() * scale);
        imgEnergyActor.setPosition(Finance.sizeUtils.cameraWidth / 2 - scaleX * 15 - imgEnergyActor.getWidth(), cameraHeight - imgBgNavigationActor.getHeight() - imgBgHeaderActor.getHeight() - scaleY * 15 - imgEnergyActor.getHeight());
        imgEnergyActor.setUserObject("energy");
        imgEnergyActor.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Switches only from another tab: swaps the images, clears the motivation content,
                // builds the energy content and sets currentTab to 0.
                if(currentTab != 0) {

                    if(pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }

                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if(isPlayMusic) {
                        soundClick.play();
                    }
                    imgEnergyActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ENERGY_ACTIVE)));
                    imgMotivationActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_MOTIVATION)));

                    motivationActor.clearActor();
                    energyActor.initEnergy();
                    currentTab = 0;
                }
            }
        });
        addActor(imgEnergyActor);
    }

    /**
     * Releases the downloaded avatar and empties the group while it stays attached; dispose also
     * detaches it.
     */
    public void clearActor() {
        disposeAvatarTexture();
        this.clear();
    }

    /**
     * The reference is cleared after disposal, so a second call does nothing.
     */
    private void disposeAvatarTexture() {
        if (avatarTexture != null) {
            avatarTexture.dispose();
            avatarTexture = null;
        }
    }

    /**
     * Unlike clearActor, this also removes the group from its parent.
     */
    public void dispose() {
        disposeAvatarTexture();
        clear();
        remove();
    }

    /**
     * The download and Pixmap decode run on a new thread; the Texture is created in a postRunnable
     * because textures must be made on the rendering thread.
     */
    private void downImgApp(final String pathImg) {
        new Thread(new Runnable() {
            public void run() {
                // The buffer holds 1024 * 1024 * 2 = 2,097,152 bytes; reading stops once it is
                // full, so only that many bytes reach the decoder.
                byte[] imageDataFromImageURL = new byte[1024 * 1024 * 2];
                final int lenght = download(imageDataFromImageURL, pathImg);
                Pixmap decoded = null;
                // A length of 0 means the download failed or returned nothing, so decoding is
                // skipped and the fallback branch runs.
                if (lenght != 0) {
                    try {
                        // A decoding failure leaves decoded null, which also leads to the fallback
                        // branch.
                        decoded = new Pixmap(imageDataFromImageURL, 0, lenght);
                    } catch (Exception e) {
                        decoded = null;
                    }
                }
                if (decoded != null) {
                    final Pixmap pm = decoded;

                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            // The Pixmap is disposed once the Texture is built, and any earlier
                            // avatar texture is released before the new one is stored.
                            final Texture textureLogo = new Texture(pm);
                            pm.dispose();
                            disposeAvatarTexture();
                            avatarTexture = textureLogo;
                            textureLogo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(textureLogo)));
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - scale * 16, imgBgAvatarActor.getHeight() - scale * 16);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });

                } else {
                    // textures must be created on the rendering thread
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            Texture textureLogo = new Texture("error.png");
                            textureLogo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(textureLogo)));
                            // Uses the same 16-unit inset and centring as the successful branch.
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - scale * 16, imgBgAvatarActor.getHeight() - scale * 16);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });
                }
            }

            // Returns the number of bytes read, or 0 if any exception occurs, such as a bad URL or
            // a connection error.
            private int download(byte[] b, String url) {
                InputStream input = null;
                int readed = 0;
                int total = 0;
                try {
                    URL imageURL = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setUseCaches(true);
                    connection.connect();
                    input = connection.getInputStream();
                    // read may return fewer bytes than asked, so the offset advances each time;
                    // reads of 4096 then 1000 then -1 give a total of 5096.
                    while (total < b.length && (readed = input.read(b, total, b.length - total)) != -1) {
                        total = total + readed;
                    }
                } catch (Exception e) {
                    return 0;
                } finally {
                    // Runs on both success and failure, including after the early return of 0.
                    StreamUtils.closeQuietly(input);
                }
                return total;
            }
        }).start();

    }
    @Override
    public void act(float delta) {
        // super.act runs first so queued actions, such as the fades, advance every frame.
        super.act(delta);
        if(isRefresh) {
            // The flag is cleared before the rebuild so a failing rebuild is not retried on every
            // frame.
            isRefresh = false;
            refreshProfileDetail();
        }
    }

    private void refreshProfileDetail() {
        try {
            // The old details group is emptied so its labels and bars stop drawing before
            // initDetailInfo adds a new one.
            grpHeaderDetail.clearChildren();
            grpHeaderDetail.clear();
            initDetailInfo();
        }catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Changes the tab only for 0 or 1 when that tab is not already open; it follows the same steps
     * as the tab click listeners but plays no sound.
     */
    public void refreshTab(int tab) {
        if(tab == 0 && tab != currentTab) {
            imgEnergyActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ENERGY_ACTIVE)));
            imgMotivationActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_MOTIVATION)));
            motivationActor.clearActor();
            energyActor.initEnergy();
            currentTab = tab;
        } else if(tab == 1 && tab != currentTab) {
            imgMotivationActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_MOTIVATION_ACTIVE)));
            imgEnergyActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ENERGY)));

            energyActor.clearActor();
            motivationActor.initMotivation();
            currentTab = tab;
        }
    }
}
