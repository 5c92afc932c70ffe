/*
 * Keeps five texture paths under Business/Backgrounds and queues all of them on the AssetManager
 * shared through Assets when Assets.loadImages runs. Nothing is available until Assets.update has
 * finished that queue.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class HireManagerAsset implements IAsset{
    public AssetManager assetManager;

    public HireManagerAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Mutable statics. Callers fetch by the same string, so any change must happen before loading.
     */
    public static String BgHireManager = "Business/Backgrounds/bg-hire-manager.png";
    public static String BgHireManagerContent = "Business/Backgrounds/bg-hire-manager-content.png";
    public static String IconHireManager = "Business/Backgrounds/icon-hire-manager.png";
    public static String IconDowngrade = "Business/Backgrounds/icon-down-grade.png";
    public static String IconUpgrade = "Business/Backgrounds/icon-up-grade.png";

    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(BgHireManager, Texture.class);
        assetManager.load(BgHireManagerContent, Texture.class);
        assetManager.load(IconHireManager, Texture.class);
        assetManager.load(IconDowngrade, Texture.class);
        assetManager.load(IconUpgrade, Texture.class);

    }

    public void loadBitmapFonts() {

    }

    public void loadMusics() {

    }

    public void loadSounds() {

    }
}
