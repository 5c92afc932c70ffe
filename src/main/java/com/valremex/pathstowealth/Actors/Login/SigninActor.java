/*
 * Builds and runs a sign-in panel: a scene2d group that slides up over a darkened backdrop,
 * collects an email and password, and logs in by email, by Facebook, or through the shared Google
 * service. Callers construct it, set the login listener, then call initSignin. The init methods
 * must run in their fixed order, because each one positions its actors from ones built before it.
 * Every login path posts a form to the server, parses the JSON reply on the network thread, and
 * saves the user and token through UserServices. It then hops to the render thread to slide the
 * panel away and notify the listener. On Android, native text inputs stand in for the scene2d
 * fields and push their text back through getText.
 */
package com.valremex.pathstowealth.Actors.Login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Commons.Api.ILoginResult;
import com.valremex.pathstowealth.Commons.Api.MyFacebookConfig;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.ILoginListener;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;
import com.valremex.pathstowealth.Commons.LoginResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.GoogleModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.LeaderBoardInfo;
import com.valremex.pathstowealth.Models.UserTokenModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.LoginAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;

import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;
import de.tomgrill.gdxfacebook.core.JsonResult;
import de.tomgrill.gdxfacebook.core.SignInMode;
import de.tomgrill.gdxfacebook.core.SignInResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

public class SigninActor extends Group implements ILoginResult, ITextInputManagerListener {
    /**
     * Full-screen dark backdrop. It is faded separately from the rest of the group, so the panel
     * can slide while the backdrop fades in or out.
     */
    private Image imgBgActor;
    private Image imgBgInputActor;
    /**
     * The central panel. Nearly every other actor is positioned relative to its bounds, so it must
     * exist before initLogo, initInput, initButonLogin and initBottom run.
     */
    private Image imgBgLoginActor;
    private Image imgLogoActor;
    private ImageButton imgBtnLoginActor;
    private Group baseGroup;
    /**
     * Holds the backdrop, panel, logo and labels. Its click listener hides the keyboard and drops
     * focus when the user taps outside an input field.
     */
    private Group grpClick;
    private Assets asset;
    /**
     * Layout values copied once from Finance.sizeUtils in the constructor. Later changes to
     * sizeUtils are not picked up by this actor.
     */
    private float cameraWidth;
    private float cameraHeight;
    private float scale;
    private float scaleX;
    private float scaleY;
    /**
     * On Android these fields are never added to the stage, but getText still writes the native
     * input's text into them. This lets loginNomar read credentials from the same place on every
     * platform.
     */
    private TextField txtEmail;
    private TextField txtPassword;
    private ILoginListener iLoginListener;
    //Data facebook
    private Array<String> permissionsRead = new Array<>();
    private GDXFacebook gdxFacebook;
    private UserServices userServices;
    /**
     * Ids of the native inputs returned by the text input manager. They stay 0 when no native
     * input was created, which is why every removal checks for non-zero first.
     */
    private int txtEmailId;
    private int txtPasswordId;
    private Preferences pref;
    //sound click
    private boolean isPlayMusic;
    private Music musicOpen_Close;
    private Sound soundClick;

    /**
     * Attaches this group to baseGroup immediately, but builds no UI until initSignin is called.
     * Registering with loginResult routes Google sign-in results back to loginResultSuccess. The
     * listener must also be set before any transition finishes, because the success, sign-up and
     * forgot-password paths all call it.
     */
    public SigninActor(Group baseGroup, Assets asset, LoginResult loginResult) {
        this.baseGroup = baseGroup;
        this.asset = asset;
        this.cameraWidth = Finance.sizeUtils.cameraWidth;
        this.cameraHeight = Finance.sizeUtils.cameraHeight;
        this.scale = Finance.sizeUtils.scale;
        this.scaleX = Finance.sizeUtils.scaleX;
        this.scaleY = Finance.sizeUtils.scaleY;

        // Adding to the parent here means the group is already on the stage, with no children,
        // before initSignin runs.
        this.baseGroup.addActor(this);
        userServices = new UserServices(Finance.iSqliteDatabase);
        loginResult.setiLoginResult(this);

        pref = Gdx.app.getPreferences("My Preferences");
        //sound click
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        musicOpen_Close = asset.getMusics("Musics/open_close.mp3");
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
    }

    public void setiLoginListener(ILoginListener iLoginListener) {
        this.iLoginListener = iLoginListener;
    }

