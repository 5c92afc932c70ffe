/*
 * Drives the startup screen: it loads assets while a spinner turns over a background, then starts
 * the music and, on a separate thread, syncs game data from the server into the local SQLite
 * database before choosing the next screen. getDataServer fetches the server's config record and
 * compares its version with the stored one; when a sync is due, checkStatusTable requests every
 * table whose flag in that record is 1 and hands each part to a store method that replaces the
 * local table and clears the flag. The shared baseConfigModel field carries these flags between
 * steps, and any failure ends in checkBaseConfigModel, which either continues with the stored data
 * or asks the player to retry through Result. loadUser then routes to the main, job setup, profile
 * or tutorial screen depending on the stored users and a play counter kept in preferences.
 */
package com.valremex.pathstowealth.Scences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Actors.Dialog.ConfirmDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseConfigModel;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizAssetLevelModel;
import com.valremex.pathstowealth.Models.BizAssetLevelTaskModel;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizEffectAssetModel;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizEffectSolutionModel;
import com.valremex.pathstowealth.Models.BizGoalModel;
import com.valremex.pathstowealth.Models.BizNecessaryModel;
import com.valremex.pathstowealth.Models.BizSpeedUpModel;
import com.valremex.pathstowealth.Models.CRUD.ConfigServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.FileSourcePath;
import com.valremex.pathstowealth.Scences.profiles.JobSetupScreen;
import com.valremex.pathstowealth.Scences.profiles.ProfileScreen;
import com.valremex.pathstowealth.Scences.tutorial.TutorialScreen;
import com.valremex.pathstowealth.Utils.Assets;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Implements IResultConfirm so the retry dialog can report the player's choice back through
 * Result, which restarts the whole sync.
 */
public class LoadingScreen extends BaseScreen implements IResultConfirm{

    /**
     * Game object that owns the shared assets and switches screens; kept so the transition actions
     * can call setScreen on it.
     */
    Finance finance;
    /**
     * Config record held in memory: null until show reads it from SQLite, replaced by the server
     * copy when that copy is saved, and changed by each store method as it clears a table flag.
     * Every decision about syncing and falling back reads this field.
     */
    BaseConfigModel baseConfigModel;
    /**
     * Database access for the config record, the file table and every synced table; created in the
     * constructor so show can read the config before any sync starts.
     */
    ConfigServices configServices;
    /**
     * Set each time getUserInfoSqlite runs rather than once, using the same shared database
     * handle.
     */
    UserServices userServices;
    private Texture ttrLoading;
    private Texture txImgWatting;
    private Image imgBgLoading;
    /**
     * Starts true and is cleared on the first frame where all queued assets are ready, so the
     * music and sync thread start exactly once.
     */
    boolean isLoading = true;
    /**
     * Same asset holder as finance.assets; render polls its asset manager to know when loading is
     * done.
     */
    private Assets assets;
    private Preferences pref;
    /**
     * Read once in the constructor from the TimesPlay preference: 0 until loadUser shows the
     * tutorial and stores 1, so any later start with no users skips the tutorial.
     */
    private int timesPlay;
    /**
     * Copied from the isPlayMusic preference each time loadMusic runs.
     */
    private boolean isPlayMusic;
    ArrayList<FileSourcePath> lstFile;
    private Music musicBG;
    /**
     * Fetches the looping background track from the loaded assets, so it must run only after the
     * asset manager finishes; the preference defaults to true, so a first launch plays music.
     */
    private void loadMusic() {
        musicBG = finance.assets.getMusics("Musics/background_music.mp3");
        musicBG.setLooping(true);
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        if (isPlayMusic) {
            musicBG.play();
        }else musicBG.pause();

    }
    /**
     * Queues every asset group and gives the manager one update step; the remaining loading
     * continues frame by frame in render. The config service and preferences are set up here
     * because show and loadUser read from them.
     */
    public LoadingScreen(final Finance finance) {
        super(finance);
        this.finance = finance;
        assets = finance.assets;
        // The load calls only queue work on the shared asset manager; nothing here waits for
        // loading to complete.
        finance.assets.loadAssetFirst();
        finance.assets.loadFonts();
        finance.assets.loadSounds();
        finance.assets.loadMusics();
        finance.assets.loadImagesFromPack();
        finance.assets.update();

        configServices = new ConfigServices(Finance.iSqliteDatabase);
        pref = Gdx.app.getPreferences("My Preferences");
        // Missing key defaults to 0, which loadUser treats as a first start.
        timesPlay = pref.getInteger("TimesPlay", 0);

    }


    private void loadAssetFirst() {

    }

    /**
     * Reads the stored config before the sync thread exists, so getDataServer can compare versions
     * against it; the background is added before the spinner so the spinner draws on top.
     */
    @Override
    public void show() {
        super.show();
        baseConfigModel = configServices.getConfig();
        addMainBg();
        addLabelWatting();
    }



