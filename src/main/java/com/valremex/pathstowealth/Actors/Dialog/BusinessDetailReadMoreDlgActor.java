/*
 * Shows a TaskAssetListModel's name as a title and its description in a vertically scrolling box,
 * framed by a three-slice border that is resized to fit the text. The constructor only fetches
 * textures. setAsset must be called before show, which adds the children in a fixed order and then
 * lets addContent fetch them back by index. Reordering the add calls in show therefore breaks the
 * casts in addContent. The close button fades the group out and then dispose clears it and
 * detaches it from its parent.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class BusinessDetailReadMoreDlgActor extends Group {
    /**
     * Indexed by the add methods: 0 is the background, 1 the border sheet and 2 the close button;
     * dispose sets it to null.
     */
    private ArrayList<Texture> lstTTR;
    private SizeUtils sizeUtils;
    private Assets assets;

    /**
     * Must be called before show, because addTitle and addContent read the name and description
     * from this model; with no asset set, show throws.
     */
    public void setAsset(TaskAssetListModel asset) {
        this.asset = asset;
    }

    private TaskAssetListModel asset;

    public BusinessDetailReadMoreDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        addTexture();
    }

    public void show(){
        // Each step depends on the children added before it: 0 is the background, 1-3 are the
        // border top, middle and bottom, 4 is the close button and 5 is the title.
        addBgMain();
        addBorder();
        addBtnClose();
        addTitle();
        addContent();
        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeIn(0.5f)));
    }
    private void addContent(){
        String des = asset.getAsset_description();
        Image imgTop = (Image) getChildren().get(1);
        Image imgContent = (Image) getChildren().get(2);
        Image imgBot = (Image) getChildren().get(3);
        ImageButton imgButton = (ImageButton) getChildren().get(4);
        Label lblTitle = (Label) getChildren().get(5);

        Label label = new Label(des,new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#000000")));
        // The width is set before wrapping so that getPrefHeight below measures the wrapped text
        // at the box's inner width, which is 40*scaleX narrower than the middle slice.
        label.setWidth(imgContent.getWidth()-40*sizeUtils.scaleX);
        label.setWrap(true);
        label.setAlignment(Align.topLeft);
        label.setFontScale(sizeUtils.scale);


        //region fix image position
        imgContent.setHeight(label.getPrefHeight());
        // The middle slice is stretched to the text height and recentred on the camera, and the
        // other pieces are moved to hug it again, since addBorder placed them around the
        // unstretched 469-pixel middle.
        imgContent.setY(sizeUtils.cameraHeight/2-imgContent.getHeight()/2);
        imgBot.setY(imgContent.getY()-imgBot.getHeight());
        imgTop.setY(imgContent.getY()+imgContent.getHeight());
        // Keeps the close button at the top-right corner of the top slice, 15*scaleX past its
        // right edge and 20*scaleY above its top, as addBtnClose first placed it.
        imgButton.setPosition(imgTop.getX()+imgTop.getWidth()-imgButton.getWidth()+15*sizeUtils.scaleX,imgTop.getY()+imgTop.getHeight()-imgButton.getHeight()+20*sizeUtils.scaleY);
        lblTitle.setY(imgTop.getY()+imgTop.getHeight()/2-lblTitle.getHeight()/2);

        // Caps the box: with scaleY 1 and 600 px of text, the middle becomes 454 px, the frame is
        // laid out again the same way, and the other 146 px are reached by scrolling.
        float heightMax = 454*sizeUtils.scaleY;
        if(imgContent.getHeight()>heightMax)
        {
            imgContent.setHeight(heightMax);
            imgContent.setY(sizeUtils.cameraHeight/2-imgContent.getHeight()/2);
            imgBot.setY(imgContent.getY()-imgBot.getHeight());
            imgTop.setY(imgContent.getY()+imgContent.getHeight());
            imgButton.setPosition(imgTop.getX()+imgTop.getWidth()-imgButton.getWidth()+15*sizeUtils.scaleX,imgTop.getY()+imgTop.getHeight()-imgButton.getHeight()+20*sizeUtils.scaleY);
            lblTitle.setY(imgTop.getY()+imgTop.getHeight()/2-lblTitle.getHeight()/2);
        }
        //endregion

        ScrollPane scrollPane = new ScrollPane(label);
        // Only vertical scrolling is allowed, since the label already wraps to the pane width.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(imgContent.getWidth()-40*sizeUtils.scaleX,imgContent.getHeight());
        scrollPane.setX(imgContent.getX()+30*sizeUtils.scaleX);
        // The pane is as tall as the middle slice, so this lines it up with that slice top and
        // bottom, inset 30*scaleX from its left edge.
        scrollPane.setY(imgContent.getY()+imgContent.getHeight()-scrollPane.getHeight());

        label.setHeight(scrollPane.getHeight());
        addActor(scrollPane);
    }

    private void addTitle()
    {
        Image imgTop = (Image) getChildren().get(1);
        // The title is centred on the top slice here; addContent recentres it vertically after the
        // frame moves.
        Label label = new Label(asset.getName(),new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        label.setFontScale(sizeUtils.scale);
        label.setAlignment(Align.center);
        label.setX(imgTop.getX() + imgTop.getWidth() / 2 - label.getWidth() / 2);
        label.setY(imgTop.getY() + imgTop.getHeight() / 2 - label.getHeight() / 2);
        addActor(label);
    }
    private void addBtnClose()
    {
        Image imgTop = (Image) getChildren().get(1);
        // The up and down drawables share one texture and are scaled uniformly by scale rather
        // than per axis, so the button looks the same when pressed.
        Texture texCurrent = lstTTR.get(2);
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(texCurrent));
        drawable.setMinWidth(texCurrent.getWidth()*sizeUtils.scale);
        drawable.setMinHeight(texCurrent.getHeight()*sizeUtils.scale);
        TextureRegionDrawable drawable2 = new TextureRegionDrawable(new TextureRegion(texCurrent));
        drawable2.setMinWidth(texCurrent.getWidth()*sizeUtils.scale);
        drawable2.setMinHeight(texCurrent.getHeight()*sizeUtils.scale);

        ImageButton imgButton = new ImageButton(drawable, drawable2);
        imgButton.setPosition(imgTop.getX()+imgTop.getWidth()-imgButton.getWidth()+15*sizeUtils.scaleX,imgTop.getY()+imgTop.getHeight()-imgButton.getHeight()+20*sizeUtils.scaleY);
        imgButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Children are cleared and the group detached only after the 0.1 s delay and the
                // 0.5 s fade-out finish.
                addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.5f) ,new RunnableAction() {
                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });

        addActor(imgButton);

    }
    private void addBorder()
    {
        //region border
        int startBorderHeight2 = 140;

        TextureRegion trTop;
        TextureRegion trBotton;
        TextureRegion trMiddle;

        Texture texCurrent = lstTTR.get(1);
        trTop = new TextureRegion(texCurrent,0,0,639,startBorderHeight2);
        trMiddle = new TextureRegion(texCurrent,0,startBorderHeight2,639,469);
        trBotton = new TextureRegion(texCurrent,0,609,639,50);

        Image imgMiddle = new Image(trMiddle);
        imgMiddle.setSize(trMiddle.getRegionWidth()*sizeUtils.scaleX,trMiddle.getRegionHeight()*sizeUtils.scaleY);
        imgMiddle.setX(sizeUtils.cameraWidth/2-imgMiddle.getWidth()/2);
        imgMiddle.setY(sizeUtils.cameraHeight/2-imgMiddle.getHeight()/2);

        Image imgBot = new Image(trBotton);
        imgBot.setSize(trBotton.getRegionWidth()*sizeUtils.scaleX,trBotton.getRegionHeight()*sizeUtils.scaleY);
        imgBot.setX(imgMiddle.getX());
        imgBot.setY(imgMiddle.getY()-imgBot.getHeight());

        Image imgTop = new Image(trTop);
        imgTop.setSize(trTop.getRegionWidth()*sizeUtils.scaleX,trTop.getRegionHeight()*sizeUtils.scaleY);
        imgTop.setX(imgMiddle.getX());
        imgTop.setY(imgMiddle.getY()+imgMiddle.getHeight());

        // Adding them top, middle, bottom makes them children 1, 2 and 3 for the index lookups
        // elsewhere.
        addActor(imgTop);
        addActor(imgMiddle);
        addActor(imgBot);
        //endregion
    }
    private void addBgMain(){
        Texture texCurrent =  lstTTR.get(0);
        Image img =new Image(texCurrent);
        img.setSize(texCurrent.getWidth()*sizeUtils.scaleX,texCurrent.getHeight()*sizeUtils.scaleY);
        addActor(img);
    }
    private void addTexture()
    {
        Texture bgmain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        Texture borderMedium = assets.getImages(DialogHelpAsset.BorderMedium);
        Texture btnClose = assets.getImages(DialogHelpAsset.BtnClose);
        lstTTR = new ArrayList<>();
        lstTTR.add(bgmain);
        lstTTR.add(borderMedium);
        lstTTR.add(btnClose);
    }

    /**
     * Only drops the list's references: the textures came from Assets and are not disposed here.
     * It then removes all children and detaches the group.
     */
    public void dispose()
    {
        if(lstTTR!=null)
        {
            lstTTR.clear();
            lstTTR =null;
        }
        clear();
        remove();
    }
}
