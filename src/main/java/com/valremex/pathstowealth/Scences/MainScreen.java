/*
 * Runs the game's main screen: a background, a PlayActor built from the player's career, and a
 * bottom bar split into four equal columns whose buttons start token login and leaderboard
 * loading, open the ad dialog, open the opportunity view, and toggle a stacked settings panel. The
 * constructor queues image loading, and render keeps stepping the asset manager; only when loading
 * completes does it create the store, leaderboard, sign-in, sign-up, forgot-password and about
 * actors, so those fields are null before then. Player data lives in the static baseUserModel and
 * in the local database reached through UserServices and SpeedUpServices. The sound setting is
 * persisted in the "My Preferences" store, and every button except the sound toggle re-reads it
 * before playing its click sound. The screen also acts as its own login listener,
 * reset-confirmation receiver and ad-reward receiver.
 */
package com.valremex.pathstowealth.Scences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Actors.AssetStore.MainAssetStoreActor;
import com.valremex.pathstowealth.Actors.Dialog.ConfirmDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DetailIconInfoDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Actors.Dialog.GetSpeedUpAdsDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.WatchAdsDlgActor;
import com.valremex.pathstowealth.Actors.LeaderBoardActor;
import com.valremex.pathstowealth.Actors.Loadding;
import com.valremex.pathstowealth.Actors.Login.ForgotPasswordActor;
import com.valremex.pathstowealth.Actors.Login.SigninActor;
import com.valremex.pathstowealth.Actors.Login.SignupActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Actors.Profile.AccountDetailActor;
import com.valremex.pathstowealth.Commons.Admob.IResultAdmob;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.ILoginListener;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizSpeedUpModel;
import com.valremex.pathstowealth.Models.BizUserSpeedUpModel;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.LeaderBoardInfo;
import com.valremex.pathstowealth.Models.UserTokenModel;
import com.valremex.pathstowealth.Scences.profiles.JobSetupScreen;
import com.valremex.pathstowealth.Scences.profiles.OpportunityScreen;
import com.valremex.pathstowealth.Scences.tutorial.TutorialScreen;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Registers itself as the ILoginListener for the sign-in, sign-up and forgot-password actors, as
 * the IResultConfirm behind the reset dialog, and as the IResultAdmob for ad rewards, so those
 * flows report back through the overridden methods at the end of the class.
 */
public class MainScreen extends BaseScreen implements ILoginListener, IResultConfirm, IResultAdmob {
    /**
     * True while the settings panel is open; the setting button flips it, and it starts false to
     * match the panel being hidden at scale 0.
     */
    private boolean isShowSetting;
    private Image imgBGActor;
    /**
     * One quarter of the camera width; each bottom-bar button is centred in its own column, so
     * with a 720-unit camera each column is 180 wide and the second button's centre lies at 180 +
     * 90 = 270.
     */
    private float witdthColumnBar = 0;
    private SigninActor signinActor;
    private Group grpSetting, grpBottomBar;
    private SignupActor signupActor;
    private Texture imgBgSetting;
    private ImageButton imgBtnAccountActor;
    private Image imgBGBottomBarActor, imgBtnSoundActor;
    private Image imgBgSettingActor;
    /**
     * Static so that code outside an instance can read the current player, as ResultAdmob does;
     * each new MainScreen replaces it with the model passed to the constructor.
     */
    public static BaseUserModel baseUserModel;
    private MainAssetStoreActor mainAssetStoreActor;
    private LeaderBoardActor leaderBoardActor;
    /**
     * Set in show when a stored token exists and in loginSuccess; it decides whether the account
     * button is shown and how tall the settings background is.
     */
    private boolean isLogin;
    private ForgotPasswordActor forgotPasswordActor;
    private DetailIconInfoDlgActor aboutDlgActor;
    private OpportunityScreen opportunityScreen;
    private Loadding loaddingGrp;
    /**
     * Stays true from construction until the asset manager reports that loading has finished;
     * render uses it to create the late actors exactly once.
     */
    private boolean isLoaddingAsset;
    UserServices userServices;
    BaseCareerModel baseCareerModel;
    /**
     * Preference store holding the "isPlayMusic" flag; the listeners reload it if it is null.
     */
    Preferences pref;
    private boolean isPlayMusic;
    private Music musicBG;
    private Sound soundClick;
    private PlayActor playActor;

