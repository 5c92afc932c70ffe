/*
 * Shows a dialog that asks whether to sell a business asset. It takes the asset's values from a
 * TaskAssetListModel, derives the sale price, the cash left after debt, the interest and the net
 * profit, and draws them next to the asset avatar and a level bar. The caller constructs it, which
 * loads the textures and fades it in, then sets the model and the listener, then calls show(). The
 * sell button hides the content and opens a ConfirmDlgActor, handing it this dialog as the
 * IResultConfirm through SubmitResult. Result then writes the sale through TaskAssetServices and
 * reports ConfirmActor or CancelActor, while the discard button reports CancelActor and disposes.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.TaskAsset;

/**
 * Builds all of its visuals inside grpBusinessDetailSell, so the sell and confirm steps can fade
 * the content without fading the whole dialog.
 */
public class BusinessDetailSellDlgActor extends Group implements IResultConfirm {

    /**
     * Must be set before show(), because show() reads every displayed number from it; when it is
     * null the numbers stay 0 and the default avatar is used.
     */
    private TaskAssetListModel taskAssetListModel;
    public void setTaskAssetListModel(TaskAssetListModel taskAssetListModel) {
        this.taskAssetListModel = taskAssetListModel;
    }

    /**
     * Fade length used when a declined confirmation swaps the confirm dialog back for the content
     * group.
     */
    private float durationAction = 0.5f;

    private Group grpBusinessDetailSell;
    private Texture ttrBgMain;
    private Texture ttrBorder;
    private Texture ttrBorderContent;
    private Texture ttrBtnClose;
    private Texture ttrIconFitnessBlog;
    /**
     * True only when the avatar texture was created here from a file, so dispose frees that
     * texture but not textures owned by Assets.
     */
    private boolean isIconFromFile;
    private Texture ttrLevel;
    private TextureRegion ttrIncome;
    private TextureRegion ttrDept;
    private TextureRegion ttrPrice;
    private TextureRegion ttrManager;
    private TextureRegion ttrCash;
    private TextureRegion ttrBtnOkDefault;
    private TextureRegion ttrBtnOkTouch;
    private TextureRegion ttrBtnCancel;
    private TextureRegion ttrBtnCancelTouch;


    /**
     * Filled in by show() from the model. They are package-visible and stay 0 when no model is
     * set; cash and profit can be negative.
     */
    long price = 0, debt = 0, interest = 0, profit = 0, upkeep = 0, sell = 0, cash = 0;

    private Sound soundClick;
    private boolean isPlayMusic;
    private Preferences pref;

    private Assets assets;
    private SizeUtils sizeUtils;
    private IClickActorListener iClickActorListener;
    private ConfirmDlgActor dlgConfirm;

    private TaskAssetServices taskAssetServices;
    private DialogAlert dialogAlert;

