/*
 * Builds a date picker panel: a background, a sliced border with an inner content frame, a
 * SpinWheelDlgActor seeded with the given birth date on that frame, and OK and Cancel buttons
 * below it. All layout happens in the constructor. Later steps find earlier children by position,
 * so the add order decides which actors getChildren().get(5) and get(6) return. Either button
 * reports once to the SubmitResult callback and then clears and detaches the group: OK sends true
 * with the wheel's selected day, Cancel sends false with an empty string.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;

import java.util.ArrayList;
import java.util.Date;

public class CalendarDlgActor extends Group {
    private SizeUtils sizeUtils;
    private ArrayList<Texture> lstTTR;
    private Assets assets;
    private Date dateBirthDay;
    private SpinWheelDlgActor spinWheelDlgActor;
    /**
     * Receives the outcome from the OK or Cancel listener; the group removes itself right after
     * the call.
     */
    SubmitResult submitResult;
    public CalendarDlgActor(Assets assets, Date dateBirthDay, SubmitResult submitResult)
    {
        this.assets = assets;
        // Read from the static Finance.sizeUtils, so that value must be set before this dialog is
        // built.
        this.sizeUtils = Finance.sizeUtils;
        lstTTR = new ArrayList<>();
        this.dateBirthDay = dateBirthDay;
        this.submitResult = submitResult;
        initTexture();
        initCalendar();
    }
    /**
     * Later steps index this list: 0 is the background, 1 the border sheet and 2 the content frame
     * sheet.
     */
    private void initTexture()
    {
        //bg
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));

        //border
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));

        //spin wheel background
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderContentMedium));
    }
    private void initCalendar()
    {
        // The order matters: initSpinWheel reads child 5 and initBtnOkCancel reads child 6, and
        // initBorder adds both after the background.
        initBgMain();
        initBorder();
        initSpinWheel();
        initBtnOkCancel();
    }
    private void initBtnOkCancel(){
        //button ok cancel
        TextureRegion ok_regionNormal = assets.getImageFromPack( "button-ok-");
        TextureRegion ok_regionTouch = assets.getImageFromPack( "button-ok-touch");
        TextureRegion cancel_regionNormal = assets.getImageFromPack( "button-cancel");
        TextureRegion cancel_regionTouch = assets.getImageFromPack( "button-cancel-touch");

        TextureRegionDrawable txtDrawNormal = new TextureRegionDrawable(ok_regionNormal);
        txtDrawNormal.setMinWidth(ok_regionNormal.getRegionWidth()*sizeUtils.scale);
        txtDrawNormal.setMinHeight(ok_regionNormal.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable txtDrawTouch = new TextureRegionDrawable(ok_regionTouch);
        txtDrawTouch.setMinWidth(ok_regionTouch.getRegionWidth()*sizeUtils.scale);
        txtDrawTouch.setMinHeight(ok_regionTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnOk = new ImageButton(txtDrawNormal,txtDrawTouch);
        // OK's x comes from half the frame bottom's width, not from its x. For example, width 560,
        // button width 150 and scaleX 1 give 280 - 100 - 30 = 150. Its y sits 15*scaleY below that
        // strip.
        btnOk.setX(getChildren().get(6).getWidth()/2f-btnOk.getWidth()*2/3f-sizeUtils.scaleX*30);
        btnOk.setY(getChildren().get(6).getY()-btnOk.getHeight() - sizeUtils.scaleY*15);
        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The day is read from the wheel at tap time, so it reflects whatever the user
                // last spun to.
                submitResult.resultChooseCalendar(true,spinWheelDlgActor.getDay());
                disposeAndRemove();
            }
        });


        TextureRegionDrawable txtDrawNormal2 = new TextureRegionDrawable(cancel_regionNormal);
        txtDrawNormal2.setMinWidth(cancel_regionNormal.getRegionWidth()*sizeUtils.scale);
        txtDrawNormal2.setMinHeight(cancel_regionNormal.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable txtDrawTouch2 = new TextureRegionDrawable(cancel_regionTouch);
        txtDrawTouch2.setMinWidth(cancel_regionTouch.getRegionWidth()*sizeUtils.scale);
        txtDrawTouch2.setMinHeight(cancel_regionTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnCancel = new ImageButton(txtDrawNormal2,txtDrawTouch2);
        // Cancel sits 60*scaleX to the right of OK, at the same height.
        btnCancel.setPosition(btnOk.getX() + btnOk.getWidth() + 60*sizeUtils.scaleX,btnOk.getY());
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                submitResult.resultChooseCalendar(false,"");
                disposeAndRemove();
            }
        });
        addActor(btnOk);
        addActor(btnCancel);
    }
    private void initSpinWheel()
    {
        // The wheel takes the size and position of child 5, the stretched middle of the content
        // frame, so it covers that strip; it becomes child 7.
        spinWheelDlgActor = new SpinWheelDlgActor(assets,getChildren().get(5).getWidth(),getChildren().get(5).getHeight(),dateBirthDay);
        spinWheelDlgActor.setX(getChildren().get(5).getX());
        spinWheelDlgActor.setY(getChildren().get(5).getY());
        addActor(spinWheelDlgActor);
    }
    private void initBorder()
    {
        // The border sheet's rows: 0-25 for the top, 25-475 for the middle (450 px) and 634-659
        // for the bottom, all 639 px wide.
        int heightTop = 25;
        //region border
        TextureRegion trTop;
        TextureRegion trBotton;
        TextureRegion trMiddle;
        Texture texCurrent = lstTTR.get(1);
        trTop = new TextureRegion(texCurrent,0,0,639,heightTop);
        trMiddle = new TextureRegion(texCurrent,0,heightTop,639,450);
        trBotton = new TextureRegion(texCurrent,0,634,639,heightTop);

        Image imgMiddle = new Image(trMiddle);
        imgMiddle.setSize(trMiddle.getRegionWidth()*sizeUtils.scaleX,trMiddle.getRegionHeight()*sizeUtils.scaleY);
        imgMiddle.setX(sizeUtils.cameraWidth/2-imgMiddle.getWidth()/2);
        // The middle is centred on the camera, and the top and bottom slices stack directly above
        // and below it, scaled per axis.
        imgMiddle.setY(sizeUtils.cameraHeight/2-imgMiddle.getHeight()/2);

        Image imgBot = new Image(trBotton);
        imgBot.setSize(trBotton.getRegionWidth()*sizeUtils.scaleX,trBotton.getRegionHeight()*sizeUtils.scaleY);
        imgBot.setX(imgMiddle.getX());
        imgBot.setY(imgMiddle.getY()-imgBot.getHeight());

        Image imgTop = new Image(trTop);
        imgTop.setSize(trTop.getRegionWidth()*sizeUtils.scaleX,trTop.getRegionHeight()*sizeUtils.scaleY);
        imgTop.setX(imgMiddle.getX());
        imgTop.setY(imgMiddle.getY()+imgMiddle.getHeight());


        TextureRegion trBgCalendar;
        TextureRegion trBgCalendarTop;
        TextureRegion trBgCalendarMiddle;
        TextureRegion trBgCalendarBottom;
        Texture texBgCalendar = lstTTR.get(2);
        trBgCalendar = new TextureRegion(texBgCalendar,0,0,560,441);
        // The frame sheet's rows: 0-15 for the top, 15-250 for the middle (235 px before scaling)
        // and 426-441 for the bottom, 560 px wide.
        trBgCalendarTop = new TextureRegion(texBgCalendar,0,0,560,15);
        trBgCalendarMiddle = new TextureRegion(texBgCalendar,0,15,560,235);
        trBgCalendarBottom = new TextureRegion(texBgCalendar,0,426,560,15);

        Image imgBgCalendarTop = new Image(trBgCalendarTop);
        imgBgCalendarTop.setSize(trBgCalendarTop.getRegionWidth()*sizeUtils.scaleX,trBgCalendarTop.getRegionHeight()*sizeUtils.scaleY);
        imgBgCalendarTop.setX(imgTop.getX()+imgTop.getWidth()/2-imgBgCalendarTop.getWidth()/2);
        // The frame is centred horizontally on the border top, with its top edge 100*scaleY below
        // the border top's upper edge; the middle and bottom hang below it.
        imgBgCalendarTop.setY(imgTop.getY()+imgTop.getHeight()-imgBgCalendarTop.getHeight()-100*sizeUtils.scaleY);

        Image imgBgCalendarMiddle = new Image(trBgCalendarMiddle);
        imgBgCalendarMiddle.setSize(trBgCalendarMiddle.getRegionWidth()*sizeUtils.scaleX,trBgCalendarMiddle.getRegionHeight()*sizeUtils.scaleY);
        imgBgCalendarMiddle.setX(imgBgCalendarTop.getX());
        imgBgCalendarMiddle.setY(imgBgCalendarTop.getY()-imgBgCalendarMiddle.getHeight());

        Image imgBgCalendarBottom = new Image(trBgCalendarBottom);
        imgBgCalendarBottom.setSize(trBgCalendarBottom.getRegionWidth()*sizeUtils.scaleX,trBgCalendarBottom.getRegionHeight()*sizeUtils.scaleY);
        imgBgCalendarBottom.setX(imgBgCalendarTop.getX());
        imgBgCalendarBottom.setY(imgBgCalendarMiddle.getY()-imgBgCalendarBottom.getHeight());



        // This order makes them children 1-6: border top, middle and bottom, then frame top,
        // middle and bottom.
        addActor(imgTop);
        addActor(imgMiddle);
        addActor(imgBot);
        addActor(imgBgCalendarTop);
        addActor(imgBgCalendarMiddle);
        addActor(imgBgCalendarBottom);
        //endregion
    }
    private void initBgMain()
    {
        Image img = new Image(lstTTR.get(0));
        // The background is scaled per axis and left at the group's origin, behind everything else
        // as child 0.
        img.setSize(lstTTR.get(0).getWidth()*sizeUtils.scaleX,lstTTR.get(0).getHeight()*sizeUtils.scaleY);
        addActor(img);
    }
    /**
     * Only drops the list's references, since the textures came from Assets and are not disposed
     * here. It then removes all children, including the wheel, and detaches the group from its
     * parent.
     */
    private void disposeAndRemove()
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
