/*
 * Queues, onto the AssetManager given to the constructor, the textures that must exist before the
 * main bulk of loading. It reads paths from its own constants, from the CommonAsset,
 * ProfileAsset/backgrounds and WheelAsset folders, and from TaskAsset and DialogHelpAsset fields.
 * Assets.loadAssetFirst calls loadImages together with NextMonthAsset, and Assets.update must
 * finish that queue before any of these textures can be fetched. Because many paths come from
 * other classes' fields, changing a path there also changes what loads here. Of the IAsset hooks,
 * only loadImages does anything.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class CommonAsset implements  IAsset{
    public AssetManager assetManager;
    /**
     * These are final compile-time constants, unlike the other helpers' mutable static paths.
     */
    public static final String BgMainOpportunity = "CommonAsset/bgmainopportunity.png";
    public static final String BgMainOpportunity2 = "CommonAsset/bgmainopportunity2.png";
    public static final String BgCursor = "CommonAsset/bg-cursor.png";
    public static final String BGAvatarTransparent = "CommonAsset/border-avatar.png";

    public CommonAsset(AssetManager assetManager){
        this.assetManager = assetManager;
    }
    /**
     * Unlike the other helpers, this has no null check, so the constructor must be given a live
     * manager.
     */
    public void loadImages() {
        assetManager.load(BgMainOpportunity, Texture.class);
        assetManager.load(BgMainOpportunity2, Texture.class);
        assetManager.load(BgCursor, Texture.class);
        assetManager.load(BGAvatarTransparent, Texture.class);
        // These paths are written inline, so they must match exactly the strings later passed to
        // Assets.getImages.
        assetManager.load("ProfileAsset/backgrounds/borderavatar.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/setupbg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/challengenamebg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/textfieldbg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/challengebg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/lstavatarbg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/footerbg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/avatarfooter.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/jobbg.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/borderselectavatar.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/bgincome.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/btnnext.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/seperator.png", Texture.class);
        assetManager.load("ProfileAsset/backgrounds/choosejob.png", Texture.class);
        // TaskAsset fields are read at the moment this runs. Their values at that time are what
        // gets queued and what lookups must use.
        assetManager.load(TaskAsset.BGCell, Texture.class);
        assetManager.load(TaskAsset.BGMain, Texture.class);
        assetManager.load(TaskAsset.BGBottomBar, Texture.class);
        assetManager.load(TaskAsset.BtnIconTutorial, Texture.class);
        assetManager.load(TaskAsset.BGSetting, Texture.class);
        assetManager.load(TaskAsset.BGMainTop, Texture.class);
        assetManager.load(TaskAsset.BGEnergyEmpty, Texture.class);
        assetManager.load(TaskAsset.BGFirstEnergyProcess, Texture.class);
        assetManager.load(TaskAsset.BGFillEnergyProcess, Texture.class);
        assetManager.load(TaskAsset.IconEnergy, Texture.class);
        assetManager.load(TaskAsset.IconMotivation, Texture.class);
        assetManager.load(TaskAsset.BGFirstMotivationProcess, Texture.class);
        assetManager.load(TaskAsset.BGFillMotivationProcess, Texture.class);
        assetManager.load(TaskAsset.BGNextMonth, Texture.class);
        assetManager.load(TaskAsset.BtnNextMonth, Texture.class);
        assetManager.load(TaskAsset.BGAvatarCell, Texture.class);
        assetManager.load(TaskAsset.BGAvatar, Texture.class);
        // Six tutorial images in JPEG format. Texture loads JPEG as well as PNG.
        assetManager.load("WheelAsset/tutorial1.jpg", Texture.class);
        assetManager.load("WheelAsset/tutorial2.jpg", Texture.class);
        assetManager.load("WheelAsset/tutorial3.jpg", Texture.class);
        assetManager.load("WheelAsset/tutorial4.jpg", Texture.class);
        assetManager.load("WheelAsset/tutorial5.jpg", Texture.class);
        assetManager.load("WheelAsset/tutorial6.jpg", Texture.class);

        // These three, together with the four DialogHelpAsset fields queued below them, are not
        // queued by DialogHelpAsset.loadImages. A dialog that uses them therefore depends on this
        // early set.
        assetManager.load(DialogHelpAsset.BgDotActive, Texture.class);
        assetManager.load(DialogHelpAsset.BgDotInactive, Texture.class);
        assetManager.load(DialogHelpAsset.BgIconSkip, Texture.class);

        // More TaskAsset textures, read from its fields at call time like those above.
        assetManager.load(TaskAsset.IconStar, Texture.class);
        assetManager.load(TaskAsset.BGUpgradeEmpty, Texture.class);
        assetManager.load(TaskAsset.BGUpgradeEnergyProcess, Texture.class);
        assetManager.load(TaskAsset.BtnUpgradeNotActive, Texture.class);
        assetManager.load(TaskAsset.BtnDeleteCell, Texture.class);
        assetManager.load(DialogHelpAsset.BorderMedium, Texture.class);
        assetManager.load(DialogHelpAsset.BorderContentMedium, Texture.class);
        assetManager.load(DialogHelpAsset.AnswerEffectDefault, Texture.class);
        assetManager.load(DialogHelpAsset.AnswerEffectTouch, Texture.class);
        // DialogAlert, which LoadingScreen can open, needs these before MainScreen queues
        // DialogHelpAsset.loadImages, which queues them again.
        assetManager.load(DialogHelpAsset.BorderContent, Texture.class);
        assetManager.load(DialogHelpAsset.IconBorderNumber, Texture.class);
        assetManager.load(DialogHelpAsset.BtnOkDefault, Texture.class);
        assetManager.load(DialogHelpAsset.BtnOkTouch, Texture.class);
        // The monthly statement, which the main screen opens at once for a month that ended while
        // the game was closed, needs its close button (and NextMonthAsset) before the rest loads.
        assetManager.load(DialogHelpAsset.BtnClose, Texture.class);
    }

    /**
     * Left empty because Assets queues fonts, music and sounds itself.
     */
    public void loadBitmapFonts() {

    }

    /**
     * Empty, as IAsset requires the method.
     */
    public void loadMusics() {

    }

    /**
     * Empty, as IAsset requires the method.
     */
    public void loadSounds() {

    }
}
