/*
 * Builds and runs the energy tab of the asset store: a scrolling list of items loaded from the
 * database for the current user, each row showing avatar, name, price, energy increase and a buy
 * button. A buy click opens a confirm dialog whose answer comes back through Result, which charges
 * the user, raises energy, saves the user and starts a countdown during which the row's buy button
 * is hidden. A speed-up click opens a dialog whose answer comes back through UseSpeedUp, which
 * shortens the stored duration and restarts that row's countdown. Each countdown runs on its own
 * background thread named after the row and posts every actor change to the render thread. The
 * shared itemId field carries the 1-based row of the last clicked button to those callbacks;
 * initEnergy must run before any row exists, and clearActor or dispose stop the threads and free
 * the avatar textures.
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
import java.util.Calendar;
import java.util.Date;

/**
 * EnergyActor mô tả class Energy (Sức khoẻ)
 */
public class EnergyActor extends Group implements IResultUseSpeed, IResultConfirm {
    private final String TAG = EnergyActor.class.getSimpleName();
    /**
     * Length in seconds of the rise-and-grow part of the purchase animation in
     * setTextMoneyAfterBuy; the reset step that follows it is instant.
     */
    private float durationAction = 1.5f;

    /**
     * Parent container: the constructor adds this group to it, buy-confirm dialogs are added to
     * it, Result sets its isRefresh flag, and dispose removes this group from it.
     */
    private MainAssetStoreActor mainAssetStoreActor;
    private Preferences pref;
    /**
     * Re-read from the preferences on every click, so a sound setting changed elsewhere takes
     * effect without rebuilding the tab.
     */
    private boolean isPlayMusic;
    private Sound soundClick;

    private Assets assets;
    /**
     * Height of the area given to this tab; the scroll pane gets this height minus 120 scaled
     * units, and the header labels are placed downward from its top.
     */
    private float heightScroll;
    private ScrollPane scrollPane;
    private VerticalGroup grpScroll;
    private Group grpHeaderInfo;

    /**
     * Row groups in list order; each holds its 1-based row number as user object and has the
     * button column as its fourth child, which clearActor, dispose and UseSpeedUp read by index.
     */
    private ArrayList<Group> arrayItems;
    /**
     * Avatar textures created in initRow with new Texture; this list owns them and they are
     * disposed in clearActor or dispose, unlike the images fetched from assets.
     */
    private ArrayList<Texture> lstTTR;

    private ShopServices shopServices;
    /**
     * Items loaded for the current user; row k uses element k - 1, so every itemId - 1 lookup
     * depends on this list keeping the order in which the rows were built.
     */
    private ArrayList<BizNecessaryModel> lstNecessary;
    /**
     * Last real-task record read; getRealTask and UseSpeedUp overwrite it, so it only reflects the
     * most recent lookup.
     */
    private BizRealTaskModel bizRealTaskModel;
    private RealTaskServices realTaskServices;
    /**
     * 1-based row of the last clicked buy or speed-up button, set by the click listeners and read
     * later by Result, UseSpeedUp and setTextMoneyAfterBuy; a second click before a dialog answers
     * replaces it.
     */
    private int itemId;
    private UserServices userServices;

    /**
     * Khởi tạo đối tượng EnergyActor
     *
     * @param mainAssetStoreActor Đối tượng mainAssetStoreActor
     * @param assets              Quản lý tài nguyên game
     * @param heightScroll        Field heightScroll
     */
    public EnergyActor(MainAssetStoreActor mainAssetStoreActor, Assets assets, float heightScroll) {
        this.mainAssetStoreActor = mainAssetStoreActor;
        this.assets = assets;
        this.heightScroll = heightScroll;
        // Attaching here puts the group under its container before initEnergy fills it; no
        // children exist until initEnergy runs.
        this.mainAssetStoreActor.addActor(this);

        userServices = new UserServices(Finance.iSqliteDatabase);
    }

    /**
     * Khởi tạo giá trị cho Energy Actor
     */
    public void initEnergy() {
        // Preferences are read once here for the initial sound setting; the click listeners read
        // them again on each tap.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        // Click sound played by both row buttons when sound is enabled.
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");

        grpScroll = new VerticalGroup();
        grpHeaderInfo = new Group();
        scrollPane = new ScrollPane(grpScroll);
        // The list takes the full camera width and leaves 120 scaled units of heightScroll for the
        // money and title header above it.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, heightScroll - Finance.sizeUtils.scaleY * 120);
        arrayItems = new ArrayList<>();
        lstTTR = new ArrayList<>();

        // The real-task service must exist before initListItems, because initRow calls getRealTask
        // for every row to decide whether a countdown is already running.
        realTaskServices = new RealTaskServices(Finance.iSqliteDatabase);
        addActor(grpHeaderInfo);
        addActor(scrollPane);

        // Order matters: the item list must be loaded before rows are built, and initHeaderInfo
        // reads the user's money from MainScreen.baseUserModel.
        loadLstNeccessary();
        initHeaderInfo();
        initListItems();
    }

    /**
     * Tải danh sách Necessary
     */
    private void loadLstNeccessary() {
        shopServices = new ShopServices(Finance.iSqliteDatabase);
        if (MainScreen.baseUserModel != null) {
            // When no user is loaded the list stays null and initListItems builds no rows.
            lstNecessary = shopServices.getLstNecessary(MainScreen.baseUserModel.getId(), 1);
        }
    }

