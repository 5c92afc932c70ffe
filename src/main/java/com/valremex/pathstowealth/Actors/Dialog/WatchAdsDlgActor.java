/*
 * Shows a prompt offering a bonus gift for watching a video. Its "no thanks" button just closes
 * the prompt, and its "watch now" button requests an interstitial ad before closing. The
 * constructor loads seven textures into a list by fixed index, builds the whole layout at once,
 * then reads the music preference and click sound. Layout steps find the background and gift icon
 * by actor name, so those two must be added before the title and buttons. Each click re-reads the
 * music preference before playing the tap sound.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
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
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class WatchAdsDlgActor extends Group {
    private Assets assets;
    private SizeUtils sizeUtils;
    /**
     * Indices: 0 background, 1 title image, 2 gift icon, 3 and 4 no-thanks normal and pressed, 5
     * and 6 watch-now normal and pressed. The layout methods read them by these positions.
     */
    private ArrayList<Texture> lstTTR;
    private float durationAction = 0.5f;

    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;
    private Finance finance;

    public WatchAdsDlgActor(Finance finance) {
        this.finance = finance;
        this.sizeUtils = Finance.sizeUtils;
        this.assets = finance.assets;
        this.lstTTR = new ArrayList<>();
        addTexture();
        // The layout is built before pref and soundClick are set, which works because only the
        // click handlers use those two.
        show();
        //Use Sound
        pref = Gdx.app.getPreferences("My Preferences");
        // Defaults to true, so the tap sound plays when the setting was never saved.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    private void show() {
        // This zero-length fade-out acts first in the same frame and sets alpha to 0, so the
        // fade-in added after it starts from fully transparent.
        this.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));
        //Add
        addBgMain();
        addIconReward();
        addTitle();
        addBtnOkCancel();
        this.addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    private void addTexture() {
        //BG
        this.lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        this.lstTTR.add(assets.getImages("Dialog/text bonus.png"));
        this.lstTTR.add(assets.getImages("Dialog/gift.png"));

        //Button
        this.lstTTR.add(assets.getImages("Dialog/button-no thanks.png"));
        this.lstTTR.add(assets.getImages("Dialog/button-no thanks touch.png"));

        this.lstTTR.add(assets.getImages("Dialog/button-watch now.png"));
        this.lstTTR.add(assets.getImages("Dialog/button-watch now touch.png"));
    }

    //Add Main
    private void addBgMain() {
        TextureRegion textureRegion = new TextureRegion(lstTTR.get(0));
        Image image = new Image(textureRegion);
        // The name lets addIconReward and addBtnOkCancel look this image up with findActor instead
        // of by child index.
        image.setName("imgBgMain");
        image.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
        this.addActor(image);
    }

    //Add Icon Reward
    private void addIconReward() {
        Image bgMain = (Image) this.findActor("imgBgMain");
        //Add Icon Reward
        TextureRegion iconReward = new TextureRegion(lstTTR.get(2));
        Image imgIconRw = new Image(iconReward);
        imgIconRw.setName("imgIconReward");
        imgIconRw.setSize(iconReward.getRegionWidth() * sizeUtils.scale, iconReward.getRegionHeight() * sizeUtils.scale);
        // Centred horizontally on the camera and vertically on the middle of the background.
        imgIconRw.setX(sizeUtils.cameraWidth / 2 - imgIconRw.getWidth() / 2);
        imgIconRw.setY(bgMain.getY() + bgMain.getHeight() / 2 - imgIconRw.getHeight() / 2);
        this.addActor(imgIconRw);
    }

    //Add Title
    private void addTitle() {
        Image imgIconRw = (Image) this.findActor("imgIconReward");
        //Add Title
        TextureRegion ttrTitle = new TextureRegion(lstTTR.get(1));
        //Label Title
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#ffffff"));
        Label labelTitle = new Label("Watch a short video and get bonus gift!", labelStyle);
        // Wraps within the camera width less 80 scaled units on each side.
        labelTitle.setWidth(sizeUtils.cameraWidth - 160 * sizeUtils.scaleX);
        labelTitle.setWrap(true);
        labelTitle.setFontScale(sizeUtils.scale);
        labelTitle.setAlignment(Align.center);
        // After wrapping and font scaling, the height is set to the wrapped text's preferred
        // height, so the title image can be stacked on the label's real top edge.
        labelTitle.setHeight(labelTitle.getPrefHeight());
        labelTitle.setX(sizeUtils.cameraWidth / 2 - labelTitle.getWidth() / 2);
        // The stack runs upward: the label sits 30 scaled units above the gift icon, and the title
        // image sits 35 above the label.
        labelTitle.setY(imgIconRw.getY() + imgIconRw.getHeight() + 30 * sizeUtils.scaleY);
        //IMAGE
        Image imgTitle = new Image(ttrTitle);
        imgTitle.setName("imgTitle");
        imgTitle.setSize(ttrTitle.getRegionWidth() * sizeUtils.scale, ttrTitle.getRegionHeight() * sizeUtils.scale);
        imgTitle.setX(sizeUtils.cameraWidth / 2 - imgTitle.getWidth() / 2);
        imgTitle.setY(labelTitle.getY() + labelTitle.getHeight() + 35 * sizeUtils.scaleY);
        this.addActor(labelTitle);
        this.addActor(imgTitle);
    }

    //Add Button
    private void addBtnOkCancel() {
        Image bgMain = (Image) this.findActor("imgBgMain");
        Image imgIconRw = (Image) this.findActor("imgIconReward");
        //No thanks
        TextureRegion noThankDefault = new TextureRegion(lstTTR.get(3));
        TextureRegion noThankTouch = new TextureRegion(lstTTR.get(4));
        //Watch Now
        TextureRegion watchNowDefault = new TextureRegion(lstTTR.get(5));
        TextureRegion watchNowTouch = new TextureRegion(lstTTR.get(6));

        //No Thank
        TextureRegionDrawable regionDrawable = new TextureRegionDrawable(noThankDefault);
        regionDrawable.setMinWidth(noThankDefault.getRegionWidth() * sizeUtils.scale);
        regionDrawable.setMinHeight(noThankDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable touchRegionDrawable = new TextureRegionDrawable(noThankTouch);
        touchRegionDrawable.setMinWidth(noThankTouch.getRegionWidth() * sizeUtils.scale);
        touchRegionDrawable.setMinHeight(noThankTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton imageButton = new ImageButton(regionDrawable, touchRegionDrawable);


        // The no-thanks button ends 20 scaled units left of the background's centre, and the
        // watch-now button starts 20 units right of it; both sit 50 units below the icon. With a
        // 720-wide background, scaleX 1 and a 200-wide button, they land at X 140 and 380.
        imageButton.setPosition(bgMain.getWidth() / 2 - imageButton.getWidth() - 20 * sizeUtils.scaleX
                , imgIconRw.getY() - imageButton.getHeight() - 50 * sizeUtils.scaleY);
        imageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reloads the preferences if they are missing and reads the setting on every
                // click, so a change made while the dialog is open takes effect.
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                // Closes at once, without the fade-out that the show sequence uses for its
                // fade-in.
                dispose();
            }
        });

        //Watch Now
        TextureRegionDrawable regionDrawable1 = new TextureRegionDrawable(watchNowDefault);
        regionDrawable1.setMinWidth(watchNowDefault.getRegionWidth() * sizeUtils.scale);
        regionDrawable1.setMinHeight(watchNowDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable touchRegionDrawable1 = new TextureRegionDrawable(watchNowTouch);
        touchRegionDrawable1.setMinWidth(watchNowTouch.getRegionWidth() * sizeUtils.scale);
        touchRegionDrawable1.setMinHeight(watchNowTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton imageButton1 = new ImageButton(regionDrawable1, touchRegionDrawable1);
        imageButton1.setPosition(bgMain.getWidth() / 2 + 20 * sizeUtils.scaleX, imageButton.getY());
        imageButton1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                // Requests the ad through the finance object's ad interface before the dialog
                // removes itself.
                finance.iAdmob.showInterstitialAd(true);
                dispose();
            }
        });
        this.addActor(imageButton);
        this.addActor(imageButton1);
    }

    /**
     * Empties and drops the texture list, clears children, actions and listeners, and detaches the
     * group. The layout cannot be rebuilt afterwards, since only the constructor calls show().
     */
    public void dispose() {
        if (lstTTR != null) {
            lstTTR.clear();
            lstTTR = null;
        }
        clear();
        remove();
    }
}