    private void addLabelWatting() {
        // The texture is kept in a field so dispose can release it when the screen is torn down.
        txImgWatting = new Texture(Gdx.files.internal("CommonAsset/ic_loading.png"));
        txImgWatting.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgLogo = new Image(txImgWatting);
        // Scaled by the same factor as the rest of the UI and centred on the camera; for example,
        // a 100-pixel icon at scale 1.5 becomes 150 wide with its left edge at cameraWidth / 2 -
        // 75.
        imgLogo.setSize(txImgWatting.getWidth() * Finance.sizeUtils.scale, txImgWatting.getHeight() * Finance.sizeUtils.scale);
        imgLogo.setX(Finance.sizeUtils.cameraWidth / 2f - imgLogo.getWidth() / 2f);
        imgLogo.setY(Finance.sizeUtils.cameraHeight / 2f - imgLogo.getHeight() / 2f);
        // Rotation happens about the origin, so centring it makes the icon spin in place instead
        // of swinging around its corner.
        imgLogo.setOrigin(imgLogo.getWidth()/2f, imgLogo.getHeight()/2f);
        baseGroup.addActor(imgLogo);
        // A count of -1 repeats forever; each pass turns the icon 360 degrees in 1.5 seconds,
        // about 240 degrees per second, until the group is cleared.
        imgLogo.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 1.5f)));
    }

    private void addMainBg() {
        ttrLoading = new Texture("ProfileAsset/backgrounds/loadingbg.png");
        ttrLoading.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        imgBgLoading = new Image(ttrLoading);
        // Stretched to the full camera size regardless of the image's own aspect ratio.
        imgBgLoading.setSize(Finance.sizeUtils.cameraWidth, Finance.sizeUtils.cameraHeight);
        baseGroup.addActor(imgBgLoading);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // assetManager.update loads a slice of the queue each frame and returns true once
        // everything queued is ready; isLoading is cleared first so the startup below is never
        // repeated on later frames.
        if (isLoading && assets.assetManager.update()) {
            isLoading = false;
            loadMusic();
            try {
                // The sync runs on its own thread so the render loop keeps drawing the spinner
                // while getDataServer and the store methods wait on responses and write to the
                // database.
                Thread loadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getDataServer();
                    }
                });
                loadThread.start();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds a fresh UserServices on the shared database handle and returns the stored user list,
     * which loadUser handles when it is null or empty.
     */
    private ArrayList<BaseUserModel> getUserInfoSqlite() {
        userServices = new UserServices(Finance.iSqliteDatabase);
        return userServices.getLstUserInfo();
    }

    /**
     * First step of the sync: asks the server for its current config record, saves it when it is
     * new or newer, and passes the record that should drive the sync to checkStatusTable. Every
     * failure path ends in checkBaseConfigModel.
     */
    private void getDataServer() {
        // Without a connection no request is made and the offline fallback decides at once.
        boolean check = ConvertMoney.checkInternetConnection();
        if (check) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);

            httpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
            httpRequest.setUrl(AppConfigs.getVersion);
            // The parameter map is empty, so the request carries nothing beyond the URL.
            String content = HttpParametersUtils.convertHttpParameters(parameters);
            httpRequest.setContent(content);
            // 30 * 1000 gives a 30-second timeout in milliseconds; a timeout is reported through
            // failed, which falls back.
            httpRequest.setTimeOut(30 * 1000);
            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    // Any status other than 200 skips the body and goes straight to the fallback.
                    if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                        String responseStr = httpResponse.getResultAsString();
                        try {
                            // An empty body or a code other than "Success" stores nothing and
                            // takes the offline fallback.
                            if (!responseStr.equals("")) {
                                JsonReader jsonReader = new JsonReader();
                                JsonValue rootObject = jsonReader.parse(responseStr);
                                String code = rootObject.getString("code");
                                if (code.equals("Success")) {
                                    JsonValue data = rootObject.get("data");
                                    Json json = new Json();

                                    BaseConfigModel baseConfigModelSer = new BaseConfigModel();

                                    // The data node is read by position only: 0 is the id, 1 the
                                    // version string, 2 to 11 the ten table flags in the order
                                    // career, asset, asset level, task, effect, effect solution,
                                    // effect asset, goal, necessary, speed up, 12 and 13 the
                                    // timestamps and 14 approved. Reordering fields on the server
                                    // shifts every value.
                                    baseConfigModelSer.setId(rootObject.get("data").getInt(0));
                                    baseConfigModelSer.setVersion(rootObject.get("data").getString(1));
                                    // A flag of 1 makes checkStatusTable request and store that
                                    // table; each store method sets it back to 0 once it has saved
                                    // rows.
                                    baseConfigModelSer.setIs_career(rootObject.get("data").getByte(2));
                                    baseConfigModelSer.setIs_asset(rootObject.get("data").getByte(3));
                                    baseConfigModelSer.setIs_asset_level(rootObject.get("data").getByte(4));
                                    baseConfigModelSer.setIs_asset_level_task(rootObject.get("data").getByte(5));
                                    baseConfigModelSer.setIs_effect(rootObject.get("data").getByte(6));
                                    baseConfigModelSer.setIs_effect_solution(rootObject.get("data").getByte(7));
                                    baseConfigModelSer.setIs_effect_asset(rootObject.get("data").getByte(8));
                                    baseConfigModelSer.setIs_goal(rootObject.get("data").getByte(9));
                                    baseConfigModelSer.setIs_necessary(rootObject.get("data").getByte(10));
                                    baseConfigModelSer.setIs_speed_up(rootObject.get("data").getByte(11));

                                    // Timestamps carry milliseconds and a literal Z; forcing GMT
                                    // makes the parsed epoch milliseconds independent of the
                                    // device zone. An unparsable date throws and the catch below
                                    // takes the fallback.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                    baseConfigModelSer.setCreation_date(simpleDateFormat.parse(rootObject.get("data").getString(12)).getTime());
                                    baseConfigModelSer.setModification_date(simpleDateFormat.parse(rootObject.get("data").getString(13)).getTime());
                                    baseConfigModelSer.setApproved(rootObject.get("data").getByte(14));

                                    // With no stored config the server copy must be saved before
                                    // syncing, because the store methods later write their flag
                                    // changes back through updateConfig.
                                    if (baseConfigModel == null) {
                                        if (configServices.addConfig(baseConfigModelSer)) {
                                            // The field is switched to the server object before
                                            // checkStatusTable, so the store methods clear flags
                                            // on the same object that checkStatusTable reads and
                                            // that the database now holds.
                                            baseConfigModel = baseConfigModelSer;
                                            checkStatusTable(baseConfigModelSer);
                                        } else {
                                            if (baseConfigModel == null) {
                                                // If saving fails while nothing is stored, there is
                                                // no data to play from, so an alert is shown instead
                                                // of moving on.
                                                DialogAlert alert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
                                                baseGroup.addActor(alert);
                                            } else {
                                                loadUser();
                                            }
                                        }
                                    } else {
                                        // Versions are compared as decimal numbers, so "1.5"
                                        // against "2.0" means the server is newer. A version that
                                        // is not numeric throws NumberFormatException, which the
                                        // catch below logs before falling back to the stored config.
                                        double versionDataBase = Double.parseDouble(baseConfigModel.getVersion());
                                        double versionServices = Double.parseDouble(baseConfigModelSer.getVersion());
                                        // Only a strictly newer server version is saved and synced
                                        // by its own flags; an equal or older one keeps the stored
                                        // record, whose flags say which tables still need
                                        // downloading.
                                        if (versionDataBase < versionServices) {
                                            if (configServices.addConfig(baseConfigModelSer)) {
                                                baseConfigModel = baseConfigModelSer;
                                                checkStatusTable(baseConfigModelSer);
                                            } else {
                                                // If the newer record cannot be saved, the older
                                                // stored config and its flags decide whether play
                                                // can continue.
                                                checkBaseConfigModel();
                                            }
                                        } else {
                                            // A request is still made here; when all stored flags
                                            // are 0 nothing is stored and the flow goes straight
                                            // on to loadUser.
                                            checkStatusTable(baseConfigModel);
                                        }
                                    }
                                } else {
                                    // A reply whose code is not Success is treated like a failed
                                    // connection.
                                    checkBaseConfigModel();
                                }
                            } else {
                                checkBaseConfigModel();
                            }
                        } catch (Exception ex) {
                            // Parsing and database errors are logged and then handled like a
                            // failed connection.
                            System.out.println("getDataServer error : " + ex);
                            checkBaseConfigModel();
                        }
                    } else {
                        checkBaseConfigModel();
                    }
                }

                @Override
                public void failed(Throwable t) {
                    // Transport errors take the same fallback as a bad reply.
                    checkBaseConfigModel();
                }

                @Override
                public void cancelled() {
                    // A cancelled request also falls back, so the screen never stays without a
                    // next step.
                    checkBaseConfigModel();
                }
            });
        } else {
            checkBaseConfigModel();
        }
    }

    /**
     * Decides what to do when the sync could not finish: with no config there is nothing to play
     * with, with every flag 0 each table was stored at some earlier point so the local data is
     * used, and with any flag still 1 a table has not been stored yet.
     */
    private void checkBaseConfigModel(){
        // The dialog and actions change the stage, so they are built on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (baseConfigModel == null){
                    // SubmitResult is handed this screen as the IResultConfirm, and Result
                    // restarts getDataServer on a new thread when it receives true.
                    SubmitResult submitResult = new SubmitResult(LoadingScreen.this);
                    ConfirmDlgActor confirmDlgActor = new ConfirmDlgActor(Finance.sizeUtils, finance.assets, "Confirm", "Unable to connect to the network, please check connection and try again!");
                    confirmDlgActor.setSubmitResult(submitResult);
                    confirmDlgActor.show();
                    baseGroup.addActor(confirmDlgActor);

                }else if (baseConfigModel.getIs_career() == 0 && baseConfigModel.getIs_asset() == 0
                        && baseConfigModel.getIs_asset_level() == 0 && baseConfigModel.getIs_asset_level_task() == 0
                        && baseConfigModel.getIs_effect() == 0 && baseConfigModel.getIs_effect_solution() == 0
                        && baseConfigModel.getIs_effect_asset() == 0 && baseConfigModel.getIs_goal() == 0 && baseConfigModel.getIs_necessary() == 0
                        && baseConfigModel.getIs_speed_up() == 0 && baseConfigModel.getIs_effect_asset() == 0){
                    // All flags 0 lets play continue offline with the tables already in the
                    // database.
                    loadUser();
                }else {
                    // At least one table is still pending, so the same retry dialog appears even
                    // though a config exists.
                    SubmitResult submitResult = new SubmitResult(LoadingScreen.this);
                    ConfirmDlgActor confirmDlgActor = new ConfirmDlgActor(Finance.sizeUtils, finance.assets, "Confirm", "Unable to connect to the network, please check connection and try again!");
                    confirmDlgActor.setSubmitResult(submitResult);
                    confirmDlgActor.show();
                    baseGroup.addActor(confirmDlgActor);
                }
            }
        });
    }

    /**
     * Requests the full data set, sending the ten flags with the request, then stores each part
     * whose flag is 1 and moves on to loadUser. The parameter shadows the field: flags are read
     * from the parameter while the store methods clear them on the field, and each caller passes
     * the object the field holds at that moment.
     */
    private void checkStatusTable(final BaseConfigModel baseConfigModel) {

        // The connection is checked again because this also runs after the first request; offline
        // means the fallback.
        boolean check = ConvertMoney.checkInternetConnection();
        if (check) {
            final BaseConfigModel obj = baseConfigModel;
            HashMap<String, String> parameters = new HashMap<String, String>();
            // Each flag is sent as its decimal string, so a flag of 1 becomes is_career=1.
            String is_career = String.valueOf(obj.getIs_career());
            parameters.put("is_career", is_career);
            String is_asset = String.valueOf(obj.getIs_asset());
            parameters.put("is_asset", is_asset);
            String is_asset_level = String.valueOf(obj.getIs_asset_level());
            parameters.put("is_asset_level", is_asset_level);
            String is_asset_level_task = String.valueOf(obj.getIs_asset_level_task());
            parameters.put("is_asset_level_task", is_asset_level_task);
            String is_effect = String.valueOf(obj.getIs_effect());
            parameters.put("is_effect", is_effect);
            String is_effect_solution = String.valueOf(obj.getIs_effect_solution());
            parameters.put("is_effect_solution", is_effect_solution);
            String is_effect_asset = String.valueOf(obj.getIs_effect_asset());
            parameters.put("is_effect_asset", is_effect_asset);
            String is_goal = String.valueOf(obj.getIs_goal());
            parameters.put("is_goal", is_goal);
            String is_necessary = String.valueOf(obj.getIs_necessary());
            parameters.put("is_necessary", is_necessary);
            String is_speed_up = String.valueOf(obj.getIs_speed_up());
            parameters.put("is_speed_up", is_speed_up);

            Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
            httpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
            httpRequest.setUrl(AppConfigs.getGetAll);

            // convertHttpParameters joins the map into key=value pairs separated by &, which
            // libGDX appends to the URL as the query string for a GET; HashMap order means the
            // pairs can appear in any order.
            String content = HttpParametersUtils.convertHttpParameters(parameters);
            httpRequest.setContent(content);

            httpRequest.setTimeOut(30 * 1000);
            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                        String responseStr = httpResponse.getResultAsString();
                        try {
                            if (!responseStr.equals("")) {
                                JsonReader jsonReader = new JsonReader();
                                JsonValue rootObject = jsonReader.parse(responseStr);
                                String code = rootObject.getString("code");
                                if (code.equals("Success")) {
                                    // Flags are checked one at a time against obj, and a store
                                    // method clears only its own flag, so earlier stores do not
                                    // change later checks. For example, with only is_asset and
                                    // is_goal at 1, just data.asset and data.goal are stored and
                                    // the other eight tables keep their local rows.
                                    if (obj.getIs_career() == 1) {
                                        JsonValue dataCareer = rootObject.get("data").get("career");
                                        storeCareer(dataCareer);
                                    }
                                    if (obj.getIs_asset() == 1) {
                                        JsonValue dataAsset = rootObject.get("data").get("asset");
                                        storeAsset(dataAsset);
                                    }
                                    if (obj.getIs_asset_level() == 1) {
                                        JsonValue dataLevel = rootObject.get("data").get("level");
                                        storeLevel(dataLevel);
                                    }
                                    if (obj.getIs_asset_level_task() == 1) {
                                        JsonValue dataTask = rootObject.get("data").get("task");
                                        storeTask(dataTask);
                                    }
                                    if (obj.getIs_effect() == 1) {
                                        JsonValue dataEffect = rootObject.get("data").get("effect");
                                        storeEffect(dataEffect);
                                    }
                                    if (obj.getIs_effect_solution() == 1) {
                                        JsonValue dataSolution = rootObject.get("data").get("solution");
                                        storeSolution(dataSolution);
                                    }
                                    if (obj.getIs_effect_asset() == 1) {
                                        JsonValue dataEffectAsset = rootObject.get("data").get("effect_asset");
                                        storeEffect_Asset(dataEffectAsset);
                                    }
                                    if (obj.getIs_goal() == 1) {
                                        JsonValue dataGoal = rootObject.get("data").get("goal");
                                        storeGoal(dataGoal);
                                    }
                                    if (obj.getIs_necessary() == 1) {
                                        JsonValue dataNecessary = rootObject.get("data").get("necessary");
                                        storeNecessary(dataNecessary);
                                    }
                                    if (obj.getIs_speed_up() == 1) {
                                        JsonValue dataSoeedUp = rootObject.get("data").get("speed_up");
                                        storeSpeedUp(dataSoeedUp);
                                    }
                                    // Reached after every flagged part was attempted; each store
                                    // method swallows its own errors, so a table that failed still
                                    // leads here with its flag left at 1.
                                    loadImageAsset();
                                } else {
                                    // A reply code other than Success stores nothing and falls
                                    // back.
                                    checkBaseConfigModel();
                                }
                            } else {
                                checkBaseConfigModel();
                            }
                        } catch (Exception ex) {
                            // Only errors before or between the store calls arrive here, since
                            // each store method catches its own.
                            System.out.println("checkStatusTable error : " + ex);
                            checkBaseConfigModel();
                        }
                    } else {
                        checkBaseConfigModel();
                    }
                }

                @Override
                public void failed(Throwable t) {
                    checkBaseConfigModel();
                }

                @Override
                public void cancelled() {
                    checkBaseConfigModel();
                }
            });
        } else {
            checkBaseConfigModel();
        }
    }

    /**
     * Continues to user selection, logging any exception loadUser throws instead of letting it end
     * the sync thread.
     */
    private void loadImageAsset() {
        try {
            loadUser();
        } catch (Exception ex) {
            System.out.println("loadImageAsset error : " + ex);
        }
    }

    /**
     * Replaces the local biz_goal table with the reply's rows. The table is emptied first, each
     * row is parsed and inserted on its own, and a row that fails to parse or insert is skipped.
     * Only when at least one row was added is is_goal reset to 0 and the config saved, so later
     * starts skip this table until a newer server record sets it again. An empty array or a
     * missing key leaves the table cleared and the flag at 1.
     */
    private void storeGoal(JsonValue dataGoal) {
        try {
            // If removeAll reports failure nothing is inserted, so the old rows and the flag stay
            // as they were.
            boolean isRemove = configServices.removeAll("biz_goal");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : dataGoal) {
                    try {
                        BizGoalModel goalModel = new BizGoalModel();
                        // Fields 0 to 3 are read by position in the row object's field order,
                        // while the dates and approved are looked up by name.
                        goalModel.setId(value.getInt(0));
                        goalModel.setTitle(value.getString(1));
                        goalModel.setContent(value.getString(2));
                        goalModel.setNumber(value.getByte(3));

                        // Same GMT parsing as the config record; a bad date throws inside the
                        // row's try, so only that row is lost.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        goalModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        goalModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        goalModel.setApproved(value.getByte("approved"));
                        boolean check = configServices.addGoal(goalModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                // For example, twelve goals where one has a bad date insert eleven, count ends at
                // 11 and the flag is cleared; if every row fails, count stays 0 and the flag stays
                // 1.
                if (count > 0) {
                    baseConfigModel.setIs_goal((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for base_career, clearing is_career once any row is saved.
     */
    private void storeCareer(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("base_career");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BaseCareerModel baseCareerModel = new BaseCareerModel();
                        // Positions 0 to 8 map in order, positions 9 to 11 and 14 are not read,
                        // 12, 13 and 15 hold the energy, motivation and depreciation values, and
                        // base_work is looked up by name.
                        baseCareerModel.setId(value.getInt(0));
                        baseCareerModel.setName(value.getString(1));
                        baseCareerModel.setAvatar(value.getString(2));
                        baseCareerModel.setAge(value.getInt(3));
                        // Money amounts are read as long values.
                        baseCareerModel.setSalary(value.getLong(4));
                        baseCareerModel.setMortgage(value.getLong(5));
                        baseCareerModel.setTransport_expense(value.getLong(6));
                        baseCareerModel.setInsurance(value.getLong(7));
                        baseCareerModel.setTotal_expense(value.getLong(8));
                        baseCareerModel.setEnergy_require(value.getInt(12));
                        baseCareerModel.setMotivation_require(value.getInt(13));
                        baseCareerModel.setBase_work(value.getString("base_work"));
                        baseCareerModel.setMotivation_depreciate(value.getInt(15));

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        baseCareerModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        baseCareerModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        baseCareerModel.setApproved(value.getByte("approved"));

                        boolean check = configServices.addCareer(baseCareerModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_career((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_asset, clearing is_asset once any row is saved.
     */
    private void storeAsset(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_asset");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizAssetModel bizAssetModel = new BizAssetModel();
                        // Positions 0 to 15 and then 19 and 20 are read while 16 to 18 are
                        // skipped, so the server must keep this field order.
                        bizAssetModel.setId(value.getLong(0));
                        bizAssetModel.setName(value.getString(1));
                        bizAssetModel.setDescription(value.getString(2));
                        bizAssetModel.setAvatar(value.getString(3));

                        bizAssetModel.setPrice(value.getLong(4));
                        bizAssetModel.setTotal_level(value.getInt(5));
                        bizAssetModel.setExpense(value.getLong(6));
                        bizAssetModel.setBuy(value.getLong(7));
                        bizAssetModel.setSell(value.getLong(8));
                        // These values are narrowed to bytes, so they must stay within -128 to
                        // 127; for example 200 would wrap to -56.
                        bizAssetModel.setInvest_time(value.getByte(9));
                        bizAssetModel.setIncrease_min(value.getByte(10));
                        bizAssetModel.setIncrease_max(value.getByte(11));
                        bizAssetModel.setType(value.getByte(12));
                        bizAssetModel.setDepreciation(value.getByte(13));
                        bizAssetModel.setRevenue(value.getLong(14));
                        bizAssetModel.setProfit(value.getLong(15));
                        bizAssetModel.setManager_price(value.getLong(19));
                        bizAssetModel.setManager_cost(value.getLong(20));

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        bizAssetModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        bizAssetModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        bizAssetModel.setApproved(value.getByte("approved"));

                        boolean check = configServices.addBizAsset(bizAssetModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_asset((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_asset_level, clearing is_asset_level once any row
     * is saved; position 2 links each level to an asset row.
     */
    private void storeLevel(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_asset_level");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizAssetLevelModel bizAssetLevelModel = new BizAssetLevelModel();
                        bizAssetLevelModel.setId(value.getLong(0));
                        bizAssetLevelModel.setLevel(value.getByte(1));
                        bizAssetLevelModel.setAsset_id(value.getLong(2));
                        bizAssetLevelModel.setUpdate_price(value.getLong(3));
                        bizAssetLevelModel.setExpense(value.getLong(4));
                        bizAssetLevelModel.setRevenue(value.getLong(5));
                        bizAssetLevelModel.setProfit(value.getLong(6));
                        // The upkeep time is a short, so it holds at most 32767.
                        bizAssetLevelModel.setUpkeep_time(value.getShort(7));
                        bizAssetLevelModel.setUpkeep_money(value.getLong(8));
                        bizAssetLevelModel.setDuration(value.getInt(9));

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        bizAssetLevelModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        bizAssetLevelModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        bizAssetLevelModel.setApproved(value.getByte("approved"));
                        boolean check = configServices.addBizAssetLevel(bizAssetLevelModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_asset_level((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_asset_level_task, clearing is_asset_level_task once
     * any row is saved; position 1 ties each task to an asset level row.
     */
    private void storeTask(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_asset_level_task");
            if (isRemove) {
                int count = 0;
            for (JsonValue value : data) {
                try {
                    BizAssetLevelTaskModel bizAssetLevelTaskModel = new BizAssetLevelTaskModel();
                    bizAssetLevelTaskModel.setId(value.getLong(0));
                    bizAssetLevelTaskModel.setAsset_level_id(value.getLong(1));
                    bizAssetLevelTaskModel.setName(value.getString(2));
                    bizAssetLevelTaskModel.setDescription(value.getString(3));
                    bizAssetLevelTaskModel.setAvatar(value.getString(4));
                    bizAssetLevelTaskModel.setAllocated_days(value.getInt(5));
                    bizAssetLevelTaskModel.setAllocated_price(value.getLong(6));
                    bizAssetLevelTaskModel.setNumber(value.getByte(7));
                    bizAssetLevelTaskModel.setType(value.getByte(8));
                    // Positions 9 to 11 are skipped and position 12 holds the manager value.
                    bizAssetLevelTaskModel.setIs_manager(value.getByte(12));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    bizAssetLevelTaskModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                    bizAssetLevelTaskModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                    bizAssetLevelTaskModel.setApproved(value.getByte("approved"));
                    boolean check =configServices.addAssetLevelTask(bizAssetLevelTaskModel);
                    if (check){
                        count++;
                    }
                } catch (Exception ex) {

                }
            }
            if (count > 0){
                baseConfigModel.setIs_asset_level_task((byte) 0);
                configServices.updateConfig(baseConfigModel);
            }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_effect, clearing is_effect once any row is saved;
     * positions 0 to 7 are read in order.
     */
    private void storeEffect(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_effect");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizEffectModel bizEffectModel = new BizEffectModel();
                        bizEffectModel.setId(value.getInt(0));
                        bizEffectModel.setTitle(value.getString(1));
                        bizEffectModel.setDescription(value.getString(2));
                        bizEffectModel.setType(value.getByte(3));
                        bizEffectModel.setKind(value.getByte(4));
                        // The increase value is a byte, so it must fit -128 to 127, unlike the
                        // long value that follows.
                        bizEffectModel.setIncrease(value.getByte(5));
                        bizEffectModel.setValue(value.getLong(6));
                        bizEffectModel.setEffect_time(value.getInt(7));

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        bizEffectModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        bizEffectModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        bizEffectModel.setApproved(value.getByte("approved"));
                        boolean check = configServices.addEffect(bizEffectModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_effect((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_effect_solution, clearing is_effect_solution once
     * any row is saved; position 1 links each solution to an effect.
     */
    private void storeSolution(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_effect_solution");
            if(isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizEffectSolutionModel bizEffectSolutionModel = new BizEffectSolutionModel();
                        bizEffectSolutionModel.setId(value.getLong(0));
                        bizEffectSolutionModel.setEffect_id(value.getLong(1));
                        bizEffectSolutionModel.setSolution(value.getString(2));
                        bizEffectSolutionModel.setValue(value.getLong(3));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        bizEffectSolutionModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        bizEffectSolutionModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        bizEffectSolutionModel.setApproved(value.getByte("approved"));
                        boolean check = configServices.addEffectSolution(bizEffectSolutionModel);
                        if(check){
                            count++;
                        }
                    } catch (Exception ex) {

                    }

                }
                if (count > 0){
                    baseConfigModel.setIs_effect_solution((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_effect_asset, clearing is_effect_asset once any row
     * is saved; each row pairs an effect id, read as int, with an asset id, read as long.
     */
    private void storeEffect_Asset(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_effect_asset");
            if (isRemove){
                int count = 0;
            for (JsonValue value : data) {
                try {
                    BizEffectAssetModel bizEffectAssetModel = new BizEffectAssetModel();
                    bizEffectAssetModel.setId(value.getLong(0));
                    bizEffectAssetModel.setEffect_id(value.getInt(1));
                    bizEffectAssetModel.setAsset_id(value.getLong(2));
                    bizEffectAssetModel.setValue(value.getLong(3));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    bizEffectAssetModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                    bizEffectAssetModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                    bizEffectAssetModel.setApproved(value.getByte("approved"));
                    boolean check=configServices.addEffectAsset(bizEffectAssetModel);
                    if (check){
                        count++;
                    }
                } catch (Exception ex) {

                }

            }
            if (count > 0){
                baseConfigModel.setIs_effect_asset((byte) 0);
                configServices.updateConfig(baseConfigModel);
            }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_necessary, clearing is_necessary once any row is
     * saved; positions 0 to 10 are read in order.
     */
    private void storeNecessary(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_necessary");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizNecessaryModel necessaryModel = new BizNecessaryModel();
                        necessaryModel.setId(value.getLong(0));
                        necessaryModel.setName(value.getString(1));
                        necessaryModel.setAvatar(value.getString(2));
                        necessaryModel.setDescription(value.getString(3));
                        necessaryModel.setPrice(value.getLong(4));
                        // The maximum purchase count is a short and the four values after it are
                        // bytes, so each must fit its range.
                        necessaryModel.setMax_buy(value.getShort(5));
                        necessaryModel.setIncrease_value(value.getByte(6));
                        necessaryModel.setDepreciation_value(value.getByte(7));
                        necessaryModel.setTime_of_uses(value.getByte(8));
                        necessaryModel.setTime_delay(value.getInt(9));
                        necessaryModel.setType(value.getByte(10));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        necessaryModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        necessaryModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        necessaryModel.setApproved(value.getByte("approved"));
                        boolean check = configServices.addNecessary(necessaryModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_necessary((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same replace-then-insert pattern for biz_speed_up, clearing is_speed_up once any row is
     * saved; positions 0 to 4 are read in order.
     */
    private void storeSpeedUp(JsonValue data) {
        try {
            boolean isRemove = configServices.removeAll("biz_speed_up");
            if (isRemove) {
                int count = 0;
                for (JsonValue value : data) {
                    try {
                        BizSpeedUpModel speedUpModel = new BizSpeedUpModel();
                        speedUpModel.setId(value.getInt(0));
                        speedUpModel.setName(value.getString(1));
                        speedUpModel.setAvatar(value.getString(2));
                        speedUpModel.setDescription(value.getString(3));
                        speedUpModel.setTime_bonus(value.getInt(4));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        speedUpModel.setCreation_date(simpleDateFormat.parse(value.getString("creation_date")).getTime());
                        speedUpModel.setModification_date(simpleDateFormat.parse(value.getString("modification_date")).getTime());
                        speedUpModel.setApproved(value.getByte("approved"));

                        boolean check = configServices.addSpeedUp(speedUpModel);
                        if (check) {
                            count++;
                        }
                    } catch (Exception ex) {

                    }
                }
                if (count > 0) {
                    baseConfigModel.setIs_speed_up((byte) 0);
                    configServices.updateConfig(baseConfigModel);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Downloads one image from the server path, saves it as a local PNG and records the outcome
     * for the given type id and type in the file table: status 1 when saved, 0 when the download
     * failed. The work runs on a single-thread executor, but task.get blocks until it ends, so the
     * caller waits either way. Returns true only when the image was saved.
     */
    private boolean DownImgApp(final String pathImg, final long type_id, final byte type) {
        boolean flag = false;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Boolean> task = executorService.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A 2 MiB buffer of 2,097,152 bytes caps the image size; download returns 0 for
                // anything larger.
                byte[] bytes = new byte[1024 * 1024 * 2];
                int size = download(bytes, AppConfigs.Sever + "/" + pathImg);
                // A size of 0 covers every failed download, including an empty body.
                if (size != 0) {
                    // Decodes the downloaded bytes into a pixmap; a decode failure throws out of
                    // call, and DownImgApp then returns false.
                    Pixmap pixmap = new Pixmap(bytes, 0, size);
                    boolean isSaved = savePathLocal(pathImg, pixmap);
                    if (isSaved) {
                        // The path is looked up under both statuses so an existing record is
                        // updated to status 1 instead of a second one being added.
                        if (configServices.getFile(pathImg, 0,type_id, type) == null && configServices.getFile(pathImg, 1,type_id, type) == null) {
                            configServices.saveFileSource(pathImg, 1, type_id, type);
                        } else configServices.updateFileSource(pathImg, 1,type_id, type);
                        // The pixmap is disposed on both the saved and unsaved paths to free its
                        // native memory.
                        pixmap.dispose();
                        return true;
                    }
                    pixmap.dispose();
                } else {
                    // A failed download is still recorded, with status 0, using the same
                    // insert-or-update check.
                    if (configServices.getFile(pathImg, 0, type_id, type) == null && configServices.getFile(pathImg, 1,type_id, type) == null) {
                        configServices.saveFileSource(pathImg, 0, type_id, type);
                    } else configServices.updateFileSource(pathImg, 0,type_id, type);
                }
                return false;
            }

            // Reads the whole response body into fileData and returns its length, or 0 on any
            // error or when the body does not fit.
            private int download(byte[] fileData, String url) {
                InputStream inputStream = null;
                try {
                    URL urlAdd = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) urlAdd.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(false);
                    urlConnection.setUseCaches(true);
                    urlConnection.connect();
                    inputStream = urlConnection.getInputStream();
                    int fileSize = 0;
                    while (true) {
                        // When the buffer is exactly full, one extra read decides: end of stream
                        // means the file fit exactly and its size is returned, any further byte
                        // means it is too large and 0 is returned. For example, a 3 MB image fills
                        // all 2,097,152 bytes, the next read returns data, and the result is 0.
                        if (fileSize == fileData.length) return inputStream.read() == -1 ? fileSize : 0;
                        // Each read fills only the remaining space from offset fileSize, so
                        // partial reads accumulate in order.
                        int an = inputStream.read(fileData, fileSize, fileData.length - fileSize);
                        if (an == -1) break;
                        fileSize += an;
                    }
                    return fileSize;
                } catch (java.lang.Exception e) {
                    return 0;
                } finally {
                    // The stream is closed on every path, including errors and the too-large case.
                    StreamUtils.closeQuietly(inputStream);
                }
            }
        });
        try {
            // Blocks until the download and save finish; an interruption or an exception inside
            // call leaves flag false.
            flag = task.get();
        } catch (java.lang.Exception ignored) {
        }
        // The executor is created per call, so shutting it down here ends its thread once the task
        // is done.
        executorService.shutdown();
        return flag;
    }

    /**
     * Chooses the next screen from the stored users and the play counter, fading out this screen
     * before switching.
     */
    private void loadUser() {
        ArrayList<BaseUserModel> baseUserModels = getUserInfoSqlite();
        BaseUserModel baseUserModel = new BaseUserModel();
        // The avatar starts empty so the loop below can tell whether a name and avatar have been
        // copied yet.
        baseUserModel.setAvatar("");
        if (baseUserModels != null && baseUserModels.size() > 0) {
            // The first user with isactived 1 is taken whole and ends the search. Before that, an
            // inactive user's name and avatar are copied into the placeholder only while its
            // avatar is still empty, so a user with an empty avatar followed by one with an avatar
            // set leaves the second user's name and avatar.
            for (BaseUserModel obj : baseUserModels) {
                if (obj.getIsactived() == 1) {
                    baseUserModel = obj;
                    break;
                } else {
                    if (baseUserModel.getAvatar().equals("")) {
                        baseUserModel.setName(obj.getName());
                        baseUserModel.setAvatar(obj.getAvatar());
                    }
                }
            }
            // A model with a nonzero id goes to MainScreen; any other goes to JobSetupScreen with
            // the placeholder holding the copied name and avatar.
            if (baseUserModel.getId() != 0){
                final BaseUserModel finalBaseUserModel = baseUserModel;
                // The sequence fades the group out over 0.5 seconds, switches screen in an action
                // that returns true so it finishes in one step, and only then clears and disposes
                // this screen, so the new screen is already set when these textures are released.
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        finance.setScreen(new MainScreen(finance, finalBaseUserModel));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                    removeAndDispose();
                    }
                })));
            }else {
                final BaseUserModel finalBaseUserModel = baseUserModel;
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {

                        finance.setScreen(new JobSetupScreen(finance, finalBaseUserModel));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        removeAndDispose();
                    }
                })));
            }

        }else{
            // With no stored users, an earlier start leads to the profile screen, while the first
            // start records the counter and shows the tutorial on top of this screen.
            if (timesPlay >0){
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        finance.setScreen(new ProfileScreen(finance));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        removeAndDispose();
                    }
                })));
            }else {
                // flush writes the counter to storage at once, so the next start with no users
                // goes to the profile screen even if the game closes during the tutorial.
                pref.putInteger("TimesPlay", 1);
                        pref.flush();
                TutorialScreen tutorialScreen = new TutorialScreen(finance, null);
                baseGroup.addActor(tutorialScreen);
            }

        }
        // Emptying the list does not affect the user object already captured for the next screen.
        if (baseUserModels != null) {
            baseUserModels.clear();
        }
    }

    /**
     * Removing every actor also stops the spinner's endless action before the textures are
     * released.
     */
    private void removeAndDispose(){
        baseGroup.clear();
        dispose();
    }
    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dispose() {
        // Textures are created in show, so the null checks cover dispose being called before show
        // ran.
        super.dispose();
        if (ttrLoading != null) ttrLoading.dispose();
        if (txImgWatting != null) txImgWatting.dispose();
    }

    //save path img to local
    private boolean savePathLocal(String pathImg, Pixmap pixmap) {
        boolean flag = false;
        try {
            // Writes into the app's local storage under the same relative path as on the server,
            // always encoded as PNG whatever the path's extension; any write error makes the
            // method return false.
            FileHandle fileHandle = Gdx.files.local(pathImg);
            PixmapIO.writePNG(fileHandle, pixmap);
            String extension = fileHandle.extension();
            flag = true;
        } catch (java.lang.Exception ignored) {
        }
        return flag;
    }

    /**
     * Fades to ProfileScreen and disposes this screen, the same transition loadUser uses after an
     * earlier start with no stored users.
     */
    public void loadScreenAfterTutorial() {
        baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
            @Override
            public boolean act(float delta) {
                finance.setScreen(new ProfileScreen(finance));
                return true;
            }
        }, Actions.run(new Runnable() {
            @Override
            public void run() {
            removeAndDispose();
            }
        })));
    }

    /**
     * Receives the retry dialog's answer; true starts a fresh getDataServer on a new thread, while
     * false leaves the spinner running with no further sync.
     */
    @Override
    public void Result(boolean result) {
        if (result){
            Thread loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getDataServer();
                }
            });
            loadThread.start();
        }
    }
}
