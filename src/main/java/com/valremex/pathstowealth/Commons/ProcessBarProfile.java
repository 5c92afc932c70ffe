/*
 * Draws a horizontal progress bar, for either energy or motivation as chosen by isEnergy, made of
 * a background, a fixed-width left cap, a fill that stretches, an icon, a percent label and a plus
 * button. All children sit in one inner group so that a click anywhere on the bar plays the
 * open/close sound (when the saved preference allows it) and opens or refreshes the asset store on
 * a tab chosen from this group's name. The constructor builds the children before it sizes the
 * group. setProgress then animates the cap and fill widths and rewrites the label.
 */
package com.valremex.pathstowealth.Commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Actors.AssetStore.MainAssetStoreActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

public class ProcessBarProfile extends Group {
    private final String TAG = ProcessBarProfile.class.getSimpleName();
    private Image imgFirstProcessActor, imgFillProcessActor, imgBgActor;
    /**
     * Kept as a texture, not only as an actor, because setProgress resets the cap to this
     * texture's native width times scale.
     */
    private Texture imgFirstProcess;
    private ImageButton imgBtnAddActor;
    private Label lblPercentActor;
    private Image imgIconActor;
    private Group grpClick;

    /**
     * scale is taken from the SizeUtils passed in and sizes the cap, the fill and the progress
     * threshold; the background, icon, label and button use the static Finance.sizeUtils.scale
     * instead.
     */
    private float scale, scaleX, scaleY;
    private Music musicOpen_Close;
    private Preferences pref;
    private boolean isPlayMusic;
    private Assets assets;
    private boolean isEnergy;
    /**
     * When null, the click handler assumes that this bar sits three parents below a
     * MainAssetStoreActor rather than next to a play screen.
     */
    private PlayActor playActor;

    public ProcessBarProfile(PlayActor playActor, SizeUtils sizeUtils, Assets assets, boolean isEnergy){
        this.scale = sizeUtils.scale;
        this.scaleX = sizeUtils.scaleX;
        this.scaleY = sizeUtils.scaleY;
        this.assets = assets;
        this.isEnergy = isEnergy;
        this.playActor = playActor;
        init();
        // Width adds half the button because the button overhangs the background's right edge by
        // half its width; the height expression reduces to the button's height.
        setSize(imgBgActor.getWidth() + imgBtnAddActor.getWidth()/2,imgBgActor.getHeight() + (imgBtnAddActor.getHeight() - imgBgActor.getHeight()));
    }

    public void init(){
        // The sound flag is read here and again on every click, so a change to the setting applies
        // without rebuilding the bar.
        pref= Gdx.app.getPreferences("My Preferences");
        isPlayMusic =  pref.getBoolean("isPlayMusic", true);
        musicOpen_Close = assets.getMusics("Musics/open_close.mp3");
        grpClick = new Group();
        addActor(grpClick);
        // Order matters: every later init positions its actor relative to imgBgActor, and
        // initPercentProcess places the label relative to the icon, so iniIcon must run first.
        initBg();
        initFirstProcess();
        initFillProcess();
        initBtnPlus();
        iniIcon();
        initPercentProcess();
        initEvent();
    }

