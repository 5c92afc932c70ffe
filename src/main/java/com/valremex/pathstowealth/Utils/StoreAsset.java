/*
 * Queues the store screen's two backgrounds as textures on a libGDX AssetManager; the other loader
 * hooks do nothing.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class StoreAsset implements IAsset {
    public AssetManager assetManager;

    public static String BGOddRow = "AssetStore/backgrounds/bg-odd-row.png";
    public static String BGStore = "AssetStore/backgrounds/bg-store.png";

    public StoreAsset(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Creates and keeps a new manager when none was given, so the queued textures sit in whatever
     * manager the public field holds afterwards.
     */
    @Override
    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(BGStore, Texture.class);
        assetManager.load(BGOddRow, Texture.class);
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
