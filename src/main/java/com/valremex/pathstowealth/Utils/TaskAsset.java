/*
 * Holds the image file paths for the task screens as static strings and queues some of them as
 * textures on a libGDX AssetManager. A caller builds it with a manager and calls loadImages. The
 * owner of that manager must then run update or finishLoading before reading any texture with
 * get(path, Texture.class). That lookup uses the same static string as its key. The sound, font
 * and music hooks queue nothing.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class TaskAsset implements IAsset {

    /**
     * Each path is both the file the manager reads and the key later passed to get. The fields are
     * public, static and not final, so a reassignment before loadImages changes what is queued and
     * which key a lookup must use.
     */
    public static String Avatar = "TaskAsset/backgrounds/avatar.png";
    public static String BGEnergyEmpty = "TaskAsset/backgrounds/bg-energy-empty.png";
    public static String BGFillEnergyGoal = "TaskAsset/backgrounds/bg-fill-energy-goal.png";
    public static String BGFillEnergyProcess = "TaskAsset/backgrounds/fill-energy-process.png";
    public static String BGFillMotivationProcess = "TaskAsset/backgrounds/fill-motivation-progress.png";
    public static String BGFirstEnergyGoal = "TaskAsset/backgrounds/bg-first-energy-goal.png";
    public static String BGFirstEnergyProcess = "TaskAsset/backgrounds/first-energy-progress.png";
    public static String BGFirstMotivationProcess = "TaskAsset/backgrounds/first-motivation-progress.png";
    public static String BGGoalActiveCell = "TaskAsset/backgrounds/bg-goal-active-cell.png";
    public static String BGGoalNotActiveCell = "TaskAsset/backgrounds/bg-goal-not-active-cell.png";
    public static String BGMain = "TaskAsset/backgrounds/bg-main.png";
    public static String BGMainTop = "TaskAsset/backgrounds/bg-main-top.png";
    public static String BGUpgradeEmpty = "TaskAsset/backgrounds/bg-upgrade-empty.png";
    public static String BGNextMonth = "TaskAsset/backgrounds/bg-nextmonth.png";
    public static String BGUpgradeEnergyProcess = "TaskAsset/backgrounds/bg-upgrade-energy-process.png";
    public static String BGSetting = "TaskAsset/backgrounds/bg-settings.png";
    public static String BGAvatar = "TaskAsset/backgrounds/bg-avatar.png";
    public static String BGAvatarCell = "TaskAsset/backgrounds/bg-avatar-cell.png";
    public static String BGAvatarAssetCell = "TaskAsset/backgrounds/bg-avatar-asset-cell.png";
    public static String BGAssetCell = "TaskAsset/backgrounds/bg-asset-cell.png";
    public static String BGAddTaskList = "TaskAsset/backgrounds/bg-add-task-list.png";
    public static String BGBottomBar = "TaskAsset/backgrounds/bg-bottom-bar.png";
    public static String BGCell = "TaskAsset/backgrounds/bg-cell.png";
    public static String BGBusinessDetailBottom = "TaskAsset/backgrounds/bg-business-detail-bottom.png";
    public static String BGBusinessDetailLine = "TaskAsset/backgrounds/bg-business-detail-line.png";
    public static String BGBusinessDetailTaskBar = "TaskAsset/backgrounds/bg-business-detail-task-bar.png";
    public static String BGReadMore = "TaskAsset/backgrounds/bg-read-more.png";
    public static String IconEnergy = "TaskAsset/icons/icon-energy.png";
    public static String IconMotivation = "TaskAsset/icons/icon-motivation.png";
    public static String IconStar = "TaskAsset/icons/icon-star.png";
    /**
     * These two paths contain spaces and must match the file names exactly, spaces included.
     */
    public static String IconEffect = "TaskAsset/buttons/icon effect.png";
    public static String IconEffectTouch = "TaskAsset/buttons/icon effect touch.png";
    public static String BtnAdd = "TaskAsset/buttons/btn-add.png";
    public static String BtnNextMonth = "TaskAsset/buttons/btn-nextmonth.png";
    public static String BtnUpgradeLevel = "TaskAsset/buttons/btn-upgrade-level.png";
    public static String BtnUpgradeLevelTouch = "TaskAsset/buttons/btn-upgrade-level-touch.png";
    public static String BtnDeleteCell = "TaskAsset/buttons/btn-delete-cell.png";
    public static String BtnIconTutorial = "TaskAsset/buttons/icon-tutorial.png";
    public static String BtnSell = "TaskAsset/buttons/btn-sell.png";
    public static String BtnUpgradeActive = "TaskAsset/buttons/btn-upgrade-active.png";
    public static String BtnUpgradeNotActive = "TaskAsset/buttons/btn-upgrade-not-active.png";
    public static String BgFillDaysProcess = "TaskAsset/backgrounds/bg-fill-days-process.png";
    public static String BgMaxLevel = "TaskAsset/backgrounds/bg-max-level.png";
    public static String BgMaxLevelBar = "TaskAsset/backgrounds/bg-max-level-bar.png";

    /**
     * Public and replaceable, so loadImages queues onto whatever manager this field holds at the
     * moment it is called.
     */
    public AssetManager assetManager;

    public TaskAsset(AssetManager assetManager){
        this.assetManager = assetManager;
    }

    @Override
    public void loadImages() {
        // With a null manager, a new AssetManager is created and stored in this field, resolving
        // paths as internal files. Textures queued there can be read only through this instance's
        // field, not through any other manager the caller holds.
        if(assetManager == null)
            assetManager = new AssetManager();
        // Only 22 of the 44 path constants are queued here. BGMain, BGMainTop, the energy and
        // motivation progress images, IconEnergy, IconMotivation, IconStar and several buttons are
        // not queued by this method. For those, get succeeds only if they are loaded through some
        // other call.
        assetManager.load(Avatar, Texture.class);
        assetManager.load(BGAvatar, Texture.class);
        assetManager.load(BGAvatarCell, Texture.class);
        assetManager.load(BtnAdd, Texture.class);
        assetManager.load(BtnSell, Texture.class);
        assetManager.load(BtnUpgradeActive, Texture.class);
        assetManager.load(BGAvatarAssetCell, Texture.class);
        assetManager.load(BGAssetCell, Texture.class);
        assetManager.load(BGGoalActiveCell, Texture.class);
        assetManager.load(BGGoalNotActiveCell, Texture.class);
        assetManager.load(BGFirstEnergyGoal, Texture.class);
        assetManager.load(BGFillEnergyGoal, Texture.class);
        assetManager.load(BGAddTaskList, Texture.class);
        assetManager.load(BGBusinessDetailBottom, Texture.class);
        assetManager.load(BGBusinessDetailLine, Texture.class);
        assetManager.load(BGBusinessDetailTaskBar, Texture.class);
        assetManager.load(BGReadMore, Texture.class);
        assetManager.load(IconEffect, Texture.class);
        assetManager.load(IconEffectTouch, Texture.class);
        assetManager.load(BgFillDaysProcess, Texture.class);
        assetManager.load(BgMaxLevel, Texture.class);
        assetManager.load(BgMaxLevelBar, Texture.class);
    }

    /**
     * Nothing is queued for sounds, fonts or music, so this and the two overrides below have no
     * effect when called.
     */
    @Override
    public void loadSounds() {

    }

    @Override
    public void loadBitmapFonts() {

    }

    @Override
    public void loadMusics() {

    }
}
