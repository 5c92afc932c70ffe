/*
 * Builds a libGDX scene2d help dialog for the screen named by an enum value. The constructor loads
 * textures, picks a title and body text, then calls show(), which stacks a background, a
 * three-piece border, a close button, a title and a scrolling body, then fades the group in. Order
 * matters: addTitle and addBtnClose fetch the top border by child index 1, while addContent finds
 * actors by name and re-stacks the border around the wrapped text height. Clicking close fades the
 * group out over half a second, then clears and detaches it.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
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
import com.valremex.pathstowealth.Commons.EnumHelpDialog;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class HelpDlgActor extends Group {

    /**
     * Fade-in length in seconds, used by show().
     */
    private float durationAction = 0.2f;
    private EnumHelpDialog enumHelpDialog;
    private Assets assets;
    private SizeUtils sizeUtils;
    /**
     * Indexed by position: 0 is read by addBgMain, 1 by addBorder and 3 by addBtnClose, so the add
     * order in addTexture must not change.
     */
    private ArrayList<Texture> lstTTR;
    private String title;
    private String content;

    public HelpDlgActor(Assets assets, SizeUtils sizeUtils, EnumHelpDialog enumHelpDialog) {
        this.enumHelpDialog = enumHelpDialog;
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        // Textures and text must be ready before show(), since every add method reads lstTTR and
        // addTitle and addContent read title and content.
        addTexture();
        setContentHelp();

        show();
    }

    /**
     * set data content help
     */
    private void setContentHelp() {
        try{
            // For an enum value with no case here, title and content stay null when the labels are
            // built.
            switch (enumHelpDialog){
                case MainScreen:
                    title = "Main screen";
                    content = "The Main interface has 3 tabs. Tasks tab to assign tasks to assets. Assets" +
                            " tab to view asset's details. Goal tab allow tracking of the current goal.";
                    break;

                case Shop:
                    title = "Engery and Motivation";
                    content = "These items can increase your energy and motivation to proceed next month.";
                    break;

                case Profile:
                    title = "Profile";
                    content = "The profile section has 3 tabs. Your information tab, the inventory tab that contian useful items," +
                            " and the financial statement about your financial health.";
                    break;

                case SpinningWheel:
                    title = "Spinning wheel";
                    content = "The Spinning wheel allow you to acquire random assets to increase your wealth.";
                    break;

                default:
                    break;
            }
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    public void show() {
        // A zero-length fade-out, added before the fade-in, sets alpha to 0 on the first frame, so
        // the fade-in starts from fully transparent.
        addAction(Actions.fadeOut(0, Interpolation.circleOut));
        // This order fixes the child indices: background 0, then top, middle and bottom border 1
        // to 3, then close button, title and content.
        addBgMain();
        addBorder();
        addBtnClose();
        addTitle();
        addContent();

        addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    /**
     * add message content
     */
    private void addContent() {
        // These lookups must match the names given in addBorder, addTitle and addBtnClose,
        // including the spelling "imgBorderMidle"; a mismatch returns null and the casts or calls
        // fail.
        Image imgBorderMiddle = (Image) findActor("imgBorderMidle");
        Image imgBorderBot = (Image) findActor("imgBorderBot");
        Image imgBorderTop = (Image) findActor("imgBorderTop");
        Label lblTitle = (Label)findActor("lblTitle");
        ImageButton btnClose = (ImageButton)findActor("btnClose");
        Label lblContent = new Label(content, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30),
                Color.valueOf("#000000")));
        // Width must be set before wrapping so the preferred height below reflects the wrapped
        // lines, with 40 scaled units left as margin.
        lblContent.setWidth(imgBorderMiddle.getWidth() - sizeUtils.scaleX * 40);
        lblContent.setWrap(true);
        lblContent.setAlignment(Align.left);
        lblContent.setFontScale(sizeUtils.scale);

        // The middle border is resized to the text height, re-centred vertically, and the bottom,
        // top, title and close button are moved to follow it.
        imgBorderMiddle.setHeight(lblContent.getPrefHeight());
        imgBorderMiddle.setY(sizeUtils.cameraHeight / 2 - imgBorderMiddle.getHeight()/2);
        imgBorderBot.setY(imgBorderMiddle.getY() - imgBorderBot.getHeight());
        imgBorderTop.setY(imgBorderMiddle.getY() + imgBorderMiddle.getHeight());

        lblTitle.setY(imgBorderTop.getY() + imgBorderTop.getHeight()/2 - lblTitle.getHeight()/2);
        btnClose.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - btnClose.getHeight() + sizeUtils.scaleY * 20);
        // Caps the middle at 454 scaled units. For example, at scaleY 1 a 600-unit text gives a
        // 454-unit middle, the stack is re-laid out, and the scroll pane scrolls the remaining
        // 146.
        if(imgBorderMiddle.getHeight() > sizeUtils.scaleY * 454){
            imgBorderMiddle.setHeight(sizeUtils.scaleY * 454);
            imgBorderMiddle.setY(sizeUtils.cameraHeight / 2 - imgBorderMiddle.getHeight()/2);
            imgBorderBot.setY(imgBorderMiddle.getY() - imgBorderBot.getHeight());
            imgBorderTop.setY(imgBorderMiddle.getY() + imgBorderMiddle.getHeight());

            lblTitle.setY(imgBorderTop.getY() + imgBorderTop.getHeight()/2 - lblTitle.getHeight()/2);
            btnClose.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - btnClose.getHeight() + sizeUtils.scaleY * 20);
        }

        ScrollPane scrollPane = new ScrollPane(lblContent);
        scrollPane.setDebug(false);
        // Disables horizontal scrolling and leaves vertical scrolling on, so long text scrolls up
        // and down only.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(imgBorderMiddle.getWidth() - sizeUtils.scaleX * 40, imgBorderMiddle.getHeight());
        scrollPane.setX(imgBorderMiddle.getX() + sizeUtils.scaleX * 30);
        // The pane is as tall as the middle border, so this puts its top at the middle's top and
        // its Y at the middle's Y.
        scrollPane.setY(imgBorderMiddle.getY() + imgBorderMiddle.getHeight() - scrollPane.getHeight());
        // Keeps the label's wrap width equal to the pane width, so no line is wider than the
        // visible area.
        lblContent.setWidth(scrollPane.getWidth());

        addActor(scrollPane);
    }

    /**
     * add title
     */
    private void addTitle(){
        // Index 1 is the top border only because addBgMain runs first and addBorder adds the top
        // before the middle and bottom.
        Image imgBorderTop = (Image) getChildren().get(1);
        Label lblTitle = new Label(title, new Label.LabelStyle(assets.getFonts(FontNames.KVBold40),
                Color.valueOf("#000000")));
        lblTitle.setName("lblTitle");
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setAlignment(Align.center);
        // Centres the title on the top border using the label's current size; addContent later
        // repositions it vertically.
        lblTitle.setX(imgBorderTop.getX()+ imgBorderTop.getWidth()/2 - lblTitle.getWidth()/2);
        lblTitle.setY(imgBorderTop.getY()+ imgBorderTop.getHeight()/2 - lblTitle.getHeight()/2);

        addActor(lblTitle);
    }

    /**
     * add close button
     */
    private void addBtnClose() {
        // Index 3 is the close-button texture from addTexture.
        Texture ttrBtnClose = lstTTR.get(3);
        Image imgBorderTop = (Image) getChildren().get(1);
        TextureRegionDrawable regionUp = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        // Up and down drawables share one texture, so pressing shows no visual change; min sizes
        // make the button's preferred size the scaled texture size.
        regionUp.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        regionUp.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        TextureRegionDrawable regionDown = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        regionDown.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        regionDown.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        ImageButton btnClose = new ImageButton(regionUp, regionDown);
        btnClose.setName("btnClose");
        // Right-aligns the button with the top border, then shifts it 15 scaled units right and 20
        // up so it overhangs the corner.
        btnClose.setPosition(imgBorderTop.getX() + imgBorderTop.getWidth() - btnClose.getWidth() + sizeUtils.scaleX * 15,
                imgBorderTop.getY() + imgBorderTop.getHeight() - btnClose.getHeight() + sizeUtils.scaleY * 20);
        btnClose.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The first action starts a half-second fade-out and finishes at once; the
                // 0.5-second delay lets that fade play before dispose() runs.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.fadeOut(0.5f));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction(){
                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });

        addActor(btnClose);
    }

    /**
     * create border dialog
     */
    private void addBorder() {
        Texture ttrBorder = lstTTR.get(1);
        // Source rectangles in texture pixels: top rows 0 to 140, middle rows 140 to 390, bottom
        // rows 594 to 659, each 639 wide.
        TextureRegion tttrTop = new TextureRegion(ttrBorder,0,0,639,140);
        TextureRegion tttrMid = new TextureRegion(ttrBorder,0,140,639,250);
        TextureRegion tttrBot = new TextureRegion(ttrBorder,0,594,639,65);

        Image imgBorderMiddle = new Image(tttrMid);
        imgBorderMiddle.setName("imgBorderMidle");
        imgBorderMiddle.setSize((float)tttrMid.getRegionWidth() * sizeUtils.scaleX,
                (float)tttrMid.getRegionHeight() * sizeUtils.scaleY);
        // The middle piece is centred on the camera, and the bottom and top pieces are attached
        // below and above it.
        imgBorderMiddle.setX(sizeUtils.cameraWidth / 2 - imgBorderMiddle.getWidth()/2);
        imgBorderMiddle.setY(sizeUtils.cameraHeight / 2 - imgBorderMiddle.getHeight()/2);

        Image imgBorderBot = new Image(tttrBot);
        imgBorderBot.setName("imgBorderBot");
        imgBorderBot.setSize((float)tttrBot.getRegionWidth() * sizeUtils.scaleX,
                (float)tttrBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderBot.setX(imgBorderMiddle.getX());
        imgBorderBot.setY(imgBorderMiddle.getY() - imgBorderBot.getHeight());

        Image imgBorderTop = new Image(tttrTop);
        imgBorderTop.setName("imgBorderTop");
        imgBorderTop.setSize((float)tttrTop.getRegionWidth() * sizeUtils.scaleX,
                (float)tttrTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderTop.setX(imgBorderMiddle.getX());
        imgBorderTop.setY(imgBorderMiddle.getY() + imgBorderMiddle.getHeight());

        // Top is added first so it lands at child index 1, which addTitle and addBtnClose rely on.
        addActor(imgBorderTop);
        addActor(imgBorderMiddle);
        addActor(imgBorderBot);
    }

    /**
     * add background
     */
    private void addBgMain() {
        Texture ttrBackground = lstTTR.get(0);
        Image imgBackground = new Image(ttrBackground);
        // Scales the full texture by the x and y factors; with no position set it sits at the
        // group origin.
        imgBackground.setSize((float)ttrBackground.getWidth() * sizeUtils.scaleX, (float)ttrBackground.getHeight() * sizeUtils.scaleY);
        addActor(imgBackground);
    }

    private void addTexture() {
        lstTTR = new ArrayList<Texture>();
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderContent));
        lstTTR.add(assets.getImages(DialogHelpAsset.BtnClose));
    }

    /**
     * Empties and drops the texture list, then removes all children, actions and listeners and
     * detaches the group from its parent.
     */
    public void dispose() {
        if(lstTTR != null){
            lstTTR.clear();
            lstTTR = null;
        }
        clear();
        remove();
    }
}
