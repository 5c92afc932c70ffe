/*
 * Shows a scene2d popup offering an asset from a spin. It displays the asset's avatar, name and
 * description, plus a two-by-two grid of buy price, sell price, investment time and increase
 * range, with OK (buy) and Cancel (discard) buttons. The constructor rolls a random percent factor
 * and builds every visual inside one inner group, in a fixed order, because later steps find
 * earlier actors by name. It then fades the whole dialog in. OK checks MainScreen.baseUserModel's
 * money and opens a confirm dialog that answers through Result: a confirmed buy saves the asset,
 * updates the user and closes through the listener, and a declined buy fades the buy group back
 * in.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;

/***
 * Dùng làm dialog đầu tư tài sản từ vòng quay
 */

public class SpinOpportunityInvertmentDlgActor extends Group implements IResultConfirm{

    /**
     * ttrBorder and ttrBorderContent come from Assets, while ttrIconGold is built here from the
     * asset's avatar file and is the only texture this class disposes.
     */
    private Texture ttrBorder,ttrBorderContent,ttrIconGold;
    private TextureRegion ttrBuy,ttrSell,ttrInvest,ttrIncrease,ttrBtnOkDefault,ttrBtnOkTouch,ttrBtnCancel,ttrBtnCancelTouch;
    private IClickActorListener iClickActorListener;
    /**
     * Length in seconds of every fade used here: opening the dialog, hiding the confirm dialog and
     * showing the buy group again.
     */
    private float durationAction = 0.5f;
    /**
     * Holds all dialog visuals so they can be hidden together while the confirm dialog, which is
     * added to this actor directly, stays visible; the add methods also find each other's actors
     * by name through it.
     */
    private Group grpBuyInvertment;
    private Finance finance;
    private Assets assets;
    private SizeUtils sizeUtils;
    private BizAssetModel assetInfoModel;
    private SpinServices spinServices;
    private UserServices userServices;
    /**
     * Random factor, rolled once per dialog, that scales the displayed buy and sell values and is
     * passed on when the asset is saved.
     */
    private int investment_percent;
    private Preferences pref;
    /**
     * Read once in the constructor and read again on every click, so a sound setting changed while
     * the dialog is open is respected.
     */
    private boolean isPlayMusic;
    private Sound soundClick;
    /**
     * Kept so Result can fade it out when the player declines.
     */
    private ConfirmDlgActor dlgConfirm;

    /**
     * A null spinServices is replaced by a new one on Finance.iSqliteDatabase. With a null
     * assetModel nothing is built, the actor stays empty, and pref and soundClick stay null.
     */
    public SpinOpportunityInvertmentDlgActor(Finance finance, BizAssetModel assetModel, SpinServices spinServices){
        this.finance = finance;
        this.assets = finance.assets;
        this.sizeUtils = Finance.sizeUtils;
        this.assetInfoModel = assetModel;
        this.spinServices = spinServices;
        userServices = new UserServices(Finance.iSqliteDatabase);
        if(spinServices == null){
            this.spinServices = new SpinServices(Finance.iSqliteDatabase);
        }
        // MathUtils.random(int, int) includes both ends, so the factor is one of 21 whole values
        // from 90 to 110.
        investment_percent = MathUtils.random(90,110);
        if(assetModel != null){
            // Textures must be loaded before show(), because every add method reads them.
            addTexture();
            show();
            pref = Gdx.app.getPreferences("My Preferences");
            isPlayMusic = pref.getBoolean("isPlayMusic", true);
            soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        }
        else System.out.println("Lỗi không có asset");
    }

    /**
     * Must be called before Cancel is clicked or a purchase is confirmed, because both paths call
     * the listener without a null check.
     */
    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    private void show(){

        // The zero-length fade-out is added first, so alpha drops to 0 on the first frame and the
        // fade-in added below starts from transparent, reaching full opacity over durationAction.
        this.addAction(fadeOut(0, Interpolation.circleOut));

        grpBuyInvertment = new Group();
        this.addActor(grpBuyInvertment);

        // Order matters: each step looks up actors made by earlier steps (imgBorder, then
        // imgBorderContent, then scrollPaneQuestion and the row icons), and findActor returns null
        // for anything not yet added.
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();

        this.addAction(fadeIn(durationAction, Interpolation.circleIn));
    }

