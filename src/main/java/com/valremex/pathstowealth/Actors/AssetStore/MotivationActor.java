/*
 * Builds a scrollable store page that lists purchasable items which raise the user's motivation,
 * with a purchase button per row and a per-item cooldown timer after purchase. The constructor
 * attaches the actor to its parent and creates services. initMotivation then reads preferences,
 * loads the user and item list from the database, and builds the header and one row per item. A
 * buy click opens a confirm dialog whose answer reaches Result, which charges the user, saves,
 * animates and starts a countdown thread. The speed-up dialog answers through UseSpeedUp, which
 * shortens the stored duration and restarts that thread. The shared field itemId carries the
 * clicked row into both callbacks, and clearActor or dispose must run to stop countdown threads
 * and free avatar textures.
 */
package com.valremex.pathstowealth.Actors.AssetStore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Actors.Dialog.ConfirmDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.SpeedUpDlgActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.EnumRealTask;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.IResultUseSpeed;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizNecessaryModel;
import com.valremex.pathstowealth.Models.BizRealTaskModel;
import com.valremex.pathstowealth.Models.CRUD.RealTaskServices;
import com.valremex.pathstowealth.Models.CRUD.ShopServices;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.StoreAsset;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements both dialog callback interfaces, so a single instance receives purchase confirmations
 * (Result) and speed-up choices (UseSpeedUp); neither callback says which row it is for, so both
 * rely on itemId set by the click listener that opened the dialog.
 */
public class MotivationActor extends Group implements IResultUseSpeed, IResultConfirm {

    private final String TAG = MotivationActor.class.getSimpleName();
    private Assets assets;
    /**
     * Total height of this page: the header takes scaleY * 120 at the top, the scroll pane gets
     * the rest, and header labels are placed downward from this value.
     */
    private float heightScroll;
    //group phần header của màn hình
    private Group grpHeaderInfo;
    //group phần scroll
    private VerticalGroup grpScroll;
    private ScrollPane scrollPane;
    //MainAssetStoreActor chứa actor này
    private MainAssetStoreActor mainAssetStoreActor;
    //model chứa thông tin người dùng
    private BaseUserModel baseUserModel;
    private ShopServices shopServices;
    private UserServices userServices;
    private RealTaskServices realTaskServices;

    /**
     * Seconds the "-price" label takes to float up and grow in setTextMoneyAfterBuy.
     */
    private float durationAction = 1.5f;
    /**
     * Overwritten by every getRealTask call and read right after in UseSpeedUp, so it only ever
     * holds the most recently queried task.
     */
    private BizRealTaskModel bizRealTaskModel;
    /**
     * Row groups in list order; each row's user object is its 1-based position, and child index 3
     * is always the button group because of the order rows add their children.
     */
    private ArrayList<Group> arrayItems;
    //Lưu texture  items
    private ArrayList<Texture> lstTTR;
    /**
     * Items shown as rows; row position p maps to index p - 1 here.
     */
    private ArrayList<BizNecessaryModel> lstNecessary;
    /**
     * 1-based position of the row last clicked; Result and UseSpeedUp use it to pick the item, row
     * groups and countdown thread.
     */
    private int itemId;
    private Sound soundClick;
    private boolean isPlayMusic;
    private Preferences pref;

    /**
     * Adds itself to the parent right away, but builds no children; initMotivation must be called
     * before the page shows anything or accepts clicks.
     */
    public MotivationActor(MainAssetStoreActor mainAssetStoreActor, Assets assets, float heightScroll) {
        this.mainAssetStoreActor = mainAssetStoreActor;
        this.assets = assets;
        this.heightScroll = heightScroll;
        this.mainAssetStoreActor.addActor(this);
        userServices = new UserServices(Finance.iSqliteDatabase);
        realTaskServices = new RealTaskServices(Finance.iSqliteDatabase);
    }

    //Khởi tạo ban đầu.
    public void initMotivation() {
        //preferen
        pref = Gdx.app.getPreferences("My Preferences");
        // Sound defaults to on when the preference was never stored; the click listeners read this
        // value again on every click, so later changes to the setting apply.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        //preferen
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        //phần header
        grpHeaderInfo = new Group();
        // Header and scroll pane split heightScroll: for example, heightScroll 1000 and scaleY 1
        // give a 120-high header and an 880-high scroll area.
        grpHeaderInfo.setSize(Finance.sizeUtils.cameraWidth, Finance.sizeUtils.scaleY * 120);
        //phần scroll
        grpScroll = new VerticalGroup();
        scrollPane = new ScrollPane(grpScroll);
        // Neither group is given a position, so both start at this actor's origin; the header
        // labels stay above the scroll area only because they are placed near the top of
        // heightScroll.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, heightScroll - Finance.sizeUtils.scaleY * 120);

        arrayItems = new ArrayList<>();
        //Lưu texture items
        lstTTR = new ArrayList<>();
        //add phần header vào actor
        this.addActor(grpHeaderInfo);
        //add phần scroll vào actor
        this.addActor(scrollPane);
        // Order matters: loadLstNeccessary fills baseUserModel and lstNecessary, which
        // initHeaderInfo and initListItems read.
        loadLstNeccessary();
        initHeaderInfo();
        initListItems();
    }

