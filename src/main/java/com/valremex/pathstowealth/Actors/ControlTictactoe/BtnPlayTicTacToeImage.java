/*
 * Animated button image that loops through the given frames at 0.2 seconds each, sized to the
 * first frame times the global scale and placed near the bottom-right corner of another image.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Finance;

public class BtnPlayTicTacToeImage extends Image {

    private TextureRegion curFrame;
    private Animation animation;
    private float durationAct;

    public BtnPlayTicTacToeImage(TextureRegion[] textureRegions, Image image){
        super(textureRegions[0]);
        animation = new Animation(0.2f, textureRegions);
        setWidth(textureRegions[0].getRegionWidth()* Finance.sizeUtils.scale);
        setHeight(textureRegions[0].getRegionHeight()*Finance.sizeUtils.scale);
        // The right edge sits 6 scaled units inside the image's right edge; the bottom is raised
        // 12 units on the vertical scale.
        setX(image.getX() + image.getWidth() - this.getWidth() - 6* Finance.sizeUtils.scale);
        setY(image.getY() + 12* Finance.sizeUtils.scaleY);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Accumulated time selects the looping key frame, and a new drawable wraps it on every act
        // call.
        durationAct += delta;
        curFrame = (TextureRegion) animation.getKeyFrame(durationAct, true);
        setDrawable(new TextureRegionDrawable(curFrame));
    }
}
