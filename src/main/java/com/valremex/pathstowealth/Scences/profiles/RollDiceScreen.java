/*
 * Shows a spin-wheel overlay as a scene2d Group. The constructor loads textures, keeps the type-1
 * assets, lays out the wheel, needle and close button, and starts a spin. The owner must call
 * render every frame. While the wheel turns, render copies the Box2D wheel and needle bodies onto
 * their images. Once the wheel stops, it reads the winning label and opens at most one opportunity
 * dialog, guarded by showDlgAfterSpin. The dialog calls back through IClickActorListener, and each
 * callback queues a fade, reports through CloseFormRoll with the shared luckyNumber, then
 * disposes.
 */
package com.valremex.pathstowealth.Scences.profiles;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;
import com.valremex.pathstowealth.Actors.Dialog.SpinOpportunityBusinessDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.SpinOpportunityInvertmentDlgActor;
import com.valremex.pathstowealth.Actors.SpinWheel.SpinWheelActor;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.IResultRollDice;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;

import java.util.ArrayList;

public class RollDiceScreen extends Group implements IClickActorListener {

    private static final String TAG = "RollDiceScreen";
    /**
     * Peg count handed to SpinWheelActor; it matches the ten labels registered in setElementData.
     */
    private static final int NUMBER_OF_PEGS = 10;
    /**
     * Winning segment label, empty until render reads it from the stopped wheel; every
     * CloseFormRoll call passes it on.
     */
    private String luckyNumber = "";

    Finance finance;
    SizeUtils sizeUtils;
    Assets assets;
    private ArrayList<BizAssetModel> lstAsset;

    private SpinWheelActor spinWheel;
    /**
     * Holds only the assets whose type is 1, built by getAssetBusiness. It stays null when
     * lstAsset is null or empty, and dispose sets it back to null.
     */
    private ArrayList<BizAssetModel> lstAssetBuss;

    private SpinServices spinServices;

    /**
     * Set once the stopped wheel's outcome has been handled (dialog added, missing label or
     * exception), so later frames don't open a second dialog.
     */
    boolean showDlgAfterSpin;

    //Resource
    private Texture ttrWheel, ttrBgWheel, ttrCoreOfWheel, ttrNeedle, ttrBgNeedle, ttrPeg;
    private Texture ttrBgMain, ttrBtnCloseDefault;
    private Image needleImg, wheelImg, bgWheelImg, bgNeedleImg;
    private Image imgBgMain;
    private ImageButton btnClose;

    IResultRollDice iResultRollDice;
    /**
     * initTTR runs first because show reads every texture it loads; the spin starts inside the
     * constructor.
     */
    public RollDiceScreen(Finance finance, SubmitResult iResultRollDice, ArrayList<BizAssetModel> lstAsset, SpinServices spinServices) {
        this.finance = finance;
        sizeUtils = Finance.sizeUtils;
        assets = finance.assets;
        this.lstAsset = lstAsset;
        this.spinServices = spinServices;

        showDlgAfterSpin = false;

        initTTR();
        getAssetBusiness();
        show();

        // Assigned after show; this works because iResultRollDice is read only from click
        // listeners and dialog callbacks, which fire on later frames.
        this.iResultRollDice = iResultRollDice;
    }

    private void getAssetBusiness(){
        // A null or empty asset list leaves lstAssetBuss null rather than an empty list.
        if (lstAsset != null && lstAsset.size() > 0) {
            lstAssetBuss = new ArrayList<>();
            for (BizAssetModel item : lstAsset) {
                if (item.getType() == 1) {
                    lstAssetBuss.add(item);
                }
            }
        }
    }

    private void initTTR() {
        //Wheel
        ttrWheel = assets.getImages("WheelAsset/wheel.png");
        ttrBgWheel = assets.getImages("WheelAsset/bgwheel.png");
        ttrCoreOfWheel = assets.getImages("WheelAsset/baseofwheel.png");
        ttrNeedle = assets.getImages("WheelAsset/needle.png");
        ttrBgNeedle = assets.getImages("WheelAsset/bgneedle.png");
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBtnCloseDefault = assets.getImages(DialogHelpAsset.BtnClose);

        ttrPeg = assets.getImages("WheelAsset/bgpeg.png");
    }

