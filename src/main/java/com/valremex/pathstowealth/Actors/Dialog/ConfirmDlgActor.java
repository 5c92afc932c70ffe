/*
 * A modal yes/no dialog built as a scene2d Group. The constructor loads its textures and click
 * sound and reads the sound preference. show() then adds a background, a three-piece border, a
 * title, scrollable content and OK/Cancel buttons, and fades the group in. Later build steps find
 * earlier actors by name or by child index, so show() must keep its order. Each button may play a
 * click, reports true or false through the SubmitResult, then disposes the dialog; setSubmitResult
 * must therefore be called before either button can be clicked.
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
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class ConfirmDlgActor extends Group {
    private TextureRegion ttrBtnCancel, ttrBtnOkDefault, ttrBtnCancelTouch, ttrBtnOkTouch;
    /**
     * Index 0 holds the background texture and index 1 the border sheet; addBgMain and addBorder
     * read them by these positions.
     */
    private ArrayList<Texture> lstTTR;
    /**
     * Fade-in length in seconds used by show().
     */
    private float durationAction = 0.2f;
    private Assets assets;
    private SizeUtils sizeUtils;
    private String title, content;
    private SubmitResult submitResult;
    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;

    /**
     * The sound preference read here is read again on each click, so the stored field only matters
     * until the first click.
     */
    public ConfirmDlgActor(SizeUtils sizeUtils, Assets assets, String title, String content) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        this.title = title;
        this.content = content;
        addTexture();

        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    public void setSubmitResult(SubmitResult submitResult) {
        this.submitResult = submitResult;
    }

    public void show() {
        // The zero-length fade-out is added before the fade-in, so on the first frame alpha drops
        // to zero and the fade-in then runs from transparent to opaque while the freshly built
        // children stay hidden.
        addAction(Actions.fadeOut(0, Interpolation.circleOut));
        addBgMain();
        addBorder();
        addTitle();
        addContent();
        addBtnOkCancel();
        addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    private void addBtnOkCancel() {
        // Relies on addBorder having added and named this image, so show() must call addBorder
        // first.
        Image imgBorderBot = (Image) findActor("imgBorderBot");

        TextureRegionDrawable drawable = new TextureRegionDrawable(ttrBtnOkDefault);
        drawable.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        drawable.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawable2 = new TextureRegionDrawable(ttrBtnOkTouch);
        drawable2.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        drawable2.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);

        ImageButton btnOk = new ImageButton(drawable, drawable2);
        // The OK button's right edge sits 20 scaled units left of the bottom border's centre; for
        // example, with border x 100, width 639, scaleX 1 and button width 150, x = 100 + 319.5 -
        // 150 - 20 = 249.5.
        btnOk.setX(imgBorderBot.getX() + imgBorderBot.getWidth() / 2 - btnOk.getWidth() - 20 * sizeUtils.scaleX);
        btnOk.setY(imgBorderBot.getY() + imgBorderBot.getHeight() / 2 - btnOk.getHeight() / 2);
        btnOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reloads preferences in case the field has been cleared, so the lookup below
                // cannot run on null.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                // Reading the flag at click time means a sound setting changed after the dialog
                // was built still takes effect.
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                submitResult.Result(true);
                // The callback runs before dispose, so the listener still sees the dialog attached
                // while it handles the result.
                dispose();
            }
        });

        TextureRegionDrawable drawable3 = new TextureRegionDrawable(ttrBtnCancel);
        drawable3.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        drawable3.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawable4 = new TextureRegionDrawable(ttrBtnCancelTouch);
        drawable4.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        drawable4.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);

        ImageButton btnCancel = new ImageButton(drawable3, drawable4);
        // Mirrors OK across the border centre, leaving a 40-unit gap between them, and reuses OK's
        // y so both sit on one line.
        btnCancel.setPosition(imgBorderBot.getX() + imgBorderBot.getWidth() / 2 + 20 * sizeUtils.scaleX, btnOk.getY());
        btnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                submitResult.Result(false);
                dispose();
            }
        });

        addActor(btnOk);
        addActor(btnCancel);
    }

    private void addContent() {
        Image imgMid = (Image) findActor("imgBorderMidle");
        Image imgTop = (Image) findActor("imgBorderTop");
        Image imgBot = (Image) findActor("imgBorderBot");
        Label lblTitle = (Label) findActor("lblTitle");

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVNormal36), Color.valueOf("#000000"));
        Label lblContent = new Label(content, labelStyle);
        // The width is set before wrapping so the preferred height is measured for wrapped lines
        // at this width.
        lblContent.setWidth(imgMid.getWidth() - 40 * sizeUtils.scaleX);
        lblContent.setWrap(true);
        // Short text sits at the top of the pane.
        lblContent.setAlignment(Align.top);
        lblContent.setHeight(lblContent.getPrefHeight());
        lblContent.setFontScale(sizeUtils.scale);
        // The middle border is stretched to the label's preferred height after font scaling, then
        // re-centred on the camera, and the bottom, top and title are restacked around it.
        imgMid.setHeight(lblContent.getPrefHeight());
        imgMid.setY(sizeUtils.cameraHeight / 2 - imgMid.getHeight() / 2);
        imgBot.setY(imgMid.getY() - imgBot.getHeight());
        imgTop.setY(imgMid.getY() + imgMid.getHeight());
        lblTitle.setY(imgTop.getY() + imgTop.getHeight() / 2 - lblTitle.getHeight() / 2);

        // Cap the middle border height; longer content scrolls instead
        if (imgMid.getHeight() > (454 * sizeUtils.scaleY)) {
            // For example, with scaleY 1.5 the cap is 681, so content 900 units tall gives a
            // 681-unit middle piece, and the pane below scrolls through the remaining text.
            imgMid.setHeight((454 * sizeUtils.scaleY));
            imgMid.setY(sizeUtils.cameraHeight / 2 - imgMid.getHeight() / 2);
            imgBot.setY(imgMid.getY() - imgBot.getHeight());
            imgTop.setY(imgMid.getY() + imgMid.getHeight());
            lblTitle.setY(imgTop.getY() + imgTop.getHeight() / 2 - lblTitle.getHeight() / 2);
        }

        ScrollPane scrollPane = new ScrollPane(lblContent);
        // Only vertical scrolling is allowed, which matches the fixed wrap width of the label.
        scrollPane.setScrollingDisabled(true, false);

        scrollPane.setSize(imgMid.getWidth() - 40 * sizeUtils.scaleX, imgMid.getHeight());
        scrollPane.setX(imgMid.getX() + 20 * sizeUtils.scaleX);
        // The pane's top meets the top border's lower edge and its height equals the middle piece,
        // so it exactly covers the middle strip.
        scrollPane.setY(imgTop.getY() - scrollPane.getHeight());
        addActor(scrollPane);
    }

    private void addTitle() {
        Image imgTop = (Image) findActor("imgBorderTop");
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000"));
        Label lblTitle = new Label(title, labelStyle);
        lblTitle.setName("lblTitle");
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setAlignment(Align.center);
        // Centres the title over the top border using the label's own width; addContent later
        // moves only its y.
        lblTitle.setX(imgTop.getX() + imgTop.getWidth() / 2 - lblTitle.getWidth() / 2);
        lblTitle.setY(imgTop.getY() + imgTop.getHeight() / 2 - lblTitle.getHeight() / 2);
        addActor(lblTitle);
    }

    private void addBorder() {
        Texture ttrBorder = lstTTR.get(1);
        // The background is child 0 only because addBgMain adds it first.
        Image imgBg = (Image) getChildren().get(0);
        // Three horizontal strips of the border sheet, each 639 pixels wide, form a fixed top, a
        // stretchable middle and a fixed bottom.
        TextureRegion regionTop = new TextureRegion(ttrBorder, 0, 0, 639, 135);
        TextureRegion regionMid = new TextureRegion(ttrBorder, 0, 140, 639, 85);
        TextureRegion regionBot = new TextureRegion(ttrBorder, 0, 419, 639, 240);

        Image imgMid = new Image(regionMid);
        imgMid.setName("imgBorderMidle");
        imgMid.setSize(regionMid.getRegionWidth() * sizeUtils.scaleX, regionMid.getRegionHeight() * sizeUtils.scaleY);
        // The middle piece is centred horizontally on the camera, shifted by the background's x,
        // and the top and bottom pieces copy its x.
        imgMid.setX(imgBg.getX() + sizeUtils.cameraWidth / 2 - imgMid.getWidth() / 2);
        imgMid.setY(sizeUtils.cameraHeight / 2 - imgMid.getHeight() / 2);

        Image imgBot = new Image(regionBot);
        imgBot.setName("imgBorderBot");
        imgBot.setSize(regionBot.getRegionWidth() * sizeUtils.scaleX, regionBot.getRegionHeight() * sizeUtils.scaleY);
        imgBot.setX(imgMid.getX());
        imgBot.setY(imgMid.getY() - imgBot.getHeight());

        Image imgTop = new Image(regionTop);
        imgTop.setName("imgBorderTop");
        imgTop.setSize(regionTop.getRegionWidth() * sizeUtils.scaleX, regionTop.getRegionHeight() * sizeUtils.scaleY);
        imgTop.setX(imgMid.getX());
        imgTop.setY(imgMid.getY() + imgMid.getHeight());

        // The names set above are how addTitle, addContent and addBtnOkCancel find these pieces.
        addActor(imgTop);
        addActor(imgMid);
        addActor(imgBot);
    }

    private void addBgMain() {
        Texture ttrBg = lstTTR.get(0);
        Image imgBg = new Image(ttrBg);
        // Width and height use separate scale factors, so the background can stretch unevenly to
        // fill the screen.
        imgBg.setSize(ttrBg.getWidth() * sizeUtils.scaleX, ttrBg.getHeight() * sizeUtils.scaleY);
        addActor(imgBg);
    }

    private void addTexture() {
        lstTTR = new ArrayList<>();
        // Adding in this order fixes the list indices that addBgMain and addBorder rely on.
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));
        // The four button regions come from a texture pack; addBtnOkCancel scales each one by
        // sizeUtils.scale for its minimum size.
        ttrBtnOkDefault = assets.getImageFromPack("button-ok-");
        ttrBtnOkTouch = assets.getImageFromPack("button-ok-touch");
        ttrBtnCancel = assets.getImageFromPack("button-cancel");
        ttrBtnCancelTouch = assets.getImageFromPack("button-cancel-touch");
    }

    public void dispose() {
        // Clearing the list drops only this dialog's references and does not dispose the textures
        // themselves.
        if (lstTTR != null) {
            lstTTR.clear();
            lstTTR = null;
        }
        // clear() drops all children and actions, and remove() detaches the group from its parent,
        // so the dialog cannot be shown again without rebuilding it.
        clear();
        remove();
    }
}
