/*
 * Queues the six next-month screen backgrounds as textures on a shared libGDX AssetManager; the
 * sound, music and font hooks do nothing.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class NextMonthAsset implements IAsset {
    public AssetManager assetManager;

    public static String BGBottom = "NextMonth/bg-bottom.png";
    public static String BGBusiness = "NextMonth/bg-business-men.png";
    public static String BGLine = "NextMonth/bg-line.png";
    public static String BGMoney = "NextMonth/bg-money.png";
    public static String BGNextMonth = "NextMonth/bg-next-month.png";
    public static String BGStatement = "NextMonth/bg-statement.png";

    public NextMonthAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * AssetManager.load only queues each path, and the textures become available once the
     * manager's update or finishLoading completes. If the constructor received null, a new manager
     * is created and stored in the public field, so callers must read that field to reach the
     * queued textures.
     */
    @Override
    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(BGBottom, Texture.class);
        assetManager.load(BGBusiness, Texture.class);
        assetManager.load(BGLine, Texture.class);
        assetManager.load(BGMoney, Texture.class);
        assetManager.load(BGNextMonth, Texture.class);
        assetManager.load(BGStatement, Texture.class);
    }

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
