/*
 * Builds and runs a sign-up panel as a scene2d group. The panel has a dimmed backdrop, a logo,
 * three input rows (username, email, password), a sign-up button and a "Sign In" link. The
 * constructor only attaches the group and loads sounds and the sound preference; initSignup must
 * then be called to build the children and slide the group in. On Android, native inputs from
 * Finance.iTextInputManager stand over the fields and push their text back through getText into
 * the hidden TextFields, which is where signUpService reads from. A successful sign-up posts a
 * form built from MainScreen.baseUserModel and the typed values, saves the email and password
 * locally, then slides out and hands over to the listener's sign-in dialog. The close icon, the
 * Sign In link and the success path each remove the native inputs, slide left by one camera width,
 * fade the backdrop and clear the children after 0.5 s.
 */
package com.valremex.pathstowealth.Actors.Login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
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
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.ILoginListener;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.LoginAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Implements ITextInputManagerListener so the native inputs, created with SignupActor.this as
 * their listener, can report typed text back through getText.
 */
public class SignupActor extends Group implements ITextInputManagerListener {
    private Image imgBgActor;
    private TextField txtEmail, txtPassword, txtUsername;
    /**
     * Handles returned by createTextInput. They are set only on Android and otherwise stay 0,
     * which is why every exit path removes a native input only when its id is non-zero.
     */
    private int txtUserNameId, txtEmailId, txtPasswordId;
    /**
     * grpClick holds the backdrop, panel, logo and bottom link row. baseGroup is the parent this
     * actor attaches itself to, and it is also where alert dialogs are added.
     */
    private Group grpClick, baseGroup;
    /**
     * Copied once from Finance.sizeUtils in the constructor. As primitives, they do not follow any
     * later change to sizeUtils.
     */
    private float cameraWidth, cameraHeight, scale, scaleX, scaleY;
    private Image imgBgSignupActor;
    private Image imgLogoActor;
    private Image imgBgInputActor;
    private ImageButton imgBtnSignupActor;
    private ILoginListener iLoginListener;
    private Assets asset;
    private UserServices userServices;
    private Sound soundClick;
    private Music musicOpen_Close;
    private Preferences pref;
    /**
     * Starting value only: both click handlers re-read the preference before playing anything.
     */
    private boolean isPlayMusic;

    /**
     * Must be set before the user can succeed or tap Sign In, because nextScreen and the link
     * handler call showSigninDialog without a null check.
     */
    public void setiLoginListener(ILoginListener iLoginListener) {
        this.iLoginListener = iLoginListener;
    }

    /**
     * Adds this group to groupGame at once but creates no children; initSignup must follow to
     * build the UI and start the slide-in. It also creates the database-backed UserServices and
     * loads the click sound and the open/close music.
     */
    public SignupActor(Group groupGame, Assets assets) {
        this.baseGroup = groupGame;
        this.asset = assets;
        this.cameraWidth = Finance.sizeUtils.cameraWidth;
        this.cameraHeight = Finance.sizeUtils.cameraHeight;
        this.scale = Finance.sizeUtils.scale;
        this.scaleX = Finance.sizeUtils.scaleX;
        this.scaleY = Finance.sizeUtils.scaleY;
        this.baseGroup.addActor(this);

        userServices = new UserServices(Finance.iSqliteDatabase);

        pref = Gdx.app.getPreferences("My Preferences");
        // A missing preference defaults to true, so sounds play until the player turns them off.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);

        musicOpen_Close = assets.getMusics("Musics/open_close.mp3");
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * The children are built in a fixed order because each step positions itself from earlier
     * actors: the logo uses the panel bounds, the input area uses the logo, and the button uses
     * the input area.
     */
    public void initSignup() {
        grpClick = new Group();
        initBg();
        initLogo();
        initInput();
        initButonSignup();

        initBottom();

        // Each custom Action returns true from act, so inside the sequence it runs once and
        // completes in the same frame. The first step hides the backdrop instantly. The second
        // slides the whole group right by one camera width over 0.5 s while the backdrop fades
        // back in over the same time.
        addAction(sequence(new Action() {
            @Override
            public boolean act(float delta) {
                imgBgActor.addAction(fadeOut(0));
                return true;
            }
        }, new RunnableAction() {
            @Override
            public void run() {
                addAction(parallel(Actions.moveBy(cameraWidth, 0, 0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        imgBgActor.addAction(fadeIn(0.5f));
                        return true;
                    }
                }));
            }
        }));
    }