    private void initEvent() {
        if(playActor != null) {
            grpClick.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    isPlayMusic =  pref.getBoolean("isPlayMusic", true);
                    if(isPlayMusic){
                        musicOpen_Close.play();
                    }
                    // The store is looked up by name among the play actor's siblings; tab 0 when
                    // this group is named "processEnergyBar", otherwise tab 1.
                    MainAssetStoreActor mainAssetStoreActor = playActor.getParent().findActor("mainAssetStoreActor");
                    if (mainAssetStoreActor != null) mainAssetStoreActor.initMainAssetStore(getName().equals("processEnergyBar") ? 0 : 1);

                }
            });
        }else {
            grpClick.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    try {
                        isPlayMusic = pref.getBoolean("isPlayMusic", true);
                        if (isPlayMusic) {
                            musicOpen_Close.play();
                        }
                        // getParent here resolves to this group's parent; if the ancestor is not a
                        // MainAssetStoreActor the cast throws, and the empty catch ends the click
                        // after the sound has played.
                        MainAssetStoreActor mainAssetStoreActor = (MainAssetStoreActor) getParent().getParent().getParent();
                        if (mainAssetStoreActor != null)
                            mainAssetStoreActor.refreshTab(getName().equals("processEnergyBar") ? 0 : 1);
                    }catch (Exception ex){}
                }
            });
        }
    }

    private void initPercentProcess() {
        BitmapFont font = assets.getFonts(FontNames.KVNormal26);
        Label.LabelStyle lblHeadStyle = new Label.LabelStyle(font, Color.WHITE);
        lblPercentActor = new Label("0%", lblHeadStyle);
        lblPercentActor.setName("lblPercentActor");
        // Both font scale and actor scale are set, so the drawn text is scaled twice, while the
        // layout size below uses the font-scaled preferred size.
        lblPercentActor.setFontScale(Finance.sizeUtils.scale);
        lblPercentActor.setScale(Finance.sizeUtils.scale);
        lblPercentActor.setSize(lblPercentActor.getPrefWidth(), lblPercentActor.getPrefHeight());
        // Sits 8 * scaleX to the right of the icon and is vertically centred on the background.
        lblPercentActor.setPosition(imgIconActor.getX() + imgIconActor.getWidth() + 8 * Finance.sizeUtils.scaleX, imgBgActor.getY() + imgBgActor.getHeight()/2 - lblPercentActor.getPrefHeight()/2);
        grpClick.addActor(lblPercentActor);
    }

    private void iniIcon() {
        Texture texture;
        if (isEnergy) {
            texture = assets.getImages(TaskAsset.IconEnergy);
        } else {
            texture = assets.getImages(TaskAsset.IconMotivation);
        }
        imgIconActor = new Image(texture);
        imgIconActor.setSize(texture.getWidth() * Finance.sizeUtils.scale, texture.getHeight() * Finance.sizeUtils.scale);
        // Inset 12 * scale from the background's left edge and vertically centred on it.
        imgIconActor.setPosition(imgBgActor.getX() + 12 * Finance.sizeUtils.scale, imgBgActor.getY() + imgBgActor.getHeight() / 2 - imgIconActor.getHeight() / 2);
        grpClick.addActor(imgIconActor);
    }

    private void initBg() {
        Texture texture = assets.getImages(TaskAsset.BGEnergyEmpty);
        imgBgActor = new Image(texture);
        imgBgActor.setName("imgBgEmptyActor");
        imgBgActor.setSize(texture.getWidth() * Finance.sizeUtils.scale, texture.getHeight() *  Finance.sizeUtils.scale);
        imgBgActor.setPosition(0,0);
        grpClick.addActor(imgBgActor);
    }

    private void initFirstProcess() {
        if (isEnergy) {
            imgFirstProcess = assets.getImages(TaskAsset.BGFirstEnergyProcess);
        } else {
            imgFirstProcess = assets.getImages(TaskAsset.BGFirstMotivationProcess);
        }
        imgFirstProcessActor = new Image(imgFirstProcess);
        imgFirstProcessActor.setName("imgBgProcessActor");
        // Starts at zero width so the bar shows empty until setProgress is first called.
        imgFirstProcessActor.setSize(0, imgFirstProcess.getHeight() * scale);
        imgFirstProcessActor.setPosition(0, imgBgActor.getY() + imgBgActor.getHeight()/2 - imgFirstProcessActor.getHeight()/2);
        grpClick.addActor(imgFirstProcessActor);
    }

    private void initFillProcess() {
        Texture texture;
        if (isEnergy) {
            texture = assets.getImages(TaskAsset.BGFillEnergyProcess);
        } else {
            texture = assets.getImages(TaskAsset.BGFillMotivationProcess);
        }
        imgFillProcessActor = new Image(texture);
        // Also starts at zero width; setProgress moves it to the cap's right edge before it grows.
        imgFillProcessActor.setSize(0, texture.getHeight() * scale);
        imgFillProcessActor.setPosition(0, imgBgActor.getY() + imgBgActor.getHeight()/2 - imgFillProcessActor.getHeight()/2);
        grpClick.addActor(imgFillProcessActor);
    }

    private void initBtnPlus() {
        TextureRegion iconDrawableNormal = assets.getImageFromPack(MainAssetName.ICON_PLUS_TIMELINE);
        TextureRegion iconDrawableTouch = assets.getImageFromPack(MainAssetName.ICON_PLUS_TIMELINE_TOUCH);

        TextureRegionDrawable iconRegionDrawNormal = new TextureRegionDrawable(iconDrawableNormal);
        iconRegionDrawNormal.setMinWidth(iconDrawableNormal.getRegionWidth() * Finance.sizeUtils.scale);
        iconRegionDrawNormal.setMinHeight(iconDrawableNormal.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable iconRegionDrawTouch = new TextureRegionDrawable(iconDrawableTouch);
        iconRegionDrawTouch.setMinWidth(iconDrawableTouch.getRegionWidth() * Finance.sizeUtils.scale);
        iconRegionDrawTouch.setMinHeight(iconDrawableTouch.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnAddActor = new ImageButton(iconRegionDrawNormal, iconRegionDrawTouch);
        imgBtnAddActor.setSize(iconDrawableNormal.getRegionWidth() * Finance.sizeUtils.scale, iconDrawableNormal.getRegionHeight() * Finance.sizeUtils.scale);
        // Centred on the background's right edge, so half the button hangs outside the background.
        imgBtnAddActor.setPosition(imgBgActor.getX() + imgBgActor.getWidth() - imgBtnAddActor.getWidth()/2,imgBgActor.getY() + imgBgActor.getHeight()/2 - imgBtnAddActor.getHeight()/2);
        grpClick.addActor(imgBtnAddActor);
    }

    public void setProgress(float process) {
        // Expects a percentage; negative values are ignored and the bar and label keep their last
        // state.
        if (process < 0) return;
        // Target width in pixels, for example a 300-wide background at 40 gives 120.
        float width = imgBgActor.getWidth() * process / 100f;
        // Stops any half-finished sizeTo so that an older animation cannot keep resizing after the
        // new target is set.
        imgFirstProcessActor.clearActions();
        imgFillProcessActor.clearActions();
        // Small values animate only the cap; with scale 1 and a 300-wide background, 3% gives 9,
        // which is within the 10 threshold.
        if (width <= 10 * scale) {
            imgFirstProcessActor.addAction(Actions.sizeTo(width, imgFirstProcessActor.getHeight(), 0.5f, Interpolation.linear));
            imgFillProcessActor.setWidth(0);
            // The cap's width is still its pre-animation value here, so the fill is parked at the
            // cap's current right edge.
            imgFillProcessActor.setPosition(imgFirstProcessActor.getX() + imgFirstProcessActor.getWidth(), imgBgActor.getY() + imgBgActor.getHeight()/2 - imgFillProcessActor.getHeight()/2);
        } else {
            // Above the threshold the cap snaps to its full texture width and only the fill
            // animates.
            imgFirstProcessActor.setWidth(imgFirstProcess.getWidth() * scale);
            imgFillProcessActor.setPosition(imgFirstProcessActor.getX() + imgFirstProcessActor.getWidth(), imgBgActor.getY() + imgBgActor.getHeight()/2 - imgFillProcessActor.getHeight()/2);
            // The fill grows to cover the remainder; if the cap texture were 12 wide at scale 1, a
            // target of 120 would give the fill 108.
            imgFillProcessActor.addAction(Actions.sizeTo(width - imgFirstProcessActor.getWidth(), imgFillProcessActor.getHeight(), 0.5f, Interpolation.linear));
        }
        // The label shows the rounded value, for example 49.6 becomes "50%".
        lblPercentActor.setText(Math.round(process) + "%");
    }
}