    private void addBtnOkCancel() {
        Image image = (Image) grpBuyInvertment.findActor("imgBorder");

        TextureRegionDrawable textureRegionDrawableUp = new TextureRegionDrawable(ttrBtnOkDefault);
        // Setting the scaled minimum size makes the ImageButton take its size from the scaled
        // region rather than the raw pixel size.
        textureRegionDrawableUp.setMinWidth(ttrBtnOkDefault.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawableUp.setMinHeight(ttrBtnOkDefault.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable textureRegionDrawableDown = new TextureRegionDrawable(ttrBtnOkTouch);
        textureRegionDrawableDown.setMinWidth(ttrBtnOkTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawableDown.setMinHeight(ttrBtnOkTouch.getRegionHeight()*sizeUtils.scale);

        final ImageButton imgBtnOk = new ImageButton(textureRegionDrawableUp, textureRegionDrawableDown);
        // X uses only the border's width, not its X; Y centres the button 95 scaled units above
        // the border's bottom edge.
        imgBtnOk.setX(image.getWidth()/2 - imgBtnOk.getWidth()*2/3 - sizeUtils.scaleX*30);
        imgBtnOk.setY(image.getY() + 95*sizeUtils.scaleY - imgBtnOk.getHeight()/2);

        imgBtnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Preferences are fetched lazily in case the constructor did not load them.
                if(pref == null){
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic) soundClick.play();

                // Equal money is enough: with money 500 and price 500 the purchase goes on to
                // confirmation.
                if(MainScreen.baseUserModel.getMoney()>=assetInfoModel.getPrice()){
                    // Only the inner group is hidden, at once; the confirm dialog is added to this
                    // actor, so it stays visible.
                    grpBuyInvertment.addAction(fadeOut(0, Interpolation.circleOut));
                    // Passes this dialog, which implements IResultConfirm, so the confirm dialog's
                    // answer arrives in Result.
                    SubmitResult submitResult = new SubmitResult(SpinOpportunityInvertmentDlgActor.this);
                    dlgConfirm = new ConfirmDlgActor(Finance.sizeUtils,assets,"Confirm", "Do you want to buy "+assetInfoModel.getName()+"?");
                    dlgConfirm.setSubmitResult(submitResult);
                    dlgConfirm.show();
                    addActor(dlgConfirm);
                }
                else {
                    // The alert is added on top while the buy group stays visible, so the player
                    // can still press Cancel.
                    DialogAlert dialogAlert = new DialogAlert(finance,"Sorry, you haven't enough money!");
                    addActor(dialogAlert);
                }
            }
        });

        TextureRegionDrawable textureRegionDrawableUp2 = new TextureRegionDrawable(ttrBtnCancel);
        textureRegionDrawableUp2.setMinWidth(ttrBtnCancel.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawableUp2.setMinHeight(ttrBtnCancel.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable textureRegionDrawableDown2 = new TextureRegionDrawable(ttrBtnCancelTouch);
        textureRegionDrawableDown2.setMinWidth(ttrBtnCancelTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawableDown2.setMinHeight(ttrBtnCancelTouch.getRegionHeight()*sizeUtils.scale);

        ImageButton imgBtnCancel = new ImageButton(textureRegionDrawableUp2, textureRegionDrawableDown2);
        // Cancel sits to the right of OK, separated by a 60-unit scaled gap, on the same baseline.
        imgBtnCancel.setPosition(imgBtnOk.getX() + imgBtnOk.getWidth() + sizeUtils.scaleX*60, imgBtnOk.getY());
        imgBtnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(pref == null){
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic) soundClick.play();
                // The listener is told before dispose detaches this actor from its parent.
                iClickActorListener.CancelActor();
                dispose();
            }
        });

        grpBuyInvertment.addActor(imgBtnOk);
        grpBuyInvertment.addActor(imgBtnCancel);
    }

    private boolean saveUserAsset(){
        // Uses the same investment_percent that scaled the displayed buy and sell figures, so the
        // saved record matches what was shown.
        return spinServices.addUserAssset(assetInfoModel, 0L, 0L, 0, 100, investment_percent);
    }

