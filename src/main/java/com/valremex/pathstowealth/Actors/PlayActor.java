/*
 * Builds and runs the top of the main play screen as a scene2d group: a scaled header background,
 * a clickable avatar that opens the profile panel, the player's name, money, free days and energy
 * and motivation bars, three tabs that swap between task, asset and goal content, and a help
 * button. The constructor only attaches the group to its parent, and initPlayActor must run next
 * because it creates every child the other methods use. User data is read from
 * MainScreen.baseUserModel. Any code can set the static isRefresh flag so that the next act call
 * reloads the user from the database and rebuilds the detail block. A remote avatar is downloaded
 * on a worker thread, and its texture is made later on the render thread through postRunnable.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Actors.Dialog.HelpDlgActor;
import com.valremex.pathstowealth.Actors.Profile.MainProfileActor;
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

public class PlayActor extends Group implements IClickActorListener {
    /**
     * Static, so one flag serves every instance; it is polled and reset in act, which turns a
     * request from anywhere into one refreshProfile call on the render thread.
     */
    public static boolean isRefresh = false;
    private final String TAG = PlayActor.class.getSimpleName();
    public Label lblNameActor;
    public Group grpAvatar;
    public Group baseGroup;
    public MainProfileActor mainProfileActor;
    private Group grpHeader, grpHeaderDetail, grpTopTab, grpNextMonth;
    private Group grpAssets, grpGoals, grpTasks;
    private Image imgBgHeaderActor, imgTaskActor, imgGoalActor, imgAssetActor;
    private Image imgBgAvatarActor, imgAvatarActor;
    private Image imgIconMoneyActor, imgAvailableDayActor;
    private Label lblMoneyActor, lblAvailableDayActor;
    /**
     * Active tab: 0 task, 1 asset, 2 goal; it starts at 0 to match the task content and active
     * task image set up in initPlayActor.
     */
    private int indexTab = 0;
    private ProcessBarProfile processEnergyBar, processMotivationBar;
    private TaskActor taskActor;
    private AssetActor assetActor;
    private GoalActor goalActor;
    private HelpDlgActor helpDlgActor;
    private BaseCareerModel baseCareerModel;
    private Assets asset;
    private UserServices userServices;
    private TaskAssetServices taskAssetServices;
    private Preferences pref;
    private Sound soundClick;
    private Music musicOpen_Close;
    private boolean isPlayMusic;
    /**
     * Passed to MainProfileActor each time the avatar is clicked, so a change takes effect on the
     * next opening of the profile.
     */
    private boolean isNextMonth;

    public PlayActor(Group baseGroup, Assets asset) {
        this.baseGroup = baseGroup;
        this.asset = asset;
        // Both services share the app's one database handle; userServices reloads the user on
        // refresh and taskAssetServices supplies the allocated-day total.
        userServices = new UserServices(Finance.iSqliteDatabase);
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // Attaching here makes baseGroup this actor's parent, and the avatar and help listeners
        // add their popups to that parent through getParent().
        this.baseGroup.addActor(this);
    }

    public boolean getIsNextMonth() {
        return isNextMonth;
    }

    public void setIsNextMonth(boolean isNextMonth) {
        this.isNextMonth = isNextMonth;
    }

    public void initPlayActor(BaseCareerModel baseCareerModel) {
        // The music setting defaults to true when the key has never been saved; the click
        // listeners read it again on every click.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        musicOpen_Close = asset.getMusics("Musics/open_close.mp3");
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");

        this.baseCareerModel = baseCareerModel;
        grpHeader = new Group();
        grpTopTab = new Group();
        grpNextMonth = new Group();
        grpAvatar = new Group();
        grpHeaderDetail = new Group();

        // grpHeaderDetail is added here but moved into grpHeader at the end of initDetailInfo,
        // since addActor takes an actor out of its previous parent.
        addActor(grpHeader);
        addActor(grpHeaderDetail);
        addActor(grpTopTab);
        addActor(grpNextMonth);

        // Order matters: the avatar is placed from the header background, the detail labels from
        // the avatar border, and the tabs from the header bottom; initTopTab also creates
        // taskActor, which must exist before the line below.
        initHeader();
        initAvatarHeader();
        initDetailInfo();
        initTopTab();
        taskActor.initTaskActor();
    }

    /***
     * Khởi tạo bgr top
     ***/
    private void initHeader() {
        Texture texture;
        texture = asset.getImages(TaskAsset.BGMainTop);
        imgBgHeaderActor = new Image(texture);
        // The background stretches on each axis and sits against the top edge: for a 300 px tall
        // texture with scaleY 1.5 on a 1920 camera, the height is 450 and y is 1470.
        imgBgHeaderActor.setSize(texture.getWidth() * Finance.sizeUtils.scaleX, texture.getHeight() * Finance.sizeUtils.scaleY);
        imgBgHeaderActor.setPosition(0, Finance.sizeUtils.cameraHeight - imgBgHeaderActor.getHeight());
        grpHeader.addActor(imgBgHeaderActor);
    }

    /***
     * Khởi tạo avatar
     ***/
    public void initAvatarHeader() {
        Texture texture = asset.getImages("CommonAsset/border-avatar.png");
        imgBgAvatarActor = new Image(texture);
        imgBgAvatarActor.setSize(texture.getWidth() * Finance.sizeUtils.scale, texture.getHeight() * Finance.sizeUtils.scale);
        // The border uses the uniform scale and is centred vertically in the header band: y =
        // header y + header height / 2 - border height / 2.
        imgBgAvatarActor.setPosition(30 * Finance.sizeUtils.scaleX, imgBgHeaderActor.getY() + imgBgHeaderActor.getHeight() / 2 - imgBgAvatarActor.getHeight() / 2);

        // Fallback region, kept when the avatar is a URL or when loading the packed region throws.
        Texture errorTexture = new Texture("error.png");
        TextureRegion textureRegion = new TextureRegion(errorTexture);
        try {
            // A value containing "http" is treated as a remote image and fetched in the
            // background; anything else is looked up as a region name in the texture pack.
            if (MainScreen.baseUserModel.getAvatar().contains("http")) {
                imgAvatarActor = new Image();
                downImgApp(MainScreen.baseUserModel.getAvatar());
            } else {
                textureRegion = asset.getImageFromPack(MainScreen.baseUserModel.getAvatar());
                errorTexture.dispose();
                imgAvatarActor = new Image(textureRegion);
            }
        } catch (Exception ex) {
            Gdx.app.error(TAG, "Lỗi hiển thị avatar");
        }
        // Whichever branch ran, the image added below is built from textureRegion; for a URL
        // avatar this is the fallback, and the posted download runnable later swaps the drawable
        // of whatever Image this field holds.
        imgAvatarActor = new Image(textureRegion);

        // The avatar is inset by 8 scaled units on each side so it sits inside the border, then
        // centred on the border's centre.
        imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * Finance.sizeUtils.scale, imgBgAvatarActor.getHeight() - 16 * Finance.sizeUtils.scale);
        imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);

        // The avatar is added before the border so the border is drawn over its edges.
        grpAvatar.addActor(imgAvatarActor);
        grpAvatar.addActor(imgBgAvatarActor);
        grpAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    musicOpen_Close.play();
                }

                // A new profile panel is created on every click, with this group as its listener
                // so that CloseActor can tear it down.
                mainProfileActor = new MainProfileActor(asset, 0, 0);
                mainProfileActor.initMainProfileActor(isNextMonth);
                mainProfileActor.setiClickActorListener(PlayActor.this);
                getParent().addActor(mainProfileActor);

                mainProfileActor.addAction(Actions.fadeIn(0.5f));
            }
        });
        grpHeader.addActor(grpAvatar);
    }

    /***
     * Khởi tạo thông tinh detail
     ***/
    private void initDetailInfo() {
        BitmapFont bitmapFont = asset.getFonts(FontNames.BalooThambiRegular40);
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.BLACK);
        //khởi tạo tên
        lblNameActor = new Label(MainScreen.baseUserModel.getName(), labelStyle);
        lblNameActor.setFontScale(Finance.sizeUtils.scale);
        lblNameActor.setScale(Finance.sizeUtils.scale);
        lblNameActor.setSize(lblNameActor.getPrefWidth(), lblNameActor.getPrefHeight());
        // The name sits 15 scaled units to the right of the avatar border and 30 units below the
        // top of the screen; the money and day icons below share its x and stack downward with
        // 15-unit gaps.
        lblNameActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX,
                Finance.sizeUtils.cameraHeight - lblNameActor.getPrefHeight() - 30 * Finance.sizeUtils.scaleY);
        grpHeaderDetail.addActor(lblNameActor);

        //khởi tạo tiền
        TextureRegion textureRegion = asset.getImageFromPack(MainAssetName.ICON_CASH);
        imgIconMoneyActor = new Image(textureRegion);
        imgIconMoneyActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale, textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        imgIconMoneyActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX,
                lblNameActor.getY() - 15 * Finance.sizeUtils.scale - imgIconMoneyActor.getHeight());
        grpHeaderDetail.addActor(imgIconMoneyActor);

        BitmapFont bitmapMoney = asset.getFonts(FontNames.KVBold30);
        Label.LabelStyle labelStyleMoney = new Label.LabelStyle(bitmapMoney, Color.BLACK);
        lblMoneyActor = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), labelStyleMoney);
        lblMoneyActor.setFontScale(Finance.sizeUtils.scale);
        lblMoneyActor.setScale(Finance.sizeUtils.scale);
        lblMoneyActor.setSize(lblMoneyActor.getPrefWidth(), lblMoneyActor.getPrefHeight());
        // The amount sits just right of the cash icon and is centred on the icon's vertical
        // middle.
        lblMoneyActor.setPosition(imgIconMoneyActor.getX() + imgIconMoneyActor.getWidth() + 5 * Finance.sizeUtils.scaleX,
                imgIconMoneyActor.getY() + imgIconMoneyActor.getHeight() / 2 - lblMoneyActor.getPrefHeight() / 2);
        grpHeaderDetail.addActor(lblMoneyActor);

        //khởi tạo số ngày
        textureRegion = asset.getImageFromPack(MainAssetName.ICON_TIME_PROFILE);
        imgAvailableDayActor = new Image(textureRegion);
        imgAvailableDayActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale, textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        imgAvailableDayActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() + 15 * Finance.sizeUtils.scaleX,
                imgIconMoneyActor.getY() - 15 * Finance.sizeUtils.scale - imgAvailableDayActor.getHeight());
        grpHeaderDetail.addActor(imgAvailableDayActor);

        // Free days are the work days minus those already allocated to tasks, e.g. 22 work days
        // with 5 allocated shows "17 days".
        int sumAvailableDay = taskAssetServices.getSumAllocatedTaskNoManager();
        lblAvailableDayActor = new Label(MainScreen.baseUserModel.getWork_days() - sumAvailableDay + " days", labelStyleMoney);
        lblAvailableDayActor.setFontScale(Finance.sizeUtils.scale);
        lblAvailableDayActor.setScale(Finance.sizeUtils.scale);
        lblAvailableDayActor.setSize(lblAvailableDayActor.getPrefWidth(), lblAvailableDayActor.getPrefHeight());
        // Uses the money label's x so both values start in the same column.
        lblAvailableDayActor.setPosition(lblMoneyActor.getX(),
                imgAvailableDayActor.getY() + imgAvailableDayActor.getHeight() / 2 - lblAvailableDayActor.getPrefHeight() / 2);
        grpHeaderDetail.addActor(lblAvailableDayActor);

        //khởi tạo thanh energy + motivation
        if (processEnergyBar == null) {
            processEnergyBar = new ProcessBarProfile(this, Finance.sizeUtils, asset, true);
            processEnergyBar.setName("processEnergyBar");
            processEnergyBar.setPosition(445 * Finance.sizeUtils.scaleX,
                    Finance.sizeUtils.cameraHeight - 76 * Finance.sizeUtils.scale - processEnergyBar.getHeight());
            processEnergyBar.init();
        }
        processEnergyBar.setProgress(MainScreen.baseUserModel.getEnergy());
        grpHeaderDetail.addActor(processEnergyBar);

        if (processMotivationBar == null) {
            processMotivationBar = new ProcessBarProfile(this, Finance.sizeUtils, asset, false);
            processMotivationBar.setName("processMotivationBar");
            processMotivationBar.setPosition(445 * Finance.sizeUtils.scaleX,
                    processEnergyBar.getY() - 25 * Finance.sizeUtils.scale - processMotivationBar.getHeight());
            processMotivationBar.init();
        }
        processMotivationBar.setProgress(MainScreen.baseUserModel.getMotivation());
        grpHeaderDetail.addActor(processMotivationBar);

        grpHeader.addActor(grpHeaderDetail);
    }

    public void refreshProfile() {
        // clear also drops actions and listeners on the detail group itself, not just its
        // children.
        grpHeaderDetail.clearChildren();
        grpHeaderDetail.clear();

        // Replaces the shared user model with a fresh database read, so every later reader of
        // MainScreen.baseUserModel sees the new values.
        MainScreen.baseUserModel = userServices.getUserInfo();

        initDetailInfo();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isRefresh) {
            // The flag is reset before the refresh, so one request produces exactly one rebuild.
            isRefresh = false;
            refreshProfile();
        }
    }

    /***
     * khởi tạo tab goals - assets - task
     ***/
    private void initTopTab() {
        grpTasks = new Group();
        grpAssets = new Group();
        grpGoals = new Group();
        BitmapFont bitmapFont = asset.getFonts(FontNames.RammettoOne26);
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.BLACK);

        TextureRegion textureRegion = asset.getImageFromPack(MainAssetName.BUTTON_ASSETS);
        imgAssetActor = new Image(textureRegion);
        imgAssetActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale,
                textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // The asset tab is centred horizontally, 10 unscaled pixels below the header; the task and
        // goal tabs are placed relative to it.
        imgAssetActor.setPosition(Finance.sizeUtils.cameraWidth / 2 - imgAssetActor.getWidth() / 2, imgBgHeaderActor.getY() - 10 - imgAssetActor.getHeight());
        grpAssets.addActor(imgAssetActor);
        grpAssets.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // All three images are reset on every click so only the chosen tab shows the
                // active skin, even when it is clicked again.
                imgAssetActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ASSETS_ACTIVE)));
                imgGoalActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_GOAL)));
                imgTaskActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_TASK)));
                // The index guard keeps a repeated click from clearing and rebuilding content that
                // is already showing.
                if (indexTab != 1) {
                    indexTab = 1;
                    // imgGoalActor, imgTaskActor and the three content actors are assigned later
                    // in this method, but before any click can arrive.
                    goalActor.clearGoal();
                    taskActor.clearTask();
                    assetActor.initAssetActor();
                }
            }
        });
        grpTopTab.addActor(grpAssets);

        // The task tab starts with the active image because the task content is the one shown
        // first.
        textureRegion = asset.getImageFromPack(MainAssetName.BUTTON_TASK_ACTIVE);
        imgTaskActor = new Image(textureRegion);
        imgTaskActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale,
                textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // Mirrors the goal tab: with a 1080 camera and 200-wide asset tab at scale 1, asset x is
        // 440, task x is 440 - 200 - 70 = 170 and goal x is 440 + 200 + 70 = 710.
        imgTaskActor.setPosition(imgAssetActor.getX() - imgAssetActor.getWidth() - 70 * Finance.sizeUtils.scaleX, imgAssetActor.getY());
        grpTasks.addActor(imgTaskActor);
        grpTasks.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                imgAssetActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ASSETS)));
                imgGoalActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_GOAL)));
                imgTaskActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_TASK_ACTIVE)));
                if (indexTab != 0) {
                    goalActor.clearGoal();
                    assetActor.clearAsset();
                    taskActor.initTaskActor();
                    indexTab = 0;
                }
            }
        });
        grpTopTab.addActor(grpTasks);

        textureRegion = asset.getImageFromPack(MainAssetName.BUTTON_GOAL);
        imgGoalActor = new Image(textureRegion);
        imgGoalActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale,
                textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        imgGoalActor.setPosition(imgAssetActor.getX() + imgAssetActor.getWidth() + 70 * Finance.sizeUtils.scaleX, imgAssetActor.getY());
        grpGoals.addActor(imgGoalActor);
        grpGoals.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                imgAssetActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_ASSETS)));
                imgGoalActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_GOAL_ACTIVE)));
                imgTaskActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_TASK)));
                if (indexTab != 2) {
                    assetActor.clearAsset();
                    taskActor.clearTask();
                    goalActor.initGoalActor();
                    indexTab = 2;
                }
            }
        });
        grpTopTab.addActor(grpGoals);


        textureRegion = asset.getImageFromPack(MainAssetName.ICON_HELP);
        TextureRegion textureRegionTouch = asset.getImageFromPack(MainAssetName.ICON_HELP_TOUCH);
        TextureRegionDrawable btnIconHelpUp = new TextureRegionDrawable(textureRegion);
        btnIconHelpUp.setMinWidth(textureRegion.getRegionWidth() * Finance.sizeUtils.scale);
        btnIconHelpUp.setMinHeight(textureRegion.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable btnIconHelpDown = new TextureRegionDrawable(textureRegionTouch);
        btnIconHelpDown.setMinWidth(textureRegionTouch.getRegionWidth() * Finance.sizeUtils.scale);
        btnIconHelpDown.setMinHeight(textureRegionTouch.getRegionHeight() * Finance.sizeUtils.scale);

        // The help button uses the up and down drawables with scaled minimum sizes, so its size
        // follows the scaled icon.
        ImageButton btnIcon = new ImageButton(btnIconHelpUp, btnIconHelpDown);
        // Right-aligned 8 scaled units from the screen edge, just below the header.
        btnIcon.setPosition(Finance.sizeUtils.cameraWidth - 8 * Finance.sizeUtils.scaleX - btnIcon.getWidth(),
                imgBgHeaderActor.getY() - 10 * Finance.sizeUtils.scaleY - btnIcon.getHeight());
        grpTopTab.addActor(btnIcon);
        btnIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // A new help dialog is built for each click and added to this group's parent.
                helpDlgActor = new HelpDlgActor(asset, Finance.sizeUtils, EnumHelpDialog.MainScreen);
                getParent().addActor(helpDlgActor);
            }
        });

        // The content actors are created last because their y positions are offsets below the tab
        // images placed above.
        assetActor = new AssetActor(this, asset, 0, imgAssetActor.getY() - Finance.sizeUtils.scaleY * 15);
        goalActor = new GoalActor(this, asset, 0, imgGoalActor.getY() - Finance.sizeUtils.scaleY * 752);
        taskActor = new TaskActor(this, asset, 0, imgTaskActor.getY() - Finance.sizeUtils.scaleY * 625);
    }

    /***
     * clear toàn bộ playactor
     ***/
    public void clearPlayActor() {
        // Header pieces are detached before the header, tab and next-month groups are emptied of
        // children, actions and listeners.
        grpHeader.removeActor(imgBgHeaderActor);
        grpHeader.removeActor(imgBgAvatarActor);
        grpHeader.removeActor(imgAvatarActor);
        grpHeader.clearChildren();
        grpHeader.clear();
        grpTopTab.clearChildren();
        grpTopTab.clear();
        grpNextMonth.clearChildren();
        grpNextMonth.clear();

        // Only the task content is cleared here; the asset and goal actors are not touched by this
        // method.
        taskActor.clearTask();
        removeActor(grpHeader);
        removeActor(grpTopTab);
        removeActor(grpNextMonth);
        // Finally empties this group itself, including its own listeners and actions.
        clearChildren();
        clear();
    }

    public void dispose() {
        // Detaching from baseGroup stops drawing and input for this group before the child content
        // actors release their resources.
        this.baseGroup.removeActor(this);
        taskActor.dispose();
        assetActor.dispose();
        goalActor.dispose();
    }

    /***
     * Đóng actor profile
     ***/
    @Override
    public void CloseActor() {
        // The null check covers a close callback before the avatar has ever been clicked.
        if (mainProfileActor != null) {
            mainProfileActor.clearMainProfileActor();
        }
    }

    @Override
    public void CancelActor() {

    }

    @Override
    public void ConfirmActor() {

    }

    @Override
    public void ShowDialogActor() {

    }

    /**
     * Network reads run on a new thread so the render loop does not block; every update to
     * imgAvatarActor goes back through postRunnable.
     */
    private void downImgApp(String pathImg) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The buffer holds at most 1024 * 2048 = 2,097,152 bytes, which caps the avatar
                // size that can be decoded.
                byte[] mBitmapByte = new byte[1024 * 2048];
                int RecivedBytes = download(mBitmapByte, pathImg);
                // A zero count covers a failed connection, an exception, an empty body and an
                // image too large for the buffer, and all of them show the fallback texture.
                if (RecivedBytes != 0) {
                    // The Pixmap decodes the received bytes on the worker thread; only the Texture
                    // upload below needs the render thread.
                    final Pixmap pixmap = new Pixmap(mBitmapByte, 0, RecivedBytes);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The texture keeps its own copy of the pixels once uploaded, so the
                            // pixmap can be disposed right away.
                            Texture t = new Texture(pixmap);
                            pixmap.dispose();
                            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
                            // Size and position are set again after the drawable changes so the
                            // new image fills the same inset inside the border.
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * Finance.sizeUtils.scale,
                                    imgBgAvatarActor.getHeight() - 16 * Finance.sizeUtils.scale);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });
                } else {
                    // textures can only be created on the rendering thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Same layout as the success path, but using the bundled fallback
                            // image.
                            Texture t = new Texture("error.png");
                            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(t)));
                            imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 16 * Finance.sizeUtils.scale,
                                    imgBgAvatarActor.getHeight() - 16 * Finance.sizeUtils.scale);
                            imgAvatarActor.setX(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2);
                            imgAvatarActor.setY(imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
                        }
                    });
                }
            }

            private int download(byte[] out, String url) {
                InputStream input = null;
                try {
                    URL imageUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    // Read-only request with no body; caching is allowed, so a repeated URL may be
                    // served from the cache.
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setUseCaches(true);
                    conn.connect();
                    input = conn.getInputStream();
                    int n = 0;
                    int numOfWords = 0;
                    // Each read appends at offset numOfWords and asks only for the space left. The
                    // loop ends when the stream returns -1 or the buffer is full, so numOfWords is
                    // the total number of bytes read. An image that does not fit gives 0.
                    while (numOfWords < out.length && (n = input.read(out, numOfWords, out.length - numOfWords)) != -1) {
                        numOfWords += n;
                    }
                    return numOfWords < out.length || input.read() == -1 ? numOfWords : 0;
                } catch (Exception e) {
                    return 0;
                } finally {
                    // Runs on every exit path, including when the connection failed before a
                    // stream was opened and input is still null.
                    StreamUtils.closeQuietly(input);
                }

            }
        }).start();
    }
}