    /**
     * Loads its own copy of the user for the header; the buy button state, purchase and money
     * animation instead use the shared MainScreen.baseUserModel.
     */
    private void loadLstNeccessary() {
        baseUserModel = new UserServices(Finance.iSqliteDatabase).getUserInfo();
        shopServices = new ShopServices(Finance.iSqliteDatabase);
        // With no stored user lstNecessary stays null, and initListItems then builds no rows.
        if (baseUserModel != null) {
            lstNecessary = shopServices.getLstNecessary(baseUserModel.getId(), 2);
        }
    }

    private void initHeaderInfo() {

        BitmapFont fonts = assets.getFonts(FontNames.RammettoOne42);
        //init label money
        Label.LabelStyle labelStyle = new Label.LabelStyle(fonts, Color.valueOf("#c22e10"));
        // The money label is centred horizontally with its top 10 * scaleY below heightScroll; its
        // name is how setTextMoneyAfterBuy finds it to refresh the amount.
        Label lblMoney = new Label(ConvertMoney.formatK(baseUserModel.getMoney()), labelStyle);
        lblMoney.setName("lblMoneyActor");
        lblMoney.setFontScale(Finance.sizeUtils.scale);
        lblMoney.setScale(Finance.sizeUtils.scale);
        lblMoney.setSize(lblMoney.getPrefWidth(), lblMoney.getPrefHeight());
        lblMoney.setPosition(Finance.sizeUtils.cameraWidth / 2f - lblMoney.getPrefWidth() / 2,
                heightScroll - Finance.sizeUtils.scaleY * 10f - lblMoney.getPrefHeight());
        grpHeaderInfo.addActor(lblMoney);
        //init labelInfo
        BitmapFont fontsInfo = assets.getFonts(FontNames.RammettoOne28);
        Label.LabelStyle labelStyleInfo = new Label.LabelStyle(fontsInfo, Color.valueOf("#622b00"));
        Label lblInfo = new Label("Buy these items to increase motivation", labelStyleInfo);
        lblInfo.setFontScale(Finance.sizeUtils.scale);
        lblInfo.setScale(Finance.sizeUtils.scale);
        lblInfo.setSize(lblInfo.getPrefWidth(), lblInfo.getPrefHeight());
        lblInfo.setPosition(Finance.sizeUtils.cameraWidth / 2f - lblInfo.getPrefWidth() / 2,
                lblMoney.getY() - Finance.sizeUtils.scaleY * 5f - lblInfo.getPrefHeight());
        // Added to this actor rather than to grpHeaderInfo; since the header group is never moved,
        // both share the same coordinates.
        addActor(lblInfo);
    }

    private void initListItems() {
        if (lstNecessary != null) {
            // Positions run from 1, so they match the names, user objects and itemId used
            // elsewhere, which always subtract 1 to index lstNecessary.
            for (int i = 1; i <= lstNecessary.size(); i++) {
                initRow(lstNecessary.get(i - 1), i);
            }
        }
    }