    private void addContent() {
        // Requires addBorderContent to have run, because the label and scroll pane are sized from
        // this image.
        Image imgBorderContent = (Image) grpBuyInvertment.findActor("imgBorderContent");

        BitmapFont bitmapFont = assets.getFonts(FontNames.KVNormal30);
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont,Color.valueOf("#ffd83a"));
        Label lbContent = new Label(assetInfoModel.getDescription(), labelStyle);
        lbContent.setWidth(imgBorderContent.getWidth()-sizeUtils.scaleX*35);
        lbContent.setHeight(lbContent.getHeight());
        lbContent.setWrap(true);
        lbContent.setAlignment(Align.left|Align.top);
        lbContent.setFontScale(sizeUtils.scale);

        ScrollPane scrollPaneQuestion = new ScrollPane(lbContent);
        scrollPaneQuestion.setName("scrollPaneQuestion");
        // Horizontal scrolling is off, so the wrapped description scrolls only vertically within
        // the 190-unit scaled height.
        scrollPaneQuestion.setScrollingDisabled(true,false);
        scrollPaneQuestion.setSize(imgBorderContent.getWidth()-sizeUtils.scaleX*35,sizeUtils.scaleY*190);
        scrollPaneQuestion.setX(imgBorderContent.getX()+sizeUtils.scaleX*25);
        // Places the pane's top edge 10 scaled units below the top edge of the content border.
        scrollPaneQuestion.setY(imgBorderContent.getY()+imgBorderContent.getHeight()-scrollPaneQuestion.getHeight()-sizeUtils.scaleY*10);


        grpBuyInvertment.addActor(scrollPaneQuestion);

        // One bold white style is shared by all four value rows.
        bitmapFont = assets.getFonts(FontNames.KVBold30);
        labelStyle = new Label.LabelStyle(bitmapFont,Color.valueOf("#ffffff"));

