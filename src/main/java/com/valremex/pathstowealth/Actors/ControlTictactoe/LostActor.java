/*
 * Builds the lost overlay as one Group: a full-screen background, a pulsing title, replay and
 * back-menu images, and a FaceLostActor placed from the title's y. The constructor order matters,
 * because the face reads imgTitleActor.getY(), so initTitle must run first. Each click plays the
 * touch sound and then forwards to iLostActorListenner, which must be set through
 * setiLostActorListenner before any click. The face draws only when someone calls
 * faceLostActor.render each frame. dispose releases only that face.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;

public class LostActor extends Group {
    private Assets assets;
    private SizeUtils sizeUtils ;

    //Bg
    private Texture imgBg;
    private Image imgBgActor;

    private Texture imgTitle;
    private Image imgTitleActor;

    private Texture imgReplay;
    private Image imgReplayActor;

    private Texture imgBackMenu;
    private Image imgBackMenuActor;

    public ILostActorListenner iLostActorListenner;

    public FaceLostActor faceLostActor;

    private Music mTouch;
    public LostActor(Assets assets) {
        this.assets =assets;
        // Finance.sizeUtils must be set before construction, since every init method reads it for
        // sizes and positions.
        this.sizeUtils = Finance.sizeUtils;
        initBg();
        initTitle();
        initButton();
        // Relies on initTitle having already positioned imgTitleActor.
        faceLostActor =new FaceLostActor(assets,sizeUtils, imgTitleActor.getY());
        addActor(faceLostActor);
        // Assigned after the click listeners are added; this works because clicked reads mTouch
        // only when a click happens.
        mTouch =this.assets.getMusics("Musics/touch.mp3");

    }

    public void setiLostActorListenner(ILostActorListenner iLostActorListenner) {
        this.iLostActorListenner = iLostActorListenner;
    }

    private void initBg() {
        imgBg =assets.getImages("TictactoeAsset/Backgrounds/bg-black-overlay.png");
        imgBgActor =new Image(imgBg);
        imgBgActor.setSize(sizeUtils.cameraWidth,sizeUtils.cameraHeight);
        imgBgActor.setPosition(0,0);
        addActor(imgBgActor);
    }

    private void initTitle() {
        imgTitle =assets.getImages("TictactoeAsset/Backgrounds/bg-you-lost-dialog.png");
        imgTitleActor =new Image(imgTitle);
        imgTitleActor.setSize(imgTitle.getWidth()*sizeUtils.scale,imgTitle.getHeight()*sizeUtils.scale);
        // Centered horizontally, with the top edge 255·scaleY below the camera top; with
        // cameraHeight 1280, scaleY 1 and a title 400 high, y is 1280 - 255 - 400 = 625.
        imgTitleActor.setPosition(sizeUtils.cameraWidth/2f-imgTitleActor.getWidth()/2f,
                sizeUtils.cameraHeight-255f* sizeUtils.scaleY-imgTitleActor.getHeight());
        //animation
        imgTitleActor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1f,1.1f,0.5f),Actions.scaleTo(1f,0.8f,0.5f))));
        // The endless sequence scales only y, to 1.1 then 0.8 over 0.5 s each, around the actor's
        // origin, which this code never sets.
        addActor(imgTitleActor);
    }

    private void initButton() {
        imgReplay=assets.getImages("TictactoeAsset/Buttons/btn-replay-default.png");
        imgReplayActor =new Image(imgReplay);
        imgReplayActor.setSize(imgReplay.getWidth()* sizeUtils.scale,imgReplay.getHeight()* sizeUtils.scale);
        // Puts the replay button's right edge 20·scale left of center; with scale 1 and width 200,
        // x is cameraWidth/2 - 220. Both buttons sit at y = 275·scaleY.
        imgReplayActor.setPosition(sizeUtils.cameraWidth/2f-(imgReplayActor.getWidth()+ sizeUtils.scale*20f),275f* sizeUtils.scaleY);
        imgReplayActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mTouch.play();
                // A listener must be set before this runs, or the call throws on a null reference.
                iLostActorListenner.clickLostReplay();
            }
        });
        addActor(imgReplayActor);

        //back menu
        imgBackMenu =assets.getImages("TictactoeAsset/Buttons/btn-back-menu-default.png");
        imgBackMenuActor =new Image(imgBackMenu);
        imgBackMenuActor.setSize(imgBackMenu.getWidth()* sizeUtils.scale,imgBackMenu.getHeight()* sizeUtils.scale);
        // Puts the back-menu button's left edge 20·scale right of center, mirroring the replay
        // button.
        imgBackMenuActor.setPosition(sizeUtils.cameraWidth/2f+ sizeUtils.scale*20f,275f* sizeUtils.scaleY);
        imgBackMenuActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mTouch.play();
                iLostActorListenner.clickLostBackMenu();
            }
        });
        addActor(imgBackMenuActor);
    }

    /**
     * Only the face animation's atlas and batch are freed here; the images and sound taken from
     * assets are left alone.
     */
    public void dispose(){
        faceLostActor.dispose();
    }
}
