/*
 * Builds a scene2d dialog that asks the player to confirm removing a business's tasks: a title, a
 * scrollable message and OK/Cancel buttons that report to an IClickActorListener. The constructor
 * only loads textures, and show() then builds the children in a fixed order. Later steps find
 * earlier pieces by child index: 0 is the background, 1 the top border, 2 the middle border and 3
 * the bottom border. That order must therefore be kept. Either button sets a shared closing flag,
 * notifies the listener, fades the group out and then disposes it.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

/**
 * Dialog confirming the removal of the tasks of a business
 */
public class TasksRemoveDlgActor extends Group {
    private Assets assets;
    private SizeUtils sizeUtils;
    /**
     * Holds textures by position: 0 is the full background and 1 is the border sheet that
     * addBorder slices into bands.
     */
    private ArrayList<Texture> lstTTR;

    //Texture btn
    private TextureRegion ttrBtnOkDefault, ttrBtnOkTouch;
    private TextureRegion ttrBtnCancel, ttrBtnCancelTouch;

    //Click
    private IClickActorListener iClickActorListener;
    /**
     * The first click on either button sets this, so any further click during the fade-out is
     * ignored and the listener is notified only once.
     */
    private boolean closing;

    /**
     * An empty value makes addContent show its built-in question instead, and the text is read
     * only while show() builds the dialog, so set it before then.
     */
    private String contentMessage = "";

    //SET
    public void setContentMessage(String message) {
        this.contentMessage = message;
    }

