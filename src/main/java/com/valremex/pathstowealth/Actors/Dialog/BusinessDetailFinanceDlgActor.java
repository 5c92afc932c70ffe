/*
 * Builds a loan-repayment dialog for one business as a scene2d Group. The constructor fetches
 * textures and starts a fade-in. show() reads the business's finance row and asset impact through
 * the SQLite-backed services, derives monthly debt, interest and income, and then lays out the
 * panels, figures, a drag slider and OK/Cancel buttons. The layout runs in a fixed order because
 * each step positions itself from actors made earlier. Dragging the slider recomputes the payment
 * and the after-payment figures in shared money fields and rewrites their labels. OK writes the
 * payment if the user's cash covers it; OK and Cancel both fade out, notify the listener and
 * remove the dialog.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.BusinessDetailFinanceInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * BusinessDetailFinanceDlgActor.java
 * Purpose: contain information about detail of finance of 1 business
 */
public class BusinessDetailFinanceDlgActor extends Group{
    //image
    Texture ttrBgMain, ttrBorder, ttrBorderContent, ttrBgTextBoxDept;
    /**
     * Layout actors. Several of them are read by later add methods to place their neighbours, so
     * they must be created in the order show() calls those methods.
     */
    Image imgBgMain, imgBorder, imgBorderTop, imgBorderMidle1, imgBorderMidle2, imgBorderBot, imgDept, imgInterest, imgIncome,
            imgDeptAfterPay, imgInterestAfterPay, imgIncomeAfterPay, imgUserCashActor, imgBgTextBoxDept,
            imgProgressDeptEmpty, imgProgressDept, imgBtnDragProgress;
    /**
     * Regions from the texture pack, filled in addTexture(), except imgUserCash, which addCash()
     * fetches.
     */
    TextureRegion ttrIncome,ttrDept, ttrInterest,ttrBtnDragProgress, ttrProgressDept, ttrProgressDeptEmpty, imgUserCash;
    /**
     * lblMoneyPayDept, lblDeptAfterPay, lblInterestAfterPay and lblIncomeAfterPay are rewritten on
     * each drag step; the other labels keep the text set when show() builds them.
     */
    Label lblTitle, lblDept, lblInterest, lblIncome, lblDeptAfterPay, lblInterestAfterPay, lblIncomeAfterPay,
            lblUserCashActor, lblCanPayDept, lblIconTextBoxDept, lblMoneyPayDept;

    /**
     * Source of every texture, font and sound used here; resources are looked up from it, and none
     * are disposed by this class.
     */
    Assets assets;
    /**
     * scale sizes icons, buttons and text uniformly; scaleX and scaleY stretch panels and offsets;
     * cameraWidth and cameraHeight centre the outer border.
     */
    SizeUtils sizeUtils;

    //money
    double moneyDebt, moneyIncome, moneyInterest, moneyPay, moneyDebtAfterPay, moneyIncomeAfterPay, moneyInterestAfterPay;
//icon
    Texture ttrBtnClose;
    ImageButton btnClose;
    //Button
    TextureRegion ttrBtnCancel, ttrBtnOkDefault,
            ttrBtnOkTouch;
    TextureRegion ttrBtnCancelTouch;
    /**
     * Built in addBtnOkCancel(); Cancel is positioned from OK's bounds, so OK must exist first.
     */
    ImageButton btnOk, btnCancel;

    /**
     * Optional. ConfirmActor() runs after OK's fade-out and CancelActor() after Cancel's, each
     * only when a listener is set.
     */
    private IClickActorListener iClickActorListener;
    /**
     * userAssetId selects the finance row and the asset row updated on payment, and assetId
     * selects the impact values. Both must be set before show(), which reads them once.
     */
    private long userAssetId, assetId;
    /**
     * Null when no finance row is found. In that case every money figure stays 0 and the title has
     * an empty name.
     */
    private BusinessDetailFinanceInfo businessDetailFinanceInfo;
    //music
    private Preferences pref;
    /**
     * Assigned in show(). The button listeners that play it exist only after show() has run.
     */
    private Sound soundClick;
    /**
     * Re-read from preferences on every click, so a sound setting changed while the dialog is open
     * takes effect.
     */
    private boolean isPlayMusic;
    /**
     * Created in show() and reused by the OK handler to write the payment.
     */
    private BusinessAssetServices businessAssetServices;
    /**
     * Added to this group's parent rather than to the group, so the alert outlives dispose().
     */
    private DialogAlert dialogAlert;
    private TaskAssetServices taskAssetServices;

