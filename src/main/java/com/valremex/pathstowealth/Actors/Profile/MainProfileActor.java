/*
 * Builds the full-screen profile panel as a scene2d group: a background, a header with title,
 * close icon, avatar, name, money, free work days and energy and motivation bars, then three tab
 * buttons with a help button. The tabs switch which of three child actors (info, inventory,
 * statement) shows its content, each getting this group and the tab row's y as its top limit.
 * Layout values come from the shared Finance.sizeUtils and user data from the static
 * MainScreen.baseUserModel, both read during setup. Setting the public isRefresh flag makes the
 * next act() rebuild only the header detail group. A remote avatar is fetched on a worker thread
 * and applied on the render thread.
 */
package com.valremex.pathstowealth.Actors.Profile;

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
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.ProcessBarProfile;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The constructor only loads data; initMainProfileActor must be called afterwards to build any
 * actors, and setiClickActorListener must be called before the close icon is tapped.
 */
public class MainProfileActor extends Group {

    private Assets assets;
    private Group grpHeader, grpHeaderDetail, grpTopTab;
    private Image imgBgNavigationActor, imgBgHeaderActor, imgBgAvatarActor, imgAvatarActor, imgInventoryActor, imgInfoActor, imgStatementActor;
    private ProcessBarProfile processEnergyBar, processMotivationBar;
    private float cameraWidth, cameraHeight, scale, scaleX, scaleY;
    private Sound soundClick;
    /**
     * Selected tab: 0 is info, 1 is inventory, 2 is statement; it picks the initial content and
     * lets a repeat tap on the active tab do nothing.
     */
    private int indexTab = 0;
    private BaseCareerModel baseCareerModel;
    private ProfileInfoActor profileInfoActor;
    private ProfileStatementActor profileStatementActor;
    private ProfileInventoryActor profileInventoryActor;
    /**
     * Polled and reset in act(), so any number of sets between two frames cause a single rebuild
     * of the header detail.
     */
    public boolean isRefresh = false;
    private UserServices userServices;
    private TaskAssetServices taskAssetServices;
    /**
     * Passed unchanged to ProfileInventoryActor.initInventory each time the inventory tab is
     * shown.
     */
    private int typeInventoryShow;
    private HelpDlgActor helpDlgActor;
    private boolean isNextMonth;
    private Preferences pref;
    private boolean isPlayMusic;
    /**
     * Receives CloseActor() once the close fade-out has finished.
     */
    private IClickActorListener iClickActorListener;
    /**
     * Holds only a downloaded avatar texture so clearMainProfileActor can dispose it; it stays
     * null for pack avatars and for the error image.
     */
    private Texture avatarTexture;

    /**
     * Reads the current user from MainScreen.baseUserModel, so that static model must be set
     * first; the career model fetched here is reused each time the info tab is opened.
     */
    public MainProfileActor(Assets assets, int indexTab, int typeInventoryShow) {
        this.assets = assets;
        this.indexTab = indexTab;
        this.typeInventoryShow = typeInventoryShow;
        userServices = new UserServices(Finance.iSqliteDatabase);
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        baseCareerModel = userServices.getCareerInfo(MainScreen.baseUserModel.getCareer_id());
    }

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * The order matters: prefs and the click sound are loaded before any listener can play it, the
     * background is added before the two groups so it draws beneath them, and each init step
     * positions itself from images made by the step before (header, then avatar, then detail, then
     * tabs).
     */
    public void initMainProfileActor(boolean isNextMonth) {
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        this.isNextMonth = isNextMonth;
        cameraWidth = Finance.sizeUtils.cameraWidth;
        cameraHeight = Finance.sizeUtils.cameraHeight;
        scale = Finance.sizeUtils.scale;
        scaleX = Finance.sizeUtils.scaleX;
        scaleY = Finance.sizeUtils.scaleY;
        grpHeader = new Group();
        grpTopTab = new Group();
        initBg();
        addActor(grpHeader);
        addActor(grpTopTab);
        initHeader();
        initAvatarHeader();
        initDetailInfo();
        initTopTab();
        // A zero-length fade-out leaves the whole group fully transparent when setup ends.
        addAction(Actions.fadeOut(0));
    }