    /**
     * grpClick is added first, so everything in it draws beneath the actors later added straight
     * to this group (close icon, input area, fields, button).
     */
    private void initBg() {
        addActor(grpClick);

        Texture textureBg = asset.getImages(LoginAsset.BGBlackTransparent);
        imgBgActor = new Image(textureBg);
        imgBgActor.setSize(cameraWidth, cameraHeight);
        imgBgActor.setPosition(0, 0);
        grpClick.addActor(imgBgActor);

        Texture txtBgSignup = asset.getImages(LoginAsset.Bgsignup);
        imgBgSignupActor = new Image(txtBgSignup);
        imgBgSignupActor.setSize(txtBgSignup.getWidth() * scaleX, txtBgSignup.getHeight() * scaleY);
        // Centres the panel on the camera. With cameraWidth 1280 and a panel 800 wide, x = 640 -
        // 400 = 240; y follows the same rule.
        imgBgSignupActor.setPosition(cameraWidth / 2 - imgBgSignupActor.getWidth() / 2, cameraHeight / 2 - imgBgSignupActor.getHeight() / 2);
        grpClick.addActor(imgBgSignupActor);

        TextureRegion textureRegionClose = asset.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image imgClose = new Image(textureRegionClose);
        imgClose.setSize(textureRegionClose.getRegionWidth() * scale, textureRegionClose.getRegionHeight() * scale);
        // Subtracting two thirds of the icon size from the panel's top-right corner leaves one
        // third overhanging. A 60-wide icon therefore sits 40 inside and 20 outside the right
        // edge.
        imgClose.setPosition(imgBgSignupActor.getX() + imgBgSignupActor.getWidth() - imgClose.getWidth() / 1.5f, imgBgSignupActor.getY() + imgBgSignupActor.getHeight() - imgClose.getHeight() / 1.5f);
        addActor(imgClose);
        imgClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The native inputs are not children of this group, so they neither move nor fade
                // with it and must be removed explicitly. The 0.5 s delay matches the slide, so
                // clearActor runs only after the panel is off screen. Unlike the other two exits,
                // this one does not open the sign-in dialog.
                addAction(sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(parallel(Actions.moveBy(-cameraWidth, 0, 0.5f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                if (txtEmailId != 0) {
                                    Finance.iTextInputManager
                                            .remove(txtEmailId);
                                }
                                if (txtPasswordId != 0) {
                                    Finance.iTextInputManager
                                            .remove(txtPasswordId);
                                }
                                if (txtUserNameId != 0) {
                                    Finance.iTextInputManager
                                            .remove(txtUserNameId);
                                }
                                imgBgActor.addAction(fadeOut(0.5f));
                                return true;
                            }
                        }));
                        return true;
                    }
                }, delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {

                        clearActor();
                    }
                }));

            }
        });
    }

    /**
     * Centres the logo horizontally on the panel, with its top 55 * scaleY below the panel's top
     * edge.
     */
    private void initLogo() {
        TextureRegion textureRegionLogo = asset.getImageFromPack(MainAssetName.TEXT_LOGO);
        imgLogoActor = new Image(textureRegionLogo);
        imgLogoActor.setSize(textureRegionLogo.getRegionWidth() * scale, textureRegionLogo.getRegionHeight() * scale);
        imgLogoActor.setPosition(imgBgSignupActor.getX() + imgBgSignupActor.getWidth() / 2 - imgLogoActor.getWidth() / 2, imgBgSignupActor.getY() + imgBgSignupActor.getHeight() - imgLogoActor.getHeight() - 55 * scaleY);
        grpClick.addActor(imgLogoActor);
    }

    /**
     * Lays out three rows from top to bottom, each an icon, an underline image and a TextField
     * right of the icon. Each row is placed relative to the one above, so moving one shifts
     * everything below it. On Android the TextField is never added to the stage; a native input at
     * the same spot replaces it, and its text is copied back through getText.
     */
    private void initInput() {
        Texture txtBgInput = asset.getImages(LoginAsset.BgAreaSignup);
        imgBgInputActor = new Image(txtBgInput);
        imgBgInputActor.setSize(txtBgInput.getWidth() * scaleX, txtBgInput.getHeight() * scaleY);
        // The input area sits 60 * scaleY below the logo.
        imgBgInputActor.setPosition(imgBgSignupActor.getX() + imgBgSignupActor.getWidth() / 2 - imgBgInputActor.getWidth() / 2, imgLogoActor.getY() - imgBgInputActor.getHeight() - 60 * scaleY);
        addActor(imgBgInputActor);

        Texture txtBgCursor = asset.getImages("CommonAsset/bg-cursor.png");
        BitmapFont fontNormal = asset.getFonts(FontNames.KVNormal26);

        // One style object is shared by all three fields, so changing it changes each of them.
        TextField.TextFieldStyle styleText = new TextField.TextFieldStyle();
        styleText.font = fontNormal;
        styleText.fontColor = Color.valueOf("#ffbc3b");
        styleText.cursor = new TextureRegionDrawable(new TextureRegion(txtBgCursor));
        styleText.cursor.setMinWidth(2 * scale);

        Texture textureIconUsername = asset.getImages(LoginAsset.IconUsername);
        Image imgUsername = new Image(textureIconUsername);
        imgUsername.setSize(textureIconUsername.getWidth() * scale, textureIconUsername.getHeight() * scale);
        // The first icon's top sits 40 * scaleY below the input area's top, inset 16 * scaleX from
        // its left edge.
        imgUsername.setPosition(imgBgInputActor.getX() + 16 * scaleX, imgBgInputActor.getY() + imgBgInputActor.getHeight() - imgUsername.getHeight() - 40 * scaleY);
        addActor(imgUsername);

        Texture textureBgInput = asset.getImages(LoginAsset.BGLineBehindInput);
        Image imgBgUsernameInput = new Image(textureBgInput);
        // The underline starts at the icon's x (16 * scaleX in) and is 28 * scaleX narrower than
        // the area, leaving 12 * scaleX on the right.
        imgBgUsernameInput.setSize(imgBgInputActor.getWidth() - 28 * scaleX, textureBgInput.getHeight() * scale);
        imgBgUsernameInput.setPosition(imgUsername.getX(), imgUsername.getY() - 5 * scaleY - imgBgUsernameInput.getHeight());
        addActor(imgBgUsernameInput);

        txtUsername = new TextField("", styleText);
        // Disabling focus traversal keeps the tab key from moving focus between the fields.
        txtUsername.setFocusTraversal(false);
        // The field fills the underline width left over after the icon and a 15 * scaleX gap.
        txtUsername.setWidth(imgBgUsernameInput.getWidth() - imgUsername.getWidth() - 15 * scaleX);
        txtUsername.setPosition(imgUsername.getX() + imgUsername.getWidth() + 15 * scaleX, imgUsername.getY());
        // On Android a native text input is placed over the field instead of the scene2d one
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // The four numbers are derived from the field width, a fixed 65, the icon's right
            // edge, and the underline's y. Width and x are divided back out of camera scale and
            // multiplied by the sizeUtils original scales. The last value subtracts from
            // sizeUtils.height, turning the scene's bottom-up y into a top-down one. For example,
            // with all scales 1, height 720 and underline y 300, it gives 720 - round(300 + 65 -
            // 16) = 371.
            txtUserNameId = Finance.iTextInputManager
                    .createTextInput(SignupActor.this,
                            Math.round(txtUsername.getWidth() / scaleX
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(65 * Finance.sizeUtils.scaleOriginalY),
                            Math.round((imgUsername.getX() + imgUsername.getWidth())
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(Finance.sizeUtils.height)
                                    - Math.round((imgBgUsernameInput.getY()
                                    / scale
                                    + 65
                                    - 16)
                                    * Finance.sizeUtils.scaleOriginal));

            Finance.iTextInputManager.setFontColor(
                    txtUserNameId, "#ffbc3b");
            // Text size 26 times scaleOriginal, in the same colour as the scene2d style, matching
            // the KVNormal26 font used off Android.
            Finance.iTextInputManager.setTextSize(txtUserNameId, Math.round((26
                    * Finance.sizeUtils.scaleOriginal)));
            Finance.iTextInputManager.setBackgroundColor(txtUserNameId,
                    "");
        } else {
            // Off Android the scene2d field itself is added to the stage and takes keyboard input
            // directly.
            addActor(txtUsername);
        }

        Texture textureIconEmail = asset.getImages(LoginAsset.IconEmail);
        Image imgEmail = new Image(textureIconEmail);
        imgEmail.setSize(textureIconEmail.getWidth() * scale, textureIconEmail.getHeight() * scale);
        // The email row starts 30 * scaleY below the username icon.
        imgEmail.setPosition(imgBgInputActor.getX() + 16 * scaleX, imgUsername.getY() - imgEmail.getHeight() - 30 * scaleY);
        addActor(imgEmail);

        Texture textureBgEmailInput = asset.getImages(LoginAsset.BGLineBehindInput);
        Image imgBgInputEmail = new Image(textureBgEmailInput);
        imgBgInputEmail.setSize(imgBgInputActor.getWidth() - 28 * scaleX, textureBgEmailInput.getHeight() * scale);
        imgBgInputEmail.setPosition(imgBgUsernameInput.getX(), imgEmail.getY() - 5 * scaleY);
        addActor(imgBgInputEmail);

        txtEmail = new TextField("", styleText);
        txtEmail.setFocusTraversal(false);
        txtEmail.setWidth(imgBgInputEmail.getWidth() - imgEmail.getWidth() - 15 * scaleX);
        txtEmail.setPosition(imgEmail.getX() + imgEmail.getWidth() + 15 * scaleX, imgEmail.getY());
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // Uses the same placement formula as the username input, based on the email icon and
            // underline.
            txtEmailId = Finance.iTextInputManager
                    .createTextInput(SignupActor.this,
                            Math.round(txtEmail.getWidth() / scaleX
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(65 * Finance.sizeUtils.scaleOriginalY),
                            Math.round((imgEmail.getX() + imgEmail.getWidth())
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(Finance.sizeUtils.height)
                                    - Math.round((imgBgInputEmail.getY()
                                    / scale
                                    + 65
                                    - 16)
                                    * Finance.sizeUtils.scaleOriginal));

            Finance.iTextInputManager
                    .setFontColor(txtEmailId, "#ffbc3b");
            Finance.iTextInputManager.setTextSize(txtEmailId, Math.round((26
                    * Finance.sizeUtils.scaleOriginal)));
            Finance.iTextInputManager.setBackgroundColor(txtEmailId,
                    "");
        } else {
            addActor(txtEmail);
        }

        Texture textureIconPassword = asset.getImages(LoginAsset.IconPassword);
        Image imgPassword = new Image(textureIconPassword);
        imgPassword.setSize(textureIconPassword.getWidth() * scale, textureIconPassword.getHeight() * scale);
        // The password icon is centred on the email icon's horizontal midpoint, so icons of
        // different widths share one vertical axis.
        imgPassword.setPosition(imgEmail.getX() + imgEmail.getWidth() / 2 - imgPassword.getWidth() / 2, imgEmail.getY() - imgPassword.getHeight() - 30 * scaleY);
        addActor(imgPassword);

        Texture textureBgPasswordInput = asset.getImages(LoginAsset.BGLineBehindInput);
        Image imgBgInputPassword = new Image(textureBgPasswordInput);
        imgBgInputPassword.setSize(imgBgInputEmail.getWidth(), textureBgPasswordInput.getHeight() * scale);
        imgBgInputPassword.setPosition(imgBgInputEmail.getX(), imgPassword.getY() - 5 * scaleY - imgBgInputPassword.getHeight());
        addActor(imgBgInputPassword);

        txtPassword = new TextField("", styleText);
        txtPassword.setFocusTraversal(false);
        // Copies the email field's width and x, so this line depends on the email field already
        // being laid out.
        txtPassword.setWidth(txtEmail.getWidth());
        txtPassword.setPosition(txtEmail.getX(), imgPassword.getY());
        // Masking affects only the scene2d field's display; getText still receives the real
        // characters.
        txtPassword.setPasswordCharacter('*');
        txtPassword.setPasswordMode(true);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            txtPasswordId = Finance.iTextInputManager
                    .createTextInput(SignupActor.this,
                            Math.round(txtPassword.getWidth()
                                    / scaleX
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(65 * Finance.sizeUtils.scaleOriginalY),
                            Math.round((imgPassword.getX() + imgPassword
                                    .getWidth())
                                    * Finance.sizeUtils.scaleOriginalX),
                            Math.round(Finance.sizeUtils.height)
                                    - Math.round((imgBgInputPassword
                                    .getY()
                                    / scale
                                    + 65
                                    - 16)
                                    * Finance.sizeUtils.scaleOriginal));

            Finance.iTextInputManager.setFontColor(
                    txtPasswordId, "#ffbc3b");
            Finance.iTextInputManager.setTextSize(txtPasswordId, Math.round((26
                    * Finance.sizeUtils.scaleOriginal)));
            Finance.iTextInputManager.setBackgroundColor(txtPasswordId,
                    "");
            // The native password input is switched to password type separately, because the
            // scene2d masking does not reach it.
            Finance.iTextInputManager.setTypePassword(txtPasswordId);
        } else {
            addActor(txtPassword);
        }
    }

    /**
     * ImageButton takes its initial size from the drawables' minimum sizes, so these are set
     * before construction. That is also why getWidth is already valid when the button is centred.
     */
    private void initButonSignup() {
        TextureRegion textureotpUp = asset.getImageFromPack(MainAssetName.BUTTON_SIGN_UP);
        TextureRegion textureotpDown = asset.getImageFromPack(MainAssetName.BUTTON_SIGN_UP_TOUCH);
        TextureRegionDrawable textureRegionDrawableUp = new TextureRegionDrawable(textureotpUp);
        textureRegionDrawableUp.setMinHeight(textureotpUp.getRegionHeight() * scale);
        textureRegionDrawableUp.setMinWidth(textureotpUp.getRegionWidth() * scale);
        TextureRegionDrawable textureRegionDrawableDown = new TextureRegionDrawable(textureotpDown);
        textureRegionDrawableDown.setMinHeight(textureotpDown.getRegionHeight() * scale);
        textureRegionDrawableDown.setMinWidth(textureotpDown.getRegionWidth() * scale);

        imgBtnSignupActor = new ImageButton(textureRegionDrawableUp, textureRegionDrawableDown);
        // The button is centred on the panel, 55 * scaleY below the input area.
        imgBtnSignupActor.setPosition(imgBgSignupActor.getX() + imgBgSignupActor.getWidth() / 2 - imgBtnSignupActor.getWidth() / 2, imgBgInputActor.getY() - 55 * scaleY - imgBtnSignupActor.getHeight());
        addActor(imgBtnSignupActor);
        imgBtnSignupActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Re-reads the setting on every click, so a change made elsewhere after
                // construction takes effect.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    soundClick.play();
                }

                signUpService();
            }
        });
    }

    /**
     * Reads the scene2d fields, which on Android hold whatever getText last copied in. This runs
     * from a click on the render thread, so the offline branch can add its dialog directly.
     */
    private void signUpService() {
        String username = txtUsername.getText();
        String email = txtEmail.getText();
        String password = txtPassword.getText();

        String msgValidate = isValidate(username, email, password);

        // isValidate returns an empty string when every check passes; any other value is the
        // message to show.
        if (!msgValidate.equals("")) {
            createAlert(msgValidate);
        } else {
            if (ConvertMoney.checkInternetConnection() == true) {
                // Builds the form from the in-memory MainScreen.baseUserModel, taking only name,
                // email and password from the fields. publicID reuses the email, type is "0",
                // clientName is empty, and birthday is the current Date's text. Numeric values are
                // sent as their String.valueOf form.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("name", username);
                params.put("avatar", MainScreen.baseUserModel.getAvatar());
                params.put("career_id",
                        String.valueOf(MainScreen.baseUserModel.getCareer_id()));
                params.put("money",
                        String.valueOf(MainScreen.baseUserModel.getMoney()));
                params.put("work_days", String.valueOf(MainScreen.baseUserModel
                        .getWork_days()));
                params.put("current_month", String
                        .valueOf(MainScreen.baseUserModel.getCurrent_month()));
                params.put("total_profit", String
                        .valueOf(MainScreen.baseUserModel.getTotal_profit()));
                params.put("total_asset", String
                        .valueOf(MainScreen.baseUserModel.getTotal_asset()));
                params.put("total_asset_manager", String
                        .valueOf(MainScreen.baseUserModel
                                .getTotal_asset_manager()));
                params.put("total_debt",
                        String.valueOf(MainScreen.baseUserModel.getTotal_debt()));
                params.put("total_interest", String
                        .valueOf(MainScreen.baseUserModel.getTotal_interest()));
                params.put("energy",
                        String.valueOf(MainScreen.baseUserModel.getEnergy()));
                params.put("motivation",
                        String.valueOf(MainScreen.baseUserModel.getMotivation()));
                params.put("phone", MainScreen.baseUserModel.getPhone());
                params.put("country", MainScreen.baseUserModel.getCountry());
                params.put("isactived",
                        String.valueOf(MainScreen.baseUserModel.getIsactived()));
                params.put("status",
                        String.valueOf(MainScreen.baseUserModel.getStatus()));
                params.put("birthday", String.valueOf(new Date()));
                params.put("email", email);
                params.put("gender",
                        String.valueOf(MainScreen.baseUserModel.getGender()));
                params.put("password", password);
                params.put("publicID", email);
                params.put("type", String.valueOf(0));
                params.put("cash_follow",
                        String.valueOf(MainScreen.baseUserModel.getCash_follow()));
                params.put("total_expense",
                        String.valueOf(MainScreen.baseUserModel.getTotal_expense()));
                params.put(
                        "total_passive_income",
                        String.valueOf(MainScreen.baseUserModel
                                .getTotal_passive_income()));
                params.put("clientName", "");

                // Sent as a POST whose body is the map encoded as a URL-encoded form.
                HttpRequest httpGet = new HttpRequest(Net.HttpMethods.POST);
                httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");
                httpGet.setUrl(AppConfigs.registy);
                httpGet.setContent(HttpParametersUtils.convertHttpParameters(params));

                HttpResponseListener responseLisener = new HttpResponseListener() {

                    @Override
                    public void handleHttpResponse(HttpResponse httpResponse) {
                        int statusCode = httpResponse.getStatus()
                                .getStatusCode();

                        // Any non-200 status ends handling silently, with no alert.
                        if (statusCode != HttpStatus.SC_OK) {
                            return;
                        }

                        String jsInString = httpResponse.getResultAsString();

                        try {
                            // An empty body is ignored. A body that is not valid JSON or has no
                            // "code" throws, and the exception is only printed.
                            if (!jsInString.equals("")) {
                                JsonReader jsonReader = new JsonReader();
                                JsonValue jsonSignUp = jsonReader
                                        .parse(jsInString);
                                String code = jsonSignUp.getString("code");
                                // Codes 1 and 2 both count as success, codes 3 and 4 show their
                                // own messages, and any other code does nothing.
                                if (code.equals("User_Registry_1")
                                        || code.equals("User_Registry_2")) {
                                    // The reply arrives on a network thread, so the user is saved and
                                    // the screen changes on the render thread.
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only birthday (now, in epoch milliseconds), email
                                            // and password are updated on the shared model before
                                            // saving. The panel moves on only if updateUserInfor
                                            // reports success; otherwise it stays open with no
                                            // message.
                                            MainScreen.baseUserModel.setBirthday(new Date().getTime());
                                            MainScreen.baseUserModel.setEmail(email);
                                            MainScreen.baseUserModel.setPassword(password);
                                            if (userServices.updateUserInfor(MainScreen.baseUserModel)) {
                                                nextScreen();
                                            }
                                        }
                                    });
                                } else if (code.equals("User_Registry_3")) {
                                    createAlert("Connection failed! Please check your internet connection and try again.");
                                    return;
                                } else if (code.equals("User_Registry_4")) {
                                    createAlert("Email address is exists!");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("Json bị lỗi" + e);
                        }
                    }

                    @Override
                    public void failed(Throwable t) {

                    }

                    @Override
                    public void cancelled() {

                    }

                };
                // The request is asynchronous: signUpService returns at once, and the listener
                // runs later.
                Gdx.net.sendHttpRequest(httpGet, responseLisener);
            } else {
                DialogAlert dialogAlert = new DialogAlert(asset, Finance.sizeUtils,
                        "Connection failed! Please check your internet connection and try again.");
                baseGroup.addActor(dialogAlert);
            }
        }
    }

    /**
     * Validation messages also come through here from the render thread; in that case posting only
     * defers the dialog to the next frame.
     */
    private void createAlert(final String msg) {
        // Sign-up replies arrive on a network thread, so the alert is added on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                DialogAlert dialogAlert = new DialogAlert(asset, Finance.sizeUtils, msg);
                baseGroup.addActor(dialogAlert);
            }
        });
    }

    /**
     * Success exit: the same slide-out and native-input removal as the close icon, then after 0.5
     * s it asks the listener for the sign-in dialog before clearing the children.
     */
    private void nextScreen() {
        addAction(sequence(new Action() {
            @Override
            public boolean act(float delta) {
                addAction(parallel(Actions.moveBy(-cameraWidth, 0, 0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        if (txtEmailId != 0) {
                            Finance.iTextInputManager
                                    .remove(txtEmailId);
                        }
                        if (txtPasswordId != 0) {
                            Finance.iTextInputManager
                                    .remove(txtPasswordId);
                        }
                        if (txtUserNameId != 0) {
                            Finance.iTextInputManager
                                    .remove(txtUserNameId);
                        }
                        imgBgActor.addAction(fadeOut(0.5f));
                        return true;
                    }
                }));
                return true;
            }
        }, delay(0.5f), new RunnableAction() {
            @Override
            public void run() {
                iLoginListener.showSigninDialog();
                clearActor();
            }
        }));
    }

    /**
     * Builds "Already have an account? Sign In" as its own group, so the row's total width can be
     * measured and centred on the panel as one piece.
     */
    private void initBottom() {
        BitmapFont bitmapFont = asset.getFonts(FontNames.RammettoOne28);
        LabelStyle styleWhite = new LabelStyle(bitmapFont, Color.WHITE);
        LabelStyle styleYellow = new LabelStyle(bitmapFont, Color.valueOf("#fcff00"));

        Group grpBottom = new Group();
        Label labelHaveAcc = new Label("Already have an account?", styleWhite);
        // Layout below uses getPrefWidth, which includes the font scale but not the actor scale
        // set on the next line.
        labelHaveAcc.setFontScale(Finance.sizeUtils.scale);
        labelHaveAcc.setScale(Finance.sizeUtils.scale);
        labelHaveAcc.setSize(labelHaveAcc.getPrefWidth(), labelHaveAcc.getPrefHeight());
        grpBottom.addActor(labelHaveAcc);

        Label labelSignIn = new Label("Sign In", styleYellow);
        labelSignIn.setFontScale(Finance.sizeUtils.scale);
        labelSignIn.setScale(Finance.sizeUtils.scale);
        labelSignIn.setSize(labelSignIn.getPrefWidth(), labelSignIn.getPrefHeight());
        // The link starts 5 * scaleX right of the prompt's preferred width, on the same y.
        labelSignIn.setPosition(labelHaveAcc.getX() + labelHaveAcc.getPrefWidth() + 5 * scaleX, labelHaveAcc.getY());
        grpBottom.addActor(labelSignIn);

        // Leaves the same way as nextScreen, but first plays the open/close music when sound is
        // enabled.
        labelSignIn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic) {
                    musicOpen_Close.play();
                }
                addAction(sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(parallel(Actions.moveBy(-cameraWidth, 0, 0.5f),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        if (txtEmailId != 0) {
                                            Finance.iTextInputManager
                                                    .remove(txtEmailId);
                                        }
                                        if (txtPasswordId != 0) {
                                            Finance.iTextInputManager
                                                    .remove(txtPasswordId);
                                        }
                                        if (txtUserNameId != 0) {
                                            Finance.iTextInputManager
                                                    .remove(txtUserNameId);
                                        }
                                        imgBgActor
                                                .addAction(fadeOut(0.5f));
                                        return true;
                                    }
                                }));
                        return true;
                    }
                }, delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        iLoginListener.showSigninDialog();
                        clearActor();
                    }
                }));
            }
        });

        Texture textureUnderlineForgot = asset.getImages(LoginAsset.UnderlineForgot);
        Image imgUnderLine = new Image(textureUnderlineForgot);
        // The underline matches the link's preferred width and sits directly beneath it.
        imgUnderLine.setSize(labelSignIn.getPrefWidth(), textureUnderlineForgot.getHeight() * scale);
        imgUnderLine.setPosition(labelSignIn.getX(), labelSignIn.getY() - imgUnderLine.getHeight());
        grpBottom.addActor(imgUnderLine);

        // Row width is prompt + link + the 5 * scaleX gap. With widths 300 and 100 at scaleX 1
        // that is 405, so on an 800-wide panel at x 240 the row starts at 240 + 400 - 202.5 =
        // 437.5, and it sits 70 * scaleY above the panel's bottom.
        grpBottom.setSize(labelHaveAcc.getPrefWidth() + labelSignIn.getPrefWidth() + 5 * scaleX, labelSignIn.getPrefHeight());
        grpBottom.setPosition(imgBgSignupActor.getX() + imgBgSignupActor.getWidth() / 2 - grpBottom.getWidth() / 2, imgBgSignupActor.getY() + 70 * scaleY);
        grpClick.addActor(grpBottom);
    }

    /**
     * Group.clear drops children, actions and listeners but leaves this group attached to
     * baseGroup; dispose is what detaches it.
     */
    public void clearActor() {
        clear();
    }

    /**
     * None of the exit paths here call this, so detaching is left to the owner.
     */
    public void dispose() {
        baseGroup.removeActor(this);
    }

    /**
     * Checks stop at the first failure, in the order username, password, email, and return that
     * message; an empty result means valid. An exception is caught, and whatever message was set
     * so far is returned.
     */
    private String isValidate(String username, String email, String password) {
        String str_error = "";
        try {
            if (username == null || username.equals("")) {
                str_error = "Username cannot be empty!";
                return str_error;
            } else if (username.length() < 4 || username.length() > 15) {
                str_error = "Username must be contain between 4 to 15 characters!";
                return str_error;
            }
            if (password == null || password.equals("")) {
                str_error = "Pasword cannot be empty!";
                return str_error;
            } else if (password.length() <= 4) {
                str_error = "Password must contain at least 5 characters!";
                return str_error;
            }

            String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\."
                    + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                    + "A-Z]{2,7}$";
            Pattern pattern = Pattern.compile(EMAIL_PATTERN);
            Matcher matcher = pattern.matcher(email);
            if (!matcher.matches()) {
                str_error = "Email input incorrect, try again!";
                return str_error;
            }
        } catch (Exception ex) {

        }
        return str_error;
    }

    /**
     * Callback from the native inputs. The id is compared against email, then password, then
     * username, and the matching scene2d field receives the text so signUpService reads the latest
     * value; errors are printed and otherwise ignored.
     */
    @Override
    public void getText(String text, int id) {
        try {
            if (id == txtEmailId) {
                txtEmail.setText(text);
            } else if (id == txtPasswordId) {
                txtPassword.setText(text);
            } else if (id == txtUserNameId) {
                txtUsername.setText(text);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }
}
