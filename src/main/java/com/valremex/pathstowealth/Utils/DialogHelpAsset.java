/*
 * Holds the paths of dialog textures and queues twelve of them on the shared AssetManager when
 * Assets.loadImages runs. CommonAsset.loadImages queues the remaining seven paths, so those are
 * ready earlier. Some paths, such as BtnClose, BorderContent and the OK buttons, are queued by
 * both classes, which AssetManager allows because the type is the same.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class DialogHelpAsset implements IAsset{
    public AssetManager assetManager;

    public DialogHelpAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Public static but not final. Reassigning a field before loading changes what is queued, and
     * reassigning it after loading makes lookups by the new path fail.
     */
    public static String BGMoney = "DialogHelp/backgrounds/bg-money.png";
    public static String BtnClose = "DialogHelp/buttons/btn-close.png";
    public static String BorderContent = "Dialog/bordercontent.png";
    public static String BorderContentMedium = "Dialog/bordercontentmedium.png";
    public static String Border = "Dialog/border.png";
    public static String BorderMedium = "Dialog/bordermedium.png";
    public static String BorderHigh = "Dialog/borderhigh.png";
    public static String IconBorderNumber = "Dialog/bordernumber.png";
    public static String BgTextBoxDept = "Dialog/bgtextboxdept.png";
    public static String IconUpgradeIncrease = "Dialog/iconincrease.png";
    public static String IconLevelUpgrade = "Dialog/icon-level-upgrade.png";
    public static String BgMoneyUpgrade = "Dialog/bgmoneyupgrade.png";
    public static String BtnOkDefault = "Dialog/button-ok-.png";
    public static String BtnOkTouch = "Dialog/button-ok-touch.png";
    public static String BgDotInactive = "Dialog/icon-inactive-dot.png";
    public static String BgDotActive = "Dialog/icon-active-dot.png";
    public static String BgIconSkip = "Dialog/icon-skip.png";
    public static String AnswerEffectDefault = "Dialog/systemeffectdefault.png";
    public static String AnswerEffectTouch = "Dialog/systemeffecttouch.png";


    /**
     * Queues only the twelve paths listed below. The medium borders, dot and skip icons and answer
     * effects are left to CommonAsset.
     */
    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(BGMoney, Texture.class);
        assetManager.load(BtnClose, Texture.class);
        assetManager.load(BorderContent, Texture.class);
        assetManager.load(Border, Texture.class);
        assetManager.load(BorderHigh, Texture.class);
        assetManager.load(IconBorderNumber, Texture.class);
        assetManager.load(BgTextBoxDept, Texture.class);
        assetManager.load(IconUpgradeIncrease, Texture.class);
        assetManager.load(IconLevelUpgrade, Texture.class);
        assetManager.load(BgMoneyUpgrade,Texture.class);
        assetManager.load(BtnOkDefault, Texture.class);
        assetManager.load(BtnOkTouch, Texture.class);



    }

    /**
     * Empty hooks, because this helper only queues textures.
     */
    public void loadBitmapFonts() {

    }

    public void loadMusics() {

    }

    public void loadSounds() {

    }
}
