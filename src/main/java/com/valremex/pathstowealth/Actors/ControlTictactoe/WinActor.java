/*
 * End-of-game dialog layered over the screen: a dark full-camera overlay, a pulsing winner title
 * and Replay and Back-to-menu buttons, plus a FaceWinActor placed from the title's height. The
 * constructor builds these in a fixed order because the face actor reads the title's position.
 * Button clicks play a touch sound and forward to an IWinActorListenner, which must be set before
 * the first click. setTitle swaps the title picture on an existing dialog.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;

public class WinActor extends Group {

    public WinActor(Assets assets, EnumTitleDialog titleDialog) {

        // The group size uses scaleOriginal while the children use scale, scaleY and camera sizes,
        // so the overlay child can extend past these bounds.
        setWidth(Finance.sizeUtils.scaleOriginal * 720);
        setHeight(Finance.sizeUtils.scaleOriginal * 628);

        this.assets = assets;
        this.sizeUtils = Finance.sizeUtils;
        // The field initializer that sets titleName to x runs before this body whatever its place
        // in the class, so this assignment is the one that counts.
        this.titleName = titleDialog;

        //init background
        initBg();

        //init title
        initTitle();

        //init button replay
        //init button backmenu
        initButton();

        ///face win actor
        faceWinActor = new FaceWinActor(assets, sizeUtils, imgTitleActor.getY());
        // Must come after initTitle, whose imgTitleActor supplies the y value passed here.
        addActor(faceWinActor);

        // The sound is loaded after the click listeners are attached; this works because they read
        // mTouch only when a click happens.
        mTouch = this.assets.getMusics("Musics/touch.mp3");
    }

    private EnumTitleDialog titleName = EnumTitleDialog.x;

    //assets
    private Assets assets;
    private SizeUtils sizeUtils;

    //bg image
    private Texture imgBg;
    private Image imgBgActor;

    //Title
    private Texture imgTitle;
    private Image imgTitleActor;

    //replay button
    private Texture imgReplay;
    private Image imgReplayActor;

    //backmenu button
    private Texture imgBackMenu;
    private Image imgBackMenuActor;

    public FaceWinActor faceWinActor;

    private Music mTouch;

    public IWinActorListenner iWinActorListenner;

    public void setiWinActorListenner(IWinActorListenner iWinActorListenner) {
        this.iWinActorListenner = iWinActorListenner;
    }


    private void initBg() {
        imgBg = assets.getImages("TictactoeAsset/Backgrounds/bg-black-overlay.png");
        imgBgActor = new Image(imgBg);
        // Sized to the camera, not to the group, so it covers the whole view; added first so every
        // other child draws above it.
        imgBgActor.setSize(sizeUtils.cameraWidth, sizeUtils.cameraHeight);
        imgBgActor.setPosition(0, 0);
        addActor(imgBgActor);
    }

    private void initTitle() {
        switch (titleName) {
            case x:
                imgTitle = assets.getImages("TictactoeAsset/Backgrounds/bg-x-win-dialog.png");
                break;
            case o:
                imgTitle = assets.getImages("TictactoeAsset/Backgrounds/bg-o-win-dialog.png");
                break;
            case youWon:
                imgTitle = assets.getImages("TictactoeAsset/Backgrounds/bg-you-win-dialog.png");
                break;
        }
        imgTitleActor = new Image(imgTitle);
        imgTitleActor.setSize(imgTitle.getWidth() * sizeUtils.scale, imgTitle.getHeight() * sizeUtils.scale);
        // Horizontally centred; its top edge sits 255 scaled units below the camera's top. With
        // cameraHeight 1280, scaleY 1 and a 200-high title, y = 1280 - 255 - 200 = 825.
        imgTitleActor.setPosition((sizeUtils.cameraWidth / 2) - imgTitleActor.getWidth() / 2, sizeUtils.cameraHeight - (255f * sizeUtils.scaleY) - imgTitleActor.getHeight());
        // Loops forever, scaling only the height to 1.1 and then to 0.8, each step over half a
        // second; the width factor stays 1.
        imgTitleActor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1, 1.1f, 0.5f), Actions.scaleTo(1, 0.8f, 0.5f))));
        addActor(imgTitleActor);
    }

    private void initButton() {

        //init button replay
        imgReplay = assets.getImages("TictactoeAsset/Buttons/btn-replay-default.png");
        imgReplayActor = new Image(imgReplay);
        imgReplayActor.setSize(imgReplay.getWidth() * sizeUtils.scale, imgReplay.getHeight() * sizeUtils.scale);
        // The two buttons share y = 275 * scaleY and leave a 40 * scale gap around the centre:
        // Replay ends 20 * scale left of it.
        imgReplayActor.setPosition((sizeUtils.cameraWidth / 2) - (imgReplayActor.getWidth() + 20 * sizeUtils.scale), 275 * sizeUtils.scaleY);
        imgReplayActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mTouch.play();
                iWinActorListenner.clickReplay();
            }
        });
        addActor(imgReplayActor);

        //init button backmenu
        imgBackMenu = assets.getImages("TictactoeAsset/Buttons/btn-back-menu-default.png");
        imgBackMenuActor = new Image(imgBackMenu);
        imgBackMenuActor.setSize(imgBackMenu.getWidth() * sizeUtils.scale, imgBackMenu.getHeight() * sizeUtils.scale);
        // Back-to-menu starts 20 * scale right of centre, mirroring Replay.
        imgBackMenuActor.setPosition((sizeUtils.cameraWidth / 2) + 20 * sizeUtils.scale, 275 * sizeUtils.scaleY);
        imgBackMenuActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mTouch.play();
                iWinActorListenner.clickBackMenu();
            }
        });
        addActor(imgBackMenuActor);

    }

    /**
     * Changes only the drawable; the title keeps the size and position set in initTitle, so the
     * new picture is stretched to the old bounds.
     */
    public void setTitle(EnumTitleDialog title) {
        switch (title) {
            case x:
                imgTitleActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Backgrounds/bg-x-win-dialog.png"))));
                break;
            case o:
                imgTitleActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Backgrounds/bg-o-win-dialog.png"))));
                break;
            case youWon:
                imgTitleActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Backgrounds/bg-you-win-dialog.png"))));
                break;
        }
    }


    /**
     * Releases only the face actor's resources; the textures and sound came from Assets and are
     * not disposed here.
     */
    public void dispose() {
        faceWinActor.dispose();
    }

}