    /**
     * Starts loading images, binds the given player to the static field, loads that player's
     * career from the local database, subscribes to ad results and fetches the background music
     * and the click sound.
     */
    public MainScreen(Finance finance, BaseUserModel baseUserModel) {
        super(finance);

        // loadImages queues the images, and update advances loading by one step; the remaining
        // work is finished by the update calls in render.
        finance.assets.loadImages();
        finance.assets.update();
        isLoaddingAsset = true;

        MainScreen.baseUserModel = baseUserModel;
        userServices = new UserServices(Finance.iSqliteDatabase);
        baseCareerModel = userServices.getCareerInfo(baseUserModel.getCareer_id());
        // Without this registration, ResultAdmob would never be called for this screen, and
        // watching an ad would grant no speed-up item.
        finance.resultAdmob.setiResultAdmob(this);

        pref = Gdx.app.getPreferences("My Preferences");
        // Defaults to true when the key has never been written, so sound starts on for a new
        // install.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        musicBG = finance.assets.getMusics("Musics/background_music.mp3");
        soundClick = finance.assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * Builds the actors in draw order: the background first so it sits at the bottom, then the
     * PlayActor, then the bottom bar, and last the loading overlay so it covers everything until
     * render disposes it.
     */
    public void show() {
        super.show();

        // A token stored in the local database is treated as being logged in; isLogin is never set
        // back to false here.
        if (userServices.getToken() != null)
            isLogin = true;

        isShowSetting = false;
        grpBottomBar = new Group();
        grpSetting = new Group();

        initBg();

        playActor = new PlayActor(baseGroup, finance.assets);
        playActor.setName("playActor");
        // Initialised with the career loaded in the constructor, which is why the constructor must
        // look up the career before show runs.
        playActor.initPlayActor(baseCareerModel);
        initBottomBar();

        // Added last so it draws above the rest of the screen while assets are still loading.
        loaddingGrp = new Loadding(finance.assets);
        baseGroup.addActor(loaddingGrp);
    }

    /**
     * Init bacground
     */
    private void initBg() {
        // Scales width by scaleX and height by scaleY independently, so the background fills the
        // screen even if the aspect ratio differs; a 720x1280 texture with scaleX 1.5 and scaleY
        // 1.2 becomes 1080x1536.
        Texture texture = finance.assets.getImages(TaskAsset.BGMain);
        imgBGActor = new Image(texture);
        imgBGActor.setSize(texture.getWidth() * Finance.sizeUtils.scaleX, texture.getHeight() * Finance.sizeUtils.scaleY);
        imgBGActor.setPosition(0, 0);
        baseGroup.addActor(imgBGActor);
    }

    /**
     * Init bottom bar
     */
    private void initBottomBar() {
        // Must be computed before any button is positioned, because every column offset below is a
        // multiple of it.
        witdthColumnBar = Finance.sizeUtils.cameraWidth / 4;

        Texture texture = finance.assets.getImages(TaskAsset.BGBottomBar);
        imgBGBottomBarActor = new Image(texture);
        imgBGBottomBarActor.setSize(texture.getWidth() * Finance.sizeUtils.scaleX, texture.getHeight() * Finance.sizeUtils.scaleY);
        imgBGBottomBarActor.setPosition(0, 0);

        // Each icon's drawable gets a minimum size equal to the region size times the uniform
        // scale; ImageButton takes its size from those minimums, and that size is what the
        // centring formulas subtract.
        TextureRegion texLeaderboard = finance.assets.getImageFromPack(MainAssetName.ICON_LEADERBOARD);
        TextureRegion texLeaderboardActive = finance.assets.getImageFromPack(MainAssetName.ICON_LEADERBOARD_ACTIVE);
        TextureRegionDrawable drbLeaderboard = new TextureRegionDrawable(texLeaderboard);
        drbLeaderboard.setMinWidth(texLeaderboard.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboard.setMinHeight(texLeaderboard.getRegionHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable drbLeaderboardActive = new TextureRegionDrawable(texLeaderboardActive);
        drbLeaderboardActive.setMinWidth(texLeaderboardActive.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboardActive.setMinHeight(texLeaderboardActive.getRegionHeight() * Finance.sizeUtils.scale);
        final ImageButton imgBtnLockUnlock = new ImageButton(drbLeaderboard, drbLeaderboardActive);
        // Centred horizontally in the first column and vertically in the bar, then lowered by 5 *
        // scaleY; with a column of 180 and a button 100 wide, x = 90 - 50 = 40. The other bar
        // buttons reuse this y.
        imgBtnLockUnlock.setPosition(witdthColumnBar / 2f - imgBtnLockUnlock.getWidth() / 2f, imgBGBottomBarActor.getHeight() / 2f - imgBtnLockUnlock.getHeight() / 2f - Finance.sizeUtils.scaleY * 5f);
        imgBtnLockUnlock.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reloads the preference store if it is missing, so the getBoolean call below
                // cannot hit a null reference.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                // Re-reading the flag on each click keeps the click sound in step with the sound
                // toggle, which writes and flushes the same key.
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }
                // With a stored token, the screen logs in silently and the leaderboard fills from
                // the response; otherwise it opens the sign-in form with this screen as listener.
                // Both paths rely on actors that render creates once loading has finished.
                UserTokenModel tokenModel = checkTokenUser();
                if (tokenModel != null) {
                    loginByToken(tokenModel);
                } else {
                    signinActor.initSignin();
                    signinActor.setiLoginListener(MainScreen.this);
                }
            }
        });

        //Shop
        texLeaderboard = finance.assets.getImageFromPack(MainAssetName.ICON_SHOP);
        texLeaderboardActive = finance.assets.getImageFromPack(MainAssetName.ICON_SHOP_ACTIVE);
        drbLeaderboard = new TextureRegionDrawable(texLeaderboard);
        drbLeaderboard.setMinWidth(texLeaderboard.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboard.setMinHeight(texLeaderboard.getRegionHeight() * Finance.sizeUtils.scale);
        drbLeaderboardActive = new TextureRegionDrawable(texLeaderboardActive);
        drbLeaderboardActive.setMinWidth(texLeaderboardActive.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboardActive.setMinHeight(texLeaderboardActive.getRegionHeight() * Finance.sizeUtils.scale);

        //Watch ads
        TextureRegion texSpin = finance.assets.getImageFromPack(MainAssetName.ICON_QC);
        TextureRegion texSpinActive = finance.assets.getImageFromPack(MainAssetName.ICON_QC_ACTIVE);
        TextureRegionDrawable drbSpin = new TextureRegionDrawable(texSpin);
        drbSpin.setMinWidth(texSpin.getRegionWidth() * Finance.sizeUtils.scale);
        drbSpin.setMinHeight(texSpin.getRegionHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable drbSpinActive = new TextureRegionDrawable(texSpinActive);
        drbSpinActive.setMinWidth(texSpinActive.getRegionWidth() * Finance.sizeUtils.scale);
        drbSpinActive.setMinHeight(texSpinActive.getRegionHeight() * Finance.sizeUtils.scale);
        // Second column: opens a new watch-ads dialog on each tap; any reward comes back later
        // through ResultAdmob.
        final ImageButton imgBtnStartStop = new ImageButton(drbSpin, drbSpinActive);
        // x = one column width plus half a column minus half the button width, so the button is
        // centred in column two.
        imgBtnStartStop.setPosition(witdthColumnBar + witdthColumnBar / 2f - imgBtnStartStop.getWidth() / 2f, imgBtnLockUnlock.getY());
        imgBtnStartStop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                WatchAdsDlgActor watchAdsDlgActor = new WatchAdsDlgActor(finance);
                baseGroup.addActor(watchAdsDlgActor);
            }
        });

        //Spin
        texLeaderboard = finance.assets.getImageFromPack(MainAssetName.ICON_SPIN);
        texLeaderboardActive = finance.assets.getImageFromPack(MainAssetName.ICON_SPIN_ACTIVE);
        drbLeaderboard = new TextureRegionDrawable(texLeaderboard);
        drbLeaderboard.setMinWidth(texLeaderboard.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboard.setMinHeight(texLeaderboard.getRegionHeight() * Finance.sizeUtils.scale);
        drbLeaderboardActive = new TextureRegionDrawable(texLeaderboardActive);
        drbLeaderboardActive.setMinWidth(texLeaderboardActive.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboardActive.setMinHeight(texLeaderboardActive.getRegionHeight() * Finance.sizeUtils.scale);
        ImageButton imgBtnLoadScene = new ImageButton(drbLeaderboard, drbLeaderboardActive);
        imgBtnLoadScene.setPosition(witdthColumnBar * 2f + witdthColumnBar / 2f - imgBtnStartStop.getWidth() / 2f, imgBtnLockUnlock.getY());
        imgBtnLoadScene.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // Creates the opportunity view on the first tap and reuses it afterwards, calling
                // show and adding it to baseGroup again on each tap; render also forwards the
                // frame delta to it once it exists.
                if (opportunityScreen == null) {
                    opportunityScreen = new OpportunityScreen(finance);
                }

                opportunityScreen.show();
                baseGroup.addActor(opportunityScreen);
            }
        });