    /**
     * Must be set before any button is clicked, since both click handlers call it without a null
     * check.
     */
    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    public TasksRemoveDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        addTexture();
    }

    /**
     * Call once, after construction and after any setContentMessage. Each builder reads children
     * added by the earlier ones by index, so reordering these calls breaks the casts and
     * positions. The group fades in over 0.5 s after a 0.1 s delay.
     */
    public void show() {
        addBgMain();
        addBorder();
        addTitle();
        addContent();
        addBtnOkCancel();
        addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeIn(0.5f)));
    }

    //Add button Ok Cancel
    private void addBtnOkCancel() {
        // Child 3 is the bottom border band added last by addBorder, the area the buttons sit on.
        Image bg = (Image) getChildren().get(3);
        //BtnOK
        //Default
        TextureRegionDrawable btnOkDefault = new TextureRegionDrawable(ttrBtnOkDefault);
        btnOkDefault.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        btnOkDefault.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);
        //Touch
        TextureRegionDrawable btnOkTouch = new TextureRegionDrawable(ttrBtnOkTouch);
        btnOkTouch.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        btnOkTouch.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton button = new ImageButton(btnOkDefault, btnOkTouch);
        // The offset starts from half the bottom band's width, not its X, then moves left by two
        // thirds of the button width and a 30-unit gap. With scaleX 1 and a 150-wide button: 319.5
        // - 100 - 30 = 189.5.
        button.setX(bg.getWidth() / 2 - 2 * button.getWidth() / 3 - 30 * sizeUtils.scaleX);
        // Centres the button vertically on the bottom band.
        button.setY(bg.getY() + bg.getHeight() / 2 - button.getHeight() / 2);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (closing) return;
                closing = true;
                // The first action runs only once, because returning true ends it; it notifies the
                // listener and starts a 0.5 s fade. The 0.5 s delay that follows matches that
                // fade, so dispose runs once the group is fully transparent.
                addAction(Actions.sequence(
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                iClickActorListener.ConfirmActor();
                                addAction(Actions.fadeOut(0.5f));
                                return true;
                            }
                        },
                        Actions.delay(0.5f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                dispose();
                            }
                        }
                ));
            }
        });

        //Add Button Cancel
        //Default
        TextureRegionDrawable btnNoDefault = new TextureRegionDrawable(ttrBtnCancel);
        btnNoDefault.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        btnNoDefault.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);
        //Touch
        TextureRegionDrawable btnNoTouch = new TextureRegionDrawable(ttrBtnCancelTouch);
        btnNoTouch.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        btnNoTouch.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton button1 = new ImageButton(btnNoDefault, btnNoTouch);
        // Placed 60 scaled units to the right of the OK button's right edge, on the same Y.
        button1.setPosition(button.getX() + button.getWidth() + 60 * sizeUtils.scaleX, button.getY());
        button1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (closing) return;
                closing = true;
                // Same close sequence as OK, but it reports CancelActor instead of ConfirmActor.
                addAction(Actions.sequence(
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                iClickActorListener.CancelActor();
                                addAction(Actions.fadeOut(0.5f));
                                return true;
                            }
                        },
                        Actions.delay(0.5f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                dispose();
                            }
                        }
                ));
            }
        });

        this.addActor(button);
        this.addActor(button1);
    }

    //Add content
    private void addContent() {
        // Child 1 is the top band used as the title area, and child 2 is the middle band that
        // frames the message.
        Image titleBg = (Image) getChildren().get(1);
        Image contBg = (Image) getChildren().get(2);
        String content = "Do you want to remove all tasks of the business?";
        if (!"".equals(contentMessage))
            content = contentMessage;
        //LAbel Content
        Label.LabelStyle style = new Label.LabelStyle(assets.getFonts(FontNames.KVNormal36), Color.valueOf("#000000"));
        Label label = new Label(content, style);
        // The label is 35 scaled units narrower than the scroll pane, so wrapped text keeps a
        // margin inside it.
        label.setWidth(contBg.getWidth() - 75 * sizeUtils.scaleX);
        label.setWrap(true);
        label.setAlignment(Align.top);
        label.setFontScale(sizeUtils.scale);
        //Add Scroll
        ScrollPane scrollPane = new ScrollPane(label);
        // Only vertical scrolling is enabled, so a long message wraps and scrolls down rather than
        // sideways.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(contBg.getWidth() - 40 * sizeUtils.scaleX, contBg.getHeight());
        scrollPane.setX(contBg.getX() + 20 * sizeUtils.scaleX);
        // The top band sits directly on the middle band, so its Y minus the pane height equals the
        // middle band's Y. The pane, being as tall as that band, covers it exactly.
        scrollPane.setY(titleBg.getY() - scrollPane.getHeight());
        this.addActor(scrollPane);
    }

    //Add Title
    private void addTitle() {
        Image titleBg = (Image) getChildren().get(1);
        Label label = new Label("Remove task", new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        label.setFontScale(sizeUtils.scale);
        label.setAlignment(Align.center);
        // Centres the title on the top band, using the label size computed when it was
        // constructed.
        label.setX(titleBg.getX() + titleBg.getWidth() / 2 - label.getWidth() / 2);
        label.setY(titleBg.getY() + titleBg.getHeight() / 2 - label.getHeight() / 2);
        this.addActor(label);
    }

    //Draw Border
    private void addBorder() {
        Texture borderText = lstTTR.get(1);
        Image bgMain = (Image) getChildren().get(0);
        // Cuts three bands, each 639 pixels wide, from the border sheet at fixed pixel rows:
        // 0–135, 140–250 and 419–659. The rows between the bands are not drawn.
        TextureRegion ttrTop = new TextureRegion(borderText, 0, 0, 639, 135);
        TextureRegion ttrCont = new TextureRegion(borderText, 0, 140, 639, 110);
        TextureRegion ttrBottom = new TextureRegion(borderText, 0, 419, 639, 240);
        //Content
        Image imgCont = new Image(ttrCont);
        imgCont.setSize(ttrCont.getRegionWidth() * sizeUtils.scaleX, ttrCont.getRegionHeight() * sizeUtils.scaleY);
        // Centres the middle band in the camera, offset by the background's X. The bottom band
        // hangs below it and the top band stacks above it.
        imgCont.setX(bgMain.getX() + sizeUtils.cameraWidth / 2 - imgCont.getWidth() / 2);
        imgCont.setY(sizeUtils.cameraHeight / 2 - imgCont.getHeight() / 2);
        //Draw Bottom
        Image imgBottom = new Image(ttrBottom);
        imgBottom.setSize(ttrBottom.getRegionWidth() * sizeUtils.scaleX, ttrBottom.getRegionHeight() * sizeUtils.scaleY);
        imgBottom.setX(imgCont.getX());
        imgBottom.setY(imgCont.getY() - imgBottom.getHeight());
        //Draw Top
        Image imgTop = new Image(ttrTop);
        imgTop.setSize(ttrTop.getRegionWidth() * sizeUtils.scaleX, ttrTop.getRegionHeight() * sizeUtils.scaleY);
        imgTop.setX(imgCont.getX());
        imgTop.setY(imgCont.getY() + imgCont.getHeight());
        // This adding order fixes child indices 1, 2 and 3 for top, middle and bottom, which
        // addTitle, addContent and addBtnOkCancel rely on.
        this.addActor(imgTop);
        this.addActor(imgCont);
        this.addActor(imgBottom);
    }

    //Add BG Main
    private void addBgMain() {
        Texture texture = lstTTR.get(0);
        Image image = new Image(texture);
        // Stretched by separate X and Y factors and left at the group origin; it becomes child 0.
        image.setSize(texture.getWidth() * sizeUtils.scaleX, texture.getHeight() * sizeUtils.scaleY);
        this.addActor(image);
    }

    private void addTexture() {
        lstTTR = new ArrayList<>();
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        //Border
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));

        //Texture Button
        ttrBtnOkDefault = assets.getImageFromPack("button-ok-");
        ttrBtnOkTouch = assets.getImageFromPack("button-ok-touch");
        ttrBtnCancel = assets.getImageFromPack("button-cancel");
        ttrBtnCancelTouch = assets.getImageFromPack("button-cancel-touch");
    }

    /**
     * Empties and drops the texture list, clears children, actions and listeners, and detaches the
     * group. show() cannot run afterwards because lstTTR is then null.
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
