/*
 * Shows a slide-in "forgot password" panel over a dimmed backdrop, reads an email address, checks
 * it locally and sends it to the configured forgot-password URL. The constructor attaches the
 * group to baseGroup, and initForgotPassword must be called after it to build the children and
 * start the entry animation. Children are built in order because each one is placed relative to
 * the one before it. On Android a native text input from Finance.iTextInputManager takes the
 * typing and pushes it back through getText, while other platforms use the scene2d TextField
 * directly. The close button and a successful reply both run the same exit: slide left, remove the
 * native input, fade the backdrop, then clear the children.
 */
package com.valremex.pathstowealth.Actors.Login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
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
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.ILoginListener;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.LoginAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Implements the text-input listener so the native Android field can hand typed text back through
 * getText.
 */
public class ForgotPasswordActor extends Group implements ITextInputManagerListener {
    private Group grpClick;
    private Image imgBgActor,imgBgForgotPasswordActor,imgBgInputForgotPassActor;
    private Label lblTitleActor,lblDescriptionActor;
    private TextField txtEmail;
    private ImageButton imgBtnSubmitActor;
    private Assets asset;
    /**
     * Copied once from Finance.sizeUtils at construction, so later changes to sizeUtils do not
     * reach this actor.
     */
    private float cameraWidth, cameraHeight, scale,scaleX,scaleY;
    private Group baseGroup;
    private Preferences pref;
    private boolean isPlayMusic;
    private com.badlogic.gdx.audio.Sound soundClick;
    private ILoginListener iLoginListener;
    public void setiLoginListener(ILoginListener iLoginListener) {
       this.iLoginListener=iLoginListener;
    }
    /**
     * Stays 0 unless the Android branch of initInput creates a native input, which is why removal
     * is guarded by a non-zero check.
     */
    private int txtEmailId;
    /**
     * The group joins baseGroup immediately, before it has any children, so initForgotPassword
     * must follow to make it visible.
     */
    public ForgotPasswordActor(Group baseGroup, Assets asset) {
        this.baseGroup = baseGroup;
        this.asset = asset;
        cameraWidth = Finance.sizeUtils.cameraWidth;
        cameraHeight = Finance.sizeUtils.cameraHeight;
        scale = Finance.sizeUtils.scale;
        scaleX = Finance.sizeUtils.scaleX;
        scaleY=Finance.sizeUtils.scaleY;
        this.baseGroup.addActor(this);
        //Music
        pref = Gdx.app.getPreferences("My Preferences");
        // Defaults to true when the key has never been saved.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * Order matters: the title is placed from the panel, the description from the title, the input
     * from the description and the button from the input.
     */
    public void initForgotPassword() {
        grpClick = new Group();
        initBg();
        initTitle();
        initDescription();
        initInput();
        initButonSignup();
        //Play Animation
        addAction(sequence(new Action() {
            @Override
            public boolean act(float delta) {
                imgBgActor.addAction(fadeOut(0));
                return true;
            }
        },new RunnableAction(){
            @Override
            public void run() {
                addAction(parallel(Actions.moveBy(cameraWidth, 0, 0.5f),new Action() {
                    @Override
                    public boolean act(float delta) {
                        imgBgActor.addAction(fadeIn(0.5f));
                        return true;
                    }
                }));
            }
        }));
    }

    private void initBg() {
        // grpClick is added first, so the widgets added to this group later sit above it; a tap on
        // empty space hides the keyboard and drops focus from the email field.
        addActor(grpClick);
        grpClick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.input.setOnscreenKeyboardVisible(false);
                getStage().unfocus(txtEmail);
            }
        });
        // Full-camera backdrop behind the panel.
        Texture texture = asset.getImages(LoginAsset.BGBlackTransparent);
        imgBgActor = new Image(texture);
        imgBgActor.setSize(cameraWidth, cameraHeight);
        imgBgActor.setPosition(0, 0);
        grpClick.addActor(imgBgActor);

        texture = asset.getImages(LoginAsset.BgForgotPassword);
        imgBgForgotPasswordActor = new Image(texture);
        // Width and height use scaleX and scaleY separately, so the panel follows each axis of the
        // screen on its own.
        imgBgForgotPasswordActor.setSize(texture.getWidth() * scaleX, texture.getHeight() * scaleY);
        imgBgForgotPasswordActor.setPosition(cameraWidth / 2 - texture.getWidth() / 2, cameraHeight / 2 - texture.getHeight() / 5);
        grpClick.addActor(imgBgForgotPasswordActor);

        // The close icon straddles the panel's top-right corner: its left edge sits width/1.5 in
        // from the right edge, so for a 60-unit icon 40 units lie inside and 20 stick out, and the
        // same holds vertically.
        TextureRegion textureRegionClose = asset.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image imgBtnClose = new Image(textureRegionClose);
        imgBtnClose.setSize(textureRegionClose.getRegionWidth() * scale, textureRegionClose.getRegionHeight() * scale);
        imgBtnClose.setPosition(
                imgBgForgotPasswordActor.getX() + +texture.getWidth() - imgBtnClose.getWidth() / 1.5f,
                imgBgForgotPasswordActor.getY() + imgBgForgotPasswordActor.getHeight() - imgBtnClose.getHeight() / 1.5f);
        // Added to this group rather than grpClick, so a tap on it does not also run the
        // backdrop's unfocus listener.
        addActor(imgBtnClose);
        imgBtnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Exit: the slide, the native-input removal and the 0.5 s fade start together, and
                // the delay matches the slide so the children are cleared only once it is
                // finished.
                addAction(sequence(
                        new Action() {
                        @Override
                        public boolean act(float delta) {
                            addAction(parallel(Actions.moveBy(-cameraWidth, 0, 0.5f), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    if(txtEmailId!=0){
                                        Finance.iTextInputManager.remove(txtEmailId);
                                    }
                                    imgBgActor.addAction(fadeOut(0.5f));
                                    return true;
                                }
                            }));
                            return true;
                        }
                        },delay(0.5f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // clear removes children and actions but leaves this group inside
                                // baseGroup; dispose is what detaches it.
                                clearActor();
                            }
                        }));
            }
        });
    }

    private void initTitle() {
        BitmapFont font = asset.getFonts(FontNames.KVBold42);
        Label.LabelStyle lblStyle = new Label.LabelStyle(font, Color.BLACK);
        lblTitleActor = new Label("Forgot Password?", lblStyle);
        lblTitleActor.setFontScale(Finance.sizeUtils.scale);
        lblTitleActor.setScale(Finance.sizeUtils.scale);
        lblTitleActor.setSize(lblTitleActor.getPrefWidth(), lblTitleActor.getPrefHeight());
        // Centred on the panel and placed 60 scaled units below its top edge.
        lblTitleActor.setPosition(
                imgBgForgotPasswordActor.getX()+imgBgForgotPasswordActor.getWidth()/2-lblTitleActor.getPrefWidth()/2,
                imgBgForgotPasswordActor.getY() + imgBgForgotPasswordActor.getHeight() - scaleY * 60 - lblTitleActor.getPrefHeight());
        grpClick.addActor(lblTitleActor);
    }

    private void initDescription() {
        BitmapFont font = asset.getFonts(FontNames.KVNormal30);
        Label.LabelStyle lblStyle = new Label.LabelStyle(font, Color.BLACK);
        lblDescriptionActor = new Label("Please enter your email address and we'll send you instructions on how to reset to password:", lblStyle);
        lblDescriptionActor.setFontScale(Finance.sizeUtils.scale);
        lblDescriptionActor.setScale(Finance.sizeUtils.scale);
        // Wrapping needs a fixed width, and the height is read from getPrefHeight after setWidth
        // so it counts the wrapped lines.
        lblDescriptionActor.setWrap(true);
        lblDescriptionActor.setWidth(imgBgForgotPasswordActor.getWidth() - scaleX * 80);
        lblDescriptionActor.setHeight(lblDescriptionActor.getPrefHeight());
        // The 40-unit left inset plus the same margin on the right accounts for the 80 units taken
        // off the width above.
        lblDescriptionActor.setPosition(imgBgForgotPasswordActor.getX() + scaleX * 40,
                lblTitleActor.getY() - scaleY * 25 - lblDescriptionActor.getPrefHeight());
        grpClick.addActor(lblDescriptionActor);
    }

    private void initInput() {
        //Cursor
        Texture texture = asset.getImages("CommonAsset/bg-cursor.png");
        TextureRegion textureRegion = new TextureRegion(texture);
        BitmapFont font = asset.getFonts(FontNames.KVNormal26);
        //Style
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = font;
        style.fontColor = Color.valueOf("#af5b14");
        style.cursor = new TextureRegionDrawable(textureRegion);
        // Gives the cursor drawable a width of two scaled units.
        style.cursor.setMinWidth(scale * 2);

        texture = asset.getImages(LoginAsset.BgInputForgotPassword);
        imgBgInputForgotPassActor = new Image(texture);
        imgBgInputForgotPassActor.setSize(texture.getWidth() * scale, texture.getHeight() * scale);
        // Input background is centred on the panel and sits 40 scaled units below the description.
        imgBgInputForgotPassActor.setPosition(
                imgBgForgotPasswordActor.getX() + imgBgForgotPasswordActor.getWidth() / 2 - imgBgInputForgotPassActor.getWidth() / 2,
                lblDescriptionActor.getY() - scaleY * 40 - imgBgInputForgotPassActor.getHeight());
        addActor(imgBgInputForgotPassActor);

        //Icon Email
        texture = asset.getImages(LoginAsset.IconEmail);
        Image imgIconEmail = new Image(texture);
        imgIconEmail.setSize(texture.getWidth() * scale, texture.getHeight() * scale);
        imgIconEmail.setPosition(
                imgBgInputForgotPassActor.getX() + scaleX * 10,
                imgBgInputForgotPassActor.getY() + imgBgInputForgotPassActor.getHeight() / 2 - imgIconEmail.getHeight() / 2);
        addActor(imgIconEmail);
        //Input Email
        txtEmail=new TextField("",style);
        // Takes off the icon width plus 15 units: the icon's 10-unit left inset and the 5-unit gap
        // before the text.
        txtEmail.setWidth(imgBgInputForgotPassActor.getWidth() - imgIconEmail.getWidth() - scaleX * 15);
        txtEmail.setPosition(imgIconEmail.getX() + imgIconEmail.getWidth() + scaleX * 5, imgIconEmail.getY());

        // On Android the TextField is never added to the stage; it only holds text copied in by
        // getText so that getPassService reads it the same way on every platform.
        if(Gdx.app.getType()== Application.ApplicationType.Android){
            // Converts camera units back to device pixels: widths are divided by scaleX and
            // multiplied by scaleOriginalX, and the height is a fixed 65 design units times
            // scaleOriginalY.
            int widthInput=Math.round(txtEmail.getWidth()/scaleX*Finance.sizeUtils.scaleOriginalX);
            int heightInput=Math.round(60*Finance.sizeUtils.scaleOriginalY+5*Finance.sizeUtils.scaleOriginalY);
            int positionX=Math.round((imgIconEmail.getX()+imgIconEmail.getWidth())*Finance.sizeUtils.scaleOriginalX);
            // Flips y because the native view counts from the top: with height 1920, scaleOriginal
            // 2 and a background y/scale of 400, the result is 1920 - round(455 * 2) = 1010.
            int positionY=Math.round(Finance.sizeUtils.height)- Math.round((imgBgInputForgotPassActor.getY()/scale+65-10)*Finance.sizeUtils.scaleOriginal);
            txtEmailId=Finance.iTextInputManager.createTextInput(this,widthInput,heightInput,positionX,positionY);
            Finance.iTextInputManager.setFontColor(txtEmailId,"#ffbc3b");
            Finance.iTextInputManager.setTextSize(txtEmailId,Math.round(Finance.sizeUtils.scaleOriginal*26));
            Finance.iTextInputManager.setBackgroundColor(txtEmailId,"");
        }else{
            addActor(txtEmail);
        }
    }

    private void initButonSignup() {
        TextureRegion texture = asset.getImageFromPack(MainAssetName.BUTTON_SUBMIT);
        TextureRegion texturepress = asset.getImageFromPack(MainAssetName.BUTTON_SUBMIT_TOUCH);
        TextureRegionDrawable imgUp = new TextureRegionDrawable(texture);
        // Minimum sizes on both drawables make the button's preferred size scaled, and ImageButton
        // takes that size at construction, so getWidth below is already valid.
        imgUp.setMinHeight(texture.getRegionHeight() * scale);
        imgUp.setMinWidth(texture.getRegionWidth() * scale);
        TextureRegionDrawable imgDown = new TextureRegionDrawable(texturepress);
        imgDown.setMinHeight(texturepress.getRegionHeight() * scale);
        imgDown.setMinWidth(texturepress.getRegionWidth() * scale);
        imgBtnSubmitActor = new ImageButton(imgUp, imgDown);
        imgBtnSubmitActor.setPosition(
                imgBgForgotPasswordActor.getX() + imgBgForgotPasswordActor.getWidth() / 2 - imgBtnSubmitActor.getWidth() / 2,
                imgBgInputForgotPassActor.getY() - scaleY * 35 - imgBtnSubmitActor.getHeight());
        addActor(imgBtnSubmitActor);
        imgBtnSubmitActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The preference is read again on every click, so changing the music setting
                // elsewhere affects the click sound at once.
                if(pref==null){
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){
                    soundClick.play();
                }
                getPassService();
            }
        });
    }

    private void getPassService() {
        try {
            final String txtStr = txtEmail.getText();
            // A failed check shows an alert and sends nothing.
            if(!isValidate(txtStr)){
                createAlert("Email input incorrrect, try again!");
                return;
            }
            // This runs on the render thread from the click, so the dialog is added directly
            // instead of through createAlert.
            if(!ConvertMoney.checkInternetConnection()){
                DialogAlert dialogAlert=new DialogAlert(asset,Finance.sizeUtils,"Connection failed! Please check your internet connection and try again.");
                baseGroup.addActor(dialogAlert);
                return;
            }
            // The address goes as an encoded "email" parameter in the request body.
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("email", txtStr);
            Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
            httpGet.setHeader("Content-Type", "application/xml;charset='UTF-8'");
            httpGet.setUrl(AppConfigs.forgotpassword);
            httpGet.setContent(com.badlogic.gdx.net.HttpParametersUtils.convertHttpParameters(parameters));
            // The listener is called off the render thread, so every branch that touches actors
            // posts a Runnable to the render thread first.
            Gdx.net.sendHttpRequest (httpGet, new Net.HttpResponseListener() {
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    int statusCode = httpResponse.getStatus().getStatusCode();
                    // Only a 200 reply is read; every other status ends the handler here.
                    if(statusCode!=HttpStatus.SC_OK){
                        return;
                    }
                    String result = httpResponse.getResultAsString();
                    try {
                        // An empty body is ignored and shows nothing.
                        if(!result.equals("")) {
                            JsonReader reader = new JsonReader();
                            Json json = new Json();
                            JsonValue root = reader.parse(result);
                            // The "code" field picks the outcome; a code that matches none of the
                            // three branches does nothing, and a missing field throws into the
                            // catch below.
                            String message = root.getString("code");
                            if (message.equals("Common_Error_0")) {
                                createAlert("Connection failed! Please check your internet connection and try again.");
                            } else if (message.equals("User_ForgetPassword_1")) { //forgot
                                // The reply arrives on a network thread, so the dialog closes on
                                // the render thread.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextScreen();
                                    }
                                });
                            } else if (message.equals("User_ForgetPassword_2")) { //failed
                                createAlert("Email not exists");
                            }
                        }
                    }catch (Exception e){

                        // Any parse or lookup failure is only printed.
                        System.out.println("Json bị lỗi"+e);
                    }
                }
                public void failed(Throwable t) {
                }
                public void cancelled () {
                }
            });
        }catch (Exception e){
            // Catches anything thrown while building or sending the request.
            System. out. print("Lỗi loginNomar : "+e);
        }
    }
    /**
     * Runs after the server confirms the reset; it hides the keyboard first, then performs the
     * same exit sequence as the close button.
     */
    private void nextScreen() {
        Gdx.input.setOnscreenKeyboardVisible(false);
        addAction(sequence(
                new Action() {
                @Override
                public boolean act(float delta) {
                    addAction(parallel(Actions.moveBy(-cameraWidth, 0, 0.5f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            if(txtEmailId!=0){
                                Finance.iTextInputManager.remove(txtEmailId);
                            }
                            imgBgActor.addAction(fadeOut(0.5f));
                            return true;
                        }
                    }));
                    return true;
                }
                },delay(0.5f),
                new RunnableAction() {
                    @Override
                    public void run() {
                        clearActor();
                    }
                }));
    }
    /**
     * Safe to call from either thread because the dialog is always added to baseGroup from a
     * posted Runnable.
     */
    private void createAlert(final String message) {
        // Replies arrive on a network thread, so the alert is added on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                DialogAlert dialogAlert=new DialogAlert(asset,Finance.sizeUtils,message);
                baseGroup.addActor(dialogAlert);
            }
        });
    }
    private boolean isValidate(String email){
        boolean result=true;
        try {
            Pattern pattern;
            Matcher matcher;
            final String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                    "[a-zA-Z0-9_+&*-]+)*@" +
                    "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                    "A-Z]{2,7}$";
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(email);
            return  matcher.matches();
        }catch (Exception e){

        }
        return  result;
    }
    /**
     * Empties the group and stops its actions while keeping it attached to baseGroup.
     */
    public void clearActor() {
        this.clear();
    }
    /**
     * Detaches the group from baseGroup; clearActor alone leaves it in place.
     */
    public void dispose() {
        baseGroup.removeActor(this);
    }

    @Override
    public void getText(String result, int id) {
        try {
            if(id==txtEmailId){
                txtEmail.setText(result);
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
}