    public void show() {
        addBackground();
        // The wheel, its core and the spin actor are all centred on (w/2, h/2) of the camera.
        float w = sizeUtils.cameraWidth;
        float h = sizeUtils.cameraHeight;

        wheelImg = new Image(ttrWheel);
        wheelImg.setSize(ttrWheel.getWidth() * sizeUtils.scale, ttrWheel.getHeight() * sizeUtils.scale);

        bgWheelImg = new Image(ttrBgWheel);
        bgWheelImg.setSize(ttrBgWheel.getWidth() * sizeUtils.scale, ttrBgWheel.getHeight() * sizeUtils.scale);
        bgWheelImg.setPosition(sizeUtils.cameraWidth / 2 - bgWheelImg.getWidth() / 2, sizeUtils.cameraHeight / 2 - bgWheelImg.getHeight() / 2);

        needleImg = new Image(ttrNeedle);
        needleImg.setSize(ttrNeedle.getWidth() * sizeUtils.scale, ttrNeedle.getHeight() * sizeUtils.scale);

        // The wheel diameter comes from the scaled wheel image width. The remaining numbers are
        // passed to SpinWheelActor as they stand.
        spinWheel = new SpinWheelActor(w, h, wheelImg.getWidth(), w / 2, h / 2, NUMBER_OF_PEGS, 20, 60, sizeUtils.scale * 19);

        // Each body carries its image as user data.
        spinWheel.getWheelBody().setUserData(wheelImg);
        // Places the wheel image from its body once, so the first frame matches the physics before
        // render takes over.
        updateCoordinates(spinWheel.getWheelBody(), wheelImg, 0, 0);
        // A centred origin makes the rotation applied in updateCoordinates turn the wheel about
        // its middle.
        wheelImg.setOrigin(Align.center);
        Image wheelCoreImg = new Image(ttrCoreOfWheel);
        wheelCoreImg.setOrigin(Align.center);
        wheelCoreImg.setPosition(w / 2, h / 2, Align.center);
        // Swallows clicks on the wheel core
        wheelCoreImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });

        spinWheel.getNeedleBody().setUserData(needleImg);
        // The needle image sits 25 units below its body position; render repeats the same offset
        // so the needle doesn't jump.
        updateCoordinates(spinWheel.getNeedleBody(), needleImg, 0, -25);
        // SpinWheelActor computes the needle pivot from the image size, and this becomes the point
        // setRotation turns around.
        needleImg.setOrigin(spinWheel.getNeedleCenterX(needleImg.getWidth()), spinWheel.getNeedleCenterY(needleImg.getHeight()));

        bgNeedleImg = new Image(ttrBgNeedle);
        bgNeedleImg.setSize(ttrBgNeedle.getWidth() * sizeUtils.scale, ttrBgNeedle.getHeight() * sizeUtils.scale);
        // Centres the needle backdrop horizontally on the wheel frame and aligns its top edge with
        // the frame's top.
        bgNeedleImg.setX(bgWheelImg.getX() + bgWheelImg.getWidth() / 2 - bgNeedleImg.getWidth() / 2);
        bgNeedleImg.setY(bgWheelImg.getY() + bgWheelImg.getHeight() - bgNeedleImg.getHeight());

        setElementData();
        // Add order is draw order: the wheel sits under its frame, then the core, the needle
        // backdrop and the needle on top. The background and close button were added earlier in
        // addBackground, so they draw beneath all of these.
        addActor(wheelImg);
        addActor(bgWheelImg);
        addActor(wheelCoreImg);
        addActor(bgNeedleImg);
        addActor(needleImg);

        // Without a user asset the spin always starts with 7.2; otherwise the value is drawn at
        // random between 10 and 20.
        if (spinServices.getAssetUser() == null) { // trung co dinh
            spinWheel.spin(7.2f);
        } else {
            spinWheel.spin(MathUtils.random(10f, 20f));
        }
    }

    private void addBackground() {
        imgBgMain = new Image(ttrBgMain);
        // The background stretches with separate scaleX and scaleY, while the button below uses
        // the uniform scale.
        imgBgMain.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);

        // Up and down use the same texture, so pressing doesn't change the look. The min sizes
        // make the ImageButton take the scaled texture size.
        TextureRegionDrawable imageUp = new TextureRegionDrawable(new TextureRegion(ttrBtnCloseDefault));
        imageUp.setMinWidth(ttrBtnCloseDefault.getWidth() * sizeUtils.scale);
        imageUp.setMinHeight(ttrBtnCloseDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable imageDown = new TextureRegionDrawable(new TextureRegion(ttrBtnCloseDefault));
        imageDown.setMinWidth(ttrBtnCloseDefault.getWidth() * sizeUtils.scale);
        imageDown.setMinHeight(ttrBtnCloseDefault.getHeight() * sizeUtils.scale);

        btnClose = new ImageButton(imageUp, imageDown);
        // Right-aligns the button inside the background with 20*scaleX padding and drops it
        // 175*scaleY below the top edge.
        btnClose.setX(imgBgMain.getX()
                + imgBgMain.getWidth() - btnClose.getWidth() - sizeUtils.scaleX * 20f);
        btnClose.setY(imgBgMain.getY() + imgBgMain.getHeight()
                - btnClose.getHeight() - sizeUtils.scaleY * 175f);

        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clicks are ignored until the wheel has stopped.
                if (!spinWheel.spinningStopped())
                    return;

                // Closing by hand reports false together with whatever label render has stored.
                iResultRollDice.CloseFormRoll(false, luckyNumber);
                dispose();
            }
        });

        addActor(imgBgMain);
        addActor(btnClose);
    }

    private void updateCoordinates(Body body, Image image, float xOffset, float yOffset) {
        // Body coordinates are multiplied by 100 to get stage units. For example, a body at (2.4,
        // 3.0) with yOffset -25 centres the image at (240, 275); the angle is converted from
        // radians to degrees.
        image.setPosition(body.getPosition().x * 100f + xOffset, body.getPosition().y * 100f + yOffset, Align.center);
        image.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
    }

    private void updateCoordinatesPeg(Body body, Image image, float xOffset, float yOffset) {
        // Takes x from the given body but y from the wheel body, and sets no rotation.
        image.setPosition(body.getPosition().x * 100f + xOffset, spinWheel.getWheelBody().getPosition().y * 100f + yOffset, Align.center);
    }

    /**
     * Registers labels "1" to "10", each with the pair (n, n+1); the last pair wraps to (10, 1).
     */
    private void setElementData() {
        spinWheel.addElementData("1", getData(1, 2));
        spinWheel.addElementData("2", getData(2, 3));
        spinWheel.addElementData("3", getData(3, 4));
        spinWheel.addElementData("4", getData(4, 5));
        spinWheel.addElementData("5", getData(5, 6));
        spinWheel.addElementData("6", getData(6, 7));
        spinWheel.addElementData("7", getData(7, 8));
        spinWheel.addElementData("8", getData(8, 9));
        spinWheel.addElementData("9", getData(9, 10));
        spinWheel.addElementData("10", getData(10,  1));
    }

    private IntArray getData(int min, int max) {
        // A two-slot IntArray holding [min, max].
        IntArray data = new IntArray(2);
        data.addAll(min, max);
        return data;
    }

    /**
     * Advances the wheel each frame and, once it stops, turns the winning label into a dialog.
     */
    public void render(float delta) {
        spinWheel.render(true);
        // When getAngle falls to 0.25 or below, the spin is stopped and the body is put to sleep,
        // so spinningStopped can become true.
        if (spinWheel.getAngle() <= 0.25) {
            spinWheel.stopSpin(0);
            spinWheel.setAwake(false); //Speed = 0
        }

        if (!spinWheel.spinningStopped()) {
            updateCoordinates(spinWheel.getWheelBody(), wheelImg, 0, 0);
            updateCoordinates(spinWheel.getNeedleBody(), needleImg, 0, -25);
        } else {
            try {
                if (!showDlgAfterSpin) {
                    // The winning element is cast to String; a value of another type throws, and
                    // the catch below handles it.
                    luckyNumber = (spinWheel.getLuckyWinElement() != null) ? (String) spinWheel.getLuckyWinElement() : "";
                    // With no label, the outcome counts as handled and the screen removes itself
                    // without calling CloseFormRoll.
                    if (luckyNumber == null || luckyNumber.trim().equals("")){
                        showDlgAfterSpin = true;
                        System.out.println("Không tìm thấy luckyNumber ");
                        this.dispose();
                        return;
                    }

                    // Labels 1, 2, 4, 5, 7 and 9 open the business dialog with a random business
                    // asset, or null if there is none. With 3 business assets, MathUtils.random(0,
                    // 2) picks index 0, 1 or 2 inclusive.
                    if (luckyNumber.equals("1") || luckyNumber.equals("2") || luckyNumber.equals("4") || luckyNumber.equals("5") || luckyNumber.equals("7") || luckyNumber.equals("9")) {
                        int index = 0;
                        if (lstAssetBuss != null && lstAssetBuss.size() > 0) {
                            index = MathUtils.random(0, lstAssetBuss.size() - 1);
                        }
                        SpinOpportunityBusinessDlgActor dlgActor = new SpinOpportunityBusinessDlgActor(finance, lstAssetBuss != null && lstAssetBuss.size() > 0 ? lstAssetBuss.get(index) : null, spinServices);
                        dlgActor.setiClickActorListener(this);
                        addActor(dlgActor);
                    } else if (luckyNumber.equals("3")) {
                        // Labels 3, 6, 8 and 10 map to fixed lstAsset indices 3, 5, 4 and 6. The
                        // list therefore needs at least seven entries; a shorter one throws
                        // IndexOutOfBoundsException, which the catch below handles.
                        SpinOpportunityInvertmentDlgActor dlgActor = new SpinOpportunityInvertmentDlgActor(finance, lstAsset != null ? lstAsset.get(3) : null, spinServices);
                        dlgActor.setiClickActorListener(this);
                        addActor(dlgActor);
                    } else if (luckyNumber.equals("6")) {
                        SpinOpportunityInvertmentDlgActor dlgActor = new SpinOpportunityInvertmentDlgActor(finance, lstAsset != null ? lstAsset.get(5) : null, spinServices);
                        dlgActor.setiClickActorListener(this);
                        addActor(dlgActor);
                    } else if (luckyNumber.equals("8")) {
                        SpinOpportunityInvertmentDlgActor dlgActor = new SpinOpportunityInvertmentDlgActor(finance, lstAsset != null ? lstAsset.get(4) : null, spinServices);
                        dlgActor.setiClickActorListener(this);
                        addActor(dlgActor);
                    } else if (luckyNumber.equals("10")) {
                        SpinOpportunityInvertmentDlgActor dlgActor = new SpinOpportunityInvertmentDlgActor(finance, lstAsset != null ? lstAsset.get(6) : null, spinServices);
                        dlgActor.setiClickActorListener(this);
                        addActor(dlgActor);
                    }
                    // Set after the dialog is added, so the stopped wheel is evaluated only once.
                    showDlgAfterSpin = true;
                }
            } catch (Exception exception) {
                // Any failure marks the outcome handled, logs it and disposes without reporting
                // through CloseFormRoll.
                showDlgAfterSpin = true;
                System.out.println("RollDiceScreen error: " + exception);
                dispose();
            }
        }
    }

    /**
     * Clears the business list, then clear() drops children, actions and listeners, and remove()
     * detaches the group from its parent.
     */
    public void dispose() {
        if (lstAssetBuss != null) {
            lstAssetBuss.clear();
            lstAssetBuss = null;
        }
        clear();
        remove();
    }

    @Override
    public void CloseActor() {
        // CloseActor and ConfirmActor both report true; CancelActor reports false. Each waits 0.1
        // s, fades over 0.5 s, then reports and disposes. These actions advance only while a stage
        // acts on the group.
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.fadeOut(0.5f),
                new RunnableAction() {
                    @Override
                    public void run() {
                        iResultRollDice.CloseFormRoll(true, luckyNumber);
                        dispose();
                    }
                }));
    }

    @Override
    public void ConfirmActor() {
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.fadeOut(0.5f),
                new RunnableAction() {
                    @Override
                    public void run() {
                        iResultRollDice.CloseFormRoll(true, luckyNumber);
                        dispose();
                    }
                }));
    }

    @Override
    public void CancelActor() {
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.fadeOut(0.5f),
                new RunnableAction() {
                    @Override
                    public void run() {
                        iResultRollDice.CloseFormRoll(false, luckyNumber);
                        dispose();
                    }
                }));
    }

    @Override
    public void ShowDialogActor() {

    }
}