        //Setting
        final Texture texTutorialIcon = finance.assets.getImages(TaskAsset.BtnIconTutorial);
        // Both tutorial textures point to the same asset, so the tutorial button looks the same
        // whether pressed or not.
        final Texture texTutorialIconActive= finance.assets.getImages(TaskAsset.BtnIconTutorial);
        texLeaderboard = finance.assets.getImageFromPack(MainAssetName.ICON_SETTING);
        texLeaderboardActive = finance.assets.getImageFromPack(MainAssetName.ICON_SETTING_ACTIVE);
        drbLeaderboard = new TextureRegionDrawable(texLeaderboard);
        drbLeaderboard.setMinWidth(texLeaderboard.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboard.setMinHeight(texLeaderboard.getRegionHeight() * Finance.sizeUtils.scale);
        drbLeaderboardActive = new TextureRegionDrawable(texLeaderboardActive);
        drbLeaderboardActive.setMinWidth(texLeaderboardActive.getRegionWidth() * Finance.sizeUtils.scale);
        drbLeaderboardActive.setMinHeight(texLeaderboardActive.getRegionHeight() * Finance.sizeUtils.scale);
        ImageButton imgBtnSetting = new ImageButton(drbLeaderboard, drbLeaderboardActive);
        // Fourth column; the panel's background and rows are laid out relative to this button.
        imgBtnSetting.setPosition(witdthColumnBar * 3f + witdthColumnBar / 2f - imgBtnSetting.getWidth() / 2f, imgBtnLockUnlock.getY());

        //Tutorial button
        TextureRegionDrawable textureRegionDrawable=new TextureRegionDrawable(new TextureRegion(texTutorialIcon));
        textureRegionDrawable.setMinWidth(texTutorialIcon.getWidth() * Finance.sizeUtils.scale);
        textureRegionDrawable.setMinHeight(texTutorialIcon.getHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable textureRegionDrawableActive=new TextureRegionDrawable(new TextureRegion(texTutorialIconActive));
        textureRegionDrawableActive.setMinWidth(texTutorialIconActive.getWidth() * Finance.sizeUtils.scale);
        textureRegionDrawableActive.setMinHeight(texTutorialIconActive.getHeight() * Finance.sizeUtils.scale);
        final ImageButton imgBtnTutorialActor = new ImageButton(textureRegionDrawable,textureRegionDrawableActive);

        imgBtnSetting.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // Closing fades the panel out and collapses it to scale 0. Opening rebuilds the
                // layout for the current login state before fading in at scale 1.
                if (isShowSetting) {
                    grpSetting.addAction(Actions.fadeOut(.5f));
                    grpSetting.setScale(0);
                    isShowSetting = false;
                } else {
                    // Not logged in: the account row is hidden, and the background is shortened by
                    // that row plus one 12 * scale gap; at scale 1 with a 500-high texture and a
                    // 60-high account button, the height becomes 500 - 12 - 60 = 428. The tutorial
                    // row then moves directly above the sound row.
                    if (!isLogin) {
                        imgBtnAccountActor.setVisible(false);
                        imgBgSettingActor.setSize(imgBgSetting.getWidth() * Finance.sizeUtils.scale, imgBgSetting.getHeight() * Finance.sizeUtils.scale - Finance.sizeUtils.scale * 12f - imgBtnAccountActor.getHeight());
                        //Button tutorial
                        imgBtnTutorialActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnTutorialActor.getWidth() / 2, imgBtnSoundActor.getY() + imgBtnSoundActor.getHeight() + Finance.sizeUtils.scale * 12f);
                    } else {
                        // Logged in: full-height background, and the tutorial row moves above the
                        // account row.
                        imgBtnAccountActor.setVisible(true);
                        imgBgSettingActor.setSize(imgBgSetting.getWidth() * Finance.sizeUtils.scale, imgBgSetting.getHeight() * Finance.sizeUtils.scale);
                        imgBtnTutorialActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnTutorialActor.getWidth() / 2, imgBtnAccountActor.getY() + imgBtnAccountActor.getHeight() + Finance.sizeUtils.scale * 12f);
                    }

                    grpSetting.addAction(Actions.fadeIn(.5f));
                    grpSetting.setScale(1);
                    isShowSetting = true;
                }
            }
        });

        //bg setting
        imgBgSetting = finance.assets.getImages(TaskAsset.BGSetting);
        imgBgSettingActor = new Image(imgBgSetting);
        imgBgSettingActor.setSize(imgBgSetting.getWidth() * Finance.sizeUtils.scale, imgBgSetting.getHeight() * Finance.sizeUtils.scale);
        // Centred horizontally over the setting button, with its bottom one quarter of the way up
        // that button, so the panel grows upward from the bar.
        imgBgSettingActor.setPosition(imgBtnSetting.getX() + imgBtnSetting.getWidth() / 2 - imgBgSettingActor.getWidth() / 2, imgBtnSetting.getY() + imgBtnSetting.getHeight() / 4f);

        TextureRegion texReset = finance.assets.getImageFromPack(MainAssetName.ICON_RESET);
        TextureRegion texResetTouch = finance.assets.getImageFromPack(MainAssetName.ICON_RESET_TOUCH);
        TextureRegionDrawable drbReset = new TextureRegionDrawable(texReset);
        drbReset.setMinWidth(texReset.getRegionWidth() * Finance.sizeUtils.scale);
        drbReset.setMinHeight(texReset.getRegionHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable drbResetTouch = new TextureRegionDrawable(texResetTouch);
        drbResetTouch.setMinWidth(texResetTouch.getRegionWidth() * Finance.sizeUtils.scale);
        drbResetTouch.setMinHeight(texResetTouch.getRegionHeight() * Finance.sizeUtils.scale);
        ImageButton imgBtnReset = new ImageButton(drbReset, drbResetTouch);
        // First row of the panel, 12 * scale above the top of the setting button; each later row
        // stacks 12 * scale above the previous one in the order reset, about, sound, account,
        // tutorial.
        imgBtnReset.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnReset.getWidth() / 2, imgBtnSetting.getY() + imgBtnSetting.getHeight() + Finance.sizeUtils.scale * 12f);

        imgBtnReset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // SubmitResult wraps this screen, so the dialog's answer reaches Result(boolean)
                // below, where a confirmed reset is carried out.
                SubmitResult submitResult = new SubmitResult(MainScreen.this);
                ConfirmDlgActor confirmDlgActor = new ConfirmDlgActor(Finance.sizeUtils, finance.assets, "Reset Game", "Do you want to start over?");
                confirmDlgActor.setSubmitResult(submitResult);
                confirmDlgActor.show();
                baseGroup.addActor(confirmDlgActor);
            }
        });

        TextureRegion texAboutGame = finance.assets.getImageFromPack(MainAssetName.ICON_ABOUT);
        TextureRegion texAboutGameTouch = finance.assets.getImageFromPack(MainAssetName.ICON_ABOUT_TOUCH);
        TextureRegionDrawable drbAboutGame = new TextureRegionDrawable(texAboutGame);
        drbAboutGame.setMinWidth(texAboutGame.getRegionWidth() * Finance.sizeUtils.scale);
        drbAboutGame.setMinHeight(texAboutGame.getRegionHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable drbAboutGameTouch = new TextureRegionDrawable(texAboutGameTouch);
        drbAboutGameTouch.setMinWidth(texAboutGameTouch.getRegionWidth() * Finance.sizeUtils.scale);
        drbAboutGameTouch.setMinHeight(texAboutGameTouch.getRegionHeight() * Finance.sizeUtils.scale);
        ImageButton imgBtnAboutGame = new ImageButton(drbAboutGame, drbAboutGameTouch);
        imgBtnAboutGame.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnAboutGame.getWidth() / 2, imgBtnReset.getY() + imgBtnReset.getHeight() + Finance.sizeUtils.scale * 12f);
        imgBtnAboutGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // aboutDlgActor is built in render after loading, so this tap depends on loading
                // having completed.
                aboutDlgActor.show();
                baseGroup.addActor(aboutDlgActor);
            }
        });

        //sound
        TextureRegion txtSoundIon = null;

        // The initial icon follows the flag read in the constructor, so the panel opens showing
        // the stored state.
        if (isPlayMusic) {
            txtSoundIon = finance.assets.getImageFromPack(MainAssetName.ICON_SOUND);
        } else {
            txtSoundIon = finance.assets.getImageFromPack(MainAssetName.ICON_SOUND_OFF);
        }

        imgBtnSoundActor = new Image(txtSoundIon);
        imgBtnSoundActor.setSize(txtSoundIon.getRegionWidth() * Finance.sizeUtils.scale, txtSoundIon.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnSoundActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnSoundActor.getWidth() / 2, imgBtnAboutGame.getY() + imgBtnAboutGame.getHeight() + Finance.sizeUtils.scale * 12f);
        imgBtnSoundActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Does not re-read the preference; it toggles the field directly. The click sound
                // plays only when sound is being switched off, because in the other branch sound
                // was off before the tap.
                if (isPlayMusic) {
                    soundClick.play();

                    TextureRegion textureSound = finance.assets.getImageFromPack(MainAssetName.ICON_SOUND_OFF);
                    TextureRegionDrawable drbSound = new TextureRegionDrawable(textureSound);
                    drbSound.setMinHeight(textureSound.getRegionHeight() * Finance.sizeUtils.scale);
                    drbSound.setMinWidth(textureSound.getRegionWidth() * Finance.sizeUtils.scale);
                    imgBtnSoundActor.setDrawable(drbSound);

                    isPlayMusic = false;
                    // Pausing rather than stopping lets play() resume the track from the same
                    // position.
                    musicBG.pause();
                } else {
                    TextureRegion textureSound = finance.assets.getImageFromPack(MainAssetName.ICON_SOUND);
                    TextureRegionDrawable drbSound = new TextureRegionDrawable(textureSound);
                    drbSound.setMinHeight(textureSound.getRegionHeight() * Finance.sizeUtils.scale);
                    drbSound.setMinWidth(textureSound.getRegionWidth() * Finance.sizeUtils.scale);
                    imgBtnSoundActor.setDrawable(drbSound);

                    isPlayMusic = true;
                    musicBG.play();
                }

                // Flushing writes the choice to storage immediately, so the other listeners'
                // re-reads and later sessions see it.
                pref.putBoolean("isPlayMusic", isPlayMusic);
                pref.flush();
            }
        });

        //button change account
        TextureRegion texAccount = finance.assets.getImageFromPack(MainAssetName.BUTTON_EDIT);
        TextureRegion texAccountTouch = finance.assets.getImageFromPack(MainAssetName.BUTTON_EDIT_TOUCH);
        TextureRegionDrawable drbAccount = new TextureRegionDrawable(texAccount);
        drbAccount.setMinWidth(texAccount.getRegionWidth() * Finance.sizeUtils.scale);
        drbAccount.setMinHeight(texAccount.getRegionHeight() * Finance.sizeUtils.scale);
        TextureRegionDrawable drbAccountTouch = new TextureRegionDrawable(texAccountTouch);
        drbAccountTouch.setMinWidth(texAccountTouch.getRegionWidth() * Finance.sizeUtils.scale);
        drbAccountTouch.setMinHeight(texAccountTouch.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnAccountActor = new ImageButton(drbAccount, drbAccountTouch);
        imgBtnAccountActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnAboutGame.getWidth() / 2, imgBtnSoundActor.getY() + imgBtnSoundActor.getHeight() + Finance.sizeUtils.scale * 12f);
        // Applies the same not-logged-in shrink as the setting listener, so the first opening
        // before any toggle matches the login state.
        if (!isLogin) {
            imgBtnAccountActor.setVisible(false);
            imgBgSettingActor.setSize(imgBgSetting.getWidth() * Finance.sizeUtils.scale, imgBgSetting.getHeight() * Finance.sizeUtils.scale - Finance.sizeUtils.scale * 12f - imgBtnAccountActor.getHeight());
        }
        imgBtnAccountActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // Opens account details only when a stored token exists; otherwise the tap only
                // plays the click sound.
                UserTokenModel userTokenModel = checkTokenUser();
                if (userTokenModel != null) {
                    AccountDetailActor accountDetailActor = new AccountDetailActor(finance, userTokenModel);
                    baseGroup.addActor(accountDetailActor);
                }
            }
        });

        //Tutorial
        imgBtnTutorialActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgBtnTutorialActor.getWidth() / 2, imgBtnSoundActor.getY() + imgBtnSoundActor.getHeight() + Finance.sizeUtils.scale * 12f);
        imgBtnTutorialActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }

                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                // Builds a fresh tutorial for the current player on every tap and adds it as an
                // actor on top of this screen.
                TutorialScreen tutorialScreen=new TutorialScreen(finance,baseUserModel);
                baseGroup.addActor(tutorialScreen);
            }
        });

        // Add order is draw order: the bar background goes first so the icons draw over it.
        grpBottomBar.addActor(imgBGBottomBarActor);
        grpBottomBar.addActor(imgBtnLockUnlock);
        grpBottomBar.addActor(imgBtnStartStop);
        grpBottomBar.addActor(imgBtnLoadScene);

        grpSetting.addActor(imgBgSettingActor);
        grpSetting.addActor(imgBtnReset);
        grpSetting.addActor(imgBtnAboutGame);
        grpSetting.addActor(imgBtnSoundActor);
        grpSetting.addActor(imgBtnAccountActor);
        grpSetting.addActor(imgBtnTutorialActor);

        // The panel starts hidden (faded out and at scale 0), which matches isShowSetting being
        // false.
        grpSetting.addAction(Actions.fadeOut(.5f));
        grpSetting.setScale(0);
        // The panel is added before the setting button, so the button stays drawn above the open
        // panel and remains tappable.
        grpBottomBar.addActor(grpSetting);
        grpBottomBar.addActor(imgBtnSetting);
        grpBottomBar.setPosition(0, 0);

        baseGroup.addActor(grpBottomBar);
    }

    /**
     * Posts every local user field together with the stored token's public id, type and token to
     * the login API as a URL-encoded form. The response's "code" field chooses the outcome:
     * "Success" fills the leaderboard, known error codes show alerts, and any other code does
     * nothing. Network callbacks do not run on the render thread, so all UI changes go through
     * postRunnable.
     */
    private void loginByToken(UserTokenModel tokenModel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Without a connection, no request is sent and only the connection alert is shown.
        if(ConvertMoney.checkInternetConnection()) {
            //check loggin
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("name", baseUserModel.getName());
            parameters.put("avatar", baseUserModel.getAvatar());
            parameters.put("career_id", String.valueOf(baseUserModel.getCareer_id()));
            parameters.put("money", String.valueOf(baseUserModel.getMoney()));
            parameters.put("work_days", String.valueOf(baseUserModel.getWork_days()));
            parameters.put("current_month", String.valueOf(baseUserModel.getCurrent_month()));
            parameters.put("total_profit", String.valueOf(baseUserModel.getTotal_profit()));
            parameters.put("total_asset", String.valueOf(baseUserModel.getTotal_asset()));
            parameters.put("total_asset_manager", String.valueOf(baseUserModel.getTotal_asset_manager()));
            parameters.put("total_debt", String.valueOf(baseUserModel.getTotal_debt()));
            parameters.put("total_interest", String.valueOf(baseUserModel.getTotal_interest()));
            parameters.put("energy", String.valueOf(baseUserModel.getEnergy()));
            parameters.put("motivation", String.valueOf(baseUserModel.getMotivation()));
            parameters.put("phone", String.valueOf(baseUserModel.getPhone()));
            parameters.put("country", String.valueOf(baseUserModel.getCountry()));
            parameters.put("isactived", String.valueOf(baseUserModel.getIsactived()));
            parameters.put("status", String.valueOf(baseUserModel.getStatus()));
            // A birthday of 0 is sent as today's date; otherwise the number is passed to
            // DateFormat.format, which treats a Number as epoch milliseconds and renders it as
            // yyyy-MM-dd.
            parameters.put("birthday", baseUserModel.getBirthday() == 0 ? format.format(new Date()) : format.format(baseUserModel.getBirthday()));
            parameters.put("email", String.valueOf(baseUserModel.getEmail()));
            parameters.put("gender", String.valueOf(baseUserModel.getGender()));
            // Password and tokenSecret are sent as empty strings; the token carries the login.
            parameters.put("password", "");
            parameters.put("publicID", String.valueOf(tokenModel.getPublic_id()));
            parameters.put("type", String.valueOf(tokenModel.getType()));
            parameters.put("cash_follow", String.valueOf(baseUserModel.getCash_follow()));
            parameters.put("total_expense", String.valueOf(baseUserModel.getTotal_expense()));
            parameters.put("total_passive_income", String.valueOf(baseUserModel.getTotal_passive_income()));
            parameters.put("token", tokenModel.getToken());
            parameters.put("tokenSecret", "");

            Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
            httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpRequest.setUrl(AppConfigs.loginApi);
            // convertHttpParameters joins the map into key=value pairs separated by '&', matching
            // the form content type set above.
            httpRequest.setContent(HttpParametersUtils.convertHttpParameters(parameters));
            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    int statusCode = httpResponse.getStatus().getStatusCode();
                    // A non-200 status ends handling silently, with no alert.
                    if (statusCode != HttpStatus.SC_OK) {
                        return;
                    }
                    String result = httpResponse.getResultAsString();

                    try {
                        // An empty body is ignored without an alert.
                        if (!result.equals("")) {
                            //parse josn to model
                            JsonReader jsonReader = new JsonReader();
                            Json json = new Json();

                            JsonValue jsonValues = jsonReader.parse(result);
                            // getString throws if "code" is missing; the outer catch turns that
                            // into the generic connection alert.
                            String code = jsonValues.getString("code");
                            if (code.equals("Common_Error_0")) {
                                createAlert("Connection failed! Please check your internet connection and try again!");
                            } else if (code.equals("Success")) {
                                //parse leaderboard data to model
                                final ArrayList<LeaderBoardInfo> lstUser = new ArrayList<LeaderBoardInfo>();
                                LeaderBoardInfo item;
                                JsonValue tempValue = jsonValues.get("data");
                                Iterator<JsonValue> iterator = tempValue.iterator();
                                JsonValue jsonValue;
                                while (iterator.hasNext()) {
                                    jsonValue = iterator.next();
                                    // Each entry is parsed on its own, so one malformed entry is
                                    // dropped while the rest of the leaderboard is still shown.
                                    try {
                                        item = json.readValue(LeaderBoardInfo.class, jsonValue);
                                        lstUser.add(item);
                                    } catch (Exception e) {
                                        // skip entries that cannot be parsed
                                    }
                                }

                                // The list is final and handed to the render thread, because the
                                // leaderboard actor must be rebuilt where scene2d runs.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        leaderBoardActor.initLeaderBoard(lstUser);
                                    }
                                });
                            } else if (code.equals("User_LoginNormal_1")) {
                                // nothing to do
                            } else if (code.equals("User_LoginNormal_2")) {
                                createAlert("Email or Password incorrrect, try again!");
                            } else if (code.equals("User_LoginNormal_3")) {
                                //create token error
                                createAlert("Connection failed! Can't create token, try again!");
                            } else if (code.equals("User_LoginNormal_4")) {
                                //email isn't actived
                                createAlert("Email isn't actived, try again!");
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while parsing the body, including a missing "data" array on
                        // success, ends in the same connection alert.
                        createAlert("Connection failed! Please check your internet connection and try again!");
                    }
                }

                @Override
                public void failed(Throwable t) {
                    //action when has error
                    createAlert("Connection failed! Please check your internet connection and try again!");
                }

                @Override
                public void cancelled() {
                    // action has been cancelled
                }
            });
        }else {
            createAlert("Connection failed! Please check your internet connection and try again!");
        }
    }

    /**
     * Posting to the render thread lets network callbacks call this without touching the stage
     * from their own thread; each call adds a new alert on top of baseGroup.
     */
    private void createAlert(final String message) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                DialogAlert dialogAlert = new DialogAlert(finance.assets, Finance.sizeUtils, message);
                baseGroup.addActor(dialogAlert);
            }
        });
    }

    /**
     * Returns the token stored in the local database, or null when none is stored; callers use
     * null to mean "not logged in".
     */
    private UserTokenModel checkTokenUser() {
        UserTokenModel tokenModel = userServices.getToken();
        if (tokenModel != null) {
            return tokenModel;
        } else {
            return null;
        }
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void render(float delta) {
        // Each frame advances loading by one step until update returns true; the late actors are
        // then created once, and the flag stops this block from running again.
        if (isLoaddingAsset) {
            if (finance.assets.update()) {
                isLoaddingAsset = false;
                loaddingGrp.dispose();

                mainAssetStoreActor = new MainAssetStoreActor(baseGroup, finance.assets);
                mainAssetStoreActor.setName("mainAssetStoreActor");
                // The store and leaderboard start fully transparent, and the sign-in, sign-up and
                // forgot-password forms start moved off screen (down by one camera height or left
                // by one camera width); their init methods bring them into view.
                mainAssetStoreActor.addAction(Actions.fadeOut(0));

                leaderBoardActor = new LeaderBoardActor(baseGroup, finance.assets);
                leaderBoardActor.addAction(Actions.fadeOut(0));

                signinActor = new SigninActor(baseGroup, finance.assets, finance.loginResult);
                signinActor.addAction(Actions.moveBy(0, -Finance.sizeUtils.cameraHeight));

                signupActor = new SignupActor(baseGroup, finance.assets);
                signupActor.setiLoginListener(this);
                signupActor.addAction(Actions.moveBy(-Finance.sizeUtils.cameraWidth, 0));

                forgotPasswordActor = new ForgotPasswordActor(baseGroup, finance.assets);
                forgotPasswordActor.setiLoginListener(this);
                forgotPasswordActor.addAction(Actions.moveBy(-Finance.sizeUtils.cameraWidth, 0));

                aboutDlgActor = new DetailIconInfoDlgActor(finance.assets, Finance.sizeUtils);
            }
        }

        // Draws the stage first; the opportunity view, once created, then gets the same frame
        // delta.
        super.render(delta);

        if (opportunityScreen != null) {
            opportunityScreen.render(delta);
        }
    }

    @Override
    public void dispose() {
        // The late actors are null-checked because disposal can happen before loading completes;
        // playActor is created in show, so it exists once show has run.
        super.dispose();

        if (mainAssetStoreActor != null) {
            mainAssetStoreActor.clearActor();
            mainAssetStoreActor.dispose();
        }

        playActor.clearPlayActor();
        playActor.dispose();

        if (signinActor != null) {
            signinActor.dispose();
        }

        if (signupActor != null) {
            signupActor.dispose();
        }

        if (forgotPasswordActor != null) {
            forgotPasswordActor.dispose();
        }
    }

    @Override
    public void loginSuccess(ArrayList<LeaderBoardInfo> lstResult) {
        // Updates the screen after a form login: shows the account button, rebuilds the avatar
        // header, shows the player's name and fills the leaderboard with the list returned by the
        // sign-in flow.
        isLogin = true;
        imgBtnAccountActor.setVisible(true);
        playActor.grpAvatar.clear();
        playActor.initAvatarHeader();
        playActor.lblNameActor.setText(baseUserModel.getName());
        leaderBoardActor.initLeaderBoard(lstResult);
    }

    @Override
    public void signupSuccess() {

    }

    @Override
    public void showSignupDialog() {
        signupActor.initSignup();
    }

    @Override
    public void showSigninDialog() {
        signinActor.initSignin();
    }

    @Override
    public void showForgotPasswordDialog() {
        forgotPasswordActor.initForgotPassword();
    }

    @Override
    public void forgotPasswordSuccess() {

    }

    @Override
    public void Result(boolean isSubmit) {
        // On confirmation, marks the player with isactived 0 and saves them; only when the save
        // succeeds does the screen fade out and switch to job setup with a new model that carries
        // over just the avatar and name.
        if (isSubmit) {
            baseUserModel.setIsactived((byte) 0);
            if (userServices.updateUserInfor(baseUserModel)) {
                final BaseUserModel baseUserModelParam = new BaseUserModel();
                baseUserModelParam.setAvatar(baseUserModel.getAvatar());
                baseUserModelParam.setName(baseUserModel.getName());

                // The custom Action returns true so it finishes in the frame it runs, letting the
                // sequence go on to dispose this screen after the new screen has been set.
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        finance.setScreen(new JobSetupScreen(finance, baseUserModelParam));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dispose();
                    }
                })));
            }
        }
    }

    @Override
    public void ResultAdmob(String nameAdmob, int numAdmob) {
        // Grants a speed-up item for a watched ad: picks a random item from the database list; if
        // the player does not own it yet, a record is inserted with a random count, and if they
        // do, the count is raised by one. A dialog reports the gain only when the database write
        // succeeds. Nothing happens when the list is null or empty.
        SpeedUpServices speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
        ArrayList<BizSpeedUpModel> lstSpeedUp = speedUpServices.getLstSpeedUp();
        if (lstSpeedUp != null && lstSpeedUp.size() > 0) {
            int minRadom = 0;
            int maxRadom = lstSpeedUp.size() - 1;
            // MathUtils.random(int, int) includes both ends, so with four items the index is 0 to
            // 3.
            int indexItemSpeedUp = MathUtils.random(minRadom, maxRadom);
            int itemTotalDefault = 5;
            // A random count from 5 to 10 inclusive, used only for a first grant of this item.
            short itemToltalRandom = (short) MathUtils.random(itemTotalDefault, 10);

            BizUserSpeedUpModel speedUpUserModel = speedUpServices.getItemSpeedUpUser(lstSpeedUp.get(indexItemSpeedUp).getId());
            if (speedUpUserModel == null) {//not have item speed up
                speedUpUserModel = new BizUserSpeedUpModel();
                speedUpUserModel.setUser_id(MainScreen.baseUserModel.getId());
                speedUpUserModel.setSpeed_up_id(lstSpeedUp.get(indexItemSpeedUp).getId());
                speedUpUserModel.setTotal(itemToltalRandom);

                if (speedUpServices.addSpeedUpUser(speedUpUserModel)) {
                    GetSpeedUpAdsDlgActor getSpeedUpAdsDlgActor = new GetSpeedUpAdsDlgActor(finance, lstSpeedUp.get(indexItemSpeedUp).getName(), itemToltalRandom);
                    baseGroup.addActor(getSpeedUpAdsDlgActor);
                }
            } else {//already have up speed
                // An item the player already owns gains exactly one, so the dialog below reports 1
                // rather than the random count.
                speedUpUserModel.setTotal((short) (speedUpUserModel.getTotal() + 1));

                if (speedUpServices.updateItemTotal(speedUpUserModel.getSpeed_up_id(), speedUpUserModel.getTotal())) {
                    GetSpeedUpAdsDlgActor getSpeedUpAdsDlgActor = new GetSpeedUpAdsDlgActor(finance, lstSpeedUp.get(indexItemSpeedUp).getName(), 1);
                    baseGroup.addActor(getSpeedUpAdsDlgActor);
                }
            }
        }
    }
}