    public void setUserAssetId(long userAssetId) {
        this.userAssetId = userAssetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public void setIClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Loads textures only; no actor exists until show(). Alpha starts at 0 so nothing flashes,
     * then the group fades in over 0.5 s after a 0.1 s delay. Children that show() adds are drawn
     * with the group's alpha, so they fade in with it.
     */
    public BusinessDetailFinanceDlgActor(Assets assets, SizeUtils sizeUtils) {

        this.assets = assets;
        this.sizeUtils = sizeUtils;
        // Keeps every figure at 0 if show() finds no finance row.
        moneyDebt = moneyIncome = moneyInterest = moneyPay = moneyDebtAfterPay = moneyIncomeAfterPay = moneyInterestAfterPay = 0;
        addTexture();
        this.getColor().a = 0;
        this.addAction(sequence(
                delay(0.1f),
                fadeIn(0.50f)
        ));
    }

    /**
     * Call once, after the setters. It derives all money figures first, because the add methods
     * turn them into label text, and then builds the actors.
     */
    public void show() {
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        //Init data
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        businessAssetServices = new BusinessAssetServices(Finance.iSqliteDatabase);
        // Everything inside this branch is skipped on null, leaving debt, interest, income and
        // payment at 0.
        businessDetailFinanceInfo = businessAssetServices.getBusinessDetailFinanceInfo(userAssetId);
        if(businessDetailFinanceInfo != null){
            moneyDebt = businessDetailFinanceInfo.getDebt();
            // Monthly interest is 1% of the debt: a 50,000 debt gives 500/month. The slider
            // handler uses the same rule for the remaining debt.
            moneyInterest = moneyDebt/100;
            long[] impact = taskAssetServices.getEffectImpactAsset(assetId);
            // Upkeep is the mean of the two upkeep values and acts as a percentage of revenue
            // below.
            double upkeep = (businessDetailFinanceInfo.getInfrastructure_upkeep() + businessDetailFinanceInfo.getOperational_upkeep()) / 2;
            double revenue = 0,revenueAfterUpkeep;
            if(impact!= null && impact.length > 0){
                // Only revenue_percent percent of the revenue counts; for example, revenue 10,000
                // at 50 gives 5,000.
                revenue = (businessDetailFinanceInfo.getRevenue() * (businessDetailFinanceInfo.getRevenue_percent() / 100f));
                // The first two impact values are multiplied and added as a percentage bonus:
                // impact 2 and 5 give a factor of 1.10.
                double value = (1f + ((impact[0] * impact[1]) / 100f));
                // Continuing the example: upkeep 80 turns 5,000 into 4,000, and the factor 1.10
                // makes 4,400.
                revenueAfterUpkeep = (revenue * (upkeep / 100)) * value;
            }else {
                revenue = (businessDetailFinanceInfo.getRevenue() * (businessDetailFinanceInfo.getRevenue_percent() / 100f));
                revenueAfterUpkeep = (revenue  * (upkeep / 100));
            }
            // Only manager_price is multiplied by the manager count; expense and interest are
            // added once.
            double totalExpenese = (businessDetailFinanceInfo.getExpense() + businessDetailFinanceInfo.getInterest() + businessDetailFinanceInfo.getManager_price() * businessDetailFinanceInfo.getManager());
                // With 4,400 from above and expenses of 3,000, income is 1,400 per month; a
                // negative result is shown in red.
                moneyIncome = revenueAfterUpkeep - (totalExpenese);
                // moneyPay is 0 before any drag, so the after-payment figures start equal to the
                // current ones.
                moneyDebtAfterPay = moneyDebt - moneyPay;
                moneyInterestAfterPay = moneyDebtAfterPay / 100;
                // Paying debt removes the interest it would have cost. Paying 12,500 of a 50,000
                // debt leaves 37,500 at 375 interest instead of 500, so income rises by 125.
                moneyIncomeAfterPay = moneyIncome + moneyInterest - moneyInterestAfterPay;
        }
        // Order matters: the border is centred from imgBgMain, the content panels from imgBorder,
        // the title from the first panel, the content from the title and panels, and the buttons
        // from imgBorder.
        addBgMain();
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();
    }

    /**
     * Creates OK and Cancel with default and pressed images. Only OK touches the database, and
     * both end by removing the dialog.
     */
    private void addBtnOkCancel() {
        TextureRegionDrawable trdBtnOkDefault = new TextureRegionDrawable(ttrBtnOkDefault);
        // Setting the drawable minimum sizes makes the ImageButton take the scaled image size,
        // which the positioning below then reads.
        trdBtnOkDefault.setMinWidth(ttrBtnOkDefault.getRegionWidth()*sizeUtils.scale);
        trdBtnOkDefault.setMinHeight(ttrBtnOkDefault.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable trdBtnokTouch = new TextureRegionDrawable(ttrBtnOkTouch);
        trdBtnokTouch.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        trdBtnokTouch.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);
        btnOk = new ImageButton(trdBtnOkDefault, trdBtnokTouch);
        // x is measured from the border's width alone, shifted left by two thirds of the button
        // and a further 30 scaled units; y centres the button 87 scaled units above the border's
        // bottom.
        btnOk.setX(imgBorder.getWidth()/2 - btnOk.getWidth()*2/3 - sizeUtils.scaleX * 30 );
        btnOk.setY(imgBorder.getY() + sizeUtils.scaleY*87 - btnOk.getHeight()/2);
        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // With a zero payment a tap does nothing: no sound, no close.
                if(moneyPay > 0){
                    // Disabled at once so a second tap during the fade cannot queue another
                    // payment.
                    btnOk.setTouchable(Touchable.disabled);
                    // Loads preferences itself if they have not been set yet.
                    if(pref == null) pref = Gdx.app.getPreferences("My Preferences");
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if(isPlayMusic) soundClick.play();
                    BusinessDetailFinanceDlgActor.this.addAction(sequence(
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // Compares against the player's cash when the action runs, not
                                    // when the dialog was built.
                                    if(moneyPay<=MainScreen.baseUserModel.getMoney()){
                                        // The cast drops any fraction, which can only come from a
                                        // payment clamped to a fractional debt. The user is
                                        // charged and the user asset updated in two separate
                                        // calls.
                                        boolean outcomeUser = businessAssetServices.updateUserAfterPay((long)moneyPay, MainScreen.baseUserModel.getId());
                                        boolean outcomeUsAsset = businessAssetServices.updateUserAssetAfterPay((long)moneyPay, userAssetId);
                                        // The confirmation appears only when both updates report
                                        // success; in every case the sequence still fades out,
                                        // notifies the listener and removes the dialog.
                                        if(outcomeUser && outcomeUsAsset){
                                            dialogAlert = new DialogAlert(assets, Finance.sizeUtils,"You've payed $" +moneyPay +" success!");
                                            // Requires this group to have a parent when the action
                                            // runs.
                                            BusinessDetailFinanceDlgActor.this.getParent().addActor(dialogAlert);
                                        }
                                    }else {
                                        // No database write happens on this path, yet
                                        // ConfirmActor() is still called after the fade.
                                        dialogAlert = new DialogAlert(assets, Finance.sizeUtils,"Sorry, you don't have enough money to pay debt!");
                                        BusinessDetailFinanceDlgActor.this.getParent().addActor(dialogAlert);
                                    }
                                    return true;
                                }
                            },
                            fadeOut(0.50f),
                            new RunnableAction(){
                                @Override
                                public void run() {
                                    if(iClickActorListener !=null) iClickActorListener.ConfirmActor();
                                    // Runs only after the 0.5 s fade, so the dialog is removed
                                    // once it is fully transparent.
                                    dispose();
                                }
                            }
                    ));
                }
            }
    });
        TextureRegionDrawable trdBtnCancel = new TextureRegionDrawable(ttrBtnCancel);
        trdBtnCancel.setMinWidth(ttrBtnCancel.getRegionWidth()*sizeUtils.scale);
        trdBtnCancel.setMinHeight(ttrBtnCancel.getRegionHeight()*sizeUtils.scale);
        TextureRegionDrawable trdBtnCancelTouch = new TextureRegionDrawable(ttrBtnCancelTouch);
        trdBtnCancelTouch.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        trdBtnCancelTouch.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);
        btnCancel = new ImageButton(trdBtnCancel, trdBtnCancelTouch);
        // Sits on OK's row, 60 scaled units to the right of OK's right edge.
        btnCancel.setPosition(btnOk.getX() + btnOk.getWidth() + sizeUtils.scaleX * 60, btnOk.getY());
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(pref == null) pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic) soundClick.play();
                // Same fade and removal as OK but with no data change; the short delay comes
                // first.
                BusinessDetailFinanceDlgActor.this.addAction(sequence(
                        delay(0.1f),
                        fadeOut(0.50f),
                        new RunnableAction(){
                            @Override
                            public void run() {
                                if(iClickActorListener !=null) iClickActorListener.CancelActor();
                                dispose();
                            }
                        }
                ));
            }
        });
        // Added after the content, so the buttons draw above it.
        addActor(btnOk);
        addActor(btnCancel);
    }

    /**
     * The income row sits at the bottom of the first panel. Its icon and label are placed as a
     * pair around the panel's centre.
     */
    private void addIncome(LabelStyle labelStyle24) {
        lblIncome = new Label(ConvertMoney.formatK(moneyIncome) + "/month" , labelStyle24);
        lblIncome.setFontScale(sizeUtils.scale);
        // Setting the font scale does not resize the actor, so the width is scaled by hand; the
        // centring below depends on this width.
        lblIncome.setWidth(lblIncome.getWidth()*sizeUtils.scale);
        imgIncome = new Image(ttrIncome);
        imgIncome.setSize(ttrIncome.getRegionWidth()*sizeUtils.scale, ttrIncome.getRegionHeight()*sizeUtils.scale);
        // Moves the icon left from the panel centre by half its own width and half the label's
        // width, so the icon-plus-label pair sits near the middle.
        imgIncome.setX(imgBorderMidle1.getX() + imgBorderMidle1.getWidth()/2 - imgIncome.getWidth()/2 - lblIncome.getWidth()/2);
        imgIncome.setY(imgBorderMidle1.getY());
        lblIncome.setX(imgIncome.getX() + imgIncome.getWidth() +sizeUtils.scaleX * 10);
        lblIncome.setY(imgIncome.getY() + imgIncome.getHeight()/2 - lblIncome.getHeight()/2);
        // Cyan for zero or positive income, red for a loss.
        if(moneyIncome>=0) lblIncome.setColor(Color.valueOf("#00f0ff"));
        else lblIncome.setColor(Color.RED);
        addActor(imgIncome);
        addActor(lblIncome);
    }

    /**
     * Shows the player's cash as read from MainScreen.baseUserModel when the dialog is built;
     * dragging and paying do not refresh it.
     */
    private void addCash(LabelStyle labelStyle24) {
        lblUserCashActor = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), labelStyle24);
        lblUserCashActor.setFontScale(sizeUtils.scale * 1.5f);
        lblUserCashActor.setWidth(lblUserCashActor.getWidth()*sizeUtils.scale);
        imgUserCash = assets.getImageFromPack(MainAssetName.ICON_CASH);
        imgUserCashActor = new Image(imgUserCash);
        imgUserCashActor.setSize(imgUserCash.getRegionWidth()*sizeUtils.scale * 1.1f, imgUserCash.getRegionHeight()*sizeUtils.scale * 1.1f);
        imgUserCashActor.setSize(imgUserCash.getRegionWidth()*sizeUtils.scale, imgUserCash.getRegionHeight()*sizeUtils.scale);
        imgUserCashActor.setX(imgIncome.getX());
        // Placed one row above the interest icon and aligned with the income icon's x.
        imgUserCashActor.setY(imgInterest.getY() + imgInterest.getHeight() + sizeUtils.scaleY * 20);
        lblUserCashActor.setX(imgUserCashActor.getX() + imgUserCashActor.getWidth() + sizeUtils.scaleX * 10);
        lblUserCashActor.setY(imgUserCashActor.getY() + imgUserCashActor.getHeight()/2 - lblUserCashActor.getHeight()/2);
        addActor(imgUserCashActor);
        addActor(lblUserCashActor);
    }

    /**
     * Shares the debt row, starting 60 scaled units right of the first panel's centre.
     */
    private void addInterest(LabelStyle labelStyle24) {
        imgInterest = new Image(ttrInterest);
        imgInterest.setSize(ttrInterest.getRegionWidth()*sizeUtils.scale, ttrInterest.getRegionHeight()*sizeUtils.scale);
        imgInterest.setX(imgBorderMidle1.getX() + imgBorderMidle1.getWidth()/2 - imgInterest.getWidth()/2 + sizeUtils.scaleX * 60);
        imgInterest.setY(imgDept.getY());
        lblInterest = new Label(ConvertMoney.formatK(moneyInterest) + "/month", labelStyle24);
        lblInterest.setFontScale(sizeUtils.scale);
        lblInterest.setX(imgInterest.getX() + imgInterest.getWidth() + sizeUtils.scaleX * 10);
        lblInterest.setY(imgInterest.getY() + imgInterest.getHeight()/2 - lblInterest.getHeight()/2);
        addActor(imgInterest);
        addActor(lblInterest);
    }

    /**
     * The debt row sits 20 scaled units above the income icon, left-aligned with the title.
     */
    private void addDept(LabelStyle labelStyle24) {
        imgDept = new Image(ttrDept);
        imgDept.setSize(ttrDept.getRegionWidth()*sizeUtils.scale, ttrDept.getRegionHeight()*sizeUtils.scale);
        imgDept.setX(lblTitle.getX());
        imgDept.setY(imgIncome.getY() +imgIncome.getHeight() +sizeUtils.scaleY * 20);
        lblDept = new Label(ConvertMoney.formatK(moneyDebt), labelStyle24);
        lblDept.setFontScale(sizeUtils.scale);
        lblDept.setX(imgDept.getX() + imgDept.getWidth() + sizeUtils.scaleX * 10);
        lblDept.setY(imgDept.getY() + imgDept.getHeight()/2 - lblDept.getHeight()/2);
        addActor(imgDept);
        addActor(lblDept);
    }

    /**
     * Rows are built bottom-up within each panel because each row reads the position of the one
     * before it. addProgressBar() needs the text box from addCanPayDept(), and both come before
     * the after-payment rows whose labels the slider rewrites.
     */
    private void addContent() {
        // One white style shared by every figure row; the rows change only their own colour and
        // scale.
        LabelStyle labelStyle24 = new LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        //Income
        addIncome(labelStyle24);
        //deptt
        addDept(labelStyle24);
        //interst
        addInterest(labelStyle24);
        //cash
        addCash(labelStyle24);
        //can pay dept
        addCanPayDept();
        //progress bar
        addProgressBar();
        //income after dept
        addIncomeAfterPay(labelStyle24);
        //dept after
        addDeptAfterPay(labelStyle24);
        //dept interest
        addInterestAfterPay(labelStyle24);

    }

    /**
     * Mirror of addIncome() for the second panel. The initial colour follows the sign, and later
     * drags recolour only on a sign change.
     */
    private void addIncomeAfterPay(LabelStyle labelStyle24) {
        lblIncomeAfterPay = new Label(ConvertMoney.formatK(moneyIncomeAfterPay) + "/month" , labelStyle24);
        lblIncomeAfterPay.setFontScale(sizeUtils.scale);
        lblIncomeAfterPay.setWidth(lblIncomeAfterPay.getWidth()*sizeUtils.scale);
        imgIncomeAfterPay = new Image(ttrIncome);
        imgIncomeAfterPay.setSize(ttrIncome.getRegionWidth()*sizeUtils.scale, ttrIncome.getRegionHeight()*sizeUtils.scale);
        imgIncomeAfterPay.setX(imgBorderMidle2.getX() + imgBorderMidle2.getWidth()/2 - imgIncomeAfterPay.getWidth()/2 - lblIncomeAfterPay.getWidth()/2);
        imgIncomeAfterPay.setY(imgBorderMidle2.getY());
        lblIncomeAfterPay.setX(imgIncomeAfterPay.getX() + imgIncomeAfterPay.getWidth() +sizeUtils.scaleX * 10);
        lblIncomeAfterPay.setY(imgIncomeAfterPay.getY() + imgIncomeAfterPay.getHeight()/2 - lblIncomeAfterPay.getHeight()/2);
        if(moneyIncomeAfterPay>=0) lblIncomeAfterPay.setColor(Color.valueOf("#00f0ff"));
        else lblIncomeAfterPay.setColor(Color.RED);
        addActor(imgIncomeAfterPay);
        addActor(lblIncomeAfterPay);
    }
    /**
     * Placed on the remaining-debt row, offset like addInterest(), and drawn in the same gold as
     * the remaining debt.
     */
    private void addInterestAfterPay(LabelStyle labelStyle24) {
        imgInterestAfterPay = new Image(ttrInterest);
        imgInterestAfterPay.setSize(ttrInterest.getRegionWidth()*sizeUtils.scale, ttrInterest.getRegionHeight()*sizeUtils.scale);
        imgInterestAfterPay.setX(imgBorderMidle2.getX() + imgBorderMidle2.getWidth()/2 - imgInterestAfterPay.getWidth()/2 + sizeUtils.scaleX * 60);
        imgInterestAfterPay.setY(imgDeptAfterPay.getY());
        lblInterestAfterPay = new Label(ConvertMoney.formatK(moneyInterestAfterPay) + "/month", labelStyle24);
        lblInterestAfterPay.setColor(Color.valueOf("#f7be00"));
        lblInterestAfterPay.setFontScale(sizeUtils.scale);
        lblInterestAfterPay.setX(imgInterestAfterPay.getX() + imgInterestAfterPay.getWidth() + sizeUtils.scaleX * 10);
        lblInterestAfterPay.setY(imgInterestAfterPay.getY() + imgInterestAfterPay.getHeight()/2 - lblInterestAfterPay.getHeight()/2);
        addActor(imgInterestAfterPay);
        addActor(lblInterestAfterPay);
    }
    /**
     * Placed 20 scaled units above the after-payment income row and left-aligned with the title.
     */
    private void addDeptAfterPay(LabelStyle labelStyle24) {
        imgDeptAfterPay = new Image(ttrDept);
        imgDeptAfterPay.setSize(ttrDept.getRegionWidth()*sizeUtils.scale, ttrDept.getRegionHeight()*sizeUtils.scale);
        imgDeptAfterPay.setX(lblTitle.getX());
        // Same 20-unit row spacing as the first panel.
        imgDeptAfterPay.setY(imgIncomeAfterPay.getY() +imgIncomeAfterPay.getHeight() +sizeUtils.scaleY * 20);
        lblDeptAfterPay = new Label(ConvertMoney.formatK(moneyDebtAfterPay), labelStyle24);
        lblDeptAfterPay.setFontScale(sizeUtils.scale);
        lblDeptAfterPay.setColor(Color.valueOf("#f7be00"));
        lblDeptAfterPay.setX(imgDeptAfterPay.getX() + imgDeptAfterPay.getWidth() + sizeUtils.scaleX * 10);
        lblDeptAfterPay.setY(imgDeptAfterPay.getY() + imgDeptAfterPay.getHeight()/2 - lblDeptAfterPay.getHeight()/2);
        addActor(imgDeptAfterPay);
        addActor(lblDeptAfterPay);
    }

    /**
     * Slider that sets the payment. It has an empty track, a fill cropped from the fill texture to
     * the knob's position, and a draggable knob.
     */
    private void addProgressBar() {
        imgProgressDeptEmpty = new Image(ttrProgressDeptEmpty);
        imgProgressDeptEmpty.setSize(ttrProgressDeptEmpty.getRegionWidth()*sizeUtils.scaleX, ttrProgressDeptEmpty.getRegionHeight()*sizeUtils.scaleY);
        imgProgressDeptEmpty.setX(imgBorderMidle2.getX() + imgBorderMidle2.getWidth()/2 - imgProgressDeptEmpty.getWidth()/2);
        // The track sits 30 scaled units below the payment text box, centred in the second panel.
        imgProgressDeptEmpty.setY(imgBgTextBoxDept.getY() - imgProgressDeptEmpty.getHeight()- sizeUtils.scaleY * 30);
        //progress dept
        TextureRegion txtRegionProgressDept = new TextureRegion(ttrProgressDept,0,0, 0, 23);
        // The fill starts as a zero-width region 23 texture pixels high, matching a payment of 0.
        imgProgressDept = new Image(txtRegionProgressDept);
        imgProgressDept.setSize(txtRegionProgressDept.getRegionWidth()*sizeUtils.scaleX, txtRegionProgressDept.getRegionHeight()*sizeUtils.scaleY);
        imgProgressDept.setX(imgProgressDeptEmpty.getX());
        imgProgressDept.setY(imgProgressDeptEmpty.getY());
        //ButtonDrag
        Group grpBtnDrag = new Group();
        grpBtnDrag.setDebug(true);
        imgBtnDragProgress = new Image(ttrBtnDragProgress);
        imgBtnDragProgress.setSize(ttrBtnDragProgress.getRegionWidth()*sizeUtils.scale, ttrBtnDragProgress.getRegionHeight()*sizeUtils.scale);
        // The knob's left edge starts at the track start and is centred vertically on the track.
        imgBtnDragProgress.setPosition(imgProgressDeptEmpty.getX(), imgProgressDeptEmpty.getY() + imgProgressDeptEmpty.getHeight()/2 - imgBtnDragProgress.getHeight()/2);
        grpBtnDrag.addActor(imgBtnDragProgress);
        //event
        grpBtnDrag.addListener(new DragListener(){
            // x is in grpBtnDrag's coordinates. The group is never moved, so x matches this
            // dialog's coordinates, the same frame as the track. The knob's left edge follows the
            // pointer.
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // These bounds let the knob's centre travel from the track's start to its end.
                final float maxX = imgProgressDeptEmpty.getX() + imgProgressDeptEmpty.getWidth() - imgBtnDragProgress.getWidth()/2;
                final float minX = imgProgressDeptEmpty.getX() - imgBtnDragProgress.getWidth()/2;
                    // Inside the bounds the knob follows the pointer; the two branches below pin
                    // it at an end. All three branches then do the same recomputation.
                    if(x >=minX && x<= maxX){
                        imgBtnDragProgress.setX(x);
                        // Fill width in texture pixels is the knob centre's screen offset from the
                        // track start divided by scaleX. With scaleX 1, a 400-wide track and the
                        // knob centre at 100 give ratio 0.25, so a 50,000 debt yields a 12,500 payment.
                        TextureRegion txtRegionProgress = new TextureRegion(ttrProgressDept,0,0,(int)((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX() + imgBtnDragProgress.getWidth()/2) / sizeUtils.scaleX), 23);
                        // A new drawable each step, since the cropped width changes.
                        imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(txtRegionProgress)));
                        imgProgressDept.setSize(txtRegionProgress.getRegionWidth() * sizeUtils.scaleX, txtRegionProgress.getRegionHeight() * sizeUtils.scaleY);
                        imgProgressDept.setX(imgProgressDeptEmpty.getX());
                        imgProgressDept.setY(imgProgressDeptEmpty.getY());
                        // The fill width comes from a whole number of texture pixels, so the ratio
                        // and the payment move in steps of one pixel.
                        float ratio = imgProgressDept.getWidth()/ imgProgressDeptEmpty.getWidth();
                        double value = moneyDebt * ratio;
                        // The payment is rounded to a whole amount before clamping.
                        moneyPay = Math.round(value);
                        // Payments at or below one month's interest snap to 0, and payments at or
                        // beyond the debt snap to the full debt. With a 50,000 debt, 480 becomes 0
                        // and 500 also becomes 0.
                        if(moneyPay <= moneyDebt/100) moneyPay = 0;
                        else if(moneyPay >= moneyDebt) moneyPay = moneyDebt;
                        // Same after-payment formulas as show(), so the labels stay consistent
                        // with the initial figures.
                        moneyDebtAfterPay = moneyDebt - moneyPay;
                        moneyInterestAfterPay = moneyDebtAfterPay/100;
                        moneyIncomeAfterPay = moneyIncome + moneyInterest - moneyInterestAfterPay;

                        // Drops the first character of the formatted amount, because the box
                        // already shows a separate "$" label.
                        lblMoneyPayDept.setText(ConvertMoney.formatK(moneyPay).substring(1));
                        lblDeptAfterPay.setText(ConvertMoney.formatK(moneyDebtAfterPay));
                        lblInterestAfterPay.setText(ConvertMoney.formatK(moneyInterestAfterPay )+ "/month");
                        // Parses the previous label text, with "$" and "/month" removed, to learn
                        // the old sign before the text is overwritten below.
                        double oldIncomeAfterPay = ConvertMoney.formatKToDouble(lblIncomeAfterPay.getText().toString().replace("$", "").replace("/month", ""));
                        // The colour changes only when the sign flips, so a run of drags on one
                        // side keeps a single colour.
                        if(moneyIncomeAfterPay >=0 && oldIncomeAfterPay < 0){
                            lblIncomeAfterPay.setColor(Color.valueOf("#00f0ff"));
                        }else if(moneyIncomeAfterPay < 0 && oldIncomeAfterPay >= 0){
                            lblIncomeAfterPay.setColor(Color.RED);
                        }
                        // Written after the comparison, which must read the previous text.
                        lblIncomeAfterPay.setText(ConvertMoney.formatK(moneyIncomeAfterPay) + "/month");
                    }else if(x<= minX){
                        imgBtnDragProgress.setX(minX);
                        TextureRegion txtRegionProgress = new TextureRegion(ttrProgressDept,0,0,(int)((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX() + imgBtnDragProgress.getWidth()/2) / sizeUtils.scaleX), 23);
                        imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(txtRegionProgress)));
                        imgProgressDept.setSize(txtRegionProgress.getRegionWidth() * sizeUtils.scaleX, txtRegionProgress.getRegionHeight() * sizeUtils.scaleY);
                        imgProgressDept.setX(imgProgressDeptEmpty.getX());
                        imgProgressDept.setY(imgProgressDeptEmpty.getY());
                        float ratio = imgProgressDept.getWidth()/ imgProgressDeptEmpty.getWidth();
                        double value = moneyDebt * ratio;
                        moneyPay = Math.round(value);
                        if(moneyPay <= moneyDebt/100) moneyPay = 0;
                        else if(moneyPay >= moneyDebt) moneyPay = moneyDebt;
                        moneyDebtAfterPay = moneyDebt - moneyPay;
                        moneyInterestAfterPay = moneyDebtAfterPay/100;
                        moneyIncomeAfterPay = moneyIncome + moneyInterest - moneyInterestAfterPay;

                        lblMoneyPayDept.setText(ConvertMoney.formatK(moneyPay).substring(1));
                        lblDeptAfterPay.setText(ConvertMoney.formatK(moneyDebtAfterPay));
                        lblInterestAfterPay.setText(ConvertMoney.formatK(moneyInterestAfterPay )+ "/month");
                        double oldIncomeAfterPay = ConvertMoney.formatKToDouble(lblIncomeAfterPay.getText().toString().replace("$", "").replace("/month", ""));
                        if(moneyIncomeAfterPay >=0 && oldIncomeAfterPay < 0){
                            lblIncomeAfterPay.setColor(Color.valueOf("#00f0ff"));
                        }else if(moneyIncomeAfterPay < 0 && oldIncomeAfterPay >= 0){
                            lblIncomeAfterPay.setColor(Color.RED);
                        }
                        lblIncomeAfterPay.setText(ConvertMoney.formatK(moneyIncomeAfterPay) + "/month");
                    }else if(x>=maxX){
                        imgBtnDragProgress.setX(maxX);
                        TextureRegion txtRegionProgress = new TextureRegion(ttrProgressDept,0,0,(int)((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX() + imgBtnDragProgress.getWidth()/2) / sizeUtils.scaleX), 23);
                        imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(txtRegionProgress)));
                        imgProgressDept.setSize(txtRegionProgress.getRegionWidth() * sizeUtils.scaleX, txtRegionProgress.getRegionHeight() * sizeUtils.scaleY);
                        imgProgressDept.setX(imgProgressDeptEmpty.getX());
                        imgProgressDept.setY(imgProgressDeptEmpty.getY());
                        float ratio = imgProgressDept.getWidth()/ imgProgressDeptEmpty.getWidth();
                        double value = moneyDebt * ratio;
                        moneyPay = Math.round(value);
                        if(moneyPay <= moneyDebt/100) moneyPay = 0;
                        else if(moneyPay >= moneyDebt) moneyPay = moneyDebt;
                        moneyDebtAfterPay = moneyDebt - moneyPay;
                        moneyInterestAfterPay = moneyDebtAfterPay/100;
                        moneyIncomeAfterPay = moneyIncome + moneyInterest - moneyInterestAfterPay;

                        lblMoneyPayDept.setText(ConvertMoney.formatK(moneyPay).substring(1));
                        lblDeptAfterPay.setText(ConvertMoney.formatK(moneyDebtAfterPay));
                        lblInterestAfterPay.setText(ConvertMoney.formatK(moneyInterestAfterPay )+ "/month");
                        double oldIncomeAfterPay = ConvertMoney.formatKToDouble(lblIncomeAfterPay.getText().toString().replace("$", "").replace("/month", ""));
                        if(moneyIncomeAfterPay >=0 && oldIncomeAfterPay < 0){
                            lblIncomeAfterPay.setColor(Color.valueOf("#00f0ff"));
                        }else if(moneyIncomeAfterPay < 0 && oldIncomeAfterPay >= 0){
                            lblIncomeAfterPay.setColor(Color.RED);
                        }
                        lblIncomeAfterPay.setText(ConvertMoney.formatK(moneyIncomeAfterPay) + "/month");
                    }

            }
        });
        // Drawing order is track, fill, knob, so the knob stays on top.
        addActor(imgProgressDeptEmpty);
        addActor(imgProgressDept);
        addActor(grpBtnDrag);
    }

    /**
     * Builds the "Pay debt:" label, the text box, a "$" sign and the amount field that the slider
     * rewrites.
     */
    private void addCanPayDept() {
        LabelStyle labelStyleCannotPay = new LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        lblCanPayDept = new Label("Pay debt:", labelStyleCannotPay);
        lblCanPayDept.setFontScale(sizeUtils.scale);
        lblCanPayDept.setAlignment(Align.center);
        lblCanPayDept.setWidth(lblCanPayDept.getWidth() * sizeUtils.scale);
        lblCanPayDept.setX(lblTitle.getX());
        imgBgTextBoxDept = new Image(ttrBgTextBoxDept);
        imgBgTextBoxDept.setSize(ttrBgTextBoxDept.getWidth()*sizeUtils.scale, ttrBgTextBoxDept.getHeight()*sizeUtils.scale);
        imgBgTextBoxDept.setX(lblCanPayDept.getX() + lblCanPayDept.getWidth() + sizeUtils.scaleX * 10);
        // The box's top is 20 scaled units below the top of the second panel, and the label is
        // centred vertically on it.
        imgBgTextBoxDept.setY(imgBorderMidle2.getY() + imgBorderMidle2.getHeight() - imgBgTextBoxDept.getHeight() - sizeUtils.scaleY * 20 );
        lblCanPayDept.setY(imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight()/2 - lblCanPayDept.getHeight()/2);
        // The style is changed after the first label, so the "$" sign and the amount are created
        // with the larger font.
        labelStyleCannotPay.font = assets.getFonts(FontNames.KVBold48);
        lblIconTextBoxDept = new Label("$", labelStyleCannotPay);
        lblIconTextBoxDept.setFontScale(sizeUtils.scale);
        lblIconTextBoxDept.setColor(Color.valueOf("#ffffff"));
        // Fixed widths keep the "$" centred and give the left-aligned amount a constant start,
        // whatever its length.
        lblIconTextBoxDept.setWidth(74 * sizeUtils.scale);
        lblIconTextBoxDept.setAlignment(Align.center);
        lblIconTextBoxDept.setPosition(imgBgTextBoxDept.getX(), imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight()/2 - lblIconTextBoxDept.getHeight()/2);
        // Shows the payment at build time, normally 0, in the same format the slider uses.
        lblMoneyPayDept = new Label(ConvertMoney.formatK(moneyPay).substring(1), labelStyleCannotPay);
        lblMoneyPayDept.setFontScale(sizeUtils.scale);
        lblMoneyPayDept.setColor(Color.valueOf("#21d500"));
        lblMoneyPayDept.setWidth(265 * sizeUtils.scale);
        lblMoneyPayDept.setAlignment(Align.left);
        lblMoneyPayDept.setX(lblIconTextBoxDept.getX() + lblIconTextBoxDept.getWidth() + sizeUtils.scaleX* 20);
        lblMoneyPayDept.setY(imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight()/2 - lblMoneyPayDept.getHeight()/2);
        addActor(lblCanPayDept);
        addActor(imgBgTextBoxDept);
        addActor(lblIconTextBoxDept);
        addActor(lblMoneyPayDept);
    }

    /**
     * Title is the asset name plus a fixed suffix, wrapped to the first panel's width less 20
     * scaled units on each side.
     */
    private void addTitle() {
        String nameTitle = "";
        if(businessDetailFinanceInfo != null){
            nameTitle = businessDetailFinanceInfo.getAsset_name();
        }
        lblTitle = new Label(nameTitle + "'s Loans  Repayment", new LabelStyle(assets.getFonts(FontNames.KVBold36), Color.valueOf("#f7be00")));
        // Measures the wrapped height at that width, because a wrapping Label does not size
        // itself; the label height set below comes from this.
        GlyphLayout glyphLayoutTitle = new GlyphLayout(assets.getFonts(FontNames.KVBold36), nameTitle + "'s Loans  Repayment", Color.WHITE, imgBorderMidle1.getWidth() - sizeUtils.scaleX * 40, Align.center, true);
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setWrap(true);
        lblTitle.setWidth(imgBorderMidle1.getWidth() - sizeUtils.scaleX * 40);
        lblTitle.setHeight(glyphLayoutTitle.height);
        lblTitle.setAlignment(Align.center);
        lblTitle.setX(imgBorderMidle1.getX()+ sizeUtils.scaleX * 20);
        // Top-aligned inside the first panel.
        lblTitle.setY(imgBorderMidle1.getY() + imgBorderMidle1.getHeight() - lblTitle.getHeight());
        addActor(lblTitle);
    }

    /**
     * Cuts the content frame texture into top, two middle and bottom strips and stacks them
     * downward inside the outer border, so the two panels can differ in height.
     */
    private void addBorderContent() {
        TextureRegion trdRFullBorder = new TextureRegion(ttrBorderContent, 0,0,560,441);
        TextureRegion trdRBorderTop = new TextureRegion(ttrBorderContent, 0,0,560,15);
        // Both middle strips start at texture row 15. The first is stretched a further 80 scaled
        // units in height.
        TextureRegion trdRBorderMidle1 = new TextureRegion(ttrBorderContent, 0,15,560,230);
        TextureRegion trdRBorderMidle2 = new TextureRegion(ttrBorderContent, 0,15,560,285);
        // The bottom strip is the last 15 rows of the 441-row frame.
        TextureRegion trdRBorderBot = new TextureRegion(ttrBorderContent, 0,426,560,15);

        imgBorderTop = new Image(trdRBorderTop);
        imgBorderTop.setSize(trdRBorderTop.getRegionWidth()*sizeUtils.scaleX, trdRBorderTop.getRegionHeight()*sizeUtils.scaleY);
        imgBorderTop.setX(imgBorder.getX() + imgBorder.getWidth()/2 - imgBorderTop.getWidth()/2);
        // The top strip sits 50 scaled units below the top of the outer border, centred
        // horizontally.
        imgBorderTop.setY(imgBorder.getY() + imgBorder.getHeight() - imgBorderTop.getHeight() - sizeUtils.scaleY * 50);

        imgBorderMidle1 = new Image(trdRBorderMidle1);
        imgBorderMidle1.setSize(trdRBorderMidle1.getRegionWidth()*sizeUtils.scaleX, trdRBorderMidle1.getRegionHeight()*sizeUtils.scaleY + sizeUtils.scaleY * 80);
        imgBorderMidle1.setX(imgBorderTop.getX());
        // Each strip's y is the previous strip's y minus its own height, stacking downward.
        imgBorderMidle1.setY(imgBorderTop.getY() - imgBorderMidle1.getHeight());

        imgBorderMidle2 = new Image(trdRBorderMidle2);
        imgBorderMidle2.setSize(trdRBorderMidle2.getRegionWidth()*sizeUtils.scaleX, trdRBorderMidle2.getRegionHeight()*sizeUtils.scaleY);
        imgBorderMidle2.setX(imgBorderTop.getX());
        imgBorderMidle2.setY(imgBorderMidle1.getY() - imgBorderMidle2.getHeight());

        imgBorderBot = new Image(trdRBorderBot);
        imgBorderBot.setSize(trdRBorderBot.getRegionWidth()*sizeUtils.scaleX, trdRBorderBot.getRegionHeight()*sizeUtils.scaleY);
        imgBorderBot.setX(imgBorderTop.getX());
        imgBorderBot.setY(imgBorderMidle2.getY() - imgBorderBot.getHeight());

        addActor(imgBorderTop);
        addActor(imgBorderMidle1);
        addActor(imgBorderMidle2);
        addActor(imgBorderBot);
    }

    /**
     * The outer frame is stretched 90 scaled units taller than its texture and centred in the
     * camera view.
     */
    private void addBorder() {
        imgBorder = new Image(ttrBorder);
        imgBorder.setSize(ttrBorder.getWidth()*sizeUtils.scaleX, ttrBorder.getHeight()*sizeUtils.scaleY + sizeUtils.scaleY * 90);
        imgBorder.setX(imgBgMain.getX() +sizeUtils.cameraWidth/2 - imgBorder.getWidth()/2);
        imgBorder.setY(sizeUtils.cameraHeight/2 - imgBorder.getHeight()/2);
        addActor(imgBorder);
    }

    /**
     * Full-screen backdrop at the group's origin, stretched by scaleX and scaleY.
     */
    private void addBgMain() {
        imgBgMain = new Image(ttrBgMain);
        imgBgMain.setSize(ttrBgMain.getWidth()*sizeUtils.scaleX, ttrBgMain.getHeight()*sizeUtils.scaleY);
        addActor(imgBgMain);
    }

    /**
     * Only looks up resources. Nothing is drawn until show() builds actors from them.
     */
    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderHigh);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);
        ttrBgTextBoxDept = assets.getImages(DialogHelpAsset.BgTextBoxDept);
        ttrBtnOkDefault = assets.getImageFromPack("button-card");
        ttrBtnOkTouch = assets.getImageFromPack("button-card-touch");
        ttrBtnCancel = assets.getImageFromPack("button-discard");
        ttrBtnCancelTouch = assets.getImageFromPack("button-discard-touch");
        ttrDept = assets.getImageFromPack("icon-debt");
        ttrInterest = assets.getImageFromPack("icon-interest");
        ttrIncome = assets.getImageFromPack("icon-profit");
        ttrProgressDeptEmpty = assets.getImageFromPack("timeline%1");
        ttrProgressDept = assets.getImageFromPack("timeline%2");
        ttrBtnDragProgress = assets.getImageFromPack("timeline%3");
    }

    /**
     * clear() drops the children, listeners and pending actions, and remove() detaches the group
     * from its parent. No texture is released here.
     */
    public void dispose() {
        this.clear();
        this.remove();
    }
}