    /**
     * Khởi tạo thông tin Header Necessary
     */
    private void initHeaderInfo() {
        BitmapFont bmfMoney = assets.getFonts(FontNames.RammettoOne42);
        Label.LabelStyle lblStyleMoney = new Label.LabelStyle(bmfMoney, Color.valueOf("#c22e10"));
        // Named so the purchase animation can find this label in grpHeaderInfo and refresh it once
        // the animation ends.
        Label lblMoney = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), lblStyleMoney);
        lblMoney.setName("lblMoneyActor");
        lblMoney.setFontScale(Finance.sizeUtils.scale);
        lblMoney.setScale(Finance.sizeUtils.scale);
        lblMoney.setSize(lblMoney.getPrefWidth(), lblMoney.getPrefHeight());
        // Centered horizontally and placed 10 scaled units below the top of the tab area; the
        // title then stacks 5 units below it.
        lblMoney.setPosition((Finance.sizeUtils.cameraWidth / 2) - lblMoney.getPrefWidth() / 2,
                (heightScroll - Finance.sizeUtils.scaleY * 10) - lblMoney.getPrefHeight());
        grpHeaderInfo.addActor(lblMoney);

        BitmapFont bmfTitle = assets.getFonts(FontNames.RammettoOne28);
        Label.LabelStyle lblStyleTitle = new Label.LabelStyle(bmfTitle, Color.valueOf("#622b00"));
        Label lblTitle = new Label("Buy these items to increase energy", lblStyleTitle);
        lblTitle.setFontScale(Finance.sizeUtils.scale);
        lblTitle.setScale(Finance.sizeUtils.scale);
        lblTitle.setSize(lblTitle.getPrefWidth(), lblTitle.getPrefHeight());
        lblTitle.setPosition((Finance.sizeUtils.cameraWidth / 2) - lblTitle.getPrefWidth() / 2,
                (lblMoney.getY() - Finance.sizeUtils.scaleY * 5) - lblTitle.getPrefHeight());
        // The title goes on this group directly, not into grpHeaderInfo, so only the money label
        // is reachable through grpHeaderInfo.findActor.
        addActor(lblTitle);
    }

    /**
     * Khởi tạo danh sách Actor
     */
    private void initListItems() {
        // A null list means no user was loaded; the scroll list then stays empty.
        if (lstNecessary == null)
            return;
        // Rows are numbered from 1, and that number k becomes each row's name suffix and user
        // object; list element k - 1 belongs to row k.
        for (int i = 1; i <= lstNecessary.size(); i++) {
            initRow(lstNecessary.get(i - 1), i);
        }
    }

    /**
     * Khởi tạo mỗi Actor
     *
     * @param infoNecessary BizNecessaryModel
     * @param k             Field k
     */
    private void initRow(final BizNecessaryModel infoNecessary, final int k) {
        // Remaining seconds of any countdown stored for this item; a positive value switches the
        // row into countdown state at the end of this method.
        int timeDelayUser = getRealTask(infoNecessary);

        // Each of these groups is named with k so Result can find a row and its parts by name from
        // itemId.
        final Group grpItem = new Group();
        grpItem.setName("grpItem" + k);
        final Group grpIconRow = new Group();
        grpIconRow.setName("grpIconRow" + k);
        final Group grpRowInfo = new Group();
        grpRowInfo.setName("grpRowInfo" + k);
        final Group grpBtnAction = new Group();
        grpBtnAction.setName("grpBtnAction" + k);

        Texture ttBGOddRow = assets.getImages(StoreAsset.BGOddRow);
        final Image imgBGOddRow = new Image(ttBGOddRow);
        imgBGOddRow.setSize(ttBGOddRow.getWidth() * Finance.sizeUtils.scaleX, ttBGOddRow.getHeight() * Finance.sizeUtils.scaleY);
        imgBGOddRow.setPosition(0, 0);
        // Built for every row so all rows share its height, but shown only on odd rows to stripe
        // the list.
        imgBGOddRow.setVisible(false);

        BitmapFont bmfPriceName = assets.getFonts(FontNames.KVBold42);
        Label.LabelStyle lblStylePriceName = new Label.LabelStyle(bmfPriceName, Color.valueOf("#bc1a00"));
        Label lblPriceName = new Label(ConvertMoney.formatK(infoNecessary.getPrice()), lblStylePriceName);
        lblPriceName.setFontScale(Finance.sizeUtils.scale);
        lblPriceName.setScale(Finance.sizeUtils.scale);
        lblPriceName.setWidth(Finance.sizeUtils.scaleX * 335);
        lblPriceName.setWrap(true);
        lblPriceName.setAlignment(Align.left);
        // Price takes the bottom third of the row height and the name label the top third, with
        // the icon and percent centered between them.
        lblPriceName.setHeight(imgBGOddRow.getHeight() / 3);
        lblPriceName.setPosition(0, 0);
        grpRowInfo.addActor(lblPriceName);

        TextureRegion regionIconTab = assets.getImageFromPack(MainAssetName.ICON_TAB_ENERGY);
        final Image imgIconTab = new Image(regionIconTab);
        imgIconTab.setSize(imgIconTab.getWidth() * Finance.sizeUtils.scaleX, imgIconTab.getHeight() * Finance.sizeUtils.scaleY);
        imgIconTab.setPosition(0, imgBGOddRow.getY() + (imgBGOddRow.getHeight() / 2) - imgIconTab.getHeight() / 2);
        grpRowInfo.addActor(imgIconTab);

        BitmapFont bmfInfoValue = assets.getFonts(FontNames.KVNormal30);
        Label.LabelStyle lblStyleInfoValue = new Label.LabelStyle(bmfInfoValue, Color.BLACK);
        // The increase is displayed cast to int with a plus sign and percent, for example an
        // increase of 15 shows as +15%.
        Label lblInfoDetail = new Label("+" + (int) infoNecessary.getIncrease_value() + "%", lblStyleInfoValue);
        lblInfoDetail.setName("lblPercentEnergyActor");
        lblInfoDetail.setFontScale(Finance.sizeUtils.scale);
        lblInfoDetail.setScale(Finance.sizeUtils.scale);
        lblInfoDetail.setWidth(Finance.sizeUtils.scaleX * 335);
        lblInfoDetail.setWrap(true);
        lblInfoDetail.setHeight(lblInfoDetail.getPrefHeight());
        lblInfoDetail.setPosition(imgIconTab.getX() + imgIconTab.getWidth() + Finance.sizeUtils.scaleX * 10, imgIconTab.getY() + (imgIconTab.getHeight() / 2) - lblInfoDetail.getPrefHeight() / 2);
        // The increase itself is kept as the label's user object; Result reads it from here
        // through its string form to add to the user's energy.
        lblInfoDetail.setUserObject(infoNecessary.getIncrease_value());
        grpRowInfo.addActor(lblInfoDetail);

        BitmapFont bmfInfoName = assets.getFonts(FontNames.RammettoOne30);
        Label.LabelStyle lblStyleInfoName = new Label.LabelStyle(bmfInfoName, Color.valueOf("#622b00"));
        Label lblInfoName = new Label(infoNecessary.getName(), lblStyleInfoName);
        lblInfoName.setFontScale(Finance.sizeUtils.scale);
        lblInfoName.setScale(Finance.sizeUtils.scale);
        lblInfoName.setWidth(Finance.sizeUtils.scaleX * 335);
        lblInfoName.setWrap(true);
        lblInfoName.setEllipsis(true);
        lblInfoName.setAlignment(Align.left);
        lblInfoName.setHeight(imgBGOddRow.getHeight() / 3);
        lblInfoName.setPosition(0, imgBGOddRow.getY() + imgBGOddRow.getHeight() - lblInfoName.getHeight());
        grpRowInfo.addActor(lblInfoName);

        // Row layout across the camera width: icon column 230 scaled units, info column 335, and
        // the button column takes whatever remains; at scaleX 1 and camera width 720 the button
        // column is 155 units wide.
        grpRowInfo.setSize(Finance.sizeUtils.scaleX * 335, imgBGOddRow.getHeight());
        grpRowInfo.setPosition(Finance.sizeUtils.scaleX * 230, 0);

        grpIconRow.setSize(Finance.sizeUtils.scaleX * 230, grpRowInfo.getHeight());
        grpIconRow.setPosition(0, 0);

        grpBtnAction.setSize(Finance.sizeUtils.cameraWidth - grpIconRow.getWidth() - grpRowInfo.getWidth(), grpRowInfo.getHeight());
        grpBtnAction.setPosition(grpRowInfo.getX() + grpRowInfo.getWidth(), 0);

        // A fresh texture is loaded per row from the item's avatar path and recorded in lstTTR,
        // because it does not come from the shared asset manager and must be disposed by this
        // class.
        Texture ttrAvartar = new Texture(ConvertMoney.getFileHandle(infoNecessary.getAvatar()));
        ttrAvartar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lstTTR.add(ttrAvartar);
        Image imgAvatar = new Image(ttrAvartar);
        // Avatar is drawn 140 by 140 scaled units, centered in the icon column.
        imgAvatar.setSize(140 * Finance.sizeUtils.scale, 140 * Finance.sizeUtils.scale);
        imgAvatar.setPosition(grpIconRow.getWidth() / 2 - imgAvatar.getWidth() / 2, grpIconRow.getY() +
                grpIconRow.getHeight() / 2 - imgAvatar.getHeight() / 2);
        grpIconRow.addActor(imgAvatar);

        TextureRegion btnActionUp = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP);
        TextureRegion btnActionDown = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP_TOUCH);
        TextureRegion btnActionHide = assets.getImageFromPack(MainAssetName.BUTTON_BUY_SHOP_HIDE);
        TextureRegionDrawable trdUp = new TextureRegionDrawable(btnActionUp);
        TextureRegionDrawable trdDown = new TextureRegionDrawable(btnActionDown);
        TextureRegionDrawable trdHide = new TextureRegionDrawable(btnActionHide);
        trdUp.setMinWidth(btnActionUp.getRegionWidth() * Finance.sizeUtils.scale);
        trdUp.setMinHeight(btnActionUp.getRegionHeight() * Finance.sizeUtils.scale);
        trdDown.setMinWidth(btnActionDown.getRegionWidth() * Finance.sizeUtils.scale);
        trdDown.setMinHeight(btnActionDown.getRegionHeight() * Finance.sizeUtils.scale);
        trdHide.setMinWidth(btnActionHide.getRegionWidth() * Finance.sizeUtils.scale);
        trdHide.setMinHeight(btnActionHide.getRegionHeight() * Finance.sizeUtils.scale);
        ImageButton.ImageButtonStyle imgBtnStyle = new ImageButton.ImageButtonStyle();
        // The money check here only sets the look when the row is built: both up and down use the
        // greyed drawable for items the user cannot afford at that moment, and the click listener
        // repeats the check because money can change afterwards.
        if (MainScreen.baseUserModel.getMoney() < infoNecessary.getPrice()) {
            imgBtnStyle.up = trdHide;
            imgBtnStyle.down = trdHide;
        } else {
            imgBtnStyle.up = trdUp;
            imgBtnStyle.down = trdDown;
        }
        final ImageButton imgBtnAction = new ImageButton(imgBtnStyle);
        imgBtnAction.setName("imgBtnActionActor");
        imgBtnAction.setPosition(0, grpIconRow.getY() + grpIconRow.getHeight() / 2 - imgBtnAction.getHeight() / 2);
        // The row number stored on the button column is how both click listeners recover which row
        // was tapped, through imgBtnAction.getParent().
        grpBtnAction.setUserObject(k);
        grpBtnAction.addActor(imgBtnAction);

        TextureRegion trRSpeedUp = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion trRSpeedUpDown = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);
        TextureRegionDrawable trDrawableSpeedUp = new TextureRegionDrawable(trRSpeedUp);
        TextureRegionDrawable trDrawableSpeedDown = new TextureRegionDrawable(trRSpeedUpDown);
        trDrawableSpeedUp.setMinWidth(trRSpeedUp.getRegionWidth() * Finance.sizeUtils.scale);
        trDrawableSpeedUp.setMinHeight(trRSpeedUp.getRegionHeight() * Finance.sizeUtils.scale);
        trDrawableSpeedDown.setMinWidth(trRSpeedUpDown.getRegionWidth() * Finance.sizeUtils.scale);
        trDrawableSpeedDown.setMinHeight(trRSpeedUpDown.getRegionHeight() * Finance.sizeUtils.scale);
        final ImageButton imgSpeedup = new ImageButton(trDrawableSpeedUp, trDrawableSpeedDown);
        imgSpeedup.setName("imgSpeedupActor");
        // Speed-up button sits 25 scaled units from the right edge of the button column, with the
        // timeline background 5 units to its left and the countdown label centered on that
        // background.
        imgSpeedup.setPosition(grpBtnAction.getWidth() - 25 * Finance.sizeUtils.scaleX - imgSpeedup.getWidth(),
                grpIconRow.getY() + grpIconRow.getHeight() / 2 - imgSpeedup.getHeight() / 2);
        // Speed-up button, timeline background and countdown label start hidden and are shown
        // together only while a countdown runs.
        imgSpeedup.setVisible(false);
        grpBtnAction.addActor(imgSpeedup);

        Texture ttTimeline = assets.getImages("ProfileAsset/ProfileInformation/Bg-TimeLine-CountDow.png");
        final Image imgTimeline = new Image(ttTimeline);
        imgTimeline.setName("imgBgTimelineSpeedupActor");
        imgTimeline.setSize(ttTimeline.getWidth() * Finance.sizeUtils.scale, ttTimeline.getHeight() * Finance.sizeUtils.scale);
        imgTimeline.setPosition(imgSpeedup.getX() - 5 * Finance.sizeUtils.scaleX - imgTimeline.getWidth(),
                imgSpeedup.getY() + imgSpeedup.getHeight() / 2 - imgTimeline.getHeight() / 2);
        imgTimeline.setVisible(false);
        grpBtnAction.addActor(imgTimeline);

        BitmapFont bmfCountdown = assets.getFonts(FontNames.KVBold24);
        Label.LabelStyle lblCountDown = new Label.LabelStyle(bmfCountdown, Color.WHITE);
        Label lblCountDownTime = new Label("00:00:00", lblCountDown);
        lblCountDownTime.setName("lblCountdown");
        lblCountDownTime.setFontScale(Finance.sizeUtils.scale);
        lblCountDownTime.setScale(Finance.sizeUtils.scale);
        lblCountDownTime.setSize(lblCountDownTime.getPrefWidth(), lblCountDownTime.getPrefHeight());
        lblCountDownTime.setPosition(imgTimeline.getX() + (imgTimeline.getWidth() / 2) - lblCountDownTime.getPrefWidth() / 2,
                imgTimeline.getY() + (imgTimeline.getHeight() / 2) - lblCountDownTime.getPrefHeight() / 2);
        lblCountDownTime.setVisible(false);
        grpBtnAction.addActor(lblCountDownTime);

        imgBtnAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads the row number from the button's parent and stores it in the shared itemId
                // so Result knows which item to charge.
                itemId = (int) imgBtnAction.getParent().getUserObject();
                // Tapping an unaffordable item does nothing, not even the sound; with money 500
                // and price 800 the method returns here.
                if (MainScreen.baseUserModel.getMoney() < lstNecessary.get(itemId - 1).getPrice()) {
                    return;
                }

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // The dialog reports the user's choice back through this actor's Result method.
                SubmitResult submitResult = new SubmitResult((IResultConfirm) EnergyActor.this);
                ConfirmDlgActor confirmDlgActor = new ConfirmDlgActor(Finance.sizeUtils, assets, "Confirm",
                        "Do you want to use money to purchase the item?");
                confirmDlgActor.setSubmitResult(submitResult);
                confirmDlgActor.show();
                mainAssetStoreActor.addActor(confirmDlgActor);
            }
        });

        imgSpeedup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                SubmitResult submitResult = new SubmitResult((IResultUseSpeed) EnergyActor.this);
                // itemId comes from the same button column as the buy button, so UseSpeedUp
                // targets this row.
                itemId = (int) imgBtnAction.getParent().getUserObject();
                SpeedUpDlgActor speedUpDlgActor = new SpeedUpDlgActor(assets, Finance.sizeUtils, submitResult);
                // The speed-up dialog answers through UseSpeedUp; unlike the buy dialog it is
                // added to this group, not to mainAssetStoreActor.
                addActor(speedUpDlgActor);
            }
        });

        grpItem.setUserObject(k);
        // Odd k such as 1, 3 and 5 shows the stripe background; even rows leave it hidden.
        if (k % 2 != 0) {
            imgBGOddRow.setVisible(true);
        }
        // This add order fixes index 3 as the button column, which clearActor, dispose and
        // UseSpeedUp read with getChildren().get(3).
        grpItem.addActor(imgBGOddRow);
        grpItem.addActor(grpIconRow);
        grpItem.addActor(grpRowInfo);
        grpItem.addActor(grpBtnAction);
        grpItem.setSize(Finance.sizeUtils.cameraWidth, grpRowInfo.getHeight());
        grpScroll.addActor(grpItem);
        arrayItems.add(grpItem);

        // Clone group for the purchase animation: it sits in the button column at the timeline's x
        // and the buy button's y, and holds a minus-price label that setTextMoneyAfterBuy shows,
        // lifts and hides again.
        final Group grpClone = new Group();
        grpClone.setName("grpClone" + k);
        grpClone.setPosition(imgTimeline.getX(), imgBtnAction.getY());
        Label lblPriceName1 = new Label("-" + ConvertMoney.formatK(infoNecessary.getPrice()), lblStylePriceName);
        lblPriceName1.setFontScale(Finance.sizeUtils.scale);
        lblPriceName1.setScale(Finance.sizeUtils.scale);
        lblPriceName1.setWidth(Finance.sizeUtils.scaleX * 335);
        lblPriceName1.setWrap(true);
        lblPriceName1.setAlignment(Align.left);
        lblPriceName1.setHeight(imgBGOddRow.getHeight() / 3);
        lblPriceName1.setName("lblMoneyActorClone" + k);
        grpClone.addActor(lblPriceName1);
        grpBtnAction.addActor(grpClone);
        // Hidden and set to alpha 0 at once, so the fadeIn in setTextMoneyAfterBuy has something
        // to reveal.
        lblPriceName1.setVisible(false);
        lblPriceName1.addAction(Actions.fadeOut(0, Interpolation.circleOut));

        // Row resumes a countdown left from an earlier purchase: the buy button is swapped for the
        // countdown widgets and a thread is started.
        if (timeDelayUser > 0) {
            imgBtnAction.setVisible(false);
            imgSpeedup.setVisible(true);
            imgTimeline.setVisible(true);
            lblCountDownTime.setVisible(true);
            // The index k - 1 passed here becomes the thread name suffix, which
            // detroyThreadAndInit rebuilds from a 1-based row number by subtracting 1.
            setTimeDelay(grpBtnAction, timeDelayUser, infoNecessary, k - 1, true);
        }
    }

    /**
     * Dừng thread, xoá các actor và giải phóng texture
     */
    public void clearActor() {
        // Each row first has its countdown thread interrupted by name, with isStart false so
        // nothing restarts, then its children and actions are cleared and it is removed from the
        // scroll list.
        if (arrayItems != null) {
            for (Group ite : arrayItems) {
                int index = (int) ite.getUserObject();
                Group grpBtnAction = (Group) ite.getChildren().get(3);
                if (grpBtnAction != null && grpBtnAction.getChildren().size > 0) {
                    // index is the row's 1-based number; detroyThreadAndInit subtracts 1 to match
                    // the thread name.
                    detroyThreadAndInit(grpBtnAction, 0, index, false);
                }
                ite.clearChildren();
                ite.clear();
                ite.remove();
                grpScroll.removeActor(ite);
            }
            arrayItems.clear();
            arrayItems = null;
        }
        if (grpScroll != null) {
            grpScroll.clearChildren();
            grpScroll.clear();
            scrollPane.removeActor(grpScroll);
        }
        // Avatar textures hold GPU memory and are freed only here or in dispose.
        if (lstTTR != null) {
            for (Texture ttr : lstTTR) {
                ttr.dispose();
            }
            lstTTR.clear();
            lstTTR = null;
        }
        // Fields are set to null so a repeated clearActor or dispose call skips these loops;
        // initEnergy must run again before the tab is used.
        if (lstNecessary != null)  {
            lstNecessary.clear();
            lstNecessary = null;
        }
        clearChildren();
        clear();
    }

    /**
     * Clear tài nguyên không sử dụng
     */
    public void dispose() {
        if (arrayItems != null) {
            for (Group ite : arrayItems) {
                int index = (int) ite.getUserObject();
                Group grpBtnAction = (Group) ite.getChildren().get(3);
                if (grpBtnAction != null && grpBtnAction.getChildren().size > 0) {
                    detroyThreadAndInit(grpBtnAction, 0, index, false);
                }
                ite.clearChildren();
                ite.clear();
                ite.remove();
                grpScroll.removeActor(ite);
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
            for (Texture ttr : lstTTR) {
                ttr.dispose();
            }
            lstTTR.clear();
            lstTTR = null;
        }
        if (lstNecessary != null)  {
            lstNecessary.clear();
            lstNecessary = null;
        }
        clearChildren();
        clear();
        // Unlike clearActor, this also detaches the group from its container so the tab is no
        // longer part of the scene.
        mainAssetStoreActor.removeActor(this);
    }

    /**
     * Hiệu ứng sau khi mua
     *
     * @param grpBtnAction Group
     */
    private void setTextMoneyAfterBuy(Group grpBtnAction) {
        // itemId must still hold the purchased row; the clone group and its label were named with
        // that number in initRow.
        final Group grpClone = (Group) grpBtnAction.findActor("grpClone" + itemId);
        final Label lblPriceNameClone = (Label) grpClone.findActor("lblMoneyActorClone" + itemId);
        final Label lblMoney = (Label) grpHeaderInfo.findActor("lblMoneyActor");
        // The label starts at 0,0 inside the clone group, so with scaleY 1 its target is 0,50,
        // that is 50 scaled units above its start.
        final float xPos = lblPriceNameClone.getX();
        final float yPos = lblPriceNameClone.getY() + 50 * Finance.sizeUtils.scaleY;
        // Sequence: show the label, make it opaque at once, then for durationAction seconds grow
        // the clone group by half while the label rises; finally make it transparent, move it back
        // and shrink the group at once, and only then refresh the header money, so the header
        // shows the old amount until the animation ends.
        lblPriceNameClone.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lblPriceNameClone.setVisible(true);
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
                        Actions.moveTo(xPos, yPos, durationAction, Interpolation.circle)
                ),
                Actions.parallel(
                        Actions.fadeOut(0, Interpolation.circleOut),
                        Actions.moveTo(0, 0),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                grpClone.addAction(Actions.scaleBy(-0.5f, -0.5f, 0));
                                lblMoney.setText(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()));
                                lblPriceNameClone.setVisible(false);
                            }
                        })
                )
        ));

    }

    /**
     * Count down
     *
     * @param grpBtnAction       Group
     * @param timeDelayUser      int
     * @param infoNecessary      BizNecessaryModel
     * @param i                  int
     * @param isContinue         boolean
     */
    private void setTimeDelay(final Group grpBtnAction, int timeDelayUser, BizNecessaryModel infoNecessary, final int i, boolean isContinue) {
        // Single-element arrays let the anonymous Runnable change these counters and the loop
        // flag, since captured locals must be effectively final.
        final boolean[] isWhile = {isContinue};
        final int[] hourD = {0};
        final int[] minuteD = {0};
        final int[] secondD = {0};

        // convertTime's result is read as hours, minutes and seconds at indices 0, 1 and 2.
        int[] arrTime = ConvertMoney.convertTime(timeDelayUser);
        hourD[0] = arrTime[0];
        minuteD[0] = arrTime[1];
        secondD[0] = arrTime[2];

        // Runs the countdown off the render thread; every change to actors is posted back with
        // Gdx.app.postRunnable, which runs it on the render thread.
        Thread tiktak = new Thread(new Runnable() {
            public void run() {
                while (isWhile[0]) {
                    // Thread.interrupted is static, checks the current thread and clears its flag;
                    // an interrupt from detroyThreadAndInit ends the loop here on the next pass.
                    if (Thread.currentThread().interrupted()) {
                        break;
                    }

                    try {
                        // One tick takes one second off the time. When seconds fall below 0 and
                        // minutes or hours remain, a minute is borrowed; for example 00:02:00
                        // becomes 00:01:59 in one tick.
                        secondD[0] = secondD[0] - 1;
                        if (secondD[0] < 0 && (minuteD[0] > 0 || hourD[0] > 0)) {
                            minuteD[0] = minuteD[0] - 1;
                            secondD[0] = 60 + secondD[0];
                        }

                        // The same borrow applies to hours when minutes fall below 0. For example
                        // 01:00:00 becomes 00:59:59 in one tick.
                        if (minuteD[0] < 0 && hourD[0] > 0) {
                            hourD[0] = hourD[0] - 1;
                            minuteD[0] = 60 + minuteD[0];
                        }

                        // All three at or below zero means the countdown is over: values are
                        // pinned to zero and the loop flag cleared, so the loop stops even when
                        // the database update below fails.
                        if (hourD[0] <= 0 && minuteD[0] <= 0 && secondD[0] <= 0) {
                            hourD[0] = 0;
                            minuteD[0] = 0;
                            secondD[0] = 0;
                            isWhile[0] = false;

                            // Restores the buy button and hides the countdown widgets; each lookup
                            // is null-checked before use.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    ImageButton imgBtnAction = (ImageButton) grpBtnAction.findActor("imgBtnActionActor");
                                    ImageButton imgSpeedup = (ImageButton) grpBtnAction.findActor("imgSpeedupActor");
                                    Image imgTimeline = (Image) grpBtnAction.findActor("imgBgTimelineSpeedupActor");
                                    Label lblCountDownTime = (Label) grpBtnAction.findActor("lblCountdown");

                                    if (imgBtnAction != null) {
                                        imgBtnAction.setVisible(true);
                                    }

                                    if (imgSpeedup != null) {
                                        imgSpeedup.setVisible(false);
                                    }

                                    if (imgTimeline != null) {
                                        imgTimeline.setVisible(false);
                                    }

                                    if (lblCountDownTime != null) {
                                        lblCountDownTime.setVisible(false);
                                    }
                                }
                            });

                            // Marks the stored task as no longer running; the break only shortens
                            // the exit, since isWhile is already false.
                            boolean isUpdated = realTaskServices.update(EnumRealTask.Necessary, infoNecessary.getId(), false);
                            if (isUpdated) {
                                break;
                            }
                        } else {
                            // Each part is zero-padded to two digits when it has one digit, so 1
                            // hour 5 minutes 9 seconds shows as 01:05:09.
                            String sHour = String.valueOf(hourD[0]).length() == 1 ? 0 + "" + hourD[0] : String.valueOf(hourD[0]);
                            String sMinute = String.valueOf(minuteD[0]).length() == 1 ? 0 + "" + minuteD[0] : String.valueOf(minuteD[0]);
                            String sSecond = String.valueOf(secondD[0]).length() == 1 ? 0 + "" + secondD[0] : String.valueOf(secondD[0]);
                            // A second is taken off before the first display, so if convertTime
                            // returns 0, 1 and 30 the label first shows 00:01:29.
                            final String sTime = sHour + ":" + sMinute + ":" + sSecond;
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    final Label lblCountDownTime = (Label) grpBtnAction.findActor("lblCountdown");
                                    lblCountDownTime.setText(sTime);
                                }
                            });
                        }

                        // The tick length is ConvertMoney.secondGame milliseconds, and each tick
                        // removes one counted second.
                        Thread.sleep(ConvertMoney.secondGame);
                    } catch (InterruptedException ex) {
                        // Restoring the flag lets the interrupted check at the top of the loop end
                        // it on the next pass; without it an interrupt during sleep would leave
                        // the countdown running.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });

        tiktak.start();
        // detroyThreadAndInit finds this thread only through this name, built from the 0-based row
        // index.
        tiktak.setName("ThreadEnergy" + i);
    }

    /**
     * Lấy thời gian còn lại (giây) của item mà user đang sử dụng
     *
     * @param infoNecessary BizNecessaryModel
     * @return int
     */
    private int getRealTask(BizNecessaryModel infoNecessary) {
        // Also stores the record in the bizRealTaskModel field, overwriting the previous lookup.
        bizRealTaskModel = realTaskServices.getItem(EnumRealTask.Necessary, infoNecessary.getId());

        int timeDelayUser = 0;
        if (bizRealTaskModel != null) {
            Date now = new Date();
            Date then = new Date();
            then.setTime(bizRealTaskModel.getLast_time());
            // last_time is in milliseconds, so elapsed seconds come from integer division by 1000;
            // with a duration of 600 and a purchase 200.7 seconds ago the result is 400.
            long difference = now.getTime() - then.getTime();
            long diffSeconds = difference / 1000;

            timeDelayUser = Math.round(bizRealTaskModel.getDuration() - diffSeconds);
            // Hết hạn: chỉ trả về 0 khi cập nhật trạng thái thành công
            if (timeDelayUser < 0 && realTaskServices.update(EnumRealTask.Necessary, infoNecessary.getId(), false)) {
                timeDelayUser = 0;
            }
        }
        // Zero means no record or a finished task; a negative value survives only when the update
        // failed, and initRow, which tests for a positive value, treats it the same as zero.
        return timeDelayUser;
    }

    /**
     * Sử dụng speed Up
     *
     * @param isConfirm boolean
     * @param speedupId int
     */
    @Override
    public void UseSpeedUp(boolean isConfirm, int speedupId) {
        // A cancelled dialog changes nothing.
        if (!isConfirm)
            return;

        try {
            SpeedUpServices speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
            // value is subtracted from the stored duration, which getRealTask treats as seconds.
            int value = speedUpServices.getValueSpeedUp(speedupId);

            // The record is re-read so the subtraction starts from the duration currently saved;
            // no record means the item has no countdown and nothing is changed.
            bizRealTaskModel = realTaskServices.getItem(EnumRealTask.Necessary,
                    lstNecessary.get(itemId - 1).getId());
            if (bizRealTaskModel == null)
                return;
            // Only the row whose user object equals itemId is handled; all others are skipped.
            for (Group ite : arrayItems) {
                if (itemId != (int) ite.getUserObject())
                    continue;

                // A saved duration of 600 and a speed-up value of 300 stores 300; if 100 seconds
                // have passed since the purchase, getRealTask then returns 200 for the restarted
                // countdown.
                boolean isUpdated = realTaskServices.updateDuration(EnumRealTask.Necessary, lstNecessary.get(itemId - 1).getId(),
                        bizRealTaskModel.getDuration() - value);
                if (!isUpdated)
                    continue;
                int timeDelayUser = getRealTask(lstNecessary.get(itemId - 1));

                if (lstNecessary != null && lstNecessary.size() > 0) {
                    Group grpBtnAction = (Group) ite.getChildren().get(3);
                    if (grpBtnAction != null && grpBtnAction.getChildren().size > 0) {
                        // Interrupts the row's running thread and starts a new one from the
                        // shortened time; if no live thread with that name is found, nothing is
                        // restarted.
                        detroyThreadAndInit(grpBtnAction, timeDelayUser, itemId, true);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as an itemId outside the list, is caught and only reported on
            // standard output, leaving earlier database updates in place.
            System.out.println("Lỗi sử dụng Energy Inventory");
        }
    }

    /**
     * Huỷ thread energy
     *
     * @param grpBtnAction Group
     * @param timeDelay    int
     * @param itemId       int
     * @param isStart      boolean
     */
    private void detroyThreadAndInit(final Group grpBtnAction, final int timeDelay, final int itemId, final boolean isStart) {
        // Thread.enumerate fills the array with live threads of the current thread's group and
        // returns how many it stored.
        final Thread[] threads = new Thread[Thread.activeCount()];
        final int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            // Countdown threads are named with the 0-based list index, so the 1-based itemId is
            // reduced by 1 here.
            String threadName = "ThreadEnergy" + (itemId - 1);
            // Threads already interrupted are skipped, so an old thread still winding down is not
            // taken for the live one.
            if (!threads[i].getName().equals(threadName) || threads[i].isInterrupted())
                continue;

            // Only the first match is interrupted and, when isStart is true, replaced by a new
            // countdown from timeDelay; clearActor and dispose pass false to stop without
            // restarting.
            threads[i].interrupt();
            if (isStart) {
                setTimeDelay(grpBtnAction, timeDelay, lstNecessary.get(itemId - 1), itemId - 1, true);
            }
            break;
        }
    }

    /**
     * Trả về kế quả sau khit khớp event
     *
     * @param isConfirm boolean
     */
    @Override
    public void Result(boolean isConfirm) {
        // A cancelled confirm leaves money and energy untouched.
        if (!isConfirm)
            return;
        // Finds the row parts by the names given in initRow, using the 1-based itemId saved by the
        // buy click.
        Group grpItem = (Group) grpScroll.findActor("grpItem" + itemId);
        Group grpBtnAction = (Group) grpItem.findActor("grpBtnAction" + itemId);
        Group grpRowInfo = (Group) grpItem.findActor("grpRowInfo" + itemId);
        Label lblPercentEnergy = (Label) grpRowInfo.findActor("lblPercentEnergyActor");
        ImageButton imgBtnAction = (ImageButton) grpBtnAction.findActor("imgBtnActionActor");
        ImageButton imgSpeedup = (ImageButton) grpBtnAction.findActor("imgSpeedupActor");
        Image imgTimeline = (Image) grpBtnAction.findActor("imgBgTimelineSpeedupActor");

        // The shared user model is changed before it is saved; if the save fails the method
        // returns with these in-memory values already changed and no countdown started.
        MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney()
                - lstNecessary.get(itemId - 1).getPrice());
        MainScreen.baseUserModel.setEnergy(MainScreen.baseUserModel.getEnergy()
                + Integer.parseInt(lblPercentEnergy.getUserObject().toString()));
        // Energy is capped at 100: with energy 90 and an increase of 20 the stored value is 100.
        if (MainScreen.baseUserModel.getEnergy() > 100) {
            MainScreen.baseUserModel.setEnergy(100);
        }
        boolean isUpdated = userServices.updateUserInfor(MainScreen.baseUserModel);
        if (!isUpdated)
            return;
        // These flags tell the store container and PlayActor to refresh their displayed values.
        mainAssetStoreActor.isRefresh = true;
        PlayActor.isRefresh = true;
        // The animation reads the new money when it finishes, so it starts only after the model
        // has been updated and saved.
        setTextMoneyAfterBuy(grpBtnAction);
        imgBtnAction.setVisible(false);
        imgSpeedup.setVisible(true);
        imgTimeline.setVisible(true);
        Label lblCountDownTime = (Label) grpBtnAction.findActor("lblCountdown");
        lblCountDownTime.setVisible(true);

        // The task is stored with the purchase time in milliseconds and the item's time_delay,
        // which getRealTask later compares with elapsed seconds; the countdown starts only when
        // the insert succeeds.
        java.util.Calendar calendar = Calendar.getInstance();
        Date timeCurrent = calendar.getTime();
        isUpdated = realTaskServices.insert(EnumRealTask.Necessary, lstNecessary.get(itemId - 1).getId(),
                timeCurrent.getTime(), lstNecessary.get(itemId - 1).getTime_delay());
        if (isUpdated) {
            setTimeDelay(grpBtnAction, lstNecessary.get(itemId - 1).getTime_delay(), lstNecessary.get(itemId - 1), itemId - 1, true);
        }
    }
}