    /**
     * Starts transparent in effect: after a 0.1 s delay the whole dialog fades in over 0.5 s.
     * Textures are loaded here so that show() only has to lay out actors.
     */
    public BusinessDetailSellDlgActor(Assets assets, SizeUtils sizeUtils) {

        this.assets = assets;
        this.sizeUtils = sizeUtils;
        currentLevel = 1;
        taskProgressLevel = 1;
        totalTaskProgress = 3;
        percentIncome = 85;

        addTexture();
        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeIn(0.5f)));

    }

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    public void show() {
        // The sound setting is read again inside each click handler, so a change made while the
        // dialog is open still takes effect.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");

        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);

        if (taskAssetListModel != null) {
            price = taskAssetListModel.getPrice();
            debt = taskAssetListModel.getDebt();
            // Interest is 1% of the debt, rounded: a debt of 3050 gives 30.5, which rounds to 31.
            interest = Math.round((debt / 100f));
            // the asset is sold for 80% of its price
            sell = Math.round(price / 100f * 80);
            // Cash is what the player gets after paying off the debt: with a price of 10000 and a
            // debt of 3000, sell is 8000 and cash is 5000. When debt is above sell, cash is
            // negative, which Result checks against the player's money.
            cash = sell - debt;

            // Two numbers from the asset's active effect form a percentage boost. Their product is
            // divided by 100 and 1 is added, so {10, 2} gives a multiplier of 1.2.
            long[] effectData = taskAssetServices.getEffectImpactAsset(taskAssetListModel.getAsset_id());
            if (effectData != null && effectData.length > 0) {
                // Gross profit is revenue_level × revenue percent × upkeep percent × boost,
                // truncated toward zero by the long cast. For example, 1000 × 0.5 × 0.8 × 1.2
                // gives 480.
                profit = (long) ((taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent() / 100f) * (taskAssetListModel.getUpkeep() / 100f)) * (effectData[0] * effectData[1] / 100f + 1));
            } else {
                profit = (long) ((taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent() / 100f) * (taskAssetListModel.getUpkeep() / 100f)));
            }

            // Net profit subtracts expenses, the 1% interest and the manager cost (manager_price
            // times the manager count). For example, 480 − (100 + 30 + 50 × 1) leaves 300.
            profit = profit - (taskAssetListModel != null ? (taskAssetListModel.getExpenses() + interest + taskAssetListModel.getManager_price() * taskAssetListModel.getManager()) : 0);
            upkeep = taskAssetListModel.getUpkeep();
            if (taskAssetListModel != null) {
                // maxLevel stays 0 without a model, so addProgressLevel then takes its max-level
                // branch.
                maxLevel = taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id());
            }
            if (taskAssetListModel != null) currentLevel = taskAssetListModel.getLevel();
        }

        // The builders must run in this order, because each looks up actors added by earlier ones
        // by name. addBorder needs imgBgMain, and addBorderContent needs imgBorder. addQuestion
        // and addTitle need imgBorderContent, addTitle also needs lblGioiThieu, and
        // addProgressLevel needs imgIconFitness.
        grpBusinessDetailSell = new Group();
        addActor(grpBusinessDetailSell);
        addBgMain();
        addBorder();
        addBorderContent();
        addQuestion();
        addTitle();
        addProgressLevel();
        addContent();
        addBtnOkCancel();
    }

    private void addProgressLevel() {
        // Depends on addTitle having already added the avatar under this name. The bar is centred
        // on the avatar's bottom edge, half above it and half below.
        Image imgStar = ((Image) grpBusinessDetailSell.findActor("imgIconFitness"));
        // Below the top level, the bar shows how many of the tasks for the next level are done. At
        // the top level, or when maxLevel was never loaded, only the max-level bar image is drawn.
        if (maxLevel > currentLevel) {
            Texture ttrBGUpgrade = assets.getImages(TaskAsset.BGUpgradeEmpty);
            Image imgBG = new Image(ttrBGUpgrade);
            // widthRatio fits the bar's width to the avatar, and the height scales with the same ratio.
            float widthRatio = imgStar.getWidth() / ttrBGUpgrade.getWidth();
            imgBG.setSize(imgStar.getWidth(), ttrBGUpgrade.getHeight() * Finance.sizeUtils.scale * widthRatio);
            imgBG.setPosition(imgStar.getX() + imgStar.getWidth() / 2 - imgBG.getWidth() / 2, imgStar.getY() - imgBG.getHeight() / 2);
            grpBusinessDetailSell.addActor(imgBG);
            // The fill ratio is tasks finished over total tasks, and it is 0 when either count is
            // 0, so there is no division by zero. For example, 3 of 5 tasks fills 0.6 of the bar's
            // width.
            float percent = taskAssetListModel != null && taskAssetListModel.getTasksFinish() > 0 && taskAssetListModel.getTotalTask() > 0 ? ((float) taskAssetListModel.getTasksFinish() / (float) taskAssetListModel.getTotalTask()) : 0f;
            Texture ttrImgProgress = assets.getImages(TaskAsset.BGUpgradeEnergyProcess);
            Image imgProgress = new Image(ttrImgProgress);
            imgProgress.setSize(imgBG.getWidth() * percent, imgBG.getHeight());
            // The fill starts at the bar's left edge and is centred vertically on it, so it grows
            // to the right.
            imgProgress.setPosition(imgBG.getX(), imgBG.getY() + imgBG.getHeight()/2 - imgProgress.getHeight()/2);
            grpBusinessDetailSell.addActor(imgProgress);
            int energyTmp = taskAssetListModel != null ? taskAssetListModel.getTasksFinish() : 0;
            int energyMaxTmp = taskAssetListModel != null ? taskAssetListModel.getTotalTask() : 0;

            BitmapFont bmfCommon = assets.getFonts(FontNames.KVBold28);
            Label.LabelStyle lbStyle = new Label.LabelStyle(bmfCommon, Color.WHITE);
            // Shows the raw counts, such as "3/5", centred on the bar using its preferred size.
            Label lblEnergy = new Label(energyTmp + "/" + energyMaxTmp, lbStyle);
            lblEnergy.setFontScale(Finance.sizeUtils.scale);
            lblEnergy.setScale(Finance.sizeUtils.scale);
            lblEnergy.setSize(lblEnergy.getPrefWidth(), lblEnergy.getPrefHeight());
            lblEnergy.setPosition(imgBG.getX() + imgBG.getWidth() / 2 - lblEnergy.getPrefWidth() / 2, imgBG.getY() + imgBG.getHeight() / 2 - lblEnergy.getPrefHeight() / 2);
            grpBusinessDetailSell.addActor(lblEnergy);

        } else {
            Texture ttrBGMaxLevel = assets.getImages(TaskAsset.BgMaxLevelBar);
            // Linear filtering smooths the bar, since it is stretched to the avatar's width.
            ttrBGMaxLevel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgBG = new Image(ttrBGMaxLevel);
            float widthRatio = imgStar.getWidth() / ttrBGMaxLevel.getWidth();
            imgBG.setSize(imgStar.getWidth(), ttrBGMaxLevel.getHeight() * Finance.sizeUtils.scale * widthRatio);
            imgBG.setPosition(imgStar.getX() + imgStar.getWidth() / 2 - imgBG.getWidth() / 2, imgStar.getY() - imgBG.getHeight() / 2);
            grpBusinessDetailSell.addActor(imgBG);
        }
    }

    /**
     * Set to 1 in the constructor and overwritten by the model's level in show(); shown in the
     * star badge and compared against maxLevel.
     */
    int taskProgressLevel;
    int currentLevel;
    int maxLevel; int totalTaskProgress;
    int percentIncome;
    /**
     * Places the wrapped question at the top of the content frame, 20 scaled units in from its
     * left edge. Its y comes from the texture height plus 40 (not the frame actor's own height)
     * and keeps the label's top near the frame's top.
     */
    private void addQuestion() {
        Image imgBorderContent = (Image) grpBusinessDetailSell.findActor("imgBorderContent");
        Label.LabelStyle lblGioiThieuStyle = new Label.LabelStyle();
        lblGioiThieuStyle.font = assets.getFonts(FontNames.KVNormal30);
        String taskTitleTmp = taskAssetListModel != null ? taskAssetListModel.getName() : "";
        Label lblGioiThieu = new Label("Do you want to sell "+taskTitleTmp+"?", lblGioiThieuStyle);
        lblGioiThieu.setName("lblGioiThieu");
        lblGioiThieu.setFontScale(sizeUtils.scale);
        lblGioiThieu.setColor(Color.valueOf("#ffd83a"));
        lblGioiThieu.setWrap(true);
        lblGioiThieu.setAlignment(Align.topLeft);
        lblGioiThieu.setWidth(imgBorderContent.getWidth() - 20 * sizeUtils.scaleX);
        lblGioiThieu.setX(imgBorderContent.getX() + 20 * sizeUtils.scaleX);
        // addTitle places the avatar under this label using its y and its preferred height, so
        // changing this placement moves the avatar and the progress bar too.
        lblGioiThieu.setY(imgBorderContent.getY() + (ttrBorderContent.getHeight()+40) * sizeUtils.scaleY - lblGioiThieu.getHeight() + 20 * sizeUtils.scaleY);
        grpBusinessDetailSell.addActor(lblGioiThieu);
    }

    private void addBtnOkCancel() {
        Image imgBorder = (Image) grpBusinessDetailSell.findActor("imgBorder");
        Image imgBorderContent = (Image) grpBusinessDetailSell.findActor("imgBorderContent");

        TextureRegionDrawable imgBtnOkUp = new TextureRegionDrawable(ttrBtnOkDefault);
        imgBtnOkUp.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        imgBtnOkUp.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable imgBtnOkDown = new TextureRegionDrawable(ttrBtnOkTouch);
        imgBtnOkDown.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        imgBtnOkDown.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton imgBtnOk = new ImageButton(imgBtnOkUp, imgBtnOkDown);
        // The sell button is set left of the border's horizontal centre and 35 scaled units below
        // the content frame. The discard button is then placed 60 scaled units to its right.
        imgBtnOk.setPosition(imgBorder.getWidth() / 2 - imgBtnOk.getWidth() * 2 / 3 - 30 * sizeUtils.scaleX, imgBorderContent.getY() - imgBtnOk.getHeight() - 35 * sizeUtils.scaleY);
        imgBtnOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }


                // A zero-length fade hides the content at once, so only the confirm dialog is
                // visible while it is open.
                grpBusinessDetailSell.addAction(Actions.fadeOut(0f, Interpolation.circleOut));
                SubmitResult submitResult = new SubmitResult(BusinessDetailSellDlgActor.this);

                // The confirm dialog is a child of this dialog and not of the hidden group, so it
                // stays visible. A declined answer fades it out through dlgConfirm in Result.
                dlgConfirm = new ConfirmDlgActor(Finance.sizeUtils, assets, "Confirm", "Do you want to sell the item?");
                dlgConfirm.setSubmitResult(submitResult);
                dlgConfirm.show();
                addActor(dlgConfirm);
            }
        });

        TextureRegionDrawable imgBtnCancelUp = new TextureRegionDrawable(ttrBtnCancel);
        imgBtnCancelUp.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        imgBtnCancelUp.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable imgBtnCancelDown = new TextureRegionDrawable(ttrBtnCancelTouch);
        imgBtnCancelDown.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        imgBtnCancelDown.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);
        ImageButton imgBtnCancel = new ImageButton(imgBtnCancelUp, imgBtnCancelDown);
        imgBtnCancel.setPosition(imgBtnOk.getX() + imgBtnOk.getWidth() + 60 * sizeUtils.scaleX, imgBtnOk.getY());
        imgBtnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // The custom Action runs for one frame (it returns true). It starts a 0.5 s fade
                // and tells the listener about the cancel. The 0.5 s delay after it matches the
                // fade, so dispose removes the dialog only once the fade has finished.
                BusinessDetailSellDlgActor.this.addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        BusinessDetailSellDlgActor.this.addAction(Actions.fadeOut(0.5f));
                        if (iClickActorListener != null)
                            iClickActorListener.CancelActor();
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {

                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });
        grpBusinessDetailSell.addActor(imgBtnOk);
        grpBusinessDetailSell.addActor(imgBtnCancel);
    }

    /**
     * Draws a two-by-two grid: income and price in the left column, cash and debt in the right.
     * addIncome must run first, because the other three read imgIncome's position, and addDept
     * also needs imgCash and imgPrice.
     */
    private void addContent() {
        Label.LabelStyle lblStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        addIncome(lblStyle);
        addPrice(lblStyle);
        addCash(lblStyle);
        addDept(lblStyle);
    }

    private void addCash(Label.LabelStyle lblStyle) {
        Image imgBorderContent = (Image) grpBusinessDetailSell.findActor("imgBorderContent");
        Image imgIncome = (Image) grpBusinessDetailSell.findActor("imgIncome");
        // The variable holds the cash icon; it is registered as "imgCash" so that addDept can
        // align under it.
        Image imgDept = new Image(ttrCash);
        imgDept.setName("imgCash");
        imgDept.setSize(ttrCash.getRegionWidth() * sizeUtils.scale, ttrCash.getRegionHeight() * sizeUtils.scale);
        // The cash column starts 80 scaled units right of the frame's centre, on the same row as
        // the income icon.
        imgDept.setPosition(imgBorderContent.getX() + imgBorderContent.getWidth() / 2 - imgDept.getWidth() / 2 + 80 * sizeUtils.scaleX, imgIncome.getY());
        Label lbGioiThieu = new Label(ConvertMoney.formatK(cash), lblStyle);
        lbGioiThieu.setName("lblCash");
        lbGioiThieu.setColor(Color.valueOf("#00f0ff"));
        lbGioiThieu.setFontScale(sizeUtils.scale);
        lbGioiThieu.setX(imgDept.getX() + imgDept.getWidth() + 10 * sizeUtils.scaleX);
        lbGioiThieu.setY(imgDept.getY() + imgDept.getHeight() / 2 - lbGioiThieu.getHeight() / 2);
        grpBusinessDetailSell.addActor(imgDept);
        grpBusinessDetailSell.addActor(lbGioiThieu);

    }

    private void addDept(Label.LabelStyle lblStyle) {
        Image imgCash = (Image) grpBusinessDetailSell.findActor("imgCash");
        Image imgPrice = (Image) grpBusinessDetailSell.findActor("imgPrice");
        Image imgDept = new Image(ttrDept);
        imgDept.setName("imgDept");
        imgDept.setSize(ttrDept.getRegionWidth() * sizeUtils.scale, ttrDept.getRegionHeight() * sizeUtils.scale);
        // Same x as the cash icon and same y as the price icon, which completes the right column
        // on the upper row.
        imgDept.setPosition(imgCash.getX(), imgPrice.getY());
        Label lbGioiThieu = new Label(ConvertMoney.formatK(debt), lblStyle);
        lbGioiThieu.setName("lblDept");
        lbGioiThieu.setFontScale(sizeUtils.scale);
        lbGioiThieu.setX(imgDept.getX() + imgDept.getWidth() + 10 * sizeUtils.scaleX);
        lbGioiThieu.setY(imgDept.getY() + imgDept.getHeight() / 2 - lbGioiThieu.getHeight() / 2);
        grpBusinessDetailSell.addActor(imgDept);
        grpBusinessDetailSell.addActor(lbGioiThieu);
    }

    private void addIncome(Label.LabelStyle lblStyle) {
        Image imgBorderContent = (Image) grpBusinessDetailSell.findActor("imgBorderContent");
        Image imgIncome = new Image(ttrIncome);
        imgIncome.setName("imgIncome");
        imgIncome.setSize(ttrIncome.getRegionWidth() * sizeUtils.scale, ttrIncome.getRegionHeight() * sizeUtils.scale);
        // The income row is the bottom row, 10 scaled units above the content frame's bottom and
        // 25 in from its left.
        imgIncome.setPosition(imgBorderContent.getX() + 25 * sizeUtils.scaleX, imgBorderContent.getY() + 10 * sizeUtils.scaleY);
        Label lbGioiThieu = new Label(ConvertMoney.formatK(profit), lblStyle);
        lbGioiThieu.setName("lblIncome");
        lbGioiThieu.setFontScale(sizeUtils.scale);
        // The label's width is scaled so that the percent label placed right after it starts just
        // past the income amount.
        lbGioiThieu.setWidth(lbGioiThieu.getWidth() * sizeUtils.scale);
        lbGioiThieu.setAlignment(Align.left);
        lbGioiThieu.setX(imgIncome.getX() + imgIncome.getWidth() + 10 * sizeUtils.scaleX);
        lbGioiThieu.setY(imgIncome.getY() + imgIncome.getHeight() / 2 - lbGioiThieu.getHeight() / 2);

        // Builds the upkeep suffix: an upkeep of 80 gives "(80", and the next line appends "%)" to
        // make "(80%)".
        String percent = String.format("(%1$s", upkeep);
        Label lbPercent = new Label(percent + "%)", lblStyle);
        lbPercent.setName("lblPercentIncome");
        lbPercent.setFontScale(sizeUtils.scale);
        lbPercent.setColor(Color.valueOf("#ff737d"));
        lbPercent.setAlignment(Align.left);
        lbPercent.setX(lbGioiThieu.getX() + lbGioiThieu.getWidth());
        lbPercent.setY(lbGioiThieu.getY());

        grpBusinessDetailSell.addActor(imgIncome);
        grpBusinessDetailSell.addActor(lbGioiThieu);
        grpBusinessDetailSell.addActor(lbPercent);
    }

    private void addPrice(Label.LabelStyle lblStyle) {
        Image imgIncome = (Image) grpBusinessDetailSell.findActor("imgIncome");
        Image imgPrice = new Image(ttrPrice);
        imgPrice.setName("imgPrice");
        imgPrice.setSize(ttrPrice.getRegionWidth() * sizeUtils.scale, ttrPrice.getRegionHeight() * sizeUtils.scale);
        imgPrice.setX(imgIncome.getX());
        // The price row sits 20 scaled units above the income row; y grows upward here.
        imgPrice.setY(imgIncome.getY() + imgIncome.getHeight() + 20 * sizeUtils.scaleY);
        Label lbGioiThieu = new Label(ConvertMoney.formatK(price), lblStyle);
        lbGioiThieu.setName("lblPrice");
        lbGioiThieu.setFontScale(sizeUtils.scale);
        lbGioiThieu.setX(imgPrice.getX() + imgPrice.getWidth() + 10 * sizeUtils.scaleX);
        lbGioiThieu.setY(imgPrice.getY() + imgPrice.getHeight() / 2 - lbGioiThieu.getHeight() / 2);
        grpBusinessDetailSell.addActor(imgPrice);
        grpBusinessDetailSell.addActor(lbGioiThieu);
    }

    private void addTitle() {
        Label lblGioiThieu = (Label) grpBusinessDetailSell.findActor("lblGioiThieu");
        Image imgBorderContent = (Image) grpBusinessDetailSell.findActor("imgBorderContent");

        // Reset on every show() so that dispose only frees a texture this call created from a
        // file.
        isIconFromFile = false;
        if(taskAssetListModel != null){
            // A non-empty avatar path is loaded as a new Texture owned by this dialog, while an
            // empty one falls back to the shared default avatar.
            if(!taskAssetListModel.getAvatar().equals("")){
                FileHandle fHandle = ConvertMoney.getFileHandle(taskAssetListModel.getAvatar());
                ttrIconFitnessBlog = new Texture(fHandle);
                isIconFromFile = true;
            }else {
                ttrIconFitnessBlog = assets.getImages(TaskAsset.Avatar);
            }
        }
        else {
            ttrIconFitnessBlog = assets.getImages(TaskAsset.Avatar);
        }
        ttrIconFitnessBlog.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image imgIconFitness = new Image(ttrIconFitnessBlog);
        imgIconFitness.setName("imgIconFitness");
        // The avatar is a fixed 215-unit square, scaled evenly. It is centred horizontally in the
        // content frame and placed just below the question label.
        imgIconFitness.setSize(215 * sizeUtils.scale, 215 * sizeUtils.scale);
        imgIconFitness.setX(imgBorderContent.getX() + imgBorderContent.getWidth() / 2 - imgIconFitness.getWidth() / 2);
        imgIconFitness.setY(lblGioiThieu.getY() - lblGioiThieu.getPrefHeight() - imgIconFitness.getHeight());

        Image imgIconStar = new Image(ttrLevel);
        imgIconStar.setName("imgLevel");
        imgIconStar.setSize(ttrLevel.getWidth() * sizeUtils.scale, ttrLevel.getHeight() * sizeUtils.scale);
        // The level star overlaps the avatar's top-left corner. The level number is centred on the
        // star, with a 2-unit scaled nudge.
        imgIconStar.setX(imgIconFitness.getX() - imgIconStar.getWidth() * sizeUtils.scaleX / 2 + 5 * sizeUtils.scale);
        imgIconStar.setY(imgIconFitness.getY() + imgIconFitness.getHeight() - imgIconStar.getHeight() + 10 * sizeUtils.scale);

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#703300"));
        Label lblCapDo = new Label(String.valueOf(currentLevel), labelStyle);
        lblCapDo.setName("lblLevel");
        lblCapDo.setFontScale(sizeUtils.scale);
        lblCapDo.setAlignment(Align.center);
        lblCapDo.setX(imgIconStar.getX() + imgIconStar.getWidth() / 2 - lblCapDo.getWidth() / 2 + 2 * sizeUtils.scale);
        lblCapDo.setY(imgIconStar.getY() + imgIconStar.getHeight() / 2 - lblCapDo.getHeight() / 2 + 2 * sizeUtils.scale);

        Image imgIconManager = new Image(ttrManager);
        imgIconManager.setName("imgManager");
        imgIconManager.setSize(ttrManager.getRegionWidth() * sizeUtils.scale, ttrManager.getRegionHeight() * sizeUtils.scale);
        // The manager icon sits on the avatar's right edge at the star's height. It is added only
        // when the asset has at least one manager.
        imgIconManager.setX(imgIconFitness.getX() + imgIconFitness.getWidth() - imgIconManager.getWidth() / 2);
        imgIconManager.setY(imgIconStar.getY());

        grpBusinessDetailSell.addActor(imgIconFitness);
        grpBusinessDetailSell.addActor(imgIconStar);
        grpBusinessDetailSell.addActor(lblCapDo);

        if (taskAssetListModel != null && taskAssetListModel.getManager() > 0)
            grpBusinessDetailSell.addActor(imgIconManager);


    }

    private void addBorderContent() {
        Image imgBorder = (Image) grpBusinessDetailSell.findActor("imgBorder");
        Image imgBorderContent = new Image(ttrBorderContent);
        imgBorderContent.setName("imgBorderContent");
        // The frame is 70 units taller than its texture, scaled, and its bottom is 220 scaled
        // units above the border's bottom, which leaves room for the buttons.
        imgBorderContent.setSize(ttrBorderContent.getWidth() * sizeUtils.scaleX, (ttrBorderContent.getHeight()+70) * sizeUtils.scaleY);
        imgBorderContent.setX(imgBorder.getX() + imgBorder.getWidth() / 2 - imgBorderContent.getWidth() / 2);
        imgBorderContent.setY(imgBorder.getY() + 220 * sizeUtils.scaleY);
        grpBusinessDetailSell.addActor(imgBorderContent);
    }

    private void addBorder() {
        Image imgBgMain = (Image) grpBusinessDetailSell.findActor("imgBgMain");
        Image imgBorder = new Image(ttrBorder);
        imgBorder.setName("imgBorder");
        imgBorder.setSize(ttrBorder.getWidth() * sizeUtils.scaleX, (ttrBorder.getHeight() + 30) * sizeUtils.scaleY);
        // Centred horizontally on the camera width, with its top 357 scaled units below the top of
        // the camera height.
        imgBorder.setX(imgBgMain.getX() + sizeUtils.cameraWidth / 2 - imgBorder.getWidth() / 2);
        imgBorder.setY(imgBgMain.getY() + sizeUtils.cameraHeight - 357 * sizeUtils.scaleY - imgBorder.getHeight());
        grpBusinessDetailSell.addActor(imgBorder);
    }

    private void addBgMain() {
        // The background sits at the group's origin, so every other actor's position is measured
        // from it.
        Image imgBGMain = new Image(ttrBgMain);
        imgBGMain.setName("imgBgMain");
        imgBGMain.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);
        grpBusinessDetailSell.addActor(imgBGMain);
    }

    private void addTexture() {
        // Textures come from Assets and from its pack, so only the file-loaded avatar is disposed
        // here.
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrLevel = assets.getImages(TaskAsset.IconStar);
        ttrBorder = assets.getImages(DialogHelpAsset.BorderHigh);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);
        ttrCash = assets.getImageFromPack("icon-cash");
        ttrPrice = assets.getImageFromPack("icon-price-tags");
        ttrIncome = assets.getImageFromPack("icon-profit");
        ttrDept = assets.getImageFromPack("icon-debt");
        ttrBtnOkDefault = assets.getImageFromPack("button-sell");
        ttrBtnOkTouch = assets.getImageFromPack("button-sell-touch");
        ttrBtnCancel = assets.getImageFromPack("button-discard");
        ttrBtnCancelTouch = assets.getImageFromPack("button-discard-touch");
        ttrManager = assets.getImageFromPack("icon-hire-manager-assets");
    }

    /**
     * Releases the texture held in ttrIconFitnessBlog when it was loaded from file, then drops all
     * children and detaches this dialog from its parent.
     */
    public void dispose() {
        // Textures from Assets are left alone here; only the avatar created in addTitle is freed.
        if (ttrIconFitnessBlog != null && isIconFromFile)
            ttrIconFitnessBlog.dispose();
        clear();
        remove();
    }

    @Override
    public void Result(boolean onResult) {
        // Yes: sell if the player can cover a negative cash result. No: bring the content back.
        if (onResult) {
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    // The fade starts here, but the dispose step comes straight after this
                    // one-frame action, with no delay in between.
                    BusinessDetailSellDlgActor.this.addAction(Actions.fadeOut(0.5f));
                    if (iClickActorListener != null) {
                        if(MainScreen.baseUserModel != null) {
                            // A sale fails when the player's money cannot absorb a negative cash
                            // result. For example, cash of −2000 with money of 1500 gives −500,
                            // which shows the alert and reports a cancel.
                            long check = cash + MainScreen.baseUserModel.getMoney();
                            if(check < 0){
                                dialogAlert = new DialogAlert(assets, Finance.sizeUtils, "You don't have enough money to pay debt after sell this business asset!");
                                // The alert is added two levels up and not to this dialog, because
                                // dispose clears and removes this dialog right after.
                                getParent().getParent().addActor(dialogAlert);
                                iClickActorListener.CancelActor();
                            }
                            else {
                                // Both writes are attempted one after the other. The refresh flag
                                // is set and ConfirmActor is called only when both report success;
                                // otherwise the dialog closes without notifying the listener.
                                boolean isUpdated = taskAssetServices.updateUserAfterSellAssetBusiness(cash, taskAssetListModel.getManager(), debt, interest, taskAssetListModel.getExpenses(), profit, MainScreen.baseUserModel.getId(),taskAssetListModel.getManager_price());
                                // Sets the user-asset row's state to 0 for this sold asset.
                                boolean isUpdatedSellAsset = taskAssetServices.updateStateUserAsset(taskAssetListModel.getUser_Asset_Id(), 0);
                                if (isUpdated && isUpdatedSellAsset) {
                                    PlayActor.isRefresh = true;
                                    iClickActorListener.ConfirmActor();
                                }
                            }
                        }
                    }
                    return true;
                }
            }, new RunnableAction() {

                @Override
                public void run() {
                    dispose();
                }
            }));
        } else {
            // Actions.run finishes at once, so the confirm dialog's fade-out and the group's
            // fade-in both start in the same frame and run together for durationAction.
            addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    dlgConfirm.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                }
            }), Actions.run(new Runnable() {
                @Override
                public void run() {
                    grpBusinessDetailSell.addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
                }
            })));
        }
    }
}