    /**
     * Builds one row from four children: a striped background, a 230-wide avatar area, a 335-wide
     * text area and a button area filling the remaining width. With scaleX 1 and cameraWidth 720,
     * the button area is 155 wide and starts at x 565. Element names carry the position so Result
     * can find them later.
     */
    private void initRow(final BizNecessaryModel infoNecessary, final int position) {
        // Read before building so that a cooldown still running from an earlier session is resumed
        // at the end of this method.
        int timeDelayUser = getRealTask(infoNecessary);
        Group grpItem = new Group();
        grpItem.setName("grpItem" + position);
        Group grpIconRow = new Group();
        grpIconRow.setName("grpIconRow" + position);
        Group grpRowInfo = new Group();
        grpRowInfo.setName("grpRowInfo" + position);
        Group grpBtnAction = new Group();
        grpBtnAction.setName("grpBtnAction" + position);
        //init bg
        Texture txtBgRow = assets.getImages(StoreAsset.BGOddRow);
        final Image imgBgRow = new Image(txtBgRow);
        imgBgRow.setSize(txtBgRow.getWidth() * Finance.sizeUtils.scaleX, txtBgRow.getHeight() * Finance.sizeUtils.scaleY);
        imgBgRow.setPosition(0, 0);
        // Hidden by default and shown only on odd positions further down, which gives alternating
        // row backgrounds.
        imgBgRow.setVisible(false);
        //init label price
        BitmapFont fonts = assets.getFonts(FontNames.KVBold42);
        Label.LabelStyle labelStyle = new Label.LabelStyle(fonts, Color.valueOf("#bc1a00"));
        final Label lblPrice = new Label(ConvertMoney.formatK(infoNecessary.getPrice()), labelStyle);
        lblPrice.setFontScale(Finance.sizeUtils.scale);
        lblPrice.setScale(Finance.sizeUtils.scale);
        lblPrice.setWidth(335 * Finance.sizeUtils.scaleX);
        lblPrice.setHeight(imgBgRow.getHeight() / 3);
        lblPrice.setWrap(true);
        lblPrice.setAlignment(Align.left);
        lblPrice.setPosition(0, 0);
        grpRowInfo.addActor(lblPrice);
        //init iconTab
        TextureRegion regionIconTab = assets.getImageFromPack(MainAssetName.ICON_TAB_MOTIVATION);
        Image imgIconTab = new Image(regionIconTab);
        imgIconTab.setSize(imgIconTab.getWidth() * Finance.sizeUtils.scaleX, imgIconTab.getHeight() * Finance.sizeUtils.scaleY);
        imgIconTab.setPosition(0, imgBgRow.getY() + imgBgRow.getHeight() / 2 - imgIconTab.getHeight() / 2);
        grpRowInfo.addActor(imgIconTab);
        //init label percentEnergy
        BitmapFont font28 = assets.getFonts(FontNames.KVNormal30);
        Label.LabelStyle style = new Label.LabelStyle(font28, Color.BLACK);
        // The text shows the increase truncated to an int, while the raw value is kept as the user
        // object below for Result to add to motivation.
        Label lblPercentEnergy = new Label("+" + (int) infoNecessary.getIncrease_value() + "%", style);
        lblPercentEnergy.setName("lblPercentEnergyActor");
        lblPercentEnergy.setFontScale(Finance.sizeUtils.scale);
        lblPercentEnergy.setScale(Finance.sizeUtils.scale);
        lblPercentEnergy.setWidth(335 * Finance.sizeUtils.scaleX);
        lblPercentEnergy.setWrap(true);
        lblPercentEnergy.setHeight(lblPercentEnergy.getPrefHeight());
        lblPercentEnergy.setPosition(imgIconTab.getX() + imgIconTab.getWidth() + 10 * Finance.sizeUtils.scaleX, imgIconTab.getY() + imgIconTab.getHeight() / 2 - lblPercentEnergy.getPrefHeight() / 2);
        // Result finds this label by name and parses this object to get the motivation to add.
        lblPercentEnergy.setUserObject(infoNecessary.getIncrease_value());
        grpRowInfo.addActor(lblPercentEnergy);
        //init label name
        BitmapFont font30 = assets.getFonts(FontNames.RammettoOne30);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(font30, Color.valueOf("#622b00"));
        Label lblName = new Label(infoNecessary.getName(), labelStyle1);
        lblName.setFontScale(Finance.sizeUtils.scale);
        lblName.setScale(Finance.sizeUtils.scale);
        lblName.setWidth(335 * Finance.sizeUtils.scaleX);
        lblName.setWrap(true);
        lblName.setEllipsis(true);
        lblName.setAlignment(Align.left);
        lblName.setHeight(imgBgRow.getHeight() / 3);
        lblName.setPosition(0, imgBgRow.getY() + imgBgRow.getHeight() - lblName.getHeight());
        grpRowInfo.addActor(lblName);
        // input size group
        grpRowInfo.setSize(335 * Finance.sizeUtils.scaleX, imgBgRow.getHeight());
        grpRowInfo.setPosition(230 * Finance.sizeUtils.scaleX, 0);
        //init grp icon
        grpIconRow.setSize(230 * Finance.sizeUtils.scaleX, grpRowInfo.getHeight());
        grpIconRow.setPosition(0, 0);
        //grp btn action
        grpBtnAction.setSize(Finance.sizeUtils.cameraWidth - grpIconRow.getWidth() - grpRowInfo.getWidth(), grpRowInfo.getHeight());
        grpBtnAction.setPosition(grpRowInfo.getX() + grpRowInfo.getWidth(), 0);
        //init Avatar
        final Texture texAvatar = new Texture(ConvertMoney.getFileHandle(infoNecessary.getAvatar()));
        texAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lstTTR.add(texAvatar);
        final Image imgAvatar = new Image(texAvatar);
        imgAvatar.setSize(140 * Finance.sizeUtils.scale, 140 * Finance.sizeUtils.scale);
        imgAvatar.setPosition(grpIconRow.getWidth() / 2 - imgAvatar.getWidth() / 2, grpIconRow.getY() + grpIconRow.getHeight() / 2 - imgAvatar.getHeight() / 2);
        grpIconRow.addActor(imgAvatar);
        //init nút muasắm
        TextureRegion regionBuy = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP);
        TextureRegion regionBuyTouch = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP_TOUCH);
        TextureRegion regionBuyHide = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP_HIDE);
        TextureRegionDrawable buyDrawable = new TextureRegionDrawable(regionBuy);
        TextureRegionDrawable buyDrawableTouch = new TextureRegionDrawable(regionBuyTouch);
        TextureRegionDrawable buyDrawableHide = new TextureRegionDrawable(regionBuyHide);
        buyDrawable.setMinWidth(regionBuy.getRegionWidth() * Finance.sizeUtils.scale);
        buyDrawable.setMinHeight(regionBuy.getRegionHeight() * Finance.sizeUtils.scale);
        buyDrawableTouch.setMinWidth(regionBuyTouch.getRegionWidth() * Finance.sizeUtils.scale);
        buyDrawableTouch.setMinHeight(regionBuyTouch.getRegionHeight() * Finance.sizeUtils.scale);
        buyDrawableHide.setMinWidth(regionBuyHide.getRegionWidth() * Finance.sizeUtils.scale);
        buyDrawableHide.setMinHeight(regionBuyHide.getRegionHeight() * Finance.sizeUtils.scale);

        ImageButton.ImageButtonStyle styleBuy = new ImageButton.ImageButtonStyle();
        // The faded style is chosen once, from the money at build time; the click listener checks
        // the money again, so a faded button does nothing.
        if (MainScreen.baseUserModel.getMoney() < infoNecessary.getPrice()) {
            styleBuy.up = buyDrawableHide;
            styleBuy.down = buyDrawableHide;
        } else {
            styleBuy.up = buyDrawable;
            styleBuy.down = buyDrawableTouch;
        }
        final ImageButton imgBtnActionActor = new ImageButton(styleBuy);
        imgBtnActionActor.setName("imgBtnActionActor");
        imgBtnActionActor.setPosition(0, grpIconRow.getY() + grpIconRow.getHeight() / 2 - imgBtnActionActor.getHeight() / 2);
        // The row position sits on the button group; both listeners read it through
        // imgBtnActionActor.getParent() to set itemId.
        grpBtnAction.setUserObject(position);
        grpBtnAction.addActor(imgBtnActionActor);
        //init nút speedup
        TextureRegion regionSpeedUp = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion regionSpeedUpTouch = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);
        TextureRegionDrawable speedUpDrawable = new TextureRegionDrawable(regionSpeedUp);
        TextureRegionDrawable speedUpDrawableTouch = new TextureRegionDrawable(regionSpeedUpTouch);
        speedUpDrawable.setMinWidth(regionSpeedUp.getRegionWidth() * Finance.sizeUtils.scale);
        speedUpDrawable.setMinHeight(regionSpeedUp.getRegionHeight() * Finance.sizeUtils.scale);
        speedUpDrawableTouch.setMinWidth(regionSpeedUpTouch.getRegionWidth() * Finance.sizeUtils.scale);
        speedUpDrawableTouch.setMinHeight(regionSpeedUpTouch.getRegionHeight() * Finance.sizeUtils.scale);
        final ImageButton imgSpeedUp = new ImageButton(speedUpDrawable, speedUpDrawableTouch);
        imgSpeedUp.setName("imgSpeedupActor");
        // The speed-up button sits 25 * scaleX from the right edge of the button area, vertically
        // centred; the timeline background sits just left of it and the countdown label is centred
        // on that background.
        imgSpeedUp.setPosition(grpBtnAction.getWidth() - 25 * Finance.sizeUtils.scaleX - imgSpeedUp.getWidth(), grpIconRow.getY() + grpIconRow.getHeight() / 2 - imgSpeedUp.getHeight() / 2);
        imgSpeedUp.setVisible(false);
        grpBtnAction.addActor(imgSpeedUp);
        //init bg timeline
        Texture txtBgSpeedUp = assets.getImages("ProfileAsset/ProfileInformation/Bg-TimeLine-CountDow.png");
        final Image imgBgTimeline = new Image(txtBgSpeedUp);
        imgBgTimeline.setName("imgBgTimelineSpeedupActor");
        imgBgTimeline.setSize(txtBgSpeedUp.getWidth() * Finance.sizeUtils.scale, txtBgSpeedUp.getHeight() * Finance.sizeUtils.scale);
        imgBgTimeline.setPosition(imgSpeedUp.getX() - 5 * Finance.sizeUtils.scaleX - imgBgTimeline.getWidth(), imgSpeedUp.getY() + imgSpeedUp.getHeight() / 2 - imgBgTimeline.getHeight() / 2);
        imgBgTimeline.setVisible(false);
        grpBtnAction.addActor(imgBgTimeline);
        //init label countdown
        BitmapFont font24 = assets.getFonts(FontNames.KVBold24);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(font24, Color.WHITE);
        final Label lblCountdown = new Label("00:00:00", labelStyle2);
        lblCountdown.setName("lblCountdown");
        lblCountdown.setFontScale(Finance.sizeUtils.scale);
        lblCountdown.setScale(Finance.sizeUtils.scale);
        lblCountdown.setSize(lblCountdown.getPrefWidth(), lblCountdown.getPrefHeight());
        lblCountdown.setPosition(imgBgTimeline.getX() + imgBgTimeline.getWidth() / 2 - lblCountdown.getPrefWidth() / 2,
                imgBgTimeline.getY() + imgBgTimeline.getHeight() / 2 - lblCountdown.getPrefHeight() / 2);
        lblCountdown.setVisible(false);
        grpBtnAction.addActor(lblCountdown);
        //add sự kiện
        imgBtnActionActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The row is recorded before the money check, so itemId changes even when the
                // click is then ignored for lack of money.
                itemId = (Integer) imgBtnActionActor.getParent().getUserObject();
                if (MainScreen.baseUserModel.getMoney() < lstNecessary.get(itemId - 1).getPrice()) return;
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic)
                    soundClick.play();
                // Wrapping this actor as IResultConfirm makes the confirm dialog answer through
                // Result; the dialog is added to the parent store actor rather than to this page.
                SubmitResult submitResult = new SubmitResult((IResultConfirm) MotivationActor.this);
                ConfirmDlgActor confirmDlgActor = new ConfirmDlgActor(Finance.sizeUtils, assets, "Confirm", "Do you want to buy " + lstNecessary.get(itemId - 1).getName() + "?");
                confirmDlgActor.setSubmitResult(submitResult);
                confirmDlgActor.show();
                mainAssetStoreActor.addActor(confirmDlgActor);
            }
        });
        imgSpeedUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic)
                    soundClick.play();
                // Wrapping as IResultUseSpeed routes the dialog's answer to UseSpeedUp; itemId is
                // set here so that callback adjusts this row's timer.
                SubmitResult submitResult = new SubmitResult((IResultUseSpeed) MotivationActor.this);
                itemId = (Integer) imgBtnActionActor.getParent().getUserObject();
                SpeedUpDlgActor dlgActor = new SpeedUpDlgActor(assets, Finance.sizeUtils, submitResult);
                MotivationActor.this.addActor(dlgActor);
            }
        });
        // Child order below fixes the indexes: background 0, avatar area 1, text area 2, button
        // area 3; clearActor, dispose and UseSpeedUp fetch index 3 as the button group.
        grpItem.setUserObject(position);
        if (position % 2 != 0)
            imgBgRow.setVisible(true);
        grpItem.addActor(imgBgRow);
        grpItem.addActor(grpIconRow);
        grpItem.addActor(grpRowInfo);
        grpItem.addActor(grpBtnAction);
        grpItem.setSize(Finance.sizeUtils.cameraWidth, grpRowInfo.getHeight());
        grpScroll.addActor(grpItem);
        arrayItems.add(grpItem);
        //init label money clone
        Group grpClone = new Group();
        grpClone.setName("grpClone" + position);
        grpClone.setPosition(imgBgTimeline.getX(), imgBtnActionActor.getY());
        final Label lblPriceClone = new Label("-" + ConvertMoney.formatK(infoNecessary.getPrice()), labelStyle);
        lblPriceClone.setFontScale(Finance.sizeUtils.scale);
        lblPriceClone.setScale(Finance.sizeUtils.scale);
        lblPriceClone.setWidth(335 * Finance.sizeUtils.scaleX);
        lblPriceClone.setWrap(true);
        lblPriceClone.setAlignment(Align.left);
        lblPriceClone.setHeight(imgBgRow.getHeight() / 3);
        lblPriceClone.setName("lblMoneyActorClone" + position);
        grpClone.addActor(lblPriceClone);
        grpBtnAction.addActor(grpClone);
        lblPriceClone.setVisible(false);

        // A zero-length fade sets alpha to 0, so the later fadeIn in setTextMoneyAfterBuy is what
        // makes the label appear.
        lblPriceClone.addAction(Actions.fadeOut(0, Interpolation.circleOut));
        // A cooldown still running from the database swaps the buy button for the speed-up button
        // and timer, and resumes counting under thread index position - 1.
        if (timeDelayUser > 0) {
            imgBtnActionActor.setVisible(false);
            imgSpeedUp.setVisible(true);
            imgBgTimeline.setVisible(true);
            lblCountdown.setVisible(true);
            setTimeDelay(grpBtnAction, timeDelayUser, infoNecessary, position - 1, true);
        }
    }

    /**
     * Interrupts each row's countdown thread, removes rows, disposes avatar textures and drops the
     * lists, but keeps this actor attached to its parent; the fields set to null here are
     * reassigned by initMotivation, which rebuilds the page.
     */
    public void clearActor() {
        if (arrayItems != null) {
            for (Group group : arrayItems) {
                int item = (Integer) group.getUserObject();
                // Index 3 is the button group by the order initRow adds children; passing isInit
                // false only stops the thread without starting a new one.
                Group grpBtn = (Group) group.getChildren().get(3);
                if (grpBtn != null && grpBtn.getChildren().size > 0) {
                    detroyThreadAndInit(grpBtn, 0, item, false);
                }
                group.clearChildren();
                // clear also drops actions and listeners, so any pending money animation or click
                // handler on the row is gone.
                group.clear();
                group.remove();
                grpScroll.removeActor(group);
            }
            arrayItems.clear();
            arrayItems = null;
        }
        if (grpScroll != null) {
            grpScroll.clearChildren();
            grpScroll.clear();
            scrollPane.removeActor(grpScroll);
        }
        if (lstTTR != null) {
            for (Texture texture : lstTTR) {
                texture.dispose();
            }
            lstTTR.clear();
            lstTTR = null;
        }
        if (lstNecessary != null) {
            lstNecessary.clear();
            lstNecessary = null;
        }
        this.clearChildren();
        this.clear();
    }

    /**
     * Same teardown as clearActor, then detaches this actor from the parent store actor.
     */
    public void dispose() {
        if (arrayItems != null) {
            for (Group group : arrayItems) {
                int item = (Integer) group.getUserObject();
                Group grpBtn = (Group) group.getChildren().get(3);
                if (grpBtn != null && grpBtn.getChildren().size > 0) {
                    detroyThreadAndInit(grpBtn, 0, item, false);
                }
                group.clearChildren();
                group.clear();
                group.remove();
                grpScroll.removeActor(group);
            }
            arrayItems.clear();
            arrayItems = null;
        }
        if (grpScroll != null) {
            grpScroll.clearChildren();
            grpScroll.clear();
            scrollPane.removeActor(grpScroll);
        }
        if (lstTTR != null) {
            for (Texture texture : lstTTR) {
                texture.dispose();
            }
            lstTTR.clear();
            lstTTR = null;
        }
        if (lstNecessary != null) {
            lstNecessary.clear();
            lstNecessary = null;
        }
        this.clearChildren();
        this.clear();
        mainAssetStoreActor.removeActor(this);
    }

    /**
     * Animates the clicked row's "-price" label: show it at full alpha, move it 50 * scaleY up
     * over durationAction while its group grows by 0.5, then instantly hide it, move it back to
     * (0, 0), shrink the group back and write the new balance from MainScreen.baseUserModel into
     * the header. endX is the current x, so the motion is only vertical. The group is scaled
     * instead of the label because label scaling is not applied when it draws.
     */
    private void setTextMoneyAfterBuy(final Group grpBtnAction) {
        final Group grpClone = (Group) (grpBtnAction.findActor("grpClone" + itemId));
        final Label lblMoneyActorClone = (Label) grpClone.findActor("lblMoneyActorClone" + itemId);
        final Label lblMoneyActor = (Label) grpHeaderInfo.findActor("lblMoneyActor");

        final float endX = lblMoneyActorClone.getX();
        final float endY = lblMoneyActorClone.getY() + Finance.sizeUtils.scaleY * 50;
        lblMoneyActorClone.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lblMoneyActorClone.setVisible(true);
                    }
                }),
                Actions.fadeIn(0, Interpolation.circleIn),
                Actions.parallel(
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                grpClone.addAction(Actions.scaleBy(0.5f, 0.5f, durationAction));
                            }
                        }),
                        Actions.moveTo(endX, endY, durationAction, Interpolation.circle)),
                Actions.parallel(
                        Actions.fadeOut(0, Interpolation.circleOut),
                        Actions.moveTo(0, 0), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                grpClone.addAction(Actions.scaleBy(-0.5f, -0.5f, 0));
                                lblMoneyActor.setText(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()));
                                lblMoneyActorClone.setVisible(false);
                            }
                        })
                )));
    }

    /**
     * Counts down duration seconds on a new thread, one step per ConvertMoney.secondGame
     * milliseconds, posting every UI change to the render thread through Gdx.app.postRunnable.
     * One-element arrays hold the counters so the anonymous Runnable can change them. At zero it
     * restores the buy button and marks the task finished in the database. The thread name ends
     * with index, which detroyThreadAndInit uses to find it.
     */
    private void setTimeDelay(final Group grpBtnAction, int duration, final BizNecessaryModel infoNecessary, final int index, boolean isContinue) {
        final boolean[] isContinue1 = {isContinue};
        final int[] hour = {0};
        final int[] minute = {0};
        final int[] second = {0};
        // The three values are read as hours, minutes and seconds, in that order.
        int[] arr = ConvertMoney.convertTime(duration);
        hour[0] = arr[0];
        minute[0] = arr[1];
        second[0] = arr[2];
        Thread sliderTimeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isContinue1[0]) {
                    // check interrupted here
                    if (Thread.currentThread().interrupted()) {
                        break;
                    }
                    try {
                        second[0]--;
                        // When seconds run out and minutes or hours remain, one minute is turned into 60
                        // seconds. The next check does the same for hours into minutes.
                        if (second[0] < 0 && (minute[0] > 0 || hour[0] > 0)) {
                            minute[0]--;
                            second[0] += 60;
                        }
                        if (minute[0] < 0 && hour[0] > 0) {
                            hour[0]--;
                            minute[0] += 60;
                        }
                        // Reaching zero in any field combination stops the loop by clearing
                        // isContinue1, so even if the database update below fails the thread ends
                        // after one more sleep.
                        if (hour[0] <= 0 && minute[0] <= 0 && second[0] <= 0) {
                            hour[0] = 0;
                            minute[0] = 0;
                            second[0] = 0;
                            isContinue1[0] = false;
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    final ImageButton btnAction = (ImageButton) grpBtnAction.findActor("imgBtnActionActor");
                                    final ImageButton imgSpeedUp = (ImageButton) grpBtnAction.findActor("imgSpeedupActor");
                                    final Image imgBgTimeline = (Image) grpBtnAction.findActor("imgBgTimelineSpeedupActor");
                                    final Label lblCountdown = (Label) grpBtnAction.findActor("lblCountdown");
                                    if (btnAction != null) {
                                        btnAction.setVisible(true);
                                    }
                                    if (imgSpeedUp != null) {
                                        imgSpeedUp.setVisible(false);
                                    }
                                    if (imgBgTimeline != null) {
                                        imgBgTimeline.setVisible(false);
                                    }
                                    if (lblCountdown != null) {
                                        lblCountdown.setVisible(false);
                                    }
                                }
                            });
                            // update with false marks this item's task as no longer running, the
                            // same call getRealTask makes for an expired task.
                            if (realTaskServices.update(EnumRealTask.Necessary, infoNecessary.getId(), false)) {
                                break;
                            }
                        } else {
                            // Pads single digits so the label always reads HH:MM:SS, for example 5
                            // becomes "05".
                            String hourTemp = String.valueOf(hour[0]).length() == 1 ? "0" + hour[0] : String.valueOf(hour[0]);
                            String minuteTemp = String.valueOf(minute[0]).length() == 1 ? "0" + minute[0] : String.valueOf(minute[0]);
                            String secondTemp = String.valueOf(second[0]).length() == 1 ? "0" + second[0] : String.valueOf(second[0]);
                            final String timeText = hourTemp + ":" + minuteTemp + ":" + secondTemp;
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    Label label = ((Label) (grpBtnAction.findActor("lblCountdown")));
                                    if (label != null) {
                                        label.setText(timeText);
                                    }
                                }
                            });
                        }
                        // The tick length comes from ConvertMoney.secondGame, so the countdown
                        // pace follows that value rather than real seconds.
                        Thread.sleep(ConvertMoney.secondGame);
                    } catch (InterruptedException e) {
                        // when interrupted, we should be good citizen and respect
                        // the interrupt request
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
        sliderTimeThread.start();
        // The name is set after start, so for a brief moment the thread runs without the name
        // detroyThreadAndInit looks for.
        sliderTimeThread.setName("ThreadEnergy" + index);
    }

    /**
     * Returns seconds left on this item's stored cooldown, or 0 when none is stored. Elapsed time
     * is now minus last_time, in milliseconds divided by 1000. Example: duration 600 with
     * last_time 250 seconds ago gives 350. A negative result marks the task finished and returns
     * 0, or keeps the negative value if that update fails; callers only start a timer when the
     * result is above 0.
     */
    private int getRealTask(BizNecessaryModel infoNecessary) {
        int timeDelayUser = 0;
        bizRealTaskModel = realTaskServices.getItem(EnumRealTask.Necessary, infoNecessary.getId());
        if (bizRealTaskModel != null) {
            Date dateNew = new Date();
            Date dateOld = new Date();
            dateOld.setTime(bizRealTaskModel.getLast_time());
            //Lấy bằng giây
            long second = (dateNew.getTime() - dateOld.getTime()) / 1000;
            timeDelayUser = Math.round(bizRealTaskModel.getDuration() - second);
            if (timeDelayUser >= 0) {

            } else {
                if (realTaskServices.update(EnumRealTask.Necessary, infoNecessary.getId(), false)) {
                    timeDelayUser = 0;
                }
            }
        }
        return timeDelayUser;
    }

    //kết quả dùng tăng tốc
    @Override
    public void UseSpeedUp(boolean isUse, int idSpeedUp) {
        if (isUse) {
            try {
                SpeedUpServices speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
                int timeDelay = speedUpServices.getValueSpeedUp(idSpeedUp);
                bizRealTaskModel = realTaskServices.getItem(EnumRealTask.Necessary, lstNecessary.get(itemId - 1).getId());
                if (bizRealTaskModel != null) {
                    for (final Group groupRow : arrayItems) {
                        // Only the row whose position equals itemId is changed; the loop still
                        // visits every row.
                        if (itemId == ((Integer) groupRow.getUserObject())) {
                            if (realTaskServices.updateDuration(EnumRealTask.Necessary, lstNecessary.get(itemId - 1).getId(), bizRealTaskModel.getDuration() - timeDelay)) {
                                // getRealTask applies the shorter duration against the original
                                // start time, so if the speed-up covers all remaining time the
                                // task is marked finished there and 0 comes back.
                                int timeDelayUser = getRealTask(lstNecessary.get(itemId - 1));
                                if (lstNecessary != null && lstNecessary.size() > 0) {
                                    final Group grpBtnAction = (Group) groupRow.getChildren().get(3);
                                    if (grpBtnAction != null && grpBtnAction.getChildren().size > 0) {
                                        detroyThreadAndInit(grpBtnAction, timeDelayUser, itemId, true);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.println("Lỗi sử dụng Energy Inventory");
            }
        }

    }

    /**
     * Finds the countdown thread for 1-based row item by its name among threads enumerated from
     * the current thread's group. When isInit is true, a new countdown with timeDelay seconds starts
     * only if a running, uninterrupted thread was found, so a timer that already ended is not
     * restarted.
     */
    private void detroyThreadAndInit(Group grpBtnAction, int timeDelay, int item, boolean isInit) {
        // Enumerates only threads in the current thread's group that fit in an array sized by
        // activeCount, so the search depends on the countdown threads being in that group.
        Thread[] tArray = new Thread[Thread.activeCount()];
        int n = Thread.enumerate(tArray);
        for (int i = 0; i < n; i++) {
            if (tArray[i].getName().equals("ThreadEnergy" + (item - 1))) {
                // A thread already interrupted, or one that has ended and left the enumeration, is
                // skipped, so no new countdown is started for it even when isInit is true.
                if (!tArray[i].isInterrupted()) {
                    tArray[i].interrupt();
                    if (isInit) {
                        // The new countdown reuses index item - 1, so later searches find it under
                        // the same name.
                        setTimeDelay(grpBtnAction, timeDelay, lstNecessary.get(item - 1), item - 1, true);
                    }
                    break;
                }
            }
        }
    }


    //kết quả dùng Mua hàng
    @Override
    public void Result(boolean isUse) {
        if (isUse) {
            Group grpItem = (Group) grpScroll.findActor("grpItem" + itemId);
            Group grpBtnAction = (Group) grpItem.findActor("grpBtnAction" + itemId);
            Group grpRowInfo = (Group) grpItem.findActor("grpRowInfo" + itemId);
            Label lblPercent = (Label) grpRowInfo.findActor("lblPercentEnergyActor");
            final ImageButton btnAction = (ImageButton) grpBtnAction.findActor("imgBtnActionActor");
            final ImageButton imgSpeedUp = (ImageButton) grpBtnAction.findActor("imgSpeedupActor");
            final Image imgBgTimeline = (Image) grpBtnAction.findActor("imgBgTimelineSpeedupActor");
            //update money user
            MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney() - lstNecessary.get(itemId - 1).getPrice());
            //update motivation
            MainScreen.baseUserModel.setMotivation(MainScreen.baseUserModel.getMotivation() + Integer.parseInt(lblPercent.getUserObject().toString()));
            // Motivation is capped at 100: for example, 95 plus a +10 item stores 100.
            if (MainScreen.baseUserModel.getMotivation() > 100) {
                MainScreen.baseUserModel.setMotivation(100);
            }
            if (userServices.updateUserInfor(MainScreen.baseUserModel)) {
                mainAssetStoreActor.isRefresh = true;
                PlayActor.isRefresh = true;
                //Cập nhật UI
                setTextMoneyAfterBuy(grpBtnAction);
                btnAction.setVisible(false);
                imgSpeedUp.setVisible(true);
                imgBgTimeline.setVisible(true);
                final Label lblCountdown = (Label) grpBtnAction.findActor("lblCountdown");
                lblCountdown.setVisible(true);
                //update time delay
                if (realTaskServices.insert(EnumRealTask.Necessary, lstNecessary.get(itemId - 1).getId(), new Date().getTime(), lstNecessary.get(itemId - 1).getTime_delay())) {
                    setTimeDelay(grpBtnAction, lstNecessary.get(itemId - 1).getTime_delay(), lstNecessary.get(itemId - 1), itemId - 1, true);
                }
            } else {
                // On a failed save the in-memory money and motivation have already changed, while
                // the button, timer and header text stay as they were.
                Gdx.app.error(TAG, "userServices.updateUserInfor error");
            }
        }
    }
}
