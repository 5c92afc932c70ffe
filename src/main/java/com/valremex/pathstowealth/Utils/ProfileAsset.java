/*
 * Gathers file paths for the spin wheel, opportunity panels, profile forms, inventory tabs,
 * calendar steppers and reward dialogs, and queues many of them as textures on a libGDX
 * AssetManager supplied by the caller. The paths span several folders, so each is relative to the
 * asset root rather than to one directory. A caller creates the object with a manager, calls
 * loadImages, then lets the manager finish loading before fetching a texture by the same path
 * constant. The sound, music and font hooks are empty.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class ProfileAsset implements IAsset {

    /**
     * This field is public and reassignable. loadImages uses whatever manager is here at call time
     * and, unlike the sibling loaders, never replaces a null one, so a null manager makes
     * loadImages throw NullPointerException.
     */
    public AssetManager assetManager;
    /**
     * These paths are static final compile-time constants, so classes that use them hold copies of
     * the literal; renaming a file means changing the constant and recompiling its users.
     */
    public static final String BaseOfWheel = "WheelAsset/baseofwheel.png";
    public static final String BgNeedle = "WheelAsset/bgneedle.png";
    public static final String BgWheel = "WheelAsset/bgwheel.png";
    public static final String Needle = "WheelAsset/needle.png";
    public static final String Wheel = "WheelAsset/wheel.png";
    public static final String Peg = "WheelAsset/bgpeg.png";
    public static final String BgDisableOpportunity = "WheelAsset/bgdisableopportunity.png";
    public static final String BgEnableOpportunity = "WheelAsset/bgenableopportunity.png";
    public static final String BgHeaderOpportunity = "WheelAsset/bgheaderopportunity.png";
    /**
     * The spin images live in WheelAsset with spaces in their file names ("spin hide.png",
     * "spin.png"); the constants name them the disabled and enabled wheel backgrounds.
     */
    public static final String BgWheelDisable = "WheelAsset/spin hide.png";
    public static final String BgWheelEnable = "WheelAsset/spin.png";
    public static final String BtnHelp = "WheelAsset/btnhelp.png";
    public static final String BtnRollDefault = "WheelAsset/btnrolldefault.png";
    public static final String BtnRollDisable = "WheelAsset/btnrolldisable.png";

    /**
     * Has the same file name as SeperatorProfileSetting but sits in WheelAsset rather than
     * ProfileAsset/backgrounds, so the manager treats the two as distinct keys.
     */
    public static final String Seperator = "WheelAsset/seperator.png";
    public static final String SeperatorEnable = "WheelAsset/seperatorenable.png";

    /**
     * From here the paths leave WheelAsset for ProfileAsset/ProfileInformation and Dialog; the
     * folder prefix is part of each key.
     */
    public static final String HeaderBg = "ProfileAsset/ProfileInformation/bgheader.png";
    public static final String BgStar = "Dialog/bgstarspeedup.png";
    public static final String IconSpeedUp = "Dialog/iconspeedup.png";
    public static final String TitleSpeedUp = "Dialog/titlespeedup.png";
    public static final String BGFinanceStateTitle = "ProfileAsset/ProfileInformation/Bg-Finance-Statement-Title.png";
    public static final String BGTotal = "ProfileAsset/ProfileInformation/Bg-Total.png";

    public static final String BGTabInventory = "ProfileAsset/ProfileInformation/Bg-Tab-Inventory.png";
    public static final String BGTabInventorySelect = "ProfileAsset/ProfileInformation/Bg-Tab-Select.png";
    public static final String BGAfterTabInventory = "ProfileAsset/ProfileInformation/Bg-After-Tab-Inventory.png";
    /**
     * The file name ends in "CountDow.png", and the constant must keep that exact spelling to
     * match the file.
     */
    public static final String BGTimelineCountdownInventory = "ProfileAsset/ProfileInformation/Bg-TimeLine-CountDow.png";
    public static final String BGOddRowItemInventory = "ProfileAsset/ProfileInformation/Bg-Odd-Row-Item.png";

    /**
     * These are form icons in ProfileAsset/backgrounds; loadImages queues every icon path in this
     * group, IconCheckLanguage included.
     */
    public static final String IconEmail = "ProfileAsset/backgrounds/icon-email.png";
    public static final String IconGender = "ProfileAsset/backgrounds/icon-gender.png";
    public static final String IconBirdthDay = "ProfileAsset/backgrounds/icon-birthday.png";
    public static final String IconCountry = "ProfileAsset/backgrounds/icon-country.png";
    public static final String IconSelectCountry = "ProfileAsset/backgrounds/icon-select-country.png";

    public static final String IconPassword = "ProfileAsset/backgrounds/icon-password.png";
    public static final String IconUserName = "ProfileAsset/backgrounds/icon-username.png";
    public static final String IconCheck = "ProfileAsset/backgrounds/icon-check.png";
    public static final String IconUnCheck = "ProfileAsset/backgrounds/icon-uncheck.png";
    public static final String IconCheckLanguage = "ProfileAsset/backgrounds/language_check.png";
    /**
     * Of the paths from BgTextField through BtnNext, loadImages queues only LineTextField.
     * Fetching any of the others from the manager needs a separate load call first, otherwise
     * AssetManager.get throws because the asset is not loaded.
     */
    public static final String BgTextField = "ProfileAsset/backgrounds/textfieldbg.png";
    public static final String BgJob = "ProfileAsset/backgrounds/jobbg.png";
    public static final String BgLstAvatar = "ProfileAsset/backgrounds/lstavatarbg.png";
    public static final String BgChallenge = "ProfileAsset/backgrounds/challengebg.png";
    public static final String BgIncome = "ProfileAsset/backgrounds/bgincome.png";
    public static final String ChooseJobBg = "ProfileAsset/backgrounds/choosejob.png";
    public static final String LineTextField = "ProfileAsset/backgrounds/line-textfield.png";
    public static final String BorderAvatar = "ProfileAsset/backgrounds/borderavatar.png";
    public static final String BorderSelectAvatar = "ProfileAsset/backgrounds/borderselectavatar.png";
    public static final String SeperatorProfileSetting = "ProfileAsset/backgrounds/seperator.png";
    public static final String BgChallengeName = "ProfileAsset/backgrounds/challengenamebg.png";
    public static final String BgSetup = "ProfileAsset/backgrounds/setupbg.png";
    public static final String BgFooter = "ProfileAsset/backgrounds/footerbg.png";
    public static final String AvatarFooter = "ProfileAsset/backgrounds/avatarfooter.png";
    public static final String BtnNext = "ProfileAsset/backgrounds/btnnext.png";
    /**
     * Lives in the Calendar folder like the stepper buttons below, though it is declared with the
     * profile backgrounds.
     */
    public static final String BgSpinWheel = "Calendar/spinwheelbg.png";

    /**
     * Each stepper button has a default image and a touch image; loadImages queues both images of
     * each pair.
     */
    public static final String BtnMinusDefault = "Calendar/minusdefault.png";
    public static final String BtnMinusTouch = "Calendar/minustouch.png";
    public static final String BtnPlusDefault = "Calendar/plusdefault.png";
    public static final String BtnPlusTouch = "Calendar/plustouch.png";

    /**
     * Dialog file names contain spaces, as in "button-no thanks.png", and must match the files
     * exactly.
     */
    public static final String BtnNoTksDefault = "Dialog/button-no thanks.png";
    public static final String BtnNoTksTouch = "Dialog/button-no thanks touch.png";

    public static final String BtnWatchNowDefault = "Dialog/button-watch now.png";
    public static final String BtnWatchNowTouch = "Dialog/button-watch now touch.png";

    public static final String BgGift = "Dialog/gift.png";
    public static final String BgTextBonus = "Dialog/text bonus.png";

    /**
     * The six tutorial images are .jpg rather than .png, and loadImages queues none of them.
     */
    public static final String BgTutorial1 = "WheelAsset/tutorial1.jpg";
    public static final String BgTutorial2 = "WheelAsset/tutorial2.jpg";
    public static final String BgTutorial3 = "WheelAsset/tutorial3.jpg";
    public static final String BgTutorial4 = "WheelAsset/tutorial4.jpg";
    public static final String BgTutorial5 = "WheelAsset/tutorial5.jpg";
    public static final String BgTutorial6 = "WheelAsset/tutorial6.jpg";

    public ProfileAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Each listed path is queued as a Texture in a fixed order, but load only records the request
     * and nothing is read until the manager is updated. A misspelled path therefore surfaces only
     * when the manager processes the queue, not at this call. To add an image, add its constant
     * and one load line here.
     */
    @Override
    public void loadImages() {
        assetManager.load(BaseOfWheel, Texture.class);
        assetManager.load(BgNeedle, Texture.class);
        assetManager.load(BgWheel, Texture.class);
        assetManager.load(Needle, Texture.class);
        assetManager.load(Wheel, Texture.class);
        assetManager.load(Peg, Texture.class);
        assetManager.load(BgDisableOpportunity, Texture.class);
        assetManager.load(BgEnableOpportunity, Texture.class);
        assetManager.load(BgHeaderOpportunity, Texture.class);
        assetManager.load(BgWheelDisable, Texture.class);
        assetManager.load(BgWheelEnable, Texture.class);
        assetManager.load(BtnHelp, Texture.class);
        assetManager.load(BtnRollDefault, Texture.class);
        assetManager.load(BtnRollDisable, Texture.class);
        assetManager.load(Seperator, Texture.class);
        assetManager.load(SeperatorEnable, Texture.class);
        assetManager.load(HeaderBg, Texture.class);
        assetManager.load(BgStar, Texture.class);
        assetManager.load(IconSpeedUp, Texture.class);
        assetManager.load(TitleSpeedUp, Texture.class);
        assetManager.load(BGFinanceStateTitle, Texture.class);
        assetManager.load(BGTotal, Texture.class);
        assetManager.load(BGTabInventory, Texture.class);
        assetManager.load(BGTabInventorySelect, Texture.class);
        assetManager.load(BGAfterTabInventory, Texture.class);
        assetManager.load(BGTimelineCountdownInventory, Texture.class);
        assetManager.load(BGOddRowItemInventory, Texture.class);
        assetManager.load(LineTextField, Texture.class);
        assetManager.load(IconUserName, Texture.class);
        assetManager.load(IconEmail, Texture.class);
        assetManager.load(IconPassword, Texture.class);
        assetManager.load(IconGender, Texture.class);
        assetManager.load(IconBirdthDay, Texture.class);
        assetManager.load(IconCountry, Texture.class);
        assetManager.load(IconSelectCountry, Texture.class);
        assetManager.load(IconCheck, Texture.class);
        assetManager.load(IconUnCheck, Texture.class);
        assetManager.load(IconCheckLanguage, Texture.class);
        assetManager.load(BtnMinusDefault, Texture.class);
        assetManager.load(BtnMinusTouch, Texture.class);
        assetManager.load(BtnPlusDefault, Texture.class);
        assetManager.load(BtnPlusTouch, Texture.class);
        assetManager.load(BgSpinWheel, Texture.class);

        // Queues both states of the no-thanks and watch-now buttons, along with the gift and
        // bonus-text images, all from Dialog.
        assetManager.load(BtnNoTksDefault, Texture.class);
        assetManager.load(BtnNoTksTouch, Texture.class);
        assetManager.load(BtnWatchNowDefault, Texture.class);
        assetManager.load(BtnWatchNowTouch, Texture.class);
        assetManager.load(BgGift, Texture.class);
        assetManager.load(BgTextBonus, Texture.class);
    }

    /**
     * These hooks are empty: this holder queues no sounds, music or fonts, so calling them has no
     * effect.
     */
    @Override
    public void loadSounds() {

    }

    @Override
    public void loadMusics() {

    }

    @Override
    public void loadBitmapFonts() {

    }


}