    /**
     * Stretches the background texture to the camera size, ignoring its aspect ratio.
     */
    private void initBg() {
        //bg
        Texture bgTexture = assets.getImages(TaskAsset.BGMain);
        Image bgImage = new Image(bgTexture);
        bgImage.setSize(cameraWidth, cameraHeight);
        bgImage.setPosition(0, 0);
        addActor(bgImage);
    }

    /**
     * The navigation bar keeps its texture height scaled by scaleY and sits flush with the top of
     * the camera; the second strip is placed directly below it.
     */
    private void initHeader() {
        //bg header
        Texture bgHeaderTexture = assets.getImages("ProfileAsset/ProfileInformation/bgheader.png");
        imgBgNavigationActor = new Image(bgHeaderTexture);
        imgBgNavigationActor.setSize(cameraWidth, imgBgNavigationActor.getHeight() * scaleY);
        imgBgNavigationActor.setPosition(0, cameraHeight - imgBgNavigationActor.getHeight());

        //title
        BitmapFont titleFonts = assets.getFonts(FontNames.RammettoOne45);
        Label.LabelStyle titleStyle = new Label.LabelStyle(titleFonts, Color.BLACK);
        Label titleLabel = new Label("Profile", titleStyle);
        titleLabel.setFontScale(Finance.sizeUtils.scale);
        titleLabel.setScale(Finance.sizeUtils.scale);
        titleLabel.setSize(titleLabel.getPrefWidth(), titleLabel.getPrefHeight());
        // Centers the title in the bar: x = barX + barWidth/2 - prefWidth/2, e.g. a 720-wide bar
        // and a 200-wide label give x = 260; y is centered the same way.
        titleLabel.setPosition(imgBgNavigationActor.getX() + imgBgNavigationActor.getWidth() / 2 - titleLabel.getPrefWidth() / 2, imgBgNavigationActor.getY() + imgBgNavigationActor.getHeight() / 2 - titleLabel.getPrefHeight() / 2);

        //icon close
        TextureRegion closeRegion = assets.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image closeImage = new Image(closeRegion);
        closeImage.setSize(closeRegion.getRegionWidth() * Finance.sizeUtils.scale, closeRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // Right-aligned with a 15 * scaleX margin and vertically centered in the navigation bar.
        closeImage.setPosition(cameraWidth - closeImage.getWidth() - scaleX * 15, imgBgNavigationActor.getY() + imgBgNavigationActor.getHeight() / 2 - closeImage.getHeight() / 2);
        closeImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first action queues a 0.5 s fade-out and completes at once, so the 0.5 s
                // delay runs alongside the fade and the listener is called only when the panel is
                // already invisible.
                MainProfileActor.this.addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        MainProfileActor.this.addAction(Actions.fadeOut(0.5f));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        iClickActorListener.CloseActor();
                    }
                }));
            }
        });


        Texture bgTopTexture = assets.getImages(TaskAsset.BGMainTop);
        imgBgHeaderActor = new Image(bgTopTexture);
        // Sized by scaleX and scaleY separately, unlike the uniformly scaled icons, so this strip
        // follows the screen's aspect ratio.
        imgBgHeaderActor.setSize(bgTopTexture.getWidth() * Finance.sizeUtils.scaleX, bgTopTexture.getHeight() * Finance.sizeUtils.scaleY);
        imgBgHeaderActor.setPosition(0,imgBgNavigationActor.getY() - imgBgHeaderActor.getHeight());

        grpHeader.addActor(imgBgNavigationActor);
        grpHeader.addActor(titleLabel);
        grpHeader.addActor(closeImage);
        grpHeader.addActor(imgBgHeaderActor);
    }

    /**
     * The avatar string is treated as a URL when it contains "http", otherwise as a region name in
     * the asset pack; any exception while resolving it falls back to the local error.png image.
     */
    private void initAvatarHeader() {
        Texture borderTexture = assets.getImages("CommonAsset/border-avatar.png");
        imgBgAvatarActor = new Image(borderTexture);
        imgBgAvatarActor.setSize(borderTexture.getWidth() * Finance.sizeUtils.scale, borderTexture.getHeight() * Finance.sizeUtils.scale);
        // Left margin of 30 * scaleX, vertically centered in the strip below the navigation bar.
        imgBgAvatarActor.setPosition(30 * Finance.sizeUtils.scaleX, imgBgHeaderActor.getY() + imgBgHeaderActor.getHeight()/2 - imgBgAvatarActor.getHeight()/2);


        try {
            if (MainScreen.baseUserModel.getAvatar().contains("http")) {
                downImgApp(MainScreen.baseUserModel.getAvatar());
                // An empty placeholder with no size; the download callback later sets its
                // drawable, size and position.
                imgAvatarActor = new Image();
            } else {
                TextureRegion avatarRegion = assets.getImageFromPack(MainScreen.baseUserModel.getAvatar());
                imgAvatarActor = new Image(avatarRegion);
                // The avatar is the border size minus 16 * scale in each direction and centered,
                // leaving an 8 * scale margin; a 200-wide border at scale 1 gives a 184-wide
                // avatar offset by 8.
                imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * scale, imgBgAvatarActor.getHeight() - 16 * scale);
                imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
            }
        }
        catch (Exception e) {
            TextureRegion avatarRegion = new TextureRegion(new Texture("error.png"));
            imgAvatarActor = new Image(avatarRegion);
            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * scale, imgBgAvatarActor.getHeight() - 16 * scale);
            imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
        }

        // The avatar is added before the border so the border frame is drawn over it.
        grpHeader.addActor(imgAvatarActor);
        grpHeader.addActor(imgBgAvatarActor);
    }

    /**
     * Everything built here goes into grpHeaderDetail so refreshProfileDetail can throw it away
     * and rebuild it from the current user model.
     */
    private void initDetailInfo() {
        grpHeaderDetail = new Group();
        grpHeaderDetail.setName("grpHeaderDetail");
        //name
        BitmapFont nameFonts = assets.getFonts(FontNames.BalooThambiRegular40);
        Label.LabelStyle nameStyle = new Label.LabelStyle(nameFonts, Color.BLACK);
        Label nameLabel = new Label(MainScreen.baseUserModel.getName(), nameStyle);
        nameLabel.setFontScale(Finance.sizeUtils.scale);
        nameLabel.setScale(Finance.sizeUtils.scale);
        nameLabel.setSize(nameLabel.getPrefWidth(), nameLabel.getPrefHeight());
        // Placed 15 * scaleX right of the avatar border and 30 * scaleY below the navigation bar;
        // the cash and time rows stack beneath it with 15 * scale gaps.
        nameLabel.setPosition(imgBgAvatarActor.getX() + (imgBgAvatarActor.getWidth()) + 15 * Finance.sizeUtils.scaleX, imgBgNavigationActor.getY() - nameLabel.getPrefHeight() - 30 * Finance.sizeUtils.scaleY);
        grpHeaderDetail.addActor(nameLabel);

        //icon cash
        TextureRegion cashRegion = assets.getImageFromPack(MainAssetName.ICON_CASH);
        Image cashImage = new Image(cashRegion);
        cashImage.setSize(cashRegion.getRegionWidth() * Finance.sizeUtils.scale, cashRegion.getRegionHeight() * Finance.sizeUtils.scale);
        cashImage.setPosition(imgBgAvatarActor.getX() + (imgBgAvatarActor.getWidth()) + 15 * Finance.sizeUtils.scaleX, nameLabel.getY() - 15 * Finance.sizeUtils.scale - cashImage.getHeight());
        grpHeaderDetail.addActor(cashImage);

        //money
        BitmapFont moneyFonts = assets.getFonts(FontNames.KVBold30);
        Label.LabelStyle moneyStyle = new Label.LabelStyle(moneyFonts, Color.BLACK);
        // The money text comes from ConvertMoney.formatK applied to the user's current money.
        Label moneyLabel = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), moneyStyle);
        moneyLabel.setFontScale(Finance.sizeUtils.scale);
        moneyLabel.setScale(Finance.sizeUtils.scale);
        moneyLabel.setSize(moneyLabel.getPrefWidth(), moneyLabel.getPrefHeight());
        moneyLabel.setPosition(cashImage.getX() + (cashImage.getWidth()) + 5 * Finance.sizeUtils.scaleX, cashImage.getY() + cashImage.getHeight() / 2 - moneyLabel.getPrefHeight() / 2);
        grpHeaderDetail.addActor(moneyLabel);

        //icon time
        TextureRegion timeRegion = assets.getImageFromPack(MainAssetName.ICON_TIME_PROFILE);
        Image timeImage = new Image(timeRegion);
        timeImage.setSize(timeRegion.getRegionWidth() * Finance.sizeUtils.scale, timeRegion.getRegionHeight() * Finance.sizeUtils.scale);
        timeImage.setPosition(imgBgAvatarActor.getX() + (imgBgAvatarActor.getWidth()) + 15 * Finance.sizeUtils.scaleX, cashImage.getY() - 15 * Finance.sizeUtils.scale - timeImage.getHeight());
        grpHeaderDetail.addActor(timeImage);

        // The days shown are the user's work days minus the days already allocated to tasks
        // without a manager, e.g. 20 work days and 6 allocated show "14 days"; the result can be
        // negative if more is allocated than available.
        int sumAllocatedTaskNoManager = taskAssetServices.getSumAllocatedTaskNoManager();

        Label daysLabel = new Label((MainScreen.baseUserModel.getWork_days() - sumAllocatedTaskNoManager) + " days", moneyStyle);
        daysLabel.setFontScale(Finance.sizeUtils.scale);
        daysLabel.setScale(Finance.sizeUtils.scale);
        daysLabel.setSize(daysLabel.getPrefWidth(), daysLabel.getPrefHeight());
        daysLabel.setPosition(moneyLabel.getX(), timeImage.getY() + timeImage.getHeight() / 2 - daysLabel.getPrefHeight() / 2);
        grpHeaderDetail.addActor(daysLabel);

        // The bars are created and positioned only once and survive rebuilds; later calls just
        // update their progress and add them back to the fresh detail group.
        if (processEnergyBar == null) {
            processEnergyBar = new ProcessBarProfile(null, Finance.sizeUtils, assets, true);
            processEnergyBar.setName("processEnergyBar");
            processEnergyBar.setPosition(445 * Finance.sizeUtils.scaleX, (imgBgNavigationActor.getY() - 76 * Finance.sizeUtils.scale) - processEnergyBar.getHeight());
            processEnergyBar.init();
        }

        processEnergyBar.setProgress(MainScreen.baseUserModel.getEnergy());
        grpHeaderDetail.addActor(processEnergyBar);

        if (processMotivationBar == null) {
            processMotivationBar = new ProcessBarProfile(null, Finance.sizeUtils, assets, false);
            processMotivationBar.setName("processMotivationBar");
            // Stacked 25 * scale below the energy bar at the same x.
            processMotivationBar.setPosition(445 * Finance.sizeUtils.scaleX, (processEnergyBar.getY() - 25 * Finance.sizeUtils.scale) - processMotivationBar.getHeight());
            processMotivationBar.init();
        }

        processMotivationBar.setProgress(MainScreen.baseUserModel.getMotivation());
        grpHeaderDetail.addActor(processMotivationBar);
        grpHeader.addActor(grpHeaderDetail);
    }

    /**
     * Builds the three tab buttons and the help button, then creates the three content actors and
     * shows the one matching indexTab; the content actors must exist before any tab listener runs.
     */
    private void initTopTab() {
        //inventory button
        TextureRegion inventoryRegion = assets.getImageFromPack(indexTab == 1 ? MainAssetName.BUTTON_INVENTORY_ACTIVE : MainAssetName.BUTTON_INVENTORY);
        imgInventoryActor = new Image(inventoryRegion);
        imgInventoryActor.setSize(inventoryRegion.getRegionWidth() * Finance.sizeUtils.scale, inventoryRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // The inventory tab is centered horizontally just below the header strip; the other two
        // tabs are placed relative to it.
        imgInventoryActor.setPosition(Finance.sizeUtils.cameraWidth / 2 - imgInventoryActor.getWidth() / 2, imgBgHeaderActor.getY() - 10 - imgInventoryActor.getHeight());
        imgInventoryActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The highlight is reset on every tap, even on the active tab, while the content
                // switch below runs only when the tab actually changes.
                imgInfoActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INFO)));
                imgInventoryActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INVENTORY_ACTIVE)));
                imgStatementActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_STATEMENT)));

                // The music preference is re-read on each tap so a change made elsewhere takes
                // effect without rebuilding the panel.
                if (indexTab != 1) {
                    if (pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if(isPlayMusic)
                        soundClick.play();
                    // Switching tabs clears the two other content actors before the chosen one
                    // builds its content, and only then updates indexTab.
                    profileInfoActor.clearPlayActor();
                    profileStatementActor.clearStatementActor();
                    profileInventoryActor.initInventory(typeInventoryShow, isNextMonth);
                    indexTab = 1;
                }
            }
        });
        grpTopTab.addActor(imgInventoryActor);

        //info button
        TextureRegion infoRegion = assets.getImageFromPack(indexTab == 0 ? MainAssetName.BUTTON_INFO_ACTIVE : MainAssetName.BUTTON_INFO);
        imgInfoActor = new Image(infoRegion);
        imgInfoActor.setSize(infoRegion.getRegionWidth() * Finance.sizeUtils.scale, infoRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // Its left edge sits one full inventory-button width plus a 70 * scaleX gap left of the
        // inventory button's left edge.
        imgInfoActor.setPosition(imgInventoryActor.getX() - imgInventoryActor.getWidth() - 70 * Finance.sizeUtils.scaleX, imgInventoryActor.getY());
        imgInfoActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                imgInfoActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INFO_ACTIVE)));
                imgInventoryActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INVENTORY)));
                imgStatementActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_STATEMENT)));
                if (indexTab != 0) {
                    if (pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if(isPlayMusic)
                        soundClick.play();
                    // The career model loaded in the constructor is passed each time, so the info
                    // tab does not reload it from the database.
                    profileInfoActor.initProfileInfo(baseCareerModel);
                    profileStatementActor.clearStatementActor();
                    profileInventoryActor.clearInventoryActor();
                    indexTab = 0;
                }
            }
        });
        grpTopTab.addActor(imgInfoActor);

        //statement button
        TextureRegion statementRegion = assets.getImageFromPack(indexTab == 2 ? MainAssetName.BUTTON_STATEMENT_ACTIVE : MainAssetName.BUTTON_STATEMENT);
        imgStatementActor = new Image(statementRegion);
        imgStatementActor.setSize(statementRegion.getRegionWidth() * Finance.sizeUtils.scale, statementRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // Its left edge sits 70 * scaleX to the right of the inventory button's right edge,
        // mirroring the info button.
        imgStatementActor.setPosition(imgInventoryActor.getX() + imgInventoryActor.getWidth() + 70 * Finance.sizeUtils.scaleX, imgInventoryActor.getY());
        imgStatementActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                imgInfoActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INFO)));
                imgInventoryActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_INVENTORY)));
                imgStatementActor.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainAssetName.BUTTON_STATEMENT_ACTIVE)));

                if (indexTab != 2) {
                    if (pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if(isPlayMusic)
                        soundClick.play();
                    profileInfoActor.clearPlayActor();
                    profileStatementActor.initProfileStatement();
                    profileInventoryActor.clearInventoryActor();
                    indexTab = 2;
                }
            }
        });
        grpTopTab.addActor(imgStatementActor);

        //help button
        TextureRegion helpRegion = assets.getImageFromPack(MainAssetName.ICON_HELP);
        TextureRegion helpTouchRegion = assets.getImageFromPack(MainAssetName.ICON_HELP_TOUCH);
        TextureRegionDrawable helpDrawable = new TextureRegionDrawable(helpRegion);
        helpDrawable.setMinWidth(helpRegion.getRegionWidth() * Finance.sizeUtils.scale);
        helpDrawable.setMinHeight(helpRegion.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable helpTouchDrawable = new TextureRegionDrawable(helpTouchRegion);
        helpTouchDrawable.setMinWidth(helpTouchRegion.getRegionWidth() * Finance.sizeUtils.scale);
        helpTouchDrawable.setMinHeight(helpTouchRegion.getRegionHeight() * Finance.sizeUtils.scale);

        // The help button swaps to its touch drawable while pressed; its size comes from the
        // scaled minimum sizes set on the drawables above.
        ImageButton helpButton = new ImageButton(helpDrawable, helpTouchDrawable);

        // Right-aligned with an 8 * scaleX margin and 10 * scaleY below the header strip.
        helpButton.setPosition(Finance.sizeUtils.cameraWidth - 8 * Finance.sizeUtils.scaleX - helpButton.getWidth(), imgBgHeaderActor.getY() - 10 * Finance.sizeUtils.scaleY - helpButton.getHeight());

        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if(isPlayMusic)
                    soundClick.play();
                // A new help dialog is created and added to this group on every tap, so it draws
                // above all other children.
                helpDlgActor = new HelpDlgActor(assets, Finance.sizeUtils, EnumHelpDialog.Profile);
                addActor(helpDlgActor);
            }
        });
        grpTopTab.addActor(helpButton);

        // All three content actors get the tab row's y as their top edge and this group as their
        // parent.
        profileInfoActor = new ProfileInfoActor(MainProfileActor.this, assets, imgStatementActor.getY());
        profileStatementActor = new ProfileStatementActor(MainProfileActor.this, assets, imgStatementActor.getY());
        profileInventoryActor = new ProfileInventoryActor(MainProfileActor.this, assets, imgStatementActor.getY());
        // Any other indexTab value builds no content until a tab is tapped.
        switch (indexTab) {
            case 0:
                profileInfoActor.initProfileInfo(baseCareerModel);
                break;
            case 1:
                profileInventoryActor.initInventory(typeInventoryShow, isNextMonth);
                break;
            case 2:
                profileStatementActor.initProfileStatement();
                break;
        }
    }

    /**
     * Removes all children, actions and listeners, detaches this group from its parent, and
     * disposes the downloaded avatar texture if one was loaded.
     */
    public void clearMainProfileActor() {
        clearChildren();
        clear();
        remove();
        if (avatarTexture != null) {
            avatarTexture.dispose();
            avatarTexture = null;
        }
    }

    /**
     * The network read and image decode run on a new thread; textures are only created inside
     * postRunnable, and a zero-length result shows error.png instead.
     */
    private void downImgApp(String pathImg) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // A fixed 2 MiB buffer (1024 * 2048 = 2,097,152 bytes) caps the image size that
                // can be accepted.
                byte[] data = new byte[1024 * 2048];
                int length = download(data, pathImg);
                // download returns 0 for any failure, for an empty response and for an image
                // larger than the buffer, and all three take the error branch.
                if (length != 0) {
                    // The Pixmap decodes the bytes on the worker thread; only the GPU upload is
                    // deferred to the render thread.
                    final Pixmap pixmap = new Pixmap(data, 0, length);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture texture = new Texture(pixmap);
                            // The Pixmap is no longer needed once its pixels are uploaded into the
                            // texture.
                            pixmap.dispose();
                            // Kept so clearMainProfileActor can dispose it.
                            avatarTexture = texture;
                            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                            // Applies the same size and centering as a pack avatar, since the
                            // placeholder Image had no size.
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * scale, imgBgAvatarActor.getHeight() - 16 * scale);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });
                } else {
                    // Textures must be created on the rendering thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture texture = new Texture("error.png");
                            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * scale, imgBgAvatarActor.getHeight() - 16 * scale);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });
                }
            }

            // Fills the buffer from the URL and returns the byte count, or 0 on any exception.
            private int download(byte[] data, String uri) {
                InputStream input = null;
                try {
                    URL url = new URL(uri);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true);
                    con.setDoOutput(false);
                    // Allows the HTTP connection to use cached responses.
                    con.setUseCaches(true);
                    con.connect();
                    input = con.getInputStream();
                    int position = 0;
                    while (true) {
                        // Each read fills only the remaining part of the buffer, continuing from
                        // position.
                        int count = input.read(data, position, data.length - position);
                        if (count == -1)
                            break;

                        position += count;
                        // When the buffer is exactly full, one more byte is read: end of stream
                        // means the image fit exactly and the count is returned, any further byte
                        // means it is too large and 0 is returned.
                        if (position == data.length)
                            return input.read() == -1 ? position : 0;
                    }
                    // Reached when the stream ends before the buffer is full.
                    return position;
                } catch (Exception ex) {
                    // Error downloading the image
                    return 0;
                } finally {
                    StreamUtils.closeQuietly(input);
                }
            }
        });
        t.start();
    }

    /**
     * Rebuilds the header detail at most once per frame, after the children have acted.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if(isRefresh){
            isRefresh = false;
            refreshProfileDetail();
        }
    }

    /**
     * Rebuilds the name, money, days and bar rows from the current MainScreen.baseUserModel; any
     * exception is printed and dropped, leaving whatever part of the detail group was rebuilt
     * before it.
     */
    private void refreshProfileDetail() {
        try{
            // clearChildren removes the rows including the reused bars, which initDetailInfo then
            // adds back, and clear also drops the group's actions and listeners.
            grpHeaderDetail.clearChildren();
            grpHeaderDetail.clear();
            initDetailInfo();
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
}
