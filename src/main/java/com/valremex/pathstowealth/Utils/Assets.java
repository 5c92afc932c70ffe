/*
 * Wraps one libGDX AssetManager that several helper objects share, queuing textures, an atlas,
 * bitmap fonts, sounds and music, and handing them back with linear filtering applied. Each helper
 * is given the same manager at construction, so whatever it queues is finished by this class's
 * update(). Loading runs in two stages: loadAssetFirst queues a small early set, update() is
 * called until it returns true, and then loadImages and the other load methods queue the rest. The
 * getters work only after update() has finished the requested path, because AssetManager.get
 * throws for an asset that is not loaded.
 */
package com.valremex.pathstowealth.Utils;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets implements AssetErrorListener {
    /**
     * Public and not final. Field initializers run top to bottom, so this is set before the
     * helpers below receive it.
     */
    public AssetManager assetManager = new AssetManager();
    /**
     * Each helper keeps the reference it is handed here. Everything the helpers queue lands on
     * this same manager.
     */
    private TaskAsset taskAsset = new TaskAsset(assetManager);
    private ProfileAsset profileAsset = new ProfileAsset(assetManager);
    private StoreAsset storeAsset = new StoreAsset(assetManager);
    private DialogHelpAsset dialogHelpAsset = new DialogHelpAsset(assetManager);
    private LeaderboardAsset leaderboardAsset = new LeaderboardAsset(assetManager);
    private LoginAsset loginAsset = new LoginAsset(assetManager);
    private HireManagerAsset hireManagerAsset = new HireManagerAsset(assetManager);
    private NextMonthAsset nextMonthAsset = new NextMonthAsset(assetManager);
    private CommonAsset commonAsset = new CommonAsset(assetManager);
    private TictactoeAsset tictactoeAsset = new TictactoeAsset(assetManager);



    public void loadImagesFromPack() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }

        // This only queues the atlas. getImageFromPack works once update() has finished loading
        // it.
        assetManager.load("MainAssetPack/pathtowealth.pack", TextureAtlas.class);
    }

    public TextureRegion getImageFromPack(String name) {
        TextureAtlas textureAtlas = assetManager.get("MainAssetPack/pathtowealth.pack", TextureAtlas.class);
        // The name must match a region in the atlas, because findRegion returns null when there is
        // no match and the next line would then fail.
        TextureRegion textureRegion = textureAtlas.findRegion(name);
        // The filter is set on the atlas page texture, which all regions on that page share. Every
        // region from that page becomes linearly filtered.
        textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return textureRegion;
    }

    /**
     * Queues only the common set and the monthly statement, so update() can finish them before
     * loadImages() queues the rest.
     */
    public void loadAssetFirst(){
        if(assetManager == null){
            assetManager = new AssetManager();
        }
        commonAsset.loadImages();
        // NextMonthAsset is queued again by loadImages. AssetManager accepts a repeated path as
        // long as the type is the same.
        nextMonthAsset.loadImages();
    }

    /**
     * Queues every helper except CommonAsset, whose textures loadAssetFirst has already queued.
     */
    public void loadImages() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        taskAsset.loadImages();
        profileAsset.loadImages();
        storeAsset.loadImages();
        dialogHelpAsset.loadImages();
        leaderboardAsset.loadImages();
        loginAsset.loadImages();
        hireManagerAsset.loadImages();
        nextMonthAsset.loadImages();
        tictactoeAsset.loadImages();
    }

    /**
     * Queues every path defined in FontNames, plus whatever ProfileAsset.loadBitmapFonts adds.
     * Each .fnt brings its page images with it as dependencies.
     */
    public void loadFonts() {
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        assetManager.load(FontNames.KVBold24, BitmapFont.class);
        assetManager.load(FontNames.KVBold26, BitmapFont.class);
        assetManager.load(FontNames.KVBold28, BitmapFont.class);
        assetManager.load(FontNames.KVBold30, BitmapFont.class);
        assetManager.load(FontNames.KVBold32, BitmapFont.class);
        assetManager.load(FontNames.KVBold34, BitmapFont.class);
        assetManager.load(FontNames.KVBold36, BitmapFont.class);
        assetManager.load(FontNames.KVBold40, BitmapFont.class);
        assetManager.load(FontNames.KVBold42, BitmapFont.class);
        assetManager.load(FontNames.KVBold45, BitmapFont.class);
        assetManager.load(FontNames.KVBold48, BitmapFont.class);
        assetManager.load(FontNames.KVBold50, BitmapFont.class);
        assetManager.load(FontNames.KVBold60, BitmapFont.class);

        assetManager.load(FontNames.KVNormal24, BitmapFont.class);
        assetManager.load(FontNames.KVNormal25, BitmapFont.class);
        assetManager.load(FontNames.KVNormal26, BitmapFont.class);
        assetManager.load(FontNames.KVNormal28, BitmapFont.class);
        assetManager.load(FontNames.KVNormal30, BitmapFont.class);
        assetManager.load(FontNames.KVNormal36, BitmapFont.class);
        assetManager.load(FontNames.KVNormal40, BitmapFont.class);

        assetManager.load(FontNames.RammettoOne24, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne26, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne28, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne30, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne34, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne36, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne42, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne45, BitmapFont.class);
        assetManager.load(FontNames.RammettoOne48, BitmapFont.class);

        assetManager.load(FontNames.VFNormal60, BitmapFont.class);
        assetManager.load(FontNames.VFNormal100, BitmapFont.class);

        assetManager.load(FontNames.BalooThambiRegular26, BitmapFont.class);
        assetManager.load(FontNames.BalooThambiRegular32, BitmapFont.class);
        assetManager.load(FontNames.BalooThambiRegular40, BitmapFont.class);
        assetManager.load(FontNames.BalooThambiRegular72, BitmapFont.class);

        profileAsset.loadBitmapFonts();

    }

    /**
     * Sound keeps short effects decoded in memory. The two .wav files queued here as Music must be
     * fetched with getMusics, because get checks the type.
     */
    public void loadSounds() {
        assetManager.load("Musics/Sound/tapsound.wav", Sound.class);
        assetManager.load("Musics/Sound/check.wav", Sound.class);
        assetManager.load("Musics/difficult.wav", Music.class);
        assetManager.load("Musics/easy.wav", Music.class);
    }

    /**
     * Music streams from its file instead of being held whole in memory, which suits long tracks.
     */
    public void loadMusics() {
        assetManager.load("Musics/background_music.mp3", Music.class);
        assetManager.load("Musics/open_close.mp3", Music.class);
        assetManager.load("Musics/win.mp3", Music.class);
        assetManager.load("Musics/lost.mp3", Music.class);
        assetManager.load("Musics/touch.mp3", Music.class);
        assetManager.load("Musics/medium.mp3", Music.class);
        assetManager.load("Musics/pvsp.mp3", Music.class);
        assetManager.load("Musics/draw_line.mp3", Music.class);

    }

    /**
     * The manager holds one Texture per path, so the filter set here applies to every holder of
     * that texture. Linear filtering smooths scaling in both directions.
     */
    public Texture getImages(String nameImages) {
        Texture texture = assetManager.get(nameImages, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    public BitmapFont getFonts(String nameFonts) {
        BitmapFont bitmapFont = assetManager.get(nameFonts, BitmapFont.class);
        // A font can span several page textures, and each one gets linear filtering.
        for( TextureRegion region : bitmapFont.getRegions() ) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return bitmapFont;
    }

    public Sound getSounds(String nameSounds) {
        return assetManager.get(nameSounds, Sound.class);
    }

    public Music getMusics(String nameMusics) {
        return assetManager.get(nameMusics, Music.class);
    }

    /**
     * Advances queued loading by one step and returns true once everything queued is loaded. Call
     * it repeatedly, for example once per frame.
     */
    public boolean update() {
        return assetManager.update();
    }



    /**
     * Prints the failed descriptor and its error. It does not retry or rethrow.
     */
    @Override
    public void error(AssetDescriptor assetDescriptor, Throwable throwable) {
        System.out.println("AssetManager Couldn't load asset: " + assetDescriptor +
                "Error: " + (Exception)throwable);
    }
}
