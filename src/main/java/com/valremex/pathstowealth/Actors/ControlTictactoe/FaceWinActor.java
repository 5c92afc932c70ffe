/*
 * Same Spine setup as the lost face, but with the win atlas and json and a root x offset of 217
 * scaled units left of center instead of 132. Playback runs at 1.5 times the frame delta.
 * Construction builds everything, and the owner calls render(delta) each frame and dispose to
 * release the atlas and private batch.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonMeshRenderer;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Utils.Assets;

public class FaceWinActor extends Actor {
    private Assets assets;
    private SizeUtils sizeUtils;

    private TextureAtlas playerAtlas;
    private SkeletonJson json;
    private SkeletonData skeletonData;
    private AnimationStateData animationData;
    private Skeleton skeleton;
    private AnimationState animationState;
    private PolygonSpriteBatch batchSpine;
    private SkeletonMeshRenderer renderer;
    private float posY;

    public FaceWinActor(Assets assets, SizeUtils sizeUtils, float posY) {
        this.assets = assets;
        this.sizeUtils =sizeUtils;
        this.posY =posY;
        initAnimation();
    }

    private void initAnimation() {
        batchSpine =new PolygonSpriteBatch();
        renderer = new SkeletonMeshRenderer();
        renderer.setPremultipliedAlpha(true);

        playerAtlas =new TextureAtlas(Gdx.files.internal("TictactoeAsset/Animations/Win/win.atlas"));
        // Switches every atlas page texture to linear filtering so scaled drawing stays smooth.
        for (int i=0; i<playerAtlas.getRegions().size; i++){
            TextureAtlas.AtlasRegion textureRegion = playerAtlas.getRegions().get(i);
            textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        json =new SkeletonJson(playerAtlas);
        // The scale is applied during reading, so it must precede readSkeletonData.
        json.setScale(sizeUtils.scaleOriginal);

        skeletonData = json.readSkeletonData(Gdx.files.internal("TictactoeAsset/Animations/Win/win.json"));

        animationData = new AnimationStateData(skeletonData);

        skeleton =new Skeleton(skeletonData);

        animationState=new AnimationState(animationData);
        animationState.setAnimation(0,"animation",true);
        animationState.setTimeScale(1.0f);

        //position the skeleton relative to the dialog title
        skeleton.getRootBone().setPosition(sizeUtils.cameraWidth*0.5f*sizeUtils.scaleOriginalX-217*sizeUtils.scaleOriginal,
                posY/sizeUtils.scaleY*sizeUtils.scaleOriginalY-50* sizeUtils.scaleOriginalY-270* sizeUtils.scaleOriginal);
    }


    /**
     * Frees only the atlas and the private batch; render must not run afterwards.
     */
    public void dispose(){
        if (playerAtlas !=null){
            playerAtlas.dispose();
        }
        if (batchSpine !=null){
            batchSpine.dispose();
        }
    }
    public void render(float delta) {
        // Runs the animation 1.5 times faster than real time: a 0.016 s frame advances it by 0.024
        // s.
        animationState.update(delta*1.5f);
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
        batchSpine.begin();
        renderer.draw(batchSpine, skeleton);
        batchSpine.end();
    }
}
