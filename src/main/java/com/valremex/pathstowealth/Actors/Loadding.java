/*
 * Builds a full-screen loading overlay from a background image, a spinning icon and a label whose
 * trailing dots cycle. The constructor assembles everything, and the actions then run on their own
 * while the group is on a stage. dispose removes the overlay and releases the icon texture, which
 * this class loads itself.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import static com.valremex.pathstowealth.Finance.sizeUtils;

public class Loadding extends Group {
    private Assets assets;
    /**
     * This class creates this texture itself, so it is released in dispose. The background comes
     * from Assets and is not disposed here.
     */
    private Texture textureIcLoad;

    public Loadding(Assets assets){
        this.assets = assets;
        addMainBg();
    }

    public void dispose(){
        clear();
        remove();
        // The null check covers a dispose call made when the icon texture was never created.
        if (textureIcLoad != null) {
            textureIcLoad.dispose();
        }
    }

    private void addMainBg(){
        // Linear filtering smooths the background when it is stretched to the camera size.
        Texture textureBG = assets.getImages("CommonAsset/bgmainopportunity2.png");
        textureBG.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgBG = new Image(textureBG);
        imgBG.setName("imgBgLoading");
        imgBG.setSize(sizeUtils.cameraWidth, sizeUtils.cameraHeight);

        //img icon loading
        textureIcLoad = new Texture(Gdx.files.internal("CommonAsset/ic_loading.png"));
        textureIcLoad.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgLoading = new Image(textureIcLoad);
        imgLoading.setName("imgLoadding");
        imgLoading.setSize(textureIcLoad.getWidth() * sizeUtils.scale, textureIcLoad.getHeight() * sizeUtils.scale) ;
        imgLoading.setX(sizeUtils.cameraWidth/2 - imgLoading.getWidth()/2);
        imgLoading.setY(sizeUtils.cameraHeight/2 - imgLoading.getHeight()/2);
        // Setting the origin to the centre makes the icon spin in place instead of around its
        // corner.
        imgLoading.setOrigin(imgLoading.getWidth()/2,imgLoading.getHeight()/2);
        // A repeat count of -1 means forever; each turn is 360 degrees clockwise over 1.5 seconds.
        imgLoading.addAction(Actions.repeat(-1,Actions.rotateBy(-360,1.5f)));

        //label loadding
        BitmapFont fontKVBold = assets.getFonts(FontNames.KVBold32);
        Label.LabelStyle style = new Label.LabelStyle(fontKVBold, Color.WHITE);
        final Label lblLoadding = new Label("Please wait for resources loading...", style);
        lblLoadding.setName("lblLoadding");
        lblLoadding.setAlignment(Align.center);
        lblLoadding.setFontScale(sizeUtils.scale);
        lblLoadding.setScale(sizeUtils.scale);
        lblLoadding.setX(sizeUtils.cameraWidth/2 - lblLoadding.getWidth()/2);
        lblLoadding.setY(imgLoading.getY() - lblLoadding.getHeight() - 10 * sizeUtils.scaleY);
        // After a first 0.5 second delay, the text steps every 0.5 seconds through one, two and
        // three dots, so each full cycle takes 1.5 seconds. Each inner action returns true, so it
        // runs only once per step.
        lblLoadding.addAction(Actions.sequence(Actions.delay(0.5F),
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(0.5f),
                                Actions.addAction(new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        lblLoadding.setText("Please wait for resources loading.");
                                        return true;
                                    }
                                })
                                ,Actions.delay(0.5f),
                                Actions.addAction(new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        lblLoadding.setText("Please wait for resources loading..");
                                        return true;
                                    }
                                })
                                ,Actions.delay(0.5f),
                                Actions.addAction(new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        lblLoadding.setText("Please wait for resources loading...");
                                        return true;
                                    }
                                })
                        ))));
        // add actors to group
        addActor(imgBG);
        addActor(imgLoading);
        addActor(lblLoadding);
    }


}