        // Fixed order: buy is placed above sell, invest is aligned to buy's row, and increase
        // takes invest's X and sell's Y.
        addSell(labelStyle);
        addBuy(labelStyle);
        addInvest(labelStyle);
        addIncrease(labelStyle);
    }

    private void addIncrease(Label.LabelStyle labelStyle) {
        Image imgSell = (Image) grpBuyInvertment.findActor("imgSell");
        Image imgInvest = (Image) grpBuyInvertment.findActor("imgInvest");

        Image imgIncrease = new Image(ttrIncrease);
        imgIncrease.setSize(ttrIncrease.getRegionWidth()*sizeUtils.scale,ttrIncrease.getRegionHeight()*sizeUtils.scale);
        // Fills the bottom-right cell of the grid: invest's column, sell's row.
        imgIncrease.setPosition(imgInvest.getX(), imgSell.getY());

        // The int cast drops any fraction of the stored bounds, so the label reads like "(5, 12)
        // %".
        int min = (int) assetInfoModel.getIncrease_min();
        int max = (int) assetInfoModel.getIncrease_max();

        Label lbIncrease = new Label("("+min+", "+max+") %", labelStyle);
        lbIncrease.setFontScale(sizeUtils.scale);
        lbIncrease.setX(imgIncrease.getX()+imgIncrease.getWidth()+sizeUtils.scaleX*10);
        lbIncrease.setY(imgIncrease.getY() + imgIncrease.getHeight()/2 - lbIncrease.getHeight()/2);

        grpBuyInvertment.addActor(imgIncrease);
        grpBuyInvertment.addActor(lbIncrease);
    }

    private void addInvest(Label.LabelStyle labelStyle) {
        Image imgBorderContent = (Image) grpBuyInvertment.findActor("imgBorderContent");
        Image imgBuy = (Image) grpBuyInvertment.findActor("imgBuy");


        Label lbInvest = new Label((int) assetInfoModel.getInvest_time()+" months",labelStyle);
        lbInvest.setFontScale(sizeUtils.scale);
        // The width is multiplied by the scale so the right-alignment below leaves room for the
        // scaled text.
        lbInvest.setWidth(lbInvest.getWidth()*sizeUtils.scale);

        Image imgInvest = new Image(ttrInvest);
        imgInvest.setName("imgInvest");
        imgInvest.setSize(ttrInvest.getRegionWidth()*sizeUtils.scale,ttrInvest.getRegionHeight()*sizeUtils.scale);
        // Right-aligns icon plus label: X is the content border's right edge minus the icon width,
        // the label width and a 50-unit scaled margin.
        imgInvest.setX(imgBorderContent.getX()+imgBorderContent.getWidth()- imgInvest.getWidth()-lbInvest.getWidth()-sizeUtils.scaleX*50);
        imgInvest.setY(imgBuy.getY());

        lbInvest.setX(imgInvest.getX()+imgInvest.getWidth()+sizeUtils.scaleX*10);
        lbInvest.setY(imgInvest.getY() + imgInvest.getHeight()/2 - lbInvest.getHeight()/2);

        grpBuyInvertment.addActor(imgInvest);
        grpBuyInvertment.addActor(lbInvest);
    }

    private void addSell(Label.LabelStyle labelStyle) {
        ScrollPane question = (ScrollPane) grpBuyInvertment.findActor("scrollPaneQuestion");
        Image imgBorderContent = (Image) grpBuyInvertment.findActor("imgBorderContent");

        Image imgSell = new Image(ttrSell);
        imgSell.setName("imgSell");
        imgSell.setSize(ttrSell.getRegionWidth()*sizeUtils.scale,ttrSell.getRegionHeight()*sizeUtils.scale);
        imgSell.setX(question.getX());
        // The sell row is the bottom row, 15 scaled units above the content border's bottom.
        imgSell.setY(imgBorderContent.getY()+sizeUtils.scaleY*15);

        // Example: getSell of 250000 with investment_percent 95 gives 2500 × 95 = 237500, which
        // ConvertMoney.formatK then formats.
        double sell = (assetInfoModel.getSell()/100L)*investment_percent;

        // This label shows the sell value.
        Label lbBtnOk = new Label(ConvertMoney.formatK(sell),labelStyle);
        lbBtnOk.setFontScale(sizeUtils.scale);
        lbBtnOk.setX(imgSell.getX()+imgSell.getWidth()+sizeUtils.scaleX*10);
        lbBtnOk.setY(imgSell.getY() + imgSell.getHeight()/2 - lbBtnOk.getHeight()/2);

        grpBuyInvertment.addActor(imgSell);
        grpBuyInvertment.addActor(lbBtnOk);
    }

    private void addBuy(Label.LabelStyle labelStyle) {
        ScrollPane question = (ScrollPane) grpBuyInvertment.findActor("scrollPaneQuestion");
        Image imgSell = (Image) grpBuyInvertment.findActor("imgSell");

        Image imgBuy = new Image(ttrBuy);
        imgBuy.setName("imgBuy");
        imgBuy.setSize(ttrBuy.getRegionWidth()*sizeUtils.scale,ttrBuy.getRegionHeight()*sizeUtils.scale);
        imgBuy.setX(question.getX());
        // The buy row sits above the sell row with a 20-unit scaled gap.
        imgBuy.setY(imgSell.getY()+imgSell.getHeight()+sizeUtils.scaleY*20);

        // Uses the same percent scaling as the sell value, so both shown figures move together
        // with the roll.
        double buy = (assetInfoModel.getBuy()/100L)*investment_percent;

        // This label shows the buy value.
        Label lbBtnCancel = new Label(ConvertMoney.formatK(buy),labelStyle);
        lbBtnCancel.setFontScale(sizeUtils.scale);
        lbBtnCancel.setX(imgBuy.getX()+imgBuy.getWidth()+sizeUtils.scaleX*10);
        lbBtnCancel.setY(imgBuy.getY() + imgBuy.getHeight()/2 - lbBtnCancel.getHeight()/2);

        grpBuyInvertment.addActor(imgBuy);
        grpBuyInvertment.addActor(lbBtnCancel);
    }

    private void addTitle() {
        Image imgBorder = (Image) grpBuyInvertment.findActor("imgBorder");
        Image imgBorderContent = (Image) grpBuyInvertment.findActor("imgBorderContent");

        // A new Texture made from the avatar file; this dialog owns it and releases it in dispose.
        ttrIconGold = new Texture(ConvertMoney.getFileHandle(assetInfoModel.getAvatar()));
        ttrIconGold.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        Image imgGold = new Image(ttrIconGold);
        // The icon is a 110-unit square scaled uniformly, resting on the content border's top
        // edge.
        imgGold.setSize(110*sizeUtils.scale,110*sizeUtils.scale);
        imgGold.setX(imgBorder.getX()+62*sizeUtils.scaleX);
        imgGold.setY(imgBorderContent.getY()+ imgBorderContent.getHeight());

        BitmapFont bitmapFont = assets.getFonts(FontNames.KVBold40);
        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.valueOf("#000000"));
        Label lbTitle = new Label(assetInfoModel.getName(),labelStyle);
        lbTitle.setFontScale(sizeUtils.scale);
        lbTitle.setEllipsis(true);
        // Width leaves room for the icon, and ellipsis shortens names too long to fit.
        lbTitle.setWidth(imgBorderContent.getWidth()-sizeUtils.scaleX*20 - imgGold.getWidth());
        lbTitle.setAlignment(Align.left);
        lbTitle.setPosition(imgGold.getX()+imgGold.getWidth()+sizeUtils.scaleX*20, imgBorderContent.getY() + imgBorderContent.getHeight() + sizeUtils.scaleY*27);

        grpBuyInvertment.addActor(imgGold);
        grpBuyInvertment.addActor(lbTitle);
    }

    private void addBorderContent() {
        Image imgBorder = (Image) grpBuyInvertment.findActor("imgBorder");

        Image imgBorderContent = new Image(ttrBorderContent);
        imgBorderContent.setName("imgBorderContent");
        // Sized from the full texture with separate scaleX and scaleY, so it stretches with the
        // screen's aspect ratio, unlike the uniformly scaled icons.
        imgBorderContent.setSize(ttrBorderContent.getWidth()*sizeUtils.scaleX,ttrBorderContent.getHeight()*sizeUtils.scaleY);
        imgBorderContent.setX(imgBorder.getX()+imgBorder.getWidth()/2-imgBorderContent.getWidth()/2);
        // Centred horizontally in the border, with its bottom 180 scaled units above the border's
        // bottom.
        imgBorderContent.setY(imgBorder.getY()+180*sizeUtils.scaleY);

        grpBuyInvertment.addActor(imgBorderContent);
    }

    private void addBorder() {
        Image imgBorder = new Image(ttrBorder);
        imgBorder.setName("imgBorder");
        imgBorder.setSize(ttrBorder.getWidth()*sizeUtils.scaleX,ttrBorder.getHeight()*sizeUtils.scaleY);
        // Centred in the camera width, with the top edge 357 scaled units below the camera's top.
        imgBorder.setX(sizeUtils.cameraWidth/2-imgBorder.getWidth()/2);
        imgBorder.setY(sizeUtils.cameraHeight-357*sizeUtils.scaleY-imgBorder.getHeight());

        grpBuyInvertment.addActor(imgBorder);
    }

    private void addTexture() {
        // The two borders are full textures from getImages; the rest are regions from the texture
        // pack.
        ttrBorder = assets.getImages(DialogHelpAsset.Border);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContent);

        ttrBuy = assets.getImageFromPack("icon-buy");
        ttrSell = assets.getImageFromPack("icon-sell");
        ttrInvest = assets.getImageFromPack("icon-Invest");
        ttrIncrease = assets.getImageFromPack("icon-increase");
        ttrBtnOkDefault = assets.getImageFromPack("button-buy");
        ttrBtnOkTouch = assets.getImageFromPack("button-buy-touch");
        ttrBtnCancel = assets.getImageFromPack("button-discard");
        ttrBtnCancelTouch = assets.getImageFromPack("button-discard-touch");
    }

    /**
     * Only the avatar texture is disposed, since the others come from Assets; clear drops children
     * and actions, and remove detaches this actor from its parent.
     */
    public void dispose(){
        if(ttrIconGold!=null) ttrIconGold.dispose();
        this.clear();
        this.remove();
    }

    @Override
    public void Result(boolean OK) {
        if(OK){
            // Money is deducted and total_asset raised in memory only after saveUserAsset returns
            // true, and the listener is closed only when the user update also returns true.
            if(saveUserAsset()){
                // Example: money 1000 and price 300 leave 700 before the user row is written.
                MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney()-assetInfoModel.getPrice());
                MainScreen.baseUserModel.setTotal_asset(MainScreen.baseUserModel.getTotal_asset()+1);
                if(userServices.updateUserInfor(MainScreen.baseUserModel)){
                    iClickActorListener.CloseActor();
                    dispose();
                }
            }
        }
        else{
            // On decline, two run actions in a sequence fade the confirm dialog out and the buy
            // group back in, each over durationAction; the confirm dialog stays a child, only
            // transparent.
            this.addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    dlgConfirm.addAction(fadeOut(durationAction,Interpolation.circleOut));
                }
            }),Actions.run(new Runnable() {
                @Override
                public void run() {
                    grpBuyInvertment.addAction(fadeIn(durationAction,Interpolation.circleIn));
                }
            })));

        }
    }
}
