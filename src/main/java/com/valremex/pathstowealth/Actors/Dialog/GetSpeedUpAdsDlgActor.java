/*
 * Shows a reward dialog stating that a speed-up was received: a background, a star backdrop, an
 * icon, a "YOU GOT" caption, a title image, a "<time> x<count>" line, and a claim button that
 * dismisses the dialog. Textures are loaded into a list by fixed index, and show() then builds the
 * actors in an order that matters. Later steps look up earlier actors by name with findActor, so
 * the icon must exist before the quantity line and the caption are placed. Tapping the button
 * removes the dialog right away, with no animation.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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

public class GetSpeedUpAdsDlgActor extends Group{
    
    /**
     * The normal and pressed images of the claim button, taken from a texture pack rather than the
     * indexed list.
     */
    TextureRegion ttrBtnOkDefault, ttrBtnOkTouch;

    Finance finance;
    Assets assets;
    SizeUtils sizeUtils;

    String timeSecond;
    int totalReceive;
    /**
     * The textures by index: 0 is the main background, 1 the star backdrop, 2 the speed-up icon, 3
     * the title image. addTexture fills it in this order, and the add methods depend on these
     * positions.
     */
    ArrayList<Texture> lstTTR;

    public GetSpeedUpAdsDlgActor(Finance finance, String timeSecond, int totalReceive){
        this.finance = finance;
        assets = finance.assets;
        sizeUtils = Finance.sizeUtils;
        this.timeSecond = timeSecond;
        this.totalReceive = totalReceive;
        lstTTR = new ArrayList<>();

        addTexture();
        show();
    }
    
    /**
     * addBgMain must run first because the next steps find "imgBgMain". addIconSpeedUp must
     * precede addQuantitySpeed and addTitle, which find "imgIconSpeedUp".
     */
    private void show(){
        addBgMain();
        addIconSpeedUp();
        addQuantitySpeed();
        addTitle();
        addBtnOkCancel();
    }

    private void addQuantitySpeed() {
        Image imgIconSpeedUpUp = findActor("imgIconSpeedUp");

        // The time text and the count are joined with " x", so "30s" and 3 give "30s x3".
        String txtPrint = String.format("%1$s x%2$s", timeSecond, totalReceive);
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne48), Color.valueOf("#ffb800"));
        Label txt = new Label(txtPrint, labelStyle);
        txt.setFontScale(sizeUtils.scale);
        txt.setAlignment(Align.center);
        txt.setX(sizeUtils.cameraWidth / 2 - txt.getWidth() / 2);
        // The line hangs directly below the icon, with its top touching the icon's bottom edge.
        txt.setY(imgIconSpeedUpUp.getY() - txt.getHeight());
        addActor(txt);
    }

    private void addIconSpeedUp() {
        Image imgBgMain = findActor("imgBgMain");

        Texture ttr = lstTTR.get(2);
        Image btn = new Image(ttr);
        btn.setName("imgIconSpeedUp");
        btn.setSize(ttr.getWidth() * sizeUtils.scale, ttr.getHeight() * sizeUtils.scale);
        btn.setX(sizeUtils.cameraWidth / 2 - btn.getWidth() / 2);
        // The icon is centred vertically on the main background and horizontally on the camera.
        // The name set above lets later steps locate it.
        btn.setY(imgBgMain.getY() + imgBgMain.getHeight() / 2 - btn.getHeight() / 2);

        addActor(btn);
    }

    private void addBtnOkCancel() {
        Image imgBgMain = findActor("imgBgMain");

        // The minimum sizes are set before the button is built, so its initial size is the scaled
        // region size, and the centring below uses that size.
        TextureRegionDrawable textureRegionDrawable1 = new TextureRegionDrawable(ttrBtnOkDefault);
        textureRegionDrawable1.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        textureRegionDrawable1.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable2 = new TextureRegionDrawable(ttrBtnOkTouch);
        textureRegionDrawable2.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        textureRegionDrawable2.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);

        ImageButton btnOk = new ImageButton(textureRegionDrawable1, textureRegionDrawable2);
        // The button is centred on the background's width, which assumes the background sits at x
        // = 0, and placed 213 scaled units above the background's bottom.
        btnOk.setPosition(imgBgMain.getWidth()/2 - btnOk.getWidth()/2, imgBgMain.getY() + 213*sizeUtils.scaleY);
        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Inside the listener this calls the dialog's own dispose, so the whole dialog is
                // removed at once.
                dispose();
            }
        });

        addActor(btnOk);
    }

    private void addTitle() {
        Image imgIconSpeedUp = findActor("imgIconSpeedUp");

        Texture ttr = lstTTR.get(3);


        String txtPrint = "YOU GOT";
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold48), Color.valueOf("#ffffff"));
        Label txt = new Label(txtPrint, labelStyle);
        txt.setFontScale(sizeUtils.scale);
        txt.setAlignment(Align.center);
        txt.setX(sizeUtils.cameraWidth / 2 - txt.getWidth() / 2);
        // The caption sits 30 scaled units above the icon's top. The title image is then placed 35
        // scaled units above the caption, so the caption's position must be set first.
        txt.setY(imgIconSpeedUp.getY() + imgIconSpeedUp.getHeight() + 30 * sizeUtils.scaleY);


        Image btn = new Image(ttr);
        btn.setName("imgTitle");
        btn.setSize(ttr.getWidth() * sizeUtils.scale, ttr.getHeight() * sizeUtils.scale);
        btn.setX(sizeUtils.cameraWidth / 2 - btn.getWidth() / 2);
        btn.setY(txt.getY() + txt.getHeight() + 35 * sizeUtils.scaleY);

        addActor(txt);
        addActor(btn);
    }

    private void addBgMain() {
        Texture ttr1 = lstTTR.get(0);
        Texture ttr2 = lstTTR.get(1);

        Image imgBgMain = new Image(ttr1);
        imgBgMain.setName("imgBgMain");
        imgBgMain.setSize(ttr1.getWidth() * sizeUtils.scaleX, ttr1.getHeight() * sizeUtils.scaleY);

        Image imgBgStar = new Image(ttr2);
        imgBgStar.setName("imgBgStar");
        imgBgStar.setSize(ttr2.getWidth() * sizeUtils.scaleX, ttr2.getHeight() * sizeUtils.scaleY);
        // The main background stays at the origin, stretched by the X and Y scales, while the star
        // backdrop is centred on the camera.
        imgBgStar.setPosition(sizeUtils.cameraWidth/2 - imgBgStar.getWidth()/2, sizeUtils.cameraHeight/2 - imgBgStar.getHeight() / 2);

        addActor(imgBgMain);
        addActor(imgBgStar);
    }

    private void addTexture() {
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages("Dialog/bgstarspeedup.png"));

        lstTTR.add(assets.getImages("Dialog/iconspeedup.png"));
        lstTTR.add(assets.getImages("Dialog/titlespeedup.png"));

        ttrBtnOkDefault = assets.getImageFromPack("button-claim prize");
        ttrBtnOkTouch = assets.getImageFromPack("button-claim prize touch");
    }

    public void dispose() {
        // The null check makes a second call skip the list step. Clearing only drops the texture
        // references held here, and then the children are removed and the group is detached.
        if(lstTTR != null){
            lstTTR.clear();
            lstTTR = null;
        }

        clear();
        remove();
    }
}