    /**
     * Order matters in several ways. setApiFacebook must install gdxFacebook before any button can
     * use it, and grpClick must exist before initBg adds it. Each later init reads positions from
     * actors made earlier. Actors added later also draw on top, so the backdrop group stays
     * underneath.
     */
    public void initSignin() {
        setApiFacebook();
        grpClick = new Group();
        initBg();
        initLogo();
        initInput();
        initButonLogin();
        initBottom();

        // The first custom action makes the backdrop invisible at once and returns true, so the
        // sequence moves straight on. The runnable then slides the whole group up by one camera
        // height over 0.5 seconds while the backdrop fades in over 1 second.
        this.addAction(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                imgBgActor.addAction(Actions.fadeOut(0));
                return true;
            }
        }, new RunnableAction() {
            @Override
            public void run() {
                addAction(Actions.parallel(Actions.moveBy(0, cameraHeight, 0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        imgBgActor.addAction(Actions.fadeIn(1));
                        return true;
                    }
                }));
            }
        }));
    }

    /**
     * If APP_ID is null or still the placeholder text, this throws, and initSignin aborts before
     * any UI is built.
     */
    private void setApiFacebook() {
        //set api facebook
        MyFacebookConfig config = new MyFacebookConfig();
        if (config.APP_ID == null || config.APP_ID.equals("REPLACE_WITH_YOUR_APP_ID")) {
            throw new RuntimeException("You need to set APP_ID in MyFacebookConfig class.");
        }
        gdxFacebook = GDXFacebookSystem.install(config);
    }

    private void initBg() {
        // Added before the icon and inputs, so grpClick and its backdrop render beneath them.
        this.addActor(grpClick);
        grpClick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.input.setOnscreenKeyboardVisible(false);
                getStage().unfocusAll();
            }
        });

        //bloc black bg
        Texture imgBgTexture = asset.getImages(LoginAsset.BGBlackTransparent);
        imgBgActor = new Image(imgBgTexture);
        imgBgActor.setSize(cameraWidth, cameraHeight);
        imgBgActor.setPosition(0, 0);
        grpClick.addActor(imgBgActor);
        //bloc login bg
        Texture imgBgLoginTexture = asset.getImages(LoginAsset.BGLogin);
        imgBgLoginActor = new Image(imgBgLoginTexture);
        imgBgLoginActor.setSize(imgBgLoginTexture.getWidth() * scaleX, imgBgLoginTexture.getHeight() * scaleY);
        // Centers the panel on the camera. For example, with cameraWidth 1080 and a panel 900
        // wide, x = 540 - 450 = 90.
        imgBgLoginActor.setPosition((cameraWidth / 2f) - (imgBgLoginActor.getWidth() / 2f), (cameraHeight / 2) - (imgBgLoginActor.getHeight() / 2));
        grpClick.addActor(imgBgLoginActor);

        TextureRegion iconCloseTextureRegion = asset.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image iconClose = new Image(iconCloseTextureRegion);
        iconClose.setSize(iconCloseTextureRegion.getRegionWidth() * scale, iconCloseTextureRegion.getRegionHeight() * scale);
        // Places the close icon so it overhangs the panel's top-right corner by a third of its
        // size. A 60-wide icon sits at panel right minus 40, leaving 20 pixels outside the edge.
        iconClose.setPosition(imgBgLoginActor.getX() + imgBgLoginActor.getWidth() - (iconClose.getWidth() / 1.5f), imgBgLoginActor.getY() + imgBgLoginActor.getHeight() - (iconClose.getHeight() / 1.5f));
        // The icon is a child of this group, not grpClick, so its taps do not bubble into
        // grpClick's keyboard-hiding listener.
        this.addActor(iconClose);
        iconClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first action starts the slide-down and the backdrop fade, then finishes at
                // once. The 0.5 second delay matches the slide duration, so clearActor runs only
                // after the panel has left the screen.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.parallel(Actions.moveBy(0, -cameraHeight, 0.5f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Native inputs live outside the scene graph, so clearing this
                                // group would not remove them. They are removed here explicitly,
                                // and the id check skips any that were never created.
                                if (txtEmailId != 0) {
                                    Finance.iTextInputManager.remove(txtEmailId);
                                }
                                if (txtPasswordId != 0) {
                                    Finance.iTextInputManager.remove(txtPasswordId);
                                }

                                imgBgActor.addAction(Actions.fadeOut(0.5f));
                                return true;
                            }
                        }));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        clearActor();
                    }
                }));
            }
        });
    }

    /**
     * Centers the logo horizontally over the panel and places its top 45 * scaleY below the
     * panel's top edge.
     */
    private void initLogo() {
        TextureRegion imgLogoTextureRegion = asset.getImageFromPack(MainAssetName.TEXT_LOGO);
        imgLogoActor = new Image(imgLogoTextureRegion);
        imgLogoActor.setSize(imgLogoTextureRegion.getRegionWidth() * scale, imgLogoTextureRegion.getRegionHeight() * scale);
        imgLogoActor.setPosition((imgBgLoginActor.getX() + (imgBgLoginActor.getWidth() / 2)) - (imgLogoActor.getWidth() / 2), (imgBgLoginActor.getY() + imgBgLoginActor.getHeight()) - imgLogoActor.getHeight() - 45 * scaleY);

        grpClick.addActor(imgLogoActor);
    }

    private void initInput() {
        //input bg
        Texture imgBgTextureInput = asset.getImages(LoginAsset.BGAreaInput);
        imgBgInputActor = new Image(imgBgTextureInput);
        imgBgInputActor.setSize(imgBgTextureInput.getWidth() * scaleX, imgBgTextureInput.getHeight() * scaleY);
        // The input area is centered on the panel and sits 50 * scaleY below the logo, so it
        // depends on initLogo having run first.
        imgBgInputActor.setPosition(imgBgLoginActor.getX() + imgBgLoginActor.getWidth() / 2 - imgBgInputActor.getWidth() / 2, imgLogoActor.getY() - imgBgInputActor.getHeight() - (50 * scaleY));
        this.addActor(imgBgInputActor);

        Texture texCursor = asset.getImages("CommonAsset/bg-cursor.png");
        //input email and pass
        BitmapFont input1 = asset.getFonts(FontNames.KVNormal26);
        TextField.TextFieldStyle textInputStyle = new TextField.TextFieldStyle();
        textInputStyle.font = input1;
        textInputStyle.fontColor = Color.valueOf("#ffbc3b");
        textInputStyle.cursor = new TextureRegionDrawable(new TextureRegion(texCursor));
        // Forces the cursor to be at least 2 * scale wide, because the cursor texture's own width
        // would not follow the screen scale.
        textInputStyle.cursor.setMinWidth(scale * 2f);
        //icon email
        Texture imgIconEmailTexture = asset.getImages(LoginAsset.IconEmail);
        Image imgIconEmail = new Image(imgIconEmailTexture);
        imgIconEmail.setSize(imgIconEmailTexture.getWidth() * scale, imgIconEmailTexture.getHeight() * scale);
        imgIconEmail.setPosition(imgBgInputActor.getX() + 16 * scaleX, imgBgInputActor.getY() + imgBgInputActor.getHeight() - imgIconEmail.getHeight() - 25 * scaleY);
        this.addActor(imgIconEmail);
        //bgInter
        Texture texBgInput = asset.getImages(LoginAsset.BGLineBehindInput);
        Image imgBgInter = new Image(texBgInput);
        // Each underline is the input area's width minus a 14 * scaleX margin on each side. With
        // scaleX 1 and an area 700 wide, that gives 672.
        imgBgInter.setSize(imgBgInputActor.getWidth() - 14 * scaleX * 2, texBgInput.getHeight() * scale);
        imgBgInter.setPosition(imgIconEmail.getX(), imgIconEmail.getY() - 5 * scaleY - imgBgInter.getHeight());
        this.addActor(imgBgInter);

        txtEmail = new TextField("", textInputStyle);
        // Turning off focus traversal keeps Tab from moving focus between the two fields.
        txtEmail.setFocusTraversal(false);
        // The field starts 15 * scaleX to the right of the icon and ends where the underline ends.
        txtEmail.setWidth(imgBgInter.getWidth() - imgIconEmail.getWidth() - 15 * scaleX);
        txtEmail.setPosition(imgIconEmail.getX() + imgIconEmail.getWidth() + 15 * scaleX, imgIconEmail.getY());
        // On Android a native input is created instead of adding the scene2d field. Width is
        // divided by scaleX to undo stage scaling, then multiplied by scaleOriginalX to get screen
        // pixels, and the height is 65 units. The y value is flipped from the screen height
        // because the native view measures from the top. For example, height 1920, scaleOriginal 1
        // and an underline at 800 give 1920 - (800 + 65 - 16) = 1071.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            txtEmailId = Finance.iTextInputManager.createTextInput(this, Math.round(txtEmail.getWidth() / scaleX * Finance.sizeUtils.scaleOriginalX), Math.round(65 * Finance.sizeUtils.scaleOriginalY),
                    Math.round((imgIconEmail.getX() + imgIconEmail.getWidth()) * Finance.sizeUtils.scaleOriginalX),
                    Math.round(Finance.sizeUtils.height) - Math.round((imgBgInter.getY() / scale + 65 - 16) * Finance.sizeUtils.scaleOriginal));
            // Matches the color and the 26-unit size of the scene2d style, so the native field
            // looks like the desktop one.
            Finance.iTextInputManager.setFontColor(txtEmailId, "#ffbc3b");
            Finance.iTextInputManager.setTextSize(txtEmailId, Math.round(26 * Finance.sizeUtils.scaleOriginal));
            Finance.iTextInputManager.setBackgroundColor(txtEmailId, "");
        } else {
            this.addActor(txtEmail);
        }
        //icon password
        Texture imgIconPasswordTexture = asset.getImages(LoginAsset.IconPassword);
        Image imgIconPassword = new Image(imgIconPasswordTexture);
        imgIconPassword.setSize(imgIconPasswordTexture.getWidth() * scale, imgIconPasswordTexture.getHeight() * scale);
        // Centers the password icon on the email icon's horizontal center, 30 * scaleY below it,
        // so icons of different widths still line up.
        imgIconPassword.setPosition(imgIconEmail.getX() + imgIconEmail.getWidth() / 2 - imgIconPassword.getWidth() / 2, imgIconEmail.getY() - imgIconPassword.getHeight() - 30 * scaleY);
        this.addActor(imgIconPassword);
        //bgInter
        Texture texBgInput2 = asset.getImages(LoginAsset.BGLineBehindInput);
        Image imgBgInter2 = new Image(texBgInput2);
        imgBgInter2.setSize(imgBgInter.getWidth(), texBgInput2.getHeight() * scale);
        // The second underline sits just under the password icon, not under the field, which is
        // why it uses the icon's y.
        imgBgInter2.setPosition(imgBgInter.getX(), imgIconPassword.getY() - 4 * scaleY);
        this.addActor(imgBgInter2);

        txtPassword = new TextField("", textInputStyle);
        txtPassword.setFocusTraversal(false);
        txtPassword.setWidth(txtEmail.getWidth());
        txtPassword.setPosition(txtEmail.getX(), imgIconPassword.getY());
        // Masks the scene2d field with '*'. The native field is masked separately by
        // setTypePassword below.
        txtPassword.setPasswordCharacter('*');
        txtPassword.setPasswordMode(true);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            txtPasswordId = Finance.iTextInputManager.createTextInput(this, Math.round(txtPassword.getWidth() / scaleX * Finance.sizeUtils.scaleOriginalX), Math.round(65 * Finance.sizeUtils.scaleOriginalY),
                    Math.round((imgIconPassword.getX() + imgIconPassword.getWidth()) * Finance.sizeUtils.scaleOriginalX),
                    Math.round(Finance.sizeUtils.height) - Math.round((imgBgInter2.getY() / scale + 65 - 16) * Finance.sizeUtils.scaleOriginal));
            Finance.iTextInputManager.setFontColor(txtPasswordId, "#ffbc3b");
            Finance.iTextInputManager.setTextSize(txtPasswordId, Math.round(26 * Finance.sizeUtils.scaleOriginal));
            Finance.iTextInputManager.setTypePassword(txtPasswordId);
            Finance.iTextInputManager.setBackgroundColor(txtPasswordId, "");
        } else {
            this.addActor(txtPassword);
        }
    }

    private void initButonLogin() {
        TextureRegion btnLoginTextureRegion = asset.getImageFromPack(MainAssetName.BUTTON_SIGN_IN);
        TextureRegion btnLoginTextureRegion2 = asset.getImageFromPack(MainAssetName.BUTTON_SIGN_IN_TOUCH);
        TextureRegionDrawable btnLoginDrawable = new TextureRegionDrawable(btnLoginTextureRegion);
        // Setting the drawable minimum sizes to the scaled region sizes makes the ImageButton's
        // preferred size follow the screen scale. That is why getWidth and getHeight already hold
        // the scaled values in the setPosition call.
        btnLoginDrawable.setMinHeight(btnLoginTextureRegion.getRegionHeight() * scale);
        btnLoginDrawable.setMinWidth(btnLoginTextureRegion.getRegionWidth() * scale);
        TextureRegionDrawable btnLoginDrawable2 = new TextureRegionDrawable(btnLoginTextureRegion2);
        btnLoginDrawable2.setMinHeight(btnLoginTextureRegion2.getRegionHeight() * scale);
        btnLoginDrawable2.setMinWidth(btnLoginTextureRegion2.getRegionWidth() * scale);
        imgBtnLoginActor = new ImageButton(btnLoginDrawable, btnLoginDrawable2);
        // Centers the button on the panel, 45 * scaleY below the input area.
        imgBtnLoginActor.setPosition(imgBgLoginActor.getX() + imgBgLoginActor.getWidth() / 2f - (imgBtnLoginActor.getWidth() / 2f), imgBgInputActor.getY() - 45 * scaleY - imgBtnLoginActor.getHeight());
        this.addActor(imgBtnLoginActor);
        imgBtnLoginActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Re-fetches the preferences if pref is somehow null, so the sound check never
                // dereferences null. The same guard appears in every click handler.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // Hides the soft keyboard before validating, so an alert is not covered by it.
                Gdx.input.setOnscreenKeyboardVisible(false);
                loginNomar();
            }
        });
    }

    /**
     * Checks run in order: email format, then password length, then connectivity. Only when all
     * pass is a form POST sent to AppConfigs.loginNormar. The reply is handled on a network
     * thread, which is why alerts and the screen change go through postRunnable helpers. The outer
     * try catches failures only while building and sending the request, not inside the response
     * handler.
     */
    private void loginNomar() {
        try {
            String email = txtEmail.getText();
            String password = txtPassword.getText();
            if (!isEmailValidate(email)) {
                createAlert("Email input incorrect, try again!");
                return;
            }
            if (!isPasswordValidate(password)) {
                createAlert("Password must contain at least 5 characters!");
                return;
            }

            if (!ConvertMoney.checkInternetConnection()) {
                // This alert is added directly, not through createAlert, because this line still
                // runs on the click's render thread.
                DialogAlert alert = new DialogAlert(asset, Finance.sizeUtils, "Connection failed! Please check your internet connection and try again.");
                baseGroup.addActor(alert);
                return;
            }

            // The form merges the player's local progress from MainScreen.baseUserModel with the
            // typed credentials. publicID repeats the email, and type is 0, which marks the email
            // login path.
            HashMap<String, String> user = new HashMap<>();
            user.put("name", MainScreen.baseUserModel.getName());
            user.put("avatar", MainScreen.baseUserModel.getAvatar());
            user.put("career_id", String.valueOf(MainScreen.baseUserModel.getCareer_id()));
            user.put("money", String.valueOf(MainScreen.baseUserModel.getMoney()));
            user.put("work_days", String.valueOf(MainScreen.baseUserModel.getWork_days()));
            user.put("current_month", String.valueOf(MainScreen.baseUserModel.getCurrent_month()));
            user.put("total_profit", String.valueOf(MainScreen.baseUserModel.getTotal_profit()));
            user.put("total_asset", String.valueOf(MainScreen.baseUserModel.getTotal_asset()));
            user.put("total_asset_manager", String.valueOf(MainScreen.baseUserModel.getTotal_asset_manager()));
            user.put("total_debt", String.valueOf(MainScreen.baseUserModel.getTotal_debt()));
            user.put("total_interest", String.valueOf(MainScreen.baseUserModel.getTotal_interest()));
            user.put("energy", String.valueOf(MainScreen.baseUserModel.getEnergy()));
            user.put("motivation", String.valueOf(MainScreen.baseUserModel.getMotivation()));
            user.put("phone", MainScreen.baseUserModel.getPhone());
            user.put("country", MainScreen.baseUserModel.getCountry());
            user.put("isactived", String.valueOf(MainScreen.baseUserModel.getIsactived()));
            user.put("status", String.valueOf(MainScreen.baseUserModel.getStatus()));
            user.put("birthday", String.valueOf(MainScreen.baseUserModel.getBirthday()));
            user.put("email", email);
            user.put("gender", String.valueOf(MainScreen.baseUserModel.getGender()));
            user.put("password", password);
            user.put("publicID", email);
            user.put("type", String.valueOf(0));
            user.put("cash_follow", String.valueOf(MainScreen.baseUserModel.getCash_follow()));
            user.put("total_expense", String.valueOf(MainScreen.baseUserModel.getTotal_expense()));
            user.put("total_passive_income", String.valueOf(MainScreen.baseUserModel.getTotal_passive_income()));
            user.put("clientName", "");

            Net.HttpRequest httpGet = new Net.HttpRequest("POST");
            httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpGet.setUrl(AppConfigs.loginNormar);
            httpGet.setContent(HttpParametersUtils.convertHttpParameters(user));

            Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    // A non-200 status ends the handler with only a console message, so the user
                    // sees no alert in that case.
                    if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                        System.out.println("Request Failed");
                        return;
                    }
                    String result = httpResponse.getResultAsString();
                    try {
                        // An empty body is ignored. Any parse error or missing key inside the
                        // block falls to the catch below, again without a visible alert.
                        if (!result.equals("")) {
                            JsonReader jsonReader = new JsonReader();
                            Json json = new Json();

                            JsonValue root = jsonReader.parse(result);
                            String code = root.getString("code");
                            if (code.equals("Common_Error_0")) {
                                createAlert("Connection failed! Please check your internet connection and try again.");
                                return;
                            } else if (code.equals("Success")) {
                                //login sucess
                                ArrayList<LeaderBoardInfo> arrayList = new ArrayList<>();
                                // Each rank entry is parsed on its own, so one malformed entry is
                                // skipped and logged instead of dropping the whole leaderboard.
                                JsonValue dataRank = root.get("data").get("rank");
                                for (JsonValue entry : dataRank.iterator()) {
                                    try {
                                        LeaderBoardInfo leaderBoardInfo = json.readValue(LeaderBoardInfo.class, entry);
                                        arrayList.add(leaderBoardInfo);
                                    } catch (Exception ex) {
                                        System.out.print("Lỗi lưu trữ item id :" + entry);
                                    }
                                }

                                //lưu id and token
                                UserTokenModel tokenModel = new UserTokenModel();
                                tokenModel.setUser_id(MainScreen.baseUserModel.getId());
                                // toString() on a named string value gives "token: <value>", and
                                // substring(7) strips that 7-character prefix to leave the raw
                                // token.
                                tokenModel.setToken(root.get("data").get("token").toString().substring(7));
                                tokenModel.setClient_id(root.get("data").get("clientID").asString());
                                tokenModel.setClient_name(root.get("data").get("clientName").asString());

                                // The in-memory user is updated before the database write, so the
                                // model holds the new email and password even if a later write
                                // fails.
                                MainScreen.baseUserModel.setEmail(email);
                                MainScreen.baseUserModel.setPassword(password);

                                // Short-circuit: if updating the user fails, addToken is not
                                // called. Both writes must succeed before the panel moves on.
                                if (userServices.updateUserInfor(MainScreen.baseUserModel) && userServices.addToken(tokenModel)) {
                                    nextScreen(arrayList);
                                }
                            } else if (code.equals("User_LoginNormal_1")) {
                            } else if (code.equals("User_LoginNormal_2")) {
                                //pass hoac email sai
                                createAlert("Email or Password input incorrect, try again!");
                            } else if (code.equals("User_LoginNormal_3")) {
                                createAlert("Connection failed! Please check your internet connection and try again.");
                            } else if (code.equals("User_LoginNormal_4")) {
                                createAlert("Email isn't actived, try again!");
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("Json bị lỗi" + e);
                    }
                }

                @Override
                public void failed(Throwable t) {
                    System.out.println("Method failed");
                }

                @Override
                public void cancelled() {
                    System.out.println("Method cancelled");
                }
            });

        } catch (Exception ex) {
            System.out.print("Lỗi loginNomar : " + ex);
        }
    }

    private void createAlert(final String content) {
        // Login replies arrive on a network thread, so the alert is added on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                DialogAlert alert = new DialogAlert(asset, Finance.sizeUtils, content);
                baseGroup.addActor(alert);
            }
        });
    }

    /**
     * Only the email path and sendInforToSever call this, after the database writes succeed. The
     * listener gets the leaderboard before clearActor empties the group.
     */
    private void nextScreen(final ArrayList<LeaderBoardInfo> arrayList) {
        // Login replies arrive on a network thread, so the screen change starts on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The first action removes the native inputs and starts the 0.5 second slide-down,
                // then finishes at once. The delay lets the slide complete before the runnable
                // fires.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.parallel(new Action() {
                            @Override
                            public boolean act(float delta) {
                                if (txtEmailId != 0) {
                                    Finance.iTextInputManager.remove(txtEmailId);
                                }
                                if (txtPasswordId != 0) {
                                    Finance.iTextInputManager.remove(txtPasswordId);
                                }

                                Actions.fadeOut(0.5f);
                                return true;
                            }
                        }, Actions.moveBy(0, -cameraHeight, 0.5f)));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        iLoginListener.loginSuccess(arrayList);
                        clearActor();
                    }
                }));
            }
        });
    }

    /**
     * Lays out, top to bottom: the forgot-password link, the "Or connect with" label, the Facebook
     * and Google buttons, and the sign-up row. It must run after initButonLogin, because the first
     * two are positioned from the login button.
     */
    private void initBottom() {
        BitmapFont fontLabel = asset.getFonts(FontNames.RammettoOne28);
        //forgot password
        Label.LabelStyle labelStyleSignUp = new Label.LabelStyle(fontLabel, Color.valueOf("#fcff00"));
        Label lblForgotPAss = new Label("Forgot password?", labelStyleSignUp);
        lblForgotPAss.setFontScale(Finance.sizeUtils.scale);
        lblForgotPAss.setScale(Finance.sizeUtils.scale);
        lblForgotPAss.setSize(lblForgotPAss.getPrefWidth(), lblForgotPAss.getPrefHeight());
        // Centers the link under the login button with a 20 * scaleY gap. The centering uses the
        // preferred width, which setSize has just copied into the actor's size.
        lblForgotPAss.setPosition(imgBtnLoginActor.getX() + imgBtnLoginActor.getWidth() / 2 - (lblForgotPAss.getPrefWidth() / 2), imgBtnLoginActor.getY() - lblForgotPAss.getPrefHeight() - 20 * scaleY);
        grpClick.addActor(lblForgotPAss);
        lblForgotPAss.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    musicOpen_Close.play();
                }

                // Same exit as the close icon: remove the native inputs, fade the backdrop, slide
                // down, wait 0.5 seconds. Then the listener is asked to show the forgot-password
                // dialog before the group is emptied.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (txtEmailId != 0) {
                            Finance.iTextInputManager.remove(txtEmailId);
                        }
                        if (txtPasswordId != 0) {
                            Finance.iTextInputManager.remove(txtPasswordId);
                        }

                        imgBgActor.addAction(Actions.fadeOut(0.5f));
                        addAction(Actions.moveBy(0, -cameraHeight, 0.5f));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        iLoginListener.showForgotPasswordDialog();
                        clearActor();
                    }
                }));
            }
        });

        //bloc underline
        Texture texBgInput2 = asset.getImages(LoginAsset.UnderlineForgot);
        Image imgUnderline = new Image(texBgInput2);
        // The underline takes the link's text width and sits directly below it, so it lines up
        // under the label's text.
        imgUnderline.setSize(lblForgotPAss.getPrefWidth(), texBgInput2.getHeight() * scale);
        imgUnderline.setPosition(lblForgotPAss.getX(), lblForgotPAss.getY() - imgUnderline.getHeight());
        this.addActor(imgUnderline);

        //or connect with
        Label.LabelStyle labelStyleLoginWith = new Label.LabelStyle(fontLabel, Color.WHITE);
        Label lblLoginWith = new Label("Or connect with", labelStyleLoginWith);
        lblLoginWith.setFontScale(Finance.sizeUtils.scale);
        lblLoginWith.setScale(Finance.sizeUtils.scale);
        lblLoginWith.setSize(lblLoginWith.getPrefWidth(), lblLoginWith.getPrefHeight());
        // Placed 63 * scaleY below the forgot-password link, leaving room for the underline.
        lblLoginWith.setPosition(imgBtnLoginActor.getX() + imgBtnLoginActor.getWidth() / 2 - (lblLoginWith.getPrefWidth() / 2), lblForgotPAss.getY() - lblLoginWith.getPrefHeight() - 63 * scaleY);
        grpClick.addActor(lblLoginWith);

        //google
        TextureRegion btnGoogleTextureRegion = asset.getImageFromPack(MainAssetName.ICON_GOOGLE);
        TextureRegion btnGoogleTextureRegion1 = asset.getImageFromPack(MainAssetName.ICON_GOOGLE_TOUCH);
        TextureRegionDrawable btnGoogleDrawable = new TextureRegionDrawable(btnGoogleTextureRegion);
        btnGoogleDrawable.setMinHeight(btnGoogleTextureRegion.getRegionHeight() * scale);
        btnGoogleDrawable.setMinWidth(btnGoogleTextureRegion.getRegionWidth() * scale);
        TextureRegionDrawable btnGoogleDrawable1 = new TextureRegionDrawable(btnGoogleTextureRegion1);
        btnGoogleDrawable1.setMinHeight(btnGoogleTextureRegion1.getRegionHeight() * scale);
        btnGoogleDrawable1.setMinWidth(btnGoogleTextureRegion1.getRegionWidth() * scale);
        ImageButton imgBtnGooglePlus = new ImageButton(btnGoogleDrawable, btnGoogleDrawable1);
        // The Google button starts 35 * scaleX right of the panel's center, and the Facebook
        // button ends 35 * scaleX left of it. That leaves a symmetric 70 * scaleX gap between
        // them.
        imgBtnGooglePlus.setPosition(imgBgLoginActor.getX() + imgBgLoginActor.getWidth() / 2f + (35 * scaleX), lblLoginWith.getY() - 20 * scaleY - imgBtnGooglePlus.getHeight());
        this.addActor(imgBtnGooglePlus);
        imgBtnGooglePlus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Calling super keeps ClickListener's own click handling before the sound is
                // played and the login starts.
                super.clicked(event, x, y);
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                loginWithGoogle();
            }
        });

        //facebook
        TextureRegion btnFbTextureRegion = asset.getImageFromPack(MainAssetName.ICON_FB);
        TextureRegion btnFbTextureRegion1 = asset.getImageFromPack(MainAssetName.ICON_FB_TOUCH);
        TextureRegionDrawable btnFbrawable = new TextureRegionDrawable(btnFbTextureRegion);
        btnFbrawable.setMinHeight(btnFbTextureRegion.getRegionHeight() * scale);
        btnFbrawable.setMinWidth(btnFbTextureRegion.getRegionWidth() * scale);
        TextureRegionDrawable btnFbDrawable1 = new TextureRegionDrawable(btnFbTextureRegion1);
        btnFbDrawable1.setMinHeight(btnFbTextureRegion1.getRegionHeight() * scale);
        btnFbDrawable1.setMinWidth(btnFbTextureRegion1.getRegionWidth() * scale);
        ImageButton imgBtnFb = new ImageButton(btnFbrawable, btnFbDrawable1);
        imgBtnFb.setPosition(imgBgLoginActor.getX() + imgBgLoginActor.getWidth() / 2f - imgBtnFb.getWidth() - (35 * scaleX), lblLoginWith.getY() - 20 * scaleY - imgBtnFb.getHeight());
        this.addActor(imgBtnFb);
        imgBtnFb.addListener(new ClickListener() {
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

                // The result comes back asynchronously through the Facebook callbacks in
                // loginWithReadPermissionsFacebook.
                loginWithReadPermissionsFacebook();
            }
        });

        //Don't have an account?
        Group grpNoAccount = new Group();

        Label lblNoAccount = new Label("Don't have an account?", labelStyleLoginWith);
        lblNoAccount.setFontScale(Finance.sizeUtils.scale);
        lblNoAccount.setScale(Finance.sizeUtils.scale);
        lblNoAccount.setSize(lblNoAccount.getPrefWidth(), lblNoAccount.getPrefHeight());
        grpNoAccount.addActor(lblNoAccount);

        Label lblSignup = new Label("Sign Up", labelStyleSignUp);
        lblSignup.setFontScale(Finance.sizeUtils.scale);
        lblSignup.setScale(Finance.sizeUtils.scale);
        lblSignup.setSize(lblSignup.getPrefWidth(), lblSignup.getPrefHeight());
        // The sign-up link follows the prompt's text width plus a 5 * scaleX gap, on the same
        // baseline.
        lblSignup.setPosition(lblNoAccount.getX() + lblNoAccount.getPrefWidth() + (5 * scaleX), lblNoAccount.getY());
        grpNoAccount.addActor(lblSignup);
        lblSignup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    musicOpen_Close.play();
                }

                // Same exit as the forgot-password link, ending with the listener showing the
                // sign-up dialog.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (txtEmailId != 0) {
                            Finance.iTextInputManager.remove(txtEmailId);
                        }
                        if (txtPasswordId != 0) {
                            Finance.iTextInputManager.remove(txtPasswordId);
                        }

                        imgBgActor.addAction(Actions.fadeOut(0.5f));
                        addAction(Actions.moveBy(0, -cameraHeight, 0.5f));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        iLoginListener.showSignupDialog();
                        clearActor();
                    }
                }));
            }
        });

        //bloc underline
        Texture texUnderLine2 = asset.getImages(LoginAsset.UnderlineForgot);
        // The underline goes inside grpNoAccount, so it moves with the pair when the group is
        // centered below.
        imgUnderline = new Image(texBgInput2);
        imgUnderline.setSize(lblSignup.getPrefWidth(), texUnderLine2.getHeight() * scale);
        imgUnderline.setPosition(lblSignup.getX(), lblSignup.getY() - imgUnderline.getHeight());
        grpNoAccount.addActor(imgUnderline);

        // The group's size is the combined text width plus the gap, so centering works on the real
        // content. For example, widths 300 and 100 at scaleX 1 give 405, so x = panel center -
        // 202.5. It sits 70 * scaleY above the panel's bottom edge.
        grpNoAccount.setSize(lblNoAccount.getPrefWidth() + lblSignup.getPrefWidth() + (5 * scaleX), lblSignup.getPrefHeight());
        grpNoAccount.setPosition((imgBgLoginActor.getX() + imgBgLoginActor.getWidth() / 2) - (grpNoAccount.getWidth() / 2f), imgBgLoginActor.getY() + 70 * scaleY);
        grpClick.addActor(grpNoAccount);
    }

    /**
     * The outcome arrives later through loginResultSuccess, via the LoginResult registered in the
     * constructor.
     */
    private void loginWithGoogle() {
        Finance.googleService.login();
    }

    /**
     * Group.clear removes children, actions and listeners but keeps this group attached to
     * baseGroup. dispose is what detaches it.
     */
    public void clearActor() {
        this.clear();
    }

    /**
     * Empties the permission list and detaches this group from its parent. After this the group
     * cannot start a Facebook sign-in again, since permissionsRead is null.
     */
    public void dispose() {
        if (permissionsRead != null) {
            permissionsRead.clear();
            permissionsRead = null;
        }
        this.baseGroup.removeActor(this);
    }

    /**
     * Returns false for null, empty, or anything shorter than four characters. For example, "abc"
     * fails and "abcd" passes. It defaults to true, so an unexpected exception would leave the
     * password accepted.
     */
    private boolean isPasswordValidate(String password) {
        boolean bool = true;
        try {
            if (password == null || password.equals("") || password.length() < 4) {
                bool = false;
            }
        } catch (Exception ex) {
        }

        return bool;
    }

    private boolean isEmailValidate(String email) {
        boolean bool = false;
        try {
            String regex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                    "[a-zA-Z0-9_+&*-]+)*@" +
                    "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                    "A-Z]{2,7}$";

            Pattern pat = Pattern.compile(regex);
            bool = pat.matcher(email).matches();
        } catch (Exception ex) {
        }

        return bool;
    }

    /**
     * The sign-in result comes back through the callback below. onSuccess passes the access token
     * on for a profile request, onError shows an alert and signs out, onFail only signs out, and
     * onCancel just logs.
     */
    private void loginWithReadPermissionsFacebook() {
        gdxFacebook.signIn(SignInMode.READ, permissionsRead, new GDXFacebookCallback<SignInResult>() {
            @Override
            public void onSuccess(SignInResult result) {
                String accessToken = result.getAccessToken().getToken();

                inforAfterLogin(accessToken);
            }

            @Override
            public void onError(GDXFacebookError error) {
                createAlert("Connection failed! Please check your internet connection and try again.");
                logout();
            }

            @Override
            public void onFail(Throwable t) {
                logout();
                t.printStackTrace();
            }

            @Override
            public void onCancel() {
                System.out.print("SIGN IN (read permissions): User canceled login process");
            }
        });
    }

    /**
     * Asks the Graph API for the signed-in user's profile fields, then forwards them to
     * sendInforToSever with type 1. The Facebook id serves as the public id, and the access token
     * is sent along.
     */
    private void inforAfterLogin(final String token) {
        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest().setNode("me").putField("fields", "first_name,id,email,name,gender,picture").useCurrentAccessToken();

        gdxFacebook.newGraphRequest(request, new GDXFacebookCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                JsonValue jsonValue = result.getJsonValue();
                JsonValue idJsonValue = jsonValue.get("id");
                JsonValue firstJsonValue = jsonValue.get("first_name");
                JsonValue nameJsonValue = jsonValue.get("name");
                JsonValue emailJsonValue = jsonValue.get("email");
                // toString() on the id value yields "id: <value>", so substring(4) strips that
                // 4-character prefix before the id goes into the picture URL.
                String imagePicture = "https://graph.facebook.com/" + idJsonValue.toString().substring(4) + "/picture?type=large";
                JsonValue genderJsonValue = jsonValue.get("gender");
                String userName = "";
                String userEmail = "";
                String userGender = "";
                if (firstJsonValue != null) {
                    firstJsonValue.toString();
                }
                if (nameJsonValue != null) {
                    // toString() on the name value yields "name: <value>", so substring(6) removes
                    // the 6-character prefix.
                    userName = nameJsonValue.toString().substring(6);
                }
                // toString() yields "email: <value>", so skip the 7-character prefix
                if (emailJsonValue != null) {
                    userEmail = emailJsonValue.toString().substring(7);
                }
                if (genderJsonValue != null) {
                    userGender = genderJsonValue.asString();
                }
                // Any gender other than "male", including a missing one, maps to 0. The access
                // token from sign-in, not the Graph result, is what gets sent to the server.
                sendInforToSever(userName, userEmail, userGender.equals("male") ? 1 : 0, imagePicture, token, 1, idJsonValue.toString().substring(4));
            }

            @Override
            public void onError(GDXFacebookError error) {
                System.out.println("GDXFacebookError error");
            }

            @Override
            public void onFail(Throwable t) {
                System.out.println("GDXFacebookError onFail");
            }

            @Override
            public void onCancel() {
                System.out.println("GDXFacebookError onCancel");
            }
        });
    }

    private void logout() {
        gdxFacebook.signOut();
    }

    /**
     * Shared by the Facebook (type 1) and Google (type 3) paths. It posts to AppConfigs.loginOther
     * with no local validation or connectivity check. The password is sent empty, the provider's
     * name, email, gender and avatar replace the local ones, and the rest of the form is the
     * player's current progress. Replies are handled on a network thread, like the email path.
     */
    private void sendInforToSever(final String name, final String email, final int gender, final String avatar, final String token, final int typeApi, final String publicId) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        HashMap<String, String> user = new HashMap<>();
        user.put("name", name);
        user.put("avatar", avatar);
        user.put("career_id", String.valueOf(MainScreen.baseUserModel.getCareer_id()));
        user.put("money", String.valueOf(MainScreen.baseUserModel.getMoney()));
        user.put("work_days", String.valueOf(MainScreen.baseUserModel.getWork_days()));
        user.put("current_month", String.valueOf(MainScreen.baseUserModel.getCurrent_month()));
        user.put("total_profit", String.valueOf(MainScreen.baseUserModel.getTotal_profit()));
        user.put("total_asset", String.valueOf(MainScreen.baseUserModel.getTotal_asset()));
        user.put("total_asset_manager", String.valueOf(MainScreen.baseUserModel.getTotal_asset_manager()));
        user.put("total_debt", String.valueOf(MainScreen.baseUserModel.getTotal_debt()));
        user.put("total_interest", String.valueOf(MainScreen.baseUserModel.getTotal_interest()));
        user.put("energy", String.valueOf(MainScreen.baseUserModel.getEnergy()));
        user.put("motivation", String.valueOf(MainScreen.baseUserModel.getMotivation()));
        user.put("phone", MainScreen.baseUserModel.getPhone());
        user.put("country", MainScreen.baseUserModel.getCountry());
        user.put("isactived", String.valueOf(MainScreen.baseUserModel.getIsactived()));
        user.put("status", String.valueOf(MainScreen.baseUserModel.getStatus()));
        // Sends today's date, formatted as year-month-day in the device's default time zone, as
        // the birthday.
        user.put("birthday", formatter.format(date));
        user.put("email", email);
        user.put("gender", String.valueOf(gender));
        user.put("password", "");
        user.put("publicID", publicId);
        user.put("type", String.valueOf(typeApi));
        user.put("cash_follow", String.valueOf(MainScreen.baseUserModel.getCash_follow()));
        user.put("total_expense", String.valueOf(MainScreen.baseUserModel.getTotal_expense()));
        user.put("total_passive_income", String.valueOf(MainScreen.baseUserModel.getTotal_passive_income()));
        user.put("token", token);
        user.put("clientName", "");

        Net.HttpRequest httpGet = new Net.HttpRequest("POST");
        httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpGet.setUrl(AppConfigs.loginOther);
        httpGet.setContent(HttpParametersUtils.convertHttpParameters(user));

        Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
                    return;
                }
                String result = httpResponse.getResultAsString();
                try {
                    if (!result.equals("")) {
                        JsonReader jsonReader = new JsonReader();
                        Json json = new Json();

                        JsonValue root = jsonReader.parse(result);
                        String code = root.getString("code");

                        // Only "User_LoginOther_1" counts as success here. Other codes, a non-200
                        // status, an empty body or a parse error end without moving to the next
                        // screen.
                        if (code.equals("Common_Error_0")) {
                            createAlert("Connection failed! Please check your internet connection and try again.");
                            return;
                        } else if (code.equals("User_LoginOther_1")) {
                            //login sucess
                            ArrayList<LeaderBoardInfo> arrayList = new ArrayList<>();
                            JsonValue dataRank = root.get("data").get("rank");
                            for (JsonValue entry : dataRank.iterator()) {
                                try {
                                    LeaderBoardInfo leaderBoardInfo = json.readValue(LeaderBoardInfo.class, entry);
                                    arrayList.add(leaderBoardInfo);
                                } catch (Exception ex) {
                                    System.out.print("Lỗi lưu trữ item id :" + entry);
                                }
                            }

                            //lưu id and token
                            UserTokenModel tokenModel = new UserTokenModel();
                            tokenModel.setUser_id(MainScreen.baseUserModel.getId());
                            // Strips the same 7-character "token: " prefix as the email path.
                            // Unlike that path, the token row also records the login type and
                            // public id.
                            tokenModel.setToken(root.get("data").get("token").toString().substring(7));
                            tokenModel.setClient_id(root.get("data").get("clientID").asString());
                            tokenModel.setClient_name(root.get("data").get("clientName").asString());
                            tokenModel.setType((byte) typeApi);
                            tokenModel.setPublic_id(publicId);

                            MainScreen.baseUserModel.setName(name);
                            MainScreen.baseUserModel.setEmail(email);
                            MainScreen.baseUserModel.setGender((byte) gender);
                            MainScreen.baseUserModel.setAvatar(avatar);
                            // Takes the country from the first leaderboard entry when the list is
                            // not empty. Otherwise the stored country is kept.
                            if (arrayList.size() > 0) {
                                MainScreen.baseUserModel.setCountry(arrayList.get(0).getCountry());
                            }

                            // Both writes must succeed, in this order, before the panel slides
                            // away and the listener is notified.
                            if (userServices.updateUserInfor(MainScreen.baseUserModel) && userServices.addToken(tokenModel)) {
                                nextScreen(arrayList);
                            }
                        } else if (code.equals("User_LoginOther_2")) {
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Json bị lỗi" + e);
                }
            }

            @Override
            public void failed(Throwable t) {
                System.out.println("sendHttpRequest failed");
                System.out.println(t);
            }

            @Override
            public void cancelled() {
                System.out.println("sendHttpRequest cancelled");
            }
        });
    }

    /**
     * Google sign-in callback, registered through the LoginResult passed to the constructor. On
     * success it stores the current time in milliseconds under "expToken", then sends type 3,
     * using the Google id as the token and the email as the public id.
     */
    @Override
    public void loginResultSuccess(boolean success, GoogleModel googleModel) {
        if (success) {
            pref.putLong("expToken", (new Date()).getTime());
            pref.flush();
            sendInforToSever(googleModel.name, googleModel.email, googleModel.gender.equals("male") ? 1 : 0, googleModel.picture, googleModel.getId(), 3, googleModel.email);
        } else {
            createAlert("Connection failed! Please check your internet connection and try again.");
        }
    }

    /**
     * Called by the native text input manager when an input's text changes. The id picks which
     * scene2d field mirrors it, so loginNomar can read the text the same way on every platform.
     * Unknown ids are ignored.
     */
    @Override
    public void getText(String text, int id) {
        try {
            if (id == txtEmailId) {
                txtEmail.setText(text);
            } else if (id == txtPasswordId) {
                txtPassword.setText(text);
            }
        } catch (Exception ex) {
            System.out.println("Lỗi set text : " + ex.getMessage());
        }
    }
}
