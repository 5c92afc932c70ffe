/*
 * Builds a modal alert with the given message, which dismisses with a fade when its OK button is
 * tapped. The constructors load textures and then build the children in a fixed order: a
 * full-screen background, three border strips (top, middle, bottom), a scrolling label, and the
 * button. Because that order sets the child indices, addContent and addBtnOkCancel can reach the
 * strips by position. The middle strip is resized to fit the wrapped text, up to a cap, and the
 * other strips and the label are then repositioned around it.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

public class DialogAlert extends Group {

    /**
     * Length in seconds of the fade-out that plays after OK is tapped and before the group removes
     * itself.
     */
    private float durationAction = 0.5f;

    private Assets assets;
    private SizeUtils sizeUtils;

    private String mess;

    private boolean isPlayMusic;
    private Sound soundClick;
    private Preferences pref;

    private Texture ttrBgMain;
    private Texture ttrBorder;
    private Texture ttrBorderContent;
    private Texture ttrIconBorderNumber;
    private Texture ttrBtnOkDefault, ttrBtnOkTouch;

    public DialogAlert(Finance finance, String mess) {
        assets = finance.assets;
        sizeUtils = Finance.sizeUtils;

        this.mess = mess;

        // Textures must be loaded before show() builds the actors that use them. The preferences
        // and tap sound below are only read from the click listener, so setting them after show()
        // is fine.
        addTexture();
        show();

        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * Same setup as the other constructor, but the asset and sizing helpers are passed in directly
     * instead of being read from a Finance instance.
     */
    public DialogAlert(Assets assets, SizeUtils sizeUtils, String mess){
        this.assets = assets;
        this.sizeUtils = sizeUtils;

        this.mess = mess;

        addTexture();
        show();

        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * The call order fixes the child indices: 0 is the background, 1 to 3 are the top, middle and
     * bottom border strips, then the scroll pane, then the button. addContent depends on indices 1
     * to 3.
     */
    private void show(){
        addBgMain();
        addBorder();
        addContent();
        addBtnOkCancel();
    }

    private void addContent() {
        // The text is measured at the font's unscaled size, so the wrap width is divided by the
        // scale, and the resulting height is multiplied back by the scale. The width is the middle
        // strip's width minus 20 scaled units of padding on each side.
        GlyphLayout glyphLayout = new GlyphLayout(assets.getFonts(FontNames.KVNormal36), mess,
                Color.WHITE,(getChildren().get(2).getWidth() - sizeUtils.scaleX * 40) / sizeUtils.scale, Align.top,true);

        // The middle strip grows to the scaled text height plus 40 scaled units of padding, and it
        // is re-centred vertically. The bottom strip is then placed just below it and the top
        // strip just above it.
        getChildren().get(2).setHeight(glyphLayout.height * sizeUtils.scale + sizeUtils.scaleY * 40);
        getChildren().get(2).setY(sizeUtils.cameraHeight / 2 - getChildren().get(2).getHeight() / 2);
        getChildren().get(3).setY(getChildren().get(2).getY() - getChildren().get(3).getHeight());
        getChildren().get(1).setY(getChildren().get(2).getY() + getChildren().get(2).getHeight());
        // Limit the content height and re-attach the top and bottom border pieces
        if(getChildren().get(2).getHeight() > sizeUtils.scaleY * 454){
            getChildren().get(2).setHeight(sizeUtils.scaleY * 454);
            getChildren().get(2).setY(sizeUtils.cameraHeight / 2 - getChildren().get(2).getHeight() / 2);

            getChildren().get(3).setY(getChildren().get(2).getY() - getChildren().get(3).getHeight());
            getChildren().get(1).setY(getChildren().get(2).getY() + getChildren().get(2).getHeight());
        }

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVNormal36), Color.valueOf("#000000"));

        final Label label = new Label(mess, labelStyle);
        // The label keeps the full measured text height even when the pane is shorter; the scroll
        // pane relies on this to scroll vertically.
        label.setHeight(glyphLayout.height * sizeUtils.scale);
        label.setWrap(true);
        label.setAlignment(Align.top);
        label.setFontScale(sizeUtils.scale);

        ScrollPane scrollPane = new ScrollPane(label);
        // Only vertical scrolling is allowed, so wrapped text never scrolls sideways.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(getChildren().get(2).getWidth() - sizeUtils.scaleX * 40, getChildren().get(2).getHeight());
        scrollPane.setX(getChildren().get(2).getX() + sizeUtils.scaleX * 20);
        // The pane's top aligns with the top strip's bottom edge, so it fills the middle strip
        // exactly.
        scrollPane.setY(getChildren().get(1).getY() - scrollPane.getHeight());

        addActor(scrollPane);
    }

    private void addBtnOkCancel() {
        TextureRegionDrawable textureRegionDrawable1 = new TextureRegionDrawable(new TextureRegion(ttrBtnOkDefault));
        // The minimum sizes are set before the button is built, so the button's initial size is
        // the scaled texture size, and the centring below uses that size.
        textureRegionDrawable1.setMinWidth(ttrBtnOkDefault.getWidth() * sizeUtils.scale);
        textureRegionDrawable1.setMinHeight(ttrBtnOkDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable2 = new TextureRegionDrawable(new TextureRegion(ttrBtnOkTouch));
        textureRegionDrawable2.setMinWidth(ttrBtnOkTouch.getWidth() * sizeUtils.scale);
        textureRegionDrawable2.setMinHeight(ttrBtnOkTouch.getHeight() * sizeUtils.scale);

        ImageButton btnOk = new ImageButton(textureRegionDrawable1, textureRegionDrawable2);
        // The button is centred on the bottom border strip, child 3. That index still refers to
        // that strip because the scroll pane and the button were added after it.
        btnOk.setX(getChildren().get(3).getX() + getChildren().get(3).getWidth() / 2 - btnOk.getWidth() / 2);
        btnOk.setY(getChildren().get(3).getY() + getChildren().get(3).getHeight() / 2 - btnOk.getHeight() / 2);
        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The sound preference is read again on each tap, so a change made while the
                // dialog is open is honoured.
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){
                    soundClick.play();
                }

                // The 0.1 s delay lets the tap sound start before the 0.5 s fade. The runnable at
                // the end disposes the dialog only after the fade has finished.
                DialogAlert.this.addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(durationAction, Interpolation.circleOut),new RunnableAction(){
                    @Override
                    public void run() {
                        DialogAlert.this.dispose();
                    }
                }));
            }
        });

        addActor(btnOk);
    }

    private void addBorder() {

        // Three horizontal strips are cut from one border texture, at the given pixel rectangles.
        // The middle one is stretched later by addContent.
        TextureRegion ttr1 = new TextureRegion(ttrBorder, 0, 0, 639, 135);
        TextureRegion ttr2 = new TextureRegion(ttrBorder, 0, 140, 639, 85);
        TextureRegion ttr3 = new TextureRegion(ttrBorder, 0, 419, 639, 240);

        Image img2 = new Image(ttr2);
        img2.setSize(ttr2.getRegionWidth() * sizeUtils.scaleX, ttr2.getRegionHeight() * sizeUtils.scaleY);
        img2.setX(sizeUtils.cameraWidth / 2 - img2.getWidth() / 2);
        // The middle strip is centred on the camera, and the bottom and top strips hang from its
        // lower and upper edges. The add order 1, 2, 3 is what addContent and addBtnOkCancel index
        // by.
        img2.setY(sizeUtils.cameraHeight / 2 - img2.getHeight() / 2);

        Image img3 = new Image(ttr3);
        img3.setSize(ttr3.getRegionWidth() * sizeUtils.scaleX, ttr3.getRegionHeight() * sizeUtils.scaleY);
        img3.setX(img2.getX());
        img3.setY(img2.getY() - img3.getHeight());

        Image img1 = new Image(ttr1);
        img1.setSize(ttr1.getRegionWidth() * sizeUtils.scaleX, ttr1.getRegionHeight() * sizeUtils.scaleY);
        img1.setX(img2.getX());
        img1.setY(img2.getY() + img2.getHeight());

        addActor(img1);addActor(img2);addActor(img3);
    }

    private void addBgMain() {
        Image img = new Image(ttrBgMain);
        // The background stays at the group's origin and is stretched by the separate X and Y
        // scales. As child 0, it is drawn beneath everything else.
        img.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);

        addActor(img);
    }

    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContent);
        ttrIconBorderNumber = assets.getImages(DialogHelpAsset.IconBorderNumber);
        ttrBtnOkDefault = assets.getImages(DialogHelpAsset.BtnOkDefault);
        ttrBtnOkTouch = assets.getImages(DialogHelpAsset.BtnOkTouch);
    }

    /**
     * Removes all children and then detaches this group from its parent. Both the OK fade and
     * outside callers end here.
     */
    public void dispose(){
        clear();
        this.remove();
    }
}
