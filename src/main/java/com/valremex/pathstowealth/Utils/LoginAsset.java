/*
 * Keeps twelve texture paths under Login/ and queues all of them on the AssetManager it was given
 * when Assets.loadImages calls loadImages. That is the manager Assets.update advances. Once
 * loading is done, the textures can be fetched through Assets.getImages using these same strings.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class LoginAsset implements IAsset {
    public AssetManager assetManager;

    public LoginAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Public static and not final. The value held at the time loadImages runs is what gets loaded,
     * and lookups must use that same value.
     */
    public static String BGAreaInput = "Login/bg-area-input.png";
    public static String BGLogin = "Login/bg-login.png";
    public static String BGLineBehindInput = "Login/bg-line-behind-input.png";
    public static String BGBlackTransparent = "Login/bg-black-transparent.png";
    public static String IconEmail = "Login/icon-email.png";
    public static String IconPassword = "Login/icon-password.png";
    public static String UnderlineForgot = "Login/underline-forgot.png";
    public static String Bgsignup = "Login/bg-signup.png";
    public static String BgAreaSignup = "Login/bg-area-signup.png";
    public static String IconUsername = "Login/icon-username.png";
    public static String BgInputForgotPassword = "Login/bg-input-forgot-password.png";
    public static String BgForgotPassword = "Login/bg-forgot-password.png";

    /**
     * Queues the twelve paths in the order they are declared.
     */
    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(BGAreaInput, Texture.class);
        assetManager.load(BGLogin, Texture.class);
        assetManager.load(BGLineBehindInput, Texture.class);
        assetManager.load(BGBlackTransparent, Texture.class);
        assetManager.load(IconEmail, Texture.class);
        assetManager.load(IconPassword, Texture.class);
        assetManager.load(UnderlineForgot, Texture.class);
        assetManager.load(Bgsignup, Texture.class);
        assetManager.load(BgAreaSignup, Texture.class);
        assetManager.load(IconUsername, Texture.class);
        assetManager.load(BgInputForgotPassword, Texture.class);
        assetManager.load(BgForgotPassword, Texture.class);

    }

    /**
     * Empty hooks, because Assets queues fonts, music and sounds itself and nothing is added here.
     */
    public void loadBitmapFonts() {

    }

    public void loadMusics() {

    }

    public void loadSounds() {

    }
}
