/*
 * Shows a two-panel purchase dialog for a business opportunity and records the purchase for the
 * current user. The constructor picks a random revenue percentage, loads textures and builds both
 * panels: a cash panel that fades in, and a loan panel that starts hidden one camera width to the
 * left. The finance button slides the cash panel out and the loan panel in, where a text field or
 * a drag knob sets deptMoney, and deposit, monthly interest and income after debt are recomputed
 * from it. Each pay button checks the user's money in MainScreen.baseUserModel and opens a
 * ConfirmDlgActor; Result then saves the asset through SpinServices, updates the user model and
 * writes it through UserServices. Child actors are found again by name, so a name given when an
 * actor is built must match the later lookups within the same group.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.DigitFilter;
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
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A Group that holds both panels as child groups and also takes the confirm answer as an
 * IResultConfirm. The fields below carry the state that the builders, the listeners and Result
 * share.
 */
public class SpinOpportunityBusinessDlgActor extends Group implements IResultConfirm {
    /**
     * Length in seconds of each fade and slide. A panel swap runs a slide-out, then a slide-in
     * delayed by the same length, so one swap takes twice this value (1 second at 0.5).
     */
    private float durationAction = 0.5f;
    private Assets assets;
    /**
     * grpBuyBussiness is the cash panel and grpBuyBussinessByBank the loan panel. Each keeps its
     * own children, so every findActor call must go to the group that owns the named actor.
     */
    private Group grpBuyBussiness, grpBuyBussinessByBank;
    private SizeUtils sizeUtils;
    private Texture ttrIconGold;
    /**
     * Filled by addTexture and read by index later (1 outer border, 2 content border, 4 debt text
     * box background, 5 cursor), so the add order in addTexture must not change.
     */
    private ArrayList<Texture> lstTTRSpin;
    /**
     * Callback used by the cancel button and by a successful Result. Both call it without a null
     * check, so it must be set before either can happen.
     */
    private IClickActorListener iClickActorListener;
    private SpinServices spinServices;
    /**
     * A new confirm dialog is made on each pay click. Result reads this field again on a no answer
     * to fade that dialog out.
     */
    private ConfirmDlgActor dlgConfirm;
    /**
     * Chooses the branch Result takes: true for a cash purchase, false once the finance button has
     * opened the loan panel. The loan panel's discard button sets it back to true.
     */
    private boolean isPayByCashMoney;
    private UserServices userServices;
    private BizAssetModel assetInfoModel;
    /**
     * Random share of the asset's base revenue. It is fixed for the life of this dialog, used in
     * every revenue, profit and income figure, and stored with the asset when it is saved.
     */
    private int revenue_percent;
    /**
     * Loan figures shared by the text field listener, the drag listener, the label updates and
     * Result. depositMoney is the part of the price paid in cash, price minus deptMoney.
     */
    private long depositMoney, deptMoney, interestMoney, incomeAfterDept;
    private Preferences pref;
    /**
     * Sound setting from preferences. Some click handlers read it again on each click; the others
     * use the value last read.
     */
    private boolean isPlayMusic;
    private Music musicOpen_Close;
    private Sound soundClick;
    /**
     * Needs game.assets and the static Finance.sizeUtils and Finance.iSqliteDatabase to be ready.
     * When the asset model is null nothing is built and only an error is logged, which leaves an
     * empty Group.
     */
    public SpinOpportunityBusinessDlgActor(Finance game,BizAssetModel _assetInfoModel,SpinServices _spinServices) {
        this.assets = game.assets;
        sizeUtils= Finance.sizeUtils;
        this.spinServices=_spinServices;
        isPayByCashMoney=true;
        userServices=new UserServices(Finance.iSqliteDatabase);
        assetInfoModel=_assetInfoModel;
        // MathUtils.random(int, int) includes both ends, so any whole percentage from 50 to 110
        // can come up.
        revenue_percent= MathUtils.random(50,110);
        if(assetInfoModel!=null)
        {
            // addTexture must run before show, because the border and text box builders read
            // lstTTRSpin by index.
            addTexture();
            show();
            // Preferences and sounds are loaded after show. This order works because only click
            // handlers use them, and those run later.
            pref = Gdx.app.getPreferences("My Preferences");
            isPlayMusic = pref.getBoolean("isPlayMusic", true);
            musicOpen_Close = assets.getMusics("Musics/open_close.mp3");
            soundClick  = assets.getSounds("Musics/Sound/tapsound.wav");
        }
        else
        Gdx.app.error(SpinOpportunityBusinessDlgActor.class.getSimpleName(), "Lỗi không có asset");
    }
    /**
     * Stores the callback for cancel and for a completed purchase. Call it before the dialog can
     * take input.
     */
    public void setiClickActorListener(IClickActorListener _iClickActorListener)
    {
        iClickActorListener = _iClickActorListener;
    }
    /**
     * Creates both panel groups and fills them. The cash panel is built first because addTitleBank
     * reuses ttrIconGold, which addTitle creates.
     */
    private void show()
    {
        //add Group grpBuyBussiness
        grpBuyBussiness=new Group();
        grpBuyBussinessByBank =new Group();
        // In this add order the loan panel is drawn above the cash panel.
        addActor(grpBuyBussiness);
        addActor(grpBuyBussinessByBank);
        // addPayBusiness must come first: it creates ttrIconGold, and addPayBusinessByBank draws
        // that texture as well.
        addPayBusiness();
        addPayBusinessByBank();
    }
    private void addPayBusiness()
    {
        //add DialogBussiness
        addAction(Actions.fadeOut(0,Interpolation.circleOut));
        // Each builder finds actors added by the earlier ones by name, so this order is required:
        // outer border, content frame, title, content, then buttons.
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();
        // Fades the whole dialog in over durationAction. As a parent alpha, it applies to both
        // panels.
        addAction(Actions.fadeIn(durationAction,Interpolation.circleIn));
    }
    private void addPayBusinessByBank()
    {
        // Starts the loan panel hidden. Its alpha drops to zero right away while it slides one
        // camera width to the left over durationAction, which is where the finance button's
        // slide-in starts from.
        grpBuyBussinessByBank.addAction(Actions.parallel(Actions.moveTo(-sizeUtils.cameraWidth, grpBuyBussinessByBank.getY(),durationAction),Actions.fadeOut(0,Interpolation.circleOut)));
        // The same ordering rule as the cash panel applies: later builders find earlier actors by
        // name.
        addBorderBank();
        addBorderContentBank();
        addTitleBank();
        addContentBank();
        addBtnOkCancelBank();
    }
    /**
     * Builds the loan panel's pay and discard buttons under the content frame. Pay confirms a loan
     * purchase when the user can cover the deposit; discard slides back to the cash panel.
     */
    private void addBtnOkCancelBank()
    {
        TextureRegion ttrBtnBuy = assets.getImageFromPack(MainAssetName.BUTTON_PAY_WITH_CASH);
        TextureRegion ttrBtnBuyTouch=assets.getImageFromPack(MainAssetName.BUTTON_PAY_WITH_CASH_TOUCH);
        TextureRegion ttrBtnCancel=assets.getImageFromPack(MainAssetName.BUTTON_DISCARD);
        TextureRegion ttrBtnCancelTouch=assets.getImageFromPack(MainAssetName.BUTTON_DISCARD_TOUCH);
        //Add bordercontentbot content
        Image imgBorderBot=(Image)grpBuyBussinessByBank.findActor("imgBorderBot");
        //Add BorderContentBot
        Image imgBorderContentTop=(Image)grpBuyBussinessByBank.findActor("imgBorderContentBot");
        //Add Button OK
        TextureRegionDrawable textureRegionDrawable=new TextureRegionDrawable(ttrBtnBuy);
        // The drawables get scaled minimum sizes, so each ImageButton takes the scaled texture
        // size.
        textureRegionDrawable.setMinWidth(ttrBtnBuy.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable.setMinHeight(ttrBtnBuy.getRegionHeight()*sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable1=new TextureRegionDrawable(ttrBtnBuyTouch);
        textureRegionDrawable1.setMinWidth(ttrBtnBuyTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable1.setMinHeight(ttrBtnBuyTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnOK=new ImageButton(textureRegionDrawable,textureRegionDrawable1);
        // Places pay left of the border's centre line, shifted by two thirds of its own width plus
        // 30 scaled units, and 35 scaled units below the actor named imgBorderContentBot. Discard
        // is then placed relative to it.
        btnOK.setPosition(imgBorderBot.getWidth()/2f-(btnOK.getWidth()*2f/3f)-sizeUtils.scaleX*30, imgBorderContentTop.getY()-btnOK.getHeight()-sizeUtils.scaleY*35);
        btnOK.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Fetches preferences if they are not yet loaded and reads the sound setting again
                // on each click, so a change made elsewhere takes effect here.
                if(pref == null)
                {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){

                    soundClick.play();
                }
                // Hides the on-screen keyboard that the debt text field may have opened.
                Gdx.input.setOnscreenKeyboardVisible(false);
                // Only the deposit has to be covered, not the full price. depositMoney starts
                // equal to the price and falls as debt is chosen.
                if(MainScreen.baseUserModel.getMoney()>=depositMoney)
                {
                    // Hides the loan panel right away so only the confirm dialog shows. Because
                    // isPayByCashMoney is false here, Result fades this panel back in on a no
                    // answer.
                    grpBuyBussinessByBank.addAction(Actions.fadeOut(0,Interpolation.circleOut));
                    //Show Dialog ThanhToan
                    SubmitResult submitResult=new SubmitResult(SpinOpportunityBusinessDlgActor.this);
                    dlgConfirm =new ConfirmDlgActor(Finance.sizeUtils,assets,"Confirm","Do you want to use money to purchase this asset?");
                    dlgConfirm.setSubmitResult(submitResult);
                    dlgConfirm.show();
                    addActor(dlgConfirm);
                }
                else{
                    // Not enough money: an alert is added on top, and the loan panel stays as it
                    // is.
                    DialogAlert dialogAlert=new DialogAlert(assets,sizeUtils,"Sorry, you don't have enough money!");
                    addActor(dialogAlert);

                }
            }
        });
        //Add Button Cancel
        TextureRegionDrawable textureRegionDrawable2=new TextureRegionDrawable(ttrBtnCancel);
        textureRegionDrawable2.setMinWidth(ttrBtnCancel.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable2.setMinHeight(ttrBtnCancel.getRegionHeight()*sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable3=new TextureRegionDrawable(ttrBtnCancelTouch);
        textureRegionDrawable3.setMinWidth(ttrBtnCancelTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable3.setMinHeight(ttrBtnCancelTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnCancel=new ImageButton(textureRegionDrawable2,textureRegionDrawable3);
        // Discard sits to the right of pay, with a 60-scaled-unit gap and the same Y.
        btnCancel.setPosition(btnOK.getX()+btnOK.getWidth()+(sizeUtils.scaleX*60),btnOK.getY());
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Uses isPlayMusic as last read, without reloading preferences.
                if(isPlayMusic){

                    soundClick.play();
                    musicOpen_Close.play();
                }
                //Ẩn dialog thanh toán bằng ngân hàng
                Gdx.input.setOnscreenKeyboardVisible(false);
                // Back on the cash panel, so a later confirm goes through the cash branch of
                // Result.
                isPayByCashMoney=true;
                // Slides the loan panel one camera width to the left while fading it out. The
                // target X is absolute, and the cash panel then slides back by one camera width
                // after a delay.
                grpBuyBussinessByBank.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(-sizeUtils.cameraWidth, grpBuyBussiness.getY(),durationAction),Actions.fadeOut(durationAction,Interpolation.circleOut))));
                //Hiển thị dialog trả bằng tiền mặt
                grpBuyBussiness.addAction(Actions.sequence(Actions.delay(durationAction),
                        Actions.parallel(
                                Actions.moveTo(grpBuyBussiness.getX()+ sizeUtils.cameraWidth, grpBuyBussiness.getY(),durationAction),
                                Actions.fadeIn(durationAction,Interpolation.circleIn))));
            }
        });
        grpBuyBussinessByBank.addActor(btnOK);
        grpBuyBussinessByBank.addActor(btnCancel);
    }
    /**
     * Fills the loan panel: a fixed question in a scroll area, then rows for price, revenue,
     * expenses, deposit, interest and income, the debt input with its bar, and finally the first
     * income figure.
     */
    private void addContentBank()
    {
        //Add bordercontent content
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        //Add Problem
        Label lblProblem = new Label("Do you want to buy this opportunity with a loan?",
                new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#ffd83a")));
        // The width is set before wrapping turns on, so the text breaks at the strip width minus
        // 35 scaled units.
        lblProblem.setWidth(imgBorderContentMidlle1.getWidth()-sizeUtils.scaleX*35);
        lblProblem.setHeight(lblProblem.getHeight());
        lblProblem.setWrap(true);
        lblProblem.setAlignment( Align.topLeft) ;
        lblProblem.setFontScale(sizeUtils.scale);
        ScrollPane scrollPaneQuestion=new ScrollPane(lblProblem);
        scrollPaneQuestion.setName("scrollPaneQuestion");
        // Horizontal scrolling is off and vertical scrolling is on, so long text scrolls down
        // instead of widening.
        scrollPaneQuestion.setScrollingDisabled(true,false);
        // Child index 3 of the loan panel is imgBorderContentMidle1, given the add order bottom
        // border, top border, content top, first strip. Adding a child earlier in that order would
        // change what this reads.
        scrollPaneQuestion.setSize(grpBuyBussinessByBank.getChildren().get(3).getWidth()-sizeUtils.scaleX*35,imgBorderContentMidlle1.getHeight());
        scrollPaneQuestion.setX(imgBorderContentMidlle1.getX()+sizeUtils.scaleX*25);
        // Puts the scroll area's top 10 scaled units below the top of the first content strip.
        scrollPaneQuestion.setY(imgBorderContentMidlle1.getY()+imgBorderContentMidlle1.getHeight() -scrollPaneQuestion.getHeight()-sizeUtils.scaleY*10);
        grpBuyBussinessByBank.addActor(scrollPaneQuestion);
        //Add Other Information
        Label.LabelStyle labelStyle=new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        // Debt and income start from zero whenever the panel is built; depositMoney and
        // interestMoney are set by their own builders below.
        deptMoney=0;
        incomeAfterDept=0;
        // Order matters here: revenue goes below price, expenses below revenue, deposit beside
        // price, interest beside revenue, income beside expenses and debt below expenses, each
        // found by name.
        addPriceBank(labelStyle);
        addRevenueBank(labelStyle);
        addExpensesBank(labelStyle);
        addDepositBank(labelStyle);
        addInterestBank(labelStyle);
        addIncomeBank(labelStyle);
        addDeptBank(labelStyle);
        // With no debt yet, interestMoney is 0. The division is on whole numbers, so revenue
        // 12,345 at 80% gives 123 × 80 = 9,840; with an expense of 4,000 the income shown is
        // 5,840.
        incomeAfterDept= (assetInfoModel.getRevenue()/100)*revenue_percent- assetInfoModel.getExpense()-interestMoney;
        Label lblIncome=(Label)grpBuyBussinessByBank.findActor("lblIncome");
        lblIncome.setText(ConvertMoney.formatK(incomeAfterDept)+"/month");

    }
    /**
     * Adds the debt row: a label, a text box background, a $ sign and a text field that edits
     * deptMoney, then the drag bar under it. Typing and dragging both write the same fields.
     */
    private void addDeptBank(Label.LabelStyle labelStyle)
    {
        Image imgExpenses=(Image)grpBuyBussinessByBank.findActor("imgExpenses");
        Label lblDept =new Label("Debt:",labelStyle);
        lblDept.setName("lblDept");
        lblDept.setFontScale(sizeUtils.scale);
        lblDept.setWidth(lblDept.getWidth()*sizeUtils.scale);
        lblDept.setX(imgExpenses.getX()+sizeUtils.scaleX*15);

        // Index 4 is the debt text box background added in addTexture.
        Texture ttrBgTextBoxDept=lstTTRSpin.get(4);
        Image imgBgTextBoxDept=new Image(ttrBgTextBoxDept);
        imgBgTextBoxDept.setName("imgBgTextBoxDept");

        imgBgTextBoxDept.setSize(ttrBgTextBoxDept.getWidth()*sizeUtils.scale,ttrBgTextBoxDept.getHeight()*sizeUtils.scale);
        imgBgTextBoxDept.setX(lblDept.getX()+lblDept.getWidth()+sizeUtils.scaleX*10);
        // The text box sits 10 scaled units below the expenses icon, and the label is then centred
        // on the box's height.
        imgBgTextBoxDept.setY(imgExpenses.getY()-imgBgTextBoxDept.getHeight()-sizeUtils.scaleY*10);
        lblDept.setY(imgBgTextBoxDept.getY()+ imgBgTextBoxDept.getHeight()/2f-lblDept.getHeight()/2f);
        // labelStyle is the object passed in and is changed in place. Its font becomes KVBold48
        // for the $ sign and goes back to KVBold30 before the progress bar labels use it.
        labelStyle.font=assets.getFonts(FontNames.KVBold48);
        Label lbl$TextboxDept =new Label("$",labelStyle);
        lbl$TextboxDept.setFontScale(sizeUtils.scale);
        lbl$TextboxDept.setColor(Color.valueOf("#ffffff"));
        // The $ label is 74 scaled units wide with centred text. The text field starts 10 units
        // after it and is 84 units narrower than the box, so it ends at the box's right edge (74 +
        // 10 = 84).
        lbl$TextboxDept.setWidth(74f*sizeUtils.scale);
        lbl$TextboxDept.setAlignment(Align.center);
        lbl$TextboxDept.setPosition(imgBgTextBoxDept.getX(),imgBgTextBoxDept.getY()+ imgBgTextBoxDept.getHeight()/2f-lbl$TextboxDept.getHeight()/2f);

        // Index 5 is the cursor texture; its drawable is given a minimum width of 2 scaled units.
        Texture ttrCursor=lstTTRSpin.get(5);
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = assets.getFonts(FontNames.KVBold30);
        style.fontColor = Color.valueOf("#21d500");
        style.cursor =new TextureRegionDrawable(new TextureRegion(ttrCursor));
        style.cursor.setMinWidth(2*sizeUtils.scale);
        labelStyle.font=assets.getFonts(FontNames.KVBold30);
        TextField textFieldDept=new TextField("",style);
        textFieldDept.setName("textFieldDept");
        // Shows the current debt, which is 0 when the panel is first built.
        textFieldDept.setText(String.valueOf(deptMoney));
        textFieldDept.setWidth(imgBgTextBoxDept.getWidth()-84f*sizeUtils.scale);
        // DigitFilter decides which typed characters the field accepts.
        textFieldDept.setTextFieldFilter(new DigitFilter());
        textFieldDept.setX(lbl$TextboxDept.getX()+lbl$TextboxDept.getWidth()+10f*sizeUtils.scale);
        textFieldDept.setY(imgBgTextBoxDept.getY()+ imgBgTextBoxDept.getHeight()/2f-textFieldDept.getHeight()/2f);
        // Runs after each key: reads the text as a number, caps it at the asset price, rewrites
        // the text as currency, then updates deposit, interest, income and the bar.
        textFieldDept.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                try {
                    // Commas left by earlier formatting are removed before parsing. Text that
                    // still fails to parse sets the debt to 0.
                    deptMoney = Long.parseLong(textField.getText().replace(",", "") );
                } catch (Exception ex) {
                    try {
                        deptMoney = 0;
                    }
                    catch (Exception ex2) {
                        Gdx.app.error(SpinOpportunityBusinessDlgActor.class.getSimpleName(), "textFieldDept keyTyped");
                        return;
                    }
                }
                try {
                    // The debt cannot be more than the price, so on this path the deposit stays at
                    // zero or above.
                    if (deptMoney>assetInfoModel.getPrice())
                        deptMoney = assetInfoModel.getPrice();
                    // US currency format with grouping and no forced decimals, so 150000 is shown
                    // as $150,000.
                    NumberFormat money = NumberFormat.getCurrencyInstance(Locale.US);
                    money.setGroupingUsed(true);
                    money.setMinimumFractionDigits(0);
                    textField.setText( money.format(deptMoney));
                    // Setting the text moves the cursor, so it is put back at the end and further
                    // typing appends.
                    textField.setCursorPosition(textField.getText().length());
                    // Recomputes the labels and the bar from the new deptMoney.
                    setInformationDeptBankByDept();
                } catch (Exception ex) {
                    Gdx.app.error(SpinOpportunityBusinessDlgActor.class.getSimpleName(), "textFieldDept keyTyped");
                }
            }
        });
        grpBuyBussinessByBank.addActor(lblDept);
        grpBuyBussinessByBank.addActor(imgBgTextBoxDept);
        grpBuyBussinessByBank.addActor(lbl$TextboxDept);
        grpBuyBussinessByBank.addActor(textFieldDept);
        // The bar is placed below the debt text box, so it is built after that box has been added.
        addProgressBar(labelStyle);

    }
    /**
     * Used after typing: derives deposit and interest from deptMoney, refreshes the labels, then
     * moves the bar and knob to match. The drag path goes the other way, from bar to debt, through
     * setInformationDeptBank.
     */
    private void  setInformationDeptBankByDept()
    {
        Label lblIncome=(Label)grpBuyBussinessByBank.findActor("lblIncome");
        Label lblInterest=(Label)grpBuyBussinessByBank.findActor("lblInterest");
        Label lblDeposit=(Label)grpBuyBussinessByBank.findActor("lblDeposit");
        depositMoney=assetInfoModel.getPrice()-deptMoney;
        lblDeposit.setText(ConvertMoney.formatK(depositMoney));
        // Monthly interest is 1% of the debt, rounded: a debt of 80,050 gives 800.5, which rounds
        // to 801.
        interestMoney=Math.round(deptMoney/100f);
        lblInterest.setText(ConvertMoney.formatK(interestMoney)+"/month");
        // Income after debt is the randomised revenue minus expense minus this interest.
        incomeAfterDept = ((assetInfoModel.getRevenue()/100)*revenue_percent) - assetInfoModel.getExpense() - interestMoney;
        lblIncome.setText(ConvertMoney.formatK(incomeAfterDept)+"/month");
        setProgressBarWhenInputDept();
    }
    /**
     * Redraws the fill as a slice of the bar texture whose width is the debt's share of the price.
     * The knob is then moved so its centre sits at the end of the fill.
     */
    private void setProgressBarWhenInputDept()
    {
        TextureRegion ttrProgressDept = assets.getImageFromPack(MainAssetName.BG_TIMELINE_PROCESS);
        Image imgProgressDeptEmpty=(Image)grpBuyBussinessByBank.findActor("imgProgressDeptEmpty");
        Image imgProgressDept = (Image) grpBuyBussinessByBank.findActor("imgProgressDept");
        Image imgBtnDragProgress = (Image) ((Group)grpBuyBussinessByBank.findActor("grDrag")).findActor("imgBtnDragProgress");
        // Debt as a fraction of price, from 0 to 1 while the debt is within the price cap.
        double percent = (double)deptMoney/(double)assetInfoModel.getPrice();
        TextureRegion textureRegion;
        // The fill region width is the empty bar's displayed width times the fraction. For
        // example, a 400-wide bar at scaleX 1 and 0.5 gives a 200-wide region before scaling.
        textureRegion = new TextureRegion(ttrProgressDept, 0, 0, (int)(imgProgressDeptEmpty.getWidth() / sizeUtils.scaleX * percent), 23);
        imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
        imgProgressDept.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDept.setX(imgProgressDeptEmpty.getX());
        imgProgressDept.setY(imgProgressDeptEmpty.getY());

        imgBtnDragProgress.setX(imgProgressDept.getX() + imgProgressDept.getWidth() - imgBtnDragProgress.getWidth() / 2f);
    }
    /**
     * Builds the draggable debt bar: 0 and price labels at its ends, an empty track, a fill image
     * that starts at zero width, and a knob in its own group whose drag sets the debt.
     */
    private void addProgressBar(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrLine = assets.getImageFromPack(MainAssetName.BG_TIMELINE);
        TextureRegion ttrProgressDept = assets.getImageFromPack(MainAssetName.BG_TIMELINE_PROCESS);
        TextureRegion ttrBtnDrag = assets.getImageFromPack(MainAssetName.BUTTON_TIMELINE);
        labelStyle.font=assets.getFonts(FontNames.KVBold30);
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        Image imgBgTextBoxDept=(Image)grpBuyBussinessByBank.findActor("imgBgTextBoxDept");
        //Add lblMoneyStart
        Label lblMoneyStart =new Label("0", labelStyle);
        lblMoneyStart.setFontScale(sizeUtils.scale);
        lblMoneyStart.setColor(Color.valueOf("#ffffff"));
        lblMoneyStart.setWidth(lblMoneyStart.getWidth()*sizeUtils.scale);
        // The end labels sit 10 scaled units below the debt text box.
        lblMoneyStart.setY(imgBgTextBoxDept.getY()-lblMoneyStart.getHeight()-sizeUtils.scaleY*10f);
        //Add lblMoneyStop
        Label lblMoneyStop = new Label(ConvertMoney.formatK(assetInfoModel.getPrice()), labelStyle);
        lblMoneyStop.setFontScale(sizeUtils.scale);
        lblMoneyStop.setAlignment(Align.left);
        lblMoneyStop.setColor(Color.valueOf("#ffffff"));
        lblMoneyStop.setWidth(lblMoneyStop.getWidth()*sizeUtils.scale);
        lblMoneyStop.setY(lblMoneyStart.getY());
        //add button progress empty
        Image imgProgressDeptEmpty = new Image(ttrLine);
        imgProgressDeptEmpty.setName("imgProgressDeptEmpty");
        imgProgressDeptEmpty.setSize(ttrLine.getRegionWidth() * sizeUtils.scaleX, ttrLine.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptEmpty.setX(imgBorderContentMidlle1.getX() + imgBorderContentMidlle1.getWidth() / 2f - imgProgressDeptEmpty.getWidth() / 2f);
        // The track is centred in the first content strip, one label height plus 5 scaled units
        // below the end labels.
        imgProgressDeptEmpty.setY(lblMoneyStop.getY() - lblMoneyStart.getHeight() - sizeUtils.scaleY * 5);
        //Add button progress
        TextureRegion textureRegion = new TextureRegion(ttrProgressDept, 0, 0, 0, 23);
        Image imgProgressDept = new Image(textureRegion);
        imgProgressDept.setName("imgProgressDept");
        imgProgressDept.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDept.setX(imgProgressDeptEmpty.getX());
        imgProgressDept.setY(imgProgressDeptEmpty.getY());

        lblMoneyStart.setX(imgProgressDeptEmpty.getX());
        // The end labels are aligned to the track's left and right edges once its X is known.
        lblMoneyStop.setX(imgProgressDeptEmpty.getX() + imgProgressDeptEmpty.getWidth() - lblMoneyStop.getWidth());
        //Add button Draging
        Group grDrag = new Group();
        grDrag.setName("grDrag");
        grDrag.setDebug(true);
        Image imgBtnDrag = new Image(ttrBtnDrag);
        imgBtnDrag.setName("imgBtnDragProgress");
        imgBtnDrag.setSize(ttrBtnDrag.getRegionWidth() * sizeUtils.scale, ttrBtnDrag.getRegionHeight() * sizeUtils.scale);
        // The knob starts with its centre on the track's left end and is vertically centred on the
        // track.
        imgBtnDrag.setPosition(imgProgressDeptEmpty.getX() - imgBtnDrag.getWidth() / 2, imgProgressDeptEmpty.getY() + imgProgressDeptEmpty.getHeight() / 2 - imgBtnDrag.getHeight() / 2);
        grDrag.addActor(imgBtnDrag);
        // On each drag step the knob follows the pointer within the track, the fill is resized to
        // end at the knob's centre, and the filled share of the track becomes the new debt
        // fraction.
        grDrag.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // min and max put the knob's centre at the track's left and right ends. For
                // example, a track at X 100 that is 400 wide, with a 40-wide knob, gives min 80
                // and max 480.
                float min = imgProgressDeptEmpty.getX() - imgBtnDrag.getWidth() / 2;
                float max = imgProgressDeptEmpty.getX() + imgProgressDeptEmpty.getWidth() - imgBtnDrag.getWidth() / 2;
                TextureRegion textureRegion;
                float percent = 0;
                Gdx.input.setOnscreenKeyboardVisible(false);
                if (x >= min && x <= max) {
                    imgBtnDrag.setX(x);
                    // The fill width in texture pixels is the distance from the track start to the
                    // knob's centre, unscaled. In the example, a pointer at X 280 gives 280 - 100
                    // + 20 = 200 at scaleX 1.
                    textureRegion = new TextureRegion(ttrProgressDept, 0, 0, (int)((imgBtnDrag.getX() - imgProgressDeptEmpty.getX() + imgBtnDrag.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
                    imgProgressDept.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());

                    // A fill of 200 on a 400-wide track gives a percent of 0.5.
                    percent = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                } else if (x <= min) {
                    // Past the left end the knob is pinned at min, which gives a fill of 0 and a
                    // percent of 0.
                    imgBtnDrag.setX(min);
                    textureRegion = new TextureRegion(ttrProgressDept, 0, 0, (int)((imgBtnDrag.getX() - imgProgressDeptEmpty.getX() + imgBtnDrag.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
                    imgProgressDept.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());

                    percent = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                } else if (x >= max) {
                    // Past the right end the knob is pinned at max and fills the whole track,
                    // giving a percent near 1 after truncation to whole pixels.
                    imgBtnDrag.setX(max);
                    textureRegion = new TextureRegion(ttrProgressDept, 0, 0, (int)((imgBtnDrag.getX() - imgProgressDeptEmpty.getX() + imgBtnDrag.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
                    imgProgressDept.setSize(textureRegion.getRegionWidth() * sizeUtils.scaleX, textureRegion.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());

                    percent = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                }

                // Turns the bar share into a debt and refreshes the text field and the labels.
                setInformationDeptBank(percent);
            }
        });

        grpBuyBussinessByBank.addActor(lblMoneyStart);
        grpBuyBussinessByBank.addActor(lblMoneyStop);
        grpBuyBussinessByBank.addActor(imgProgressDeptEmpty);
        grpBuyBussinessByBank.addActor(imgProgressDept);
        grpBuyBussinessByBank.addActor(grDrag);
    }
    /**
     * Sets deptMoney from a bar fraction, then refreshes the text field and the deposit, interest
     * and income labels. For example, a price of 90,000 at 0.25 gives a debt of 22,500, a deposit
     * of 67,500 and interest of 225 a month.
     */
    private void setInformationDeptBank(float percent)
    {

        TextField textFieldDept=(TextField)grpBuyBussinessByBank.findActor("textFieldDept");
        Label lblIncome=(Label)grpBuyBussinessByBank.findActor("lblIncome");
        Label lblInterest=(Label)grpBuyBussinessByBank.findActor("lblInterest");
        Label lblDeposit=(Label)grpBuyBussinessByBank.findActor("lblDeposit");
        NumberFormat formatNumber = NumberFormat.getCurrencyInstance(Locale.US);
        formatNumber.setGroupingUsed(true);
        formatNumber.setMinimumFractionDigits(0);
        deptMoney=Math.round(assetInfoModel.getPrice()*percent);
        // Here the field gets plain digits, without the currency format that the typing path
        // applies.
        textFieldDept.setText(String.valueOf(deptMoney));
        depositMoney=assetInfoModel.getPrice()-deptMoney;
        lblDeposit.setText(ConvertMoney.formatK(depositMoney));
        interestMoney=Math.round(deptMoney/100f);
        lblInterest.setText(ConvertMoney.formatK(interestMoney)+"/month");
        incomeAfterDept= (assetInfoModel.getRevenue()/100)*revenue_percent- assetInfoModel.getExpense()-interestMoney;
        lblIncome.setText(ConvertMoney.formatK(incomeAfterDept)+"/month");

    }
    /**
     * Adds the interest row in the right column, level with revenue and aligned with the deposit
     * icon. It shows 0 a month until a debt is chosen.
     */
    private void  addInterestBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrInterest = assets.getImageFromPack(MainAssetName.ICON_INTEREST);
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        Image imgRevenue=(Image)grpBuyBussinessByBank.findActor("imgRevenue");
        Image imgDeposit=(Image)grpBuyBussinessByBank.findActor("imgDepposit");
        interestMoney=0;
        // add image Interest
        Image imgInterest = new Image(ttrInterest);
        imgInterest.setName("imgInterest");
        imgInterest.setSize(ttrInterest.getRegionWidth()*sizeUtils.scale,ttrInterest.getRegionHeight()*sizeUtils.scale);
        imgInterest.setX(imgDeposit.getX());
        imgInterest.setY(imgRevenue.getY());
        // add lblInterest
        Label lblInterest = new Label(ConvertMoney.formatK(interestMoney)+"/month", labelStyle);
        lblInterest.setName("lblInterest");
        lblInterest.setFontScale(sizeUtils.scale);
        lblInterest.setEllipsis(true);
        // Each value label is capped at half the strip width minus 40 scaled units and the icon
        // width, with an ellipsis for longer text, so the two columns do not overlap.
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgInterest.getWidth();
        lblInterest.setWidth(maxWidth);
        lblInterest.setX(imgInterest.getX()+ imgInterest.getWidth()+sizeUtils.scaleX*10);
        lblInterest.setY(imgInterest.getY()+ imgInterest.getHeight()/2- lblInterest.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgInterest);
        grpBuyBussinessByBank.addActor(lblInterest);
    }
    /**
     * Adds the deposit row beside the price. With no debt, the deposit equals the full price.
     */
    private void addDepositBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrDeposit = assets.getImageFromPack(MainAssetName.ICON_DEPOSIT);
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        Image imgBorderContentMidlle2=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle2");
        Image imgPrice=(Image)grpBuyBussinessByBank.findActor("imgPrice");
        depositMoney=assetInfoModel.getPrice();
        // add image deposit
        Image imgDeposit = new Image(ttrDeposit);
        imgDeposit.setName("imgDepposit");
        imgDeposit.setSize(ttrDeposit.getRegionWidth()*sizeUtils.scale,ttrDeposit.getRegionHeight()*sizeUtils.scale);
        // The right column is set 50 scaled units right of the second strip's centre, adjusted by
        // half the icon width.
        imgDeposit.setX(imgBorderContentMidlle2.getX()+imgBorderContentMidlle2.getWidth()/2-imgDeposit.getWidth()/2+sizeUtils.scaleX*50);
        imgDeposit.setY(imgPrice.getY());
        // add lblDeposit
        Label lblDeposit = new Label(ConvertMoney.formatK(depositMoney), labelStyle);
        lblDeposit.setName("lblDeposit");
        lblDeposit.setFontScale(sizeUtils.scale);
        lblDeposit.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgDeposit.getWidth();
        lblDeposit.setWidth(maxWidth);
        lblDeposit.setX(imgDeposit.getX()+ imgDeposit.getWidth()+sizeUtils.scaleX*10);
        lblDeposit.setY(imgDeposit.getY()+ imgDeposit.getHeight()/2- lblDeposit.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgDeposit);
        grpBuyBussinessByBank.addActor(lblDeposit);

    }
    /**
     * Adds the income row beside expenses. Its text is only the /month suffix until addContentBank
     * writes the first figure, once all rows exist.
     */
    private void addIncomeBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrIncome = assets.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        Image imgExpenses=(Image)grpBuyBussinessByBank.findActor("imgExpenses");
        Image imgDeposit=(Image)grpBuyBussinessByBank.findActor("imgDepposit");
        // add image income
        Image imgIncome = new Image(ttrIncome);
        imgIncome.setSize(ttrIncome.getRegionWidth()*sizeUtils.scale,ttrIncome.getRegionHeight()*sizeUtils.scale);
        imgIncome.setPosition(imgDeposit.getX(), imgExpenses.getY());
        // add lblIncome
        Label lblIncome = new Label("/month", labelStyle);
        lblIncome.setName("lblIncome");
        lblIncome.setFontScale(sizeUtils.scale);
        lblIncome.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgIncome.getWidth();
        lblIncome.setWidth(maxWidth);
        lblIncome.setX(imgIncome.getX()+ imgIncome.getWidth()+sizeUtils.scaleX*10);
        lblIncome.setY(imgIncome.getY()+ imgIncome.getHeight()/2- lblIncome.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgIncome);
        grpBuyBussinessByBank.addActor(lblIncome);
    }
    /**
     * Adds the expenses row below revenue. The figure includes interestMoney, which is 0 when this
     * runs.
     */
    private void addExpensesBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrExpenses = assets.getImageFromPack(MainAssetName.ICON_EXPENSES);
        ScrollPane scrollPaneQuestion=(ScrollPane)grpBuyBussinessByBank.findActor("scrollPaneQuestion");
        Image imgRevenue=(Image)grpBuyBussinessByBank.findActor("imgRevenue");
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        // add image expenses
        Image imgExpenses = new Image(ttrExpenses);
        imgExpenses.setName("imgExpenses");
        imgExpenses.setSize(ttrExpenses.getRegionWidth()*sizeUtils.scale,ttrExpenses.getRegionHeight()*sizeUtils.scale);
        // 20 scaled units of space separate each left-column row from the one above.
        imgExpenses.setPosition(scrollPaneQuestion.getX(), imgRevenue.getY()-imgExpenses.getHeight()-sizeUtils.scaleY*20);
        // add lblExpenses
        Label lblExpenses = new Label(ConvertMoney.formatK(assetInfoModel.getExpense()+interestMoney)+"/month", labelStyle);
        lblExpenses.setName("lblExpenses");
        lblExpenses.setFontScale(sizeUtils.scale);
        lblExpenses.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgExpenses.getWidth();
        lblExpenses.setWidth(maxWidth);
        lblExpenses.setX(imgExpenses.getX()+ imgExpenses.getWidth()+sizeUtils.scaleX*10);
        lblExpenses.setY(imgExpenses.getY()+ imgExpenses.getHeight()/2- lblExpenses.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgExpenses);
        grpBuyBussinessByBank.addActor(lblExpenses);
    }
    /**
     * Adds the revenue row below the price row and shows the randomised monthly revenue.
     */
    private void addRevenueBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrRevenue = assets.getImageFromPack(MainAssetName.ICON_REVENUE);
        ScrollPane scrollPaneQuestion=(ScrollPane)grpBuyBussinessByBank.findActor("scrollPaneQuestion");
        Image imgPrice=(Image)grpBuyBussinessByBank.findActor("imgPrice");
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        Label lblPrice=(Label)grpBuyBussinessByBank.findActor("lblPrice");
        // add image revenue
        Image imgRevenue = new Image(ttrRevenue);
        imgRevenue.setName("imgRevenue");
        imgRevenue.setSize(ttrRevenue.getRegionWidth()*sizeUtils.scale,ttrRevenue.getRegionHeight()*sizeUtils.scale);
        imgRevenue.setPosition(scrollPaneQuestion.getX(), imgPrice.getY()-imgRevenue.getHeight()-sizeUtils.scaleY*20);
        // add lblRevenue
        Label lblRevenue = new Label(ConvertMoney.formatK((assetInfoModel.getRevenue()/100)*revenue_percent)+"/month", labelStyle);
        lblRevenue.setFontScale(sizeUtils.scale);
        lblRevenue.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgRevenue.getWidth();
        lblRevenue.setWidth(maxWidth);
        lblRevenue.setX(imgRevenue.getX()+ imgRevenue.getWidth()+sizeUtils.scaleX*10);
        lblRevenue.setY(imgRevenue.getY()+ imgRevenue.getHeight()/2-lblPrice.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgRevenue);
        grpBuyBussinessByBank.addActor(lblRevenue);
    }
    /**
     * Adds the price row 30 scaled units below the question area, at that area's left edge.
     */
    private void addPriceBank(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrPriceTags = assets.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        ScrollPane scrollPaneQuestion=(ScrollPane)grpBuyBussinessByBank.findActor("scrollPaneQuestion");
        //Add BorderContentMidlle1
        Image imgBorderContentMidlle1=(Image)grpBuyBussinessByBank.findActor("imgBorderContentMidle1");
        // add image PriceTags
        Image imgPriceTage = new Image(ttrPriceTags);
        imgPriceTage.setName("imgPrice");
        imgPriceTage.setSize(ttrPriceTags.getRegionWidth()*sizeUtils.scale,ttrPriceTags.getRegionHeight()*sizeUtils.scale);
        imgPriceTage.setPosition(scrollPaneQuestion.getX(),scrollPaneQuestion.getY()-imgPriceTage.getHeight()-sizeUtils.scaleY*30);
        // add lblPrice
        Label lblPrice = new Label(ConvertMoney.formatK(assetInfoModel.getPrice()), labelStyle);
        lblPrice.setName("lblPrice");
        lblPrice.setFontScale(sizeUtils.scale);
        lblPrice.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgPriceTage.getWidth();
        lblPrice.setWidth(maxWidth);
        lblPrice.setX(imgPriceTage.getX()+imgPriceTage.getWidth()+sizeUtils.scaleX*10);
        lblPrice.setY(imgPriceTage.getY()+ imgPriceTage.getHeight()/2- lblPrice.getHeight()/2);
        grpBuyBussinessByBank.addActor(imgPriceTage);
        grpBuyBussinessByBank.addActor(lblPrice);
    }
    /**
     * Adds the asset's icon and name at the top of the loan panel, using the icon texture that
     * addTitle loaded.
     */
    private void addTitleBank()
    {
        Image imgBorderContentTop=(Image)grpBuyBussinessByBank.findActor("imgBorderContentTop");
        // add image IconGold
        Image imgIconGold = new Image(ttrIconGold);
        imgIconGold.setSize(110f*sizeUtils.scale,110f*sizeUtils.scale);
        imgIconGold.setPosition(grpBuyBussinessByBank.getChildren().get(1).getX()+sizeUtils.scaleX*62,imgBorderContentTop.getY()+imgBorderContentTop.getHeight()+sizeUtils.scaleY*77-imgIconGold.getHeight()/2f);
        // add lbTitle
        Label lblTitle = new Label(assetInfoModel.getName(), new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setEllipsis(true);
        // The name is cut with an ellipsis so it fits beside the icon.
        float maxWidth = imgBorderContentTop.getWidth()-sizeUtils.scaleX*20-imgIconGold.getWidth();
        lblTitle.setWidth(maxWidth);
        lblTitle.setAlignment(Align.left);
        lblTitle.setPosition(imgIconGold.getX()+imgIconGold.getWidth()+sizeUtils.scaleX*20,imgBorderContentTop.getY()+imgBorderContentTop.getHeight()+sizeUtils.scaleY*77-lblTitle.getHeight()/2f);
        grpBuyBussinessByBank.addActor(imgIconGold);
        grpBuyBussinessByBank.addActor(lblTitle);
    }
    /**
     * Builds the inner frame from four slices of the content border texture, stacked downward: a
     * 15-pixel top, a 120-pixel first strip for the question, a 410-pixel second strip for the
     * figures and a 30-pixel bottom, each scaled by scaleX and scaleY.
     */
    private void addBorderContentBank()
    {
        //Add bordercontent top
        Texture ttrBorderBorderContent=lstTTRSpin.get(2);
        Image imgBorderTop=(Image)grpBuyBussinessByBank.findActor("imgBorderTop");
        TextureRegion ttrTop = new TextureRegion(ttrBorderBorderContent, 0, 0, 560, 15);
        TextureRegion ttrMidlle1 = new TextureRegion(ttrBorderBorderContent, 0, 15, 560, 120);
        TextureRegion ttrMidlle2 = new TextureRegion(ttrBorderBorderContent, 0, 15, 560, 410);
        TextureRegion ttrBot = new TextureRegion(ttrBorderBorderContent, 0, 411, 560, 30);

        Image imgBorderContentTop= new Image(ttrTop);
        imgBorderContentTop.setName("imgBorderContentTop");
        imgBorderContentTop.setSize(ttrTop.getRegionWidth()*sizeUtils.scaleX,ttrTop.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentTop.setX(imgBorderTop.getX()+imgBorderTop.getWidth()/2f-imgBorderContentTop.getWidth()/2);
        // The top strip is centred on the outer border and placed 155 scaled units below the
        // border's upper edge. Each later strip hangs from the one above it.
        imgBorderContentTop.setY(imgBorderTop.getY()+imgBorderTop.getHeight()-imgBorderContentTop.getHeight()-sizeUtils.scaleY*155f);
        //Add BorderContentMidlle1
        Image imgBorderContentMidlle1= new Image(ttrMidlle1);
        imgBorderContentMidlle1.setName("imgBorderContentMidle1");
        imgBorderContentMidlle1.setSize(ttrMidlle1.getRegionWidth()*sizeUtils.scaleX,ttrMidlle1.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentMidlle1.setX(imgBorderContentTop.getX());
        imgBorderContentMidlle1.setY(imgBorderContentTop.getY()-imgBorderContentMidlle1.getHeight());
        //Add BorderContentMidlle2
        Image imgBorderContentMidlle2= new Image(ttrMidlle2);
        imgBorderContentMidlle2.setName("imgBorderContentMidle2");
        imgBorderContentMidlle2.setSize(ttrMidlle2.getRegionWidth()*sizeUtils.scaleX,ttrMidlle2.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentMidlle2.setX(imgBorderContentTop.getX());
        imgBorderContentMidlle2.setY(imgBorderContentMidlle1.getY()-imgBorderContentMidlle2.getHeight());
        //Add bordercontent bot
        Image imgBorderContentBot=new Image(ttrBot);
        imgBorderContentBot.setName("imgBorderContentBot");
        imgBorderContentBot.setSize(ttrBot.getRegionWidth()*sizeUtils.scaleX,ttrBot.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        imgBorderContentBot.setY(imgBorderContentMidlle2.getY()-imgBorderContentBot.getHeight());
        grpBuyBussinessByBank.addActor(imgBorderContentTop);
        grpBuyBussinessByBank.addActor(imgBorderContentMidlle1);
        grpBuyBussinessByBank.addActor(imgBorderContentMidlle2);
        grpBuyBussinessByBank.addActor(imgBorderContentBot);
    }
    /**
     * Builds the outer border from two slices of the border texture and centres their combined
     * height on the camera, bottom slice first, top slice above it.
     */
    private void addBorderBank()
    {
        //Add border top and bot
        Texture ttrBorder=lstTTRSpin.get(1);
        TextureRegion ttrTop= new TextureRegion(ttrBorder, 0, 0, 639, 410);
        TextureRegion ttrBot =new TextureRegion(ttrBorder, 0, 159, 639, 500);
        //Add BorderBot
        Image imgBorderBot = new Image(ttrBot);
        imgBorderBot.setName("imgBorderBot");
        imgBorderBot.setSize(ttrBot.getRegionWidth()*sizeUtils.scaleX,ttrBot.getRegionHeight()*sizeUtils.scaleY);
        imgBorderBot.setX(sizeUtils.cameraWidth/2f-imgBorderBot.getWidth()/2);
        //Add BorderTop
        Image imgBorderTop=new Image(ttrTop);
        imgBorderTop.setName("imgBorderTop");
        imgBorderTop.setSize(ttrTop.getRegionWidth()*sizeUtils.scaleX,ttrTop.getRegionHeight()*sizeUtils.scaleY);
        imgBorderTop.setX(imgBorderBot.getX());
        // At scaleY 1 with a camera height of 1,280, slices 500 and 410 tall give a bottom Y of
        // 640 - 455 = 185 and a top Y of 685.
        imgBorderBot.setY(sizeUtils.cameraHeight/2f-(imgBorderBot.getHeight()+imgBorderTop.getHeight())/2f);
        imgBorderTop.setY(imgBorderBot.getY()+imgBorderBot.getHeight());
        grpBuyBussinessByBank.addActor(imgBorderBot);
        grpBuyBussinessByBank.addActor(imgBorderTop);
    }
    /**
     * Adds the cash panel's three buttons in one row: pay with cash on the left, finance in the
     * middle and discard on the right.
     */
    private void addBtnOkCancel()
    {
        TextureRegion ttrBtnBuy = assets.getImageFromPack(MainAssetName.BUTTON_FINANCE);
        TextureRegion ttrBtnBuyTouch=assets.getImageFromPack(MainAssetName.BUTTON_FINANCE_TOUCH);
        TextureRegion ttrBtnInvest = assets.getImageFromPack(MainAssetName.BUTTON_PAY_WITH_CASH);
        TextureRegion ttrBtnInvestTouch=assets.getImageFromPack(MainAssetName.BUTTON_PAY_WITH_CASH_TOUCH);
        TextureRegion ttrBtnCancel=assets.getImageFromPack(MainAssetName.BUTTON_DISCARD);
        TextureRegion ttrBtnCancelTouch=assets.getImageFromPack(MainAssetName.BUTTON_DISCARD_TOUCH);
        //Add bordercontent content
        Image imgBorderBot=(Image)grpBuyBussiness.findActor("imgBorderBot");
        //Add Button OK
        TextureRegionDrawable textureRegionDrawable=new TextureRegionDrawable(ttrBtnBuy);
        textureRegionDrawable.setMinWidth(ttrBtnBuy.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable.setMinHeight(ttrBtnBuy.getRegionHeight()*sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable1=new TextureRegionDrawable(ttrBtnBuyTouch);
        textureRegionDrawable1.setMinWidth(ttrBtnBuyTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable1.setMinHeight(ttrBtnBuyTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnBuy=new ImageButton(textureRegionDrawable,textureRegionDrawable1);
        btnBuy.setX(imgBorderBot.getX()+imgBorderBot.getWidth()/2f-(btnBuy.getWidth()/2f));
        btnBuy.setY(imgBorderBot.getY()+(178f*sizeUtils.scaleY)/2f-btnBuy.getHeight()/2f);
        // Finance click: when the loan condition passes, switches to loan mode and slides the cash
        // panel one camera width left while the loan panel slides one camera width right after a
        // delay of durationAction. When it fails, an alert is shown.
        btnBuy.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(isPlayMusic){

                    soundClick.play();
                    musicOpen_Close.play();
                }
                boolean isConditionOfBankLoan=isConditionOfBankLoan();
                if(isConditionOfBankLoan)
                {
                    // Marks the loan path, so Result saves debt and interest and charges only the
                    // deposit.
                    isPayByCashMoney=false;
                    //Ẩn dialog trả bằng tiền mặt
                    grpBuyBussiness.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(-sizeUtils.cameraWidth, grpBuyBussiness.getY(),durationAction),Actions.fadeOut(durationAction,Interpolation.circleOut))));
                    //Hiển thị dialog thanh toán bằng ngân hàng
                       grpBuyBussinessByBank.addAction(Actions.sequence(Actions.delay(durationAction),
                       Actions.parallel(
                        Actions.moveTo(grpBuyBussinessByBank.getX()+ sizeUtils.cameraWidth, grpBuyBussiness.getY(),durationAction),
                       Actions.fadeIn(durationAction,Interpolation.circleIn))));
                }
                else
                {
                    // Shown when the loan condition fails.
                    DialogAlert dialogAlert=new DialogAlert(assets,sizeUtils,"Sorry, you aren't enough condition!");
                    addActor(dialogAlert);
                }
            }
        });
        //Add Button Invest Now
        TextureRegionDrawable textureRegionDrawable2=new TextureRegionDrawable(ttrBtnInvest);
        textureRegionDrawable2.setMinWidth(ttrBtnInvest.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable2.setMinHeight(ttrBtnInvest.getRegionHeight()*sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable3=new TextureRegionDrawable(ttrBtnInvestTouch);
        textureRegionDrawable3.setMinWidth(ttrBtnInvestTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable3.setMinHeight(ttrBtnInvestTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnInvest=new ImageButton(textureRegionDrawable2,textureRegionDrawable3);
        // Pay with cash sits left of finance with a 60-scaled-unit gap.
        btnInvest.setX(btnBuy.getX()-btnInvest.getWidth()-sizeUtils.scaleX*60);
        btnInvest.setY(btnBuy.getY());
        btnInvest.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(pref == null)
                {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){

                    soundClick.play();
                }
                // A cash purchase needs the full price in hand.
                if(MainScreen.baseUserModel.getMoney()>=assetInfoModel.getPrice())
                {
                    // Hides the cash panel right away behind the confirm dialog. Result fades it
                    // back in on a no answer.
                    grpBuyBussiness.addAction(Actions.fadeOut(0,Interpolation.circleOut));
                    //Show Dialog ThanhToan
                    SubmitResult submitResult=new SubmitResult(SpinOpportunityBusinessDlgActor.this);
                    dlgConfirm =new ConfirmDlgActor(Finance.sizeUtils,assets,"Confirm","Do you want to use money to purchase the item?");
                    dlgConfirm.setSubmitResult(submitResult);
                    dlgConfirm.show();
                    addActor(dlgConfirm);
                }
                else{
                    DialogAlert dialogAlert=new DialogAlert(assets,sizeUtils,"Sorry, you don't have enough money!");
                    addActor(dialogAlert);
                }

            }
        });

        //Add Button Cancel
        TextureRegionDrawable textureRegionDrawable4=new TextureRegionDrawable(ttrBtnCancel);
        textureRegionDrawable4.setMinWidth(ttrBtnCancel.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable4.setMinHeight(ttrBtnCancel.getRegionHeight()*sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawable5=new TextureRegionDrawable(ttrBtnCancelTouch);
        textureRegionDrawable5.setMinWidth(ttrBtnCancelTouch.getRegionWidth()*sizeUtils.scale);
        textureRegionDrawable5.setMinHeight(ttrBtnCancelTouch.getRegionHeight()*sizeUtils.scale);
        ImageButton btnCancel=new ImageButton(textureRegionDrawable4,textureRegionDrawable5);
        btnCancel.setX(btnBuy.getX()+btnBuy.getWidth()+sizeUtils.scaleX*60);
        btnCancel.setY(btnBuy.getY());
        // Discard tells the listener the dialog was cancelled and then disposes it, which also
        // removes it from its parent.
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(pref == null)
                {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic){

                    soundClick.play();
                }
                // iClickActorListener must have been set through setiClickActorListener by this
                // point.
                iClickActorListener.CancelActor();
                //Giải tỏa bộ nhớ
                dispose();
            }
        });
        grpBuyBussiness.addActor(btnInvest);
        grpBuyBussiness.addActor(btnBuy);
        grpBuyBussiness.addActor(btnCancel);
    }
    /**
     * Saves the asset task record through SpinServices. Result calls this only after the asset
     * itself was saved.
     */
    private boolean saveUserAssetTask()
    {
        return spinServices.addUserAssetTask(assetInfoModel);
    }
    /**
     * Saves the owned asset with debt and interest for a loan, or with zero for both for a cash
     * purchase. The revenue percentage is stored in both cases.
     */
    private boolean saveUserAsset(boolean isPayByBank)
    {
        if(isPayByBank)
         return spinServices.addUserAssset(assetInfoModel,deptMoney,interestMoney,0,revenue_percent,0);
         else
         return spinServices.addUserAssset(assetInfoModel,0,0,0,revenue_percent,0);
    }
    /**
     * Fills the cash panel: the asset description in a scroll area over the first strip, then
     * price and revenue on the left and expense and profit on the right in the second strip.
     */
    private void  addContent()
    {
        //Add bordercontent content
        Image imgBorderContentMidlle1=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle1");

        //Add Problem
        Label lblProblem = new Label(assetInfoModel.getDescription(),
                new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#ffd83a")));
        lblProblem.setWidth(imgBorderContentMidlle1.getWidth()-sizeUtils.scaleX*35);
        lblProblem.setHeight(lblProblem.getHeight());
        lblProblem.setWrap(true);
        lblProblem.setAlignment( Align.topLeft) ;
        lblProblem.setFontScale(sizeUtils.scale);
        ScrollPane scrollPaneQuestion=new ScrollPane(lblProblem);
        scrollPaneQuestion.setName("scrollPaneQuestion");
        scrollPaneQuestion.setScrollingDisabled(true,false);
        scrollPaneQuestion.setSize(imgBorderContentMidlle1.getWidth()-sizeUtils.scaleX*35,imgBorderContentMidlle1.getHeight());
        scrollPaneQuestion.setX(imgBorderContentMidlle1.getX()+sizeUtils.scaleX*25);
        // The scroll area matches the first strip's height and starts at its bottom.
        scrollPaneQuestion.setY(imgBorderContentMidlle1.getY());
        grpBuyBussiness.addActor(scrollPaneQuestion);
        //Add Other Information
        Label.LabelStyle labelStyle=new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        // Revenue must come before price because price is placed above revenue. Expense follows
        // price, and profit needs both expense and revenue.
        addRevenue(labelStyle);
        addPrice(labelStyle);
        addExpense(labelStyle);
        addProfit(labelStyle);

    }
    /**
     * Adds the profit row to the right of the revenue row, aligned with the expense icon.
     */
    private void addProfit(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrIconProfit = assets.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imgBorderContentMidlle1=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle1");
        Image imgExpense=(Image)grpBuyBussiness.findActor("imgExpense");
        Image imgRevenue=(Image)grpBuyBussiness.findActor("imgRevenue");
        // add image profit
        Image imgProfit= new Image(ttrIconProfit);
        imgProfit.setSize(ttrIconProfit.getRegionWidth()*sizeUtils.scale,ttrIconProfit.getRegionHeight()*sizeUtils.scale);
        imgProfit.setPosition(imgExpense.getX(), imgRevenue.getY());
        // add lblProfit
       long profit=(assetInfoModel.getRevenue()/100)*revenue_percent- assetInfoModel.getExpense();
        // Profit is the randomised revenue minus expense. Revenue 20,000 at 95% gives 200 × 95 =
        // 19,000; minus an expense of 7,500 that is 11,500 a month.
        Label lblProfit = new Label(ConvertMoney.formatK(profit)+"/month", labelStyle);
        lblProfit.setFontScale(sizeUtils.scale);
        lblProfit.setEllipsis(true);
        float maxWidth = imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*40-imgProfit.getWidth();
        lblProfit.setWidth(maxWidth);
        lblProfit.setX(imgProfit.getX()+imgProfit.getWidth()+sizeUtils.scaleX*10);
        lblProfit.setY(imgProfit.getY()+ imgProfit.getHeight()/2- lblProfit.getHeight()/2);
        grpBuyBussiness.addActor(imgProfit);
        grpBuyBussiness.addActor(lblProfit);
    }
    /**
     * Adds the expense row to the right of the price row.
     */
    private void addExpense(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrExpense = assets.getImageFromPack(MainAssetName.ICON_EXPENSES);
        Image imgBorderContentMidlle1=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle1");
        Image imgPrice=(Image)grpBuyBussiness.findActor("imgPrice");

        // add Expenses month
        Label lblExpenses = new Label(ConvertMoney.formatK(assetInfoModel.getExpense())+"/months", labelStyle);
        lblExpenses.setFontScale(sizeUtils.scale);
        // The label's scaled natural width is used first to place the icon, so icon and text end
        // 30 scaled units from the strip's right edge. The width is then capped so the ellipsis
        // applies.
        lblExpenses.setWidth(lblExpenses.getWidth()*sizeUtils.scale);
        //add Image expenses
        Image imgExpense=new Image(ttrExpense);
        imgExpense.setName("imgExpense");
        imgExpense.setSize(ttrExpense.getRegionWidth()*sizeUtils.scale,ttrExpense.getRegionHeight()*sizeUtils.scale);
        imgExpense.setX(imgBorderContentMidlle1.getX()+imgBorderContentMidlle1.getWidth()-imgExpense.getWidth()-lblExpenses.getWidth()-sizeUtils.scaleX*30);
        imgExpense.setY(imgPrice.getY());
        lblExpenses.setEllipsis(true);
        // Child index 3 is imgBorderContentMidlle1, given the add order in addBorder and
        // addBorderContent.
        float max_width = grpBuyBussiness.getChildren().get(3).getWidth()/2-sizeUtils.scaleX*40-imgExpense.getWidth();
        lblExpenses.setWidth(max_width);
        lblExpenses.setX(imgExpense.getX()+ imgExpense.getWidth()+sizeUtils.scaleX*10);
        lblExpenses.setY(imgExpense.getY()+ imgExpense.getHeight()/2- lblExpenses.getHeight()/2);
        grpBuyBussiness.addActor(imgExpense);
        grpBuyBussiness.addActor(lblExpenses);
    }
    /**
     * Adds the revenue row at the bottom of the left column, 15 scaled units above the second
     * strip's bottom.
     */
    private void addRevenue(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrRevenue = assets.getImageFromPack(MainAssetName.ICON_REVENUE);
        //Add problem
        ScrollPane scrollPaneQuestion=(ScrollPane)grpBuyBussiness.findActor("scrollPaneQuestion");
        Image imgBorderContentMidlle1=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle1");
        Image imgBorderContentMidlle2=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle2");
        // add image revenue
        Image imgRevenue=new Image(ttrRevenue);
        imgRevenue.setName("imgRevenue");
        imgRevenue.setSize(ttrRevenue.getRegionWidth()*sizeUtils.scale,ttrRevenue.getRegionHeight()*sizeUtils.scale);
        imgRevenue.setX(scrollPaneQuestion.getX());
        imgRevenue.setY(imgBorderContentMidlle2.getY()+ 15*sizeUtils.scaleY);
        // add lblRevenue
        Label lblRevenue = new Label(ConvertMoney.formatK((assetInfoModel.getRevenue()/100)*revenue_percent)+"/month", labelStyle);
        lblRevenue.setFontScale(sizeUtils.scale);
        lblRevenue.setEllipsis(true);
        // Left-column labels are capped at half the strip width minus 55 scaled units and the icon
        // width.
        float max_width=imgBorderContentMidlle1.getWidth()/2-sizeUtils.scaleX*55-imgRevenue.getWidth();
        lblRevenue.setWidth(max_width);
        lblRevenue.setX(imgRevenue.getX()+imgRevenue.getWidth()+sizeUtils.scaleX*10);
        lblRevenue.setY(imgRevenue.getY()+ imgRevenue.getHeight()/2- lblRevenue.getHeight()/2);
        grpBuyBussiness.addActor(imgRevenue);
        grpBuyBussiness.addActor(lblRevenue);
    }
    /**
     * Adds the price row 20 scaled units above the revenue icon.
     */
    private void addPrice(Label.LabelStyle labelStyle)
    {
        TextureRegion ttrPriceTags = assets.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        //Add problem
        ScrollPane scrollPaneQuestion=(ScrollPane)grpBuyBussiness.findActor("scrollPaneQuestion");
        Image imgRevenue=(Image)grpBuyBussiness.findActor("imgRevenue");
        //Add BorderContentMidlle2
        Image imgBorderContentMidlle2=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle2");
        // add image price tags
        Image imgPriceTage=new Image(ttrPriceTags);
        imgPriceTage.setName("imgPrice");
        imgPriceTage.setSize(ttrPriceTags.getRegionWidth()*sizeUtils.scale,ttrPriceTags.getRegionHeight()*sizeUtils.scale);
        imgPriceTage.setX(scrollPaneQuestion.getX());
        imgPriceTage.setY(imgRevenue.getY()+imgRevenue.getHeight()+sizeUtils.scaleY*20);
        // add lblPrice
        Label lblPrice = new Label(ConvertMoney.formatK(assetInfoModel.getPrice()), labelStyle);
        lblPrice.setFontScale(sizeUtils.scale);
        lblPrice.setEllipsis(true);
        float max_width=imgBorderContentMidlle2.getWidth()/2-sizeUtils.scaleX*55-imgPriceTage.getWidth();
        lblPrice.setWidth(max_width);
        lblPrice.setX(imgPriceTage.getX()+imgPriceTage.getWidth()+sizeUtils.scaleX*10);
        lblPrice.setY(imgPriceTage.getY()+ imgPriceTage.getHeight()/2- lblPrice.getHeight()/2);
        grpBuyBussiness.addActor(imgPriceTage);
        grpBuyBussiness.addActor(lblPrice);
    }
    /**
     * Loads the asset's icon from its avatar path into ttrIconGold and places it with the asset
     * name at the top of the cash panel.
     */
    private void addTitle()
    {
        Image imgBorderTop=(Image)grpBuyBussiness.findActor("imgBorderTop");
        Image imgBorderContentTop=(Image)grpBuyBussiness.findActor("imgBorderContentTop");
        Image imgBorderContentMidlle1=(Image)grpBuyBussiness.findActor("imgBorderContentMidlle1");
        // This texture is made here rather than taken from assets, so dispose releases it. The
        // loan panel draws the same texture.
        ttrIconGold = new Texture(ConvertMoney.getFileHandle(assetInfoModel.getAvatar()));
        // Linear filtering smooths the icon when it is drawn at 110 scaled units.
        ttrIconGold.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // add image IconGold
        Image imgIconGold = new Image(ttrIconGold);
        imgIconGold.setSize(110f*sizeUtils.scale,110f*sizeUtils.scale);
        imgIconGold.setX(imgBorderTop.getX()+sizeUtils.scaleX*62);
        imgIconGold.setY(imgBorderContentTop.getY()+imgBorderContentTop.getHeight()+sizeUtils.scaleY*77-imgIconGold.getHeight()/2f);
        // add lbTitle
        Label lblTitle = new Label(assetInfoModel.getName(), new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        lblTitle.setFontScale(sizeUtils.scale);
        float max_width=imgBorderContentMidlle1.getWidth()-sizeUtils.scaleX*20-imgIconGold.getWidth();
        lblTitle.setEllipsis(true);
        lblTitle.setWidth(max_width);
        lblTitle.setAlignment(Align.left);
        lblTitle.setPosition(imgIconGold.getX()+imgIconGold.getWidth()+sizeUtils.scaleX*20,imgBorderContentTop.getY()+imgBorderContentTop.getHeight()+sizeUtils.scaleY*77-lblTitle.getHeight()/2f);
        grpBuyBussiness.addActor(imgIconGold);
        grpBuyBussiness.addActor(lblTitle);
    }
    /**
     * Builds the cash panel's inner frame: a 15-pixel top, two 180-pixel strips cut from the same
     * region and a 15-pixel bottom, stacked downward and scaled.
     */
    private void addBorderContent()
    {
        //Add bordercontent top
        Texture ttrBorderBorderContent=lstTTRSpin.get(2);
        Image imgBorderTop=(Image)grpBuyBussiness.findActor("imgBorderTop");
        TextureRegion ttrTop = new TextureRegion(ttrBorderBorderContent, 0, 0, 560, 15);
        // Both middle strips draw this one region; the first holds the description and the second
        // holds the figures.
        TextureRegion ttrMidlle1 = new TextureRegion(ttrBorderBorderContent, 0, 15, 560, 180);
        TextureRegion ttrBot = new TextureRegion(ttrBorderBorderContent, 0, 426, 560, 15);
        Image imgBorderContentTop= new Image(ttrTop);
        imgBorderContentTop.setName("imgBorderContentTop");
        imgBorderContentTop.setSize(ttrTop.getRegionWidth()*sizeUtils.scaleX,ttrTop.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentTop.setX(imgBorderTop.getX()+imgBorderTop.getWidth()/2f-imgBorderContentTop.getWidth()/2);
        imgBorderContentTop.setY(imgBorderTop.getY()+imgBorderTop.getHeight()-imgBorderContentTop.getHeight()-sizeUtils.scaleY*155f);
        //Add BorderContentMidlle1
        Image imgBorderContentMidlle1= new Image(ttrMidlle1);
        imgBorderContentMidlle1.setName("imgBorderContentMidlle1");
        imgBorderContentMidlle1.setSize(ttrMidlle1.getRegionWidth()*sizeUtils.scaleX,ttrMidlle1.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentMidlle1.setX(imgBorderContentTop.getX());
        imgBorderContentMidlle1.setY(imgBorderContentTop.getY()-imgBorderContentMidlle1.getHeight());
        //Add BorderContentMidlle2
        Image imgBorderContentMidlle2= new Image(ttrMidlle1);
        imgBorderContentMidlle2.setName("imgBorderContentMidlle2");
        imgBorderContentMidlle2.setSize(ttrMidlle1.getRegionWidth()*sizeUtils.scaleX,ttrMidlle1.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentMidlle2.setX(imgBorderContentTop.getX());
        imgBorderContentMidlle2.setY(imgBorderContentMidlle1.getY()-imgBorderContentMidlle2.getHeight());
        //Add bordercontent bot
        Image imgBorderContentBot=new Image(ttrBot);
        imgBorderContentBot.setName("imgBorderContentBot");
        imgBorderContentBot.setSize(ttrBot.getRegionWidth()*sizeUtils.scaleX,ttrBot.getRegionHeight()*sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        imgBorderContentBot.setY(imgBorderContentMidlle2.getY()-imgBorderContentBot.getHeight());
        grpBuyBussiness.addActor(imgBorderContentTop);
        grpBuyBussiness.addActor(imgBorderContentMidlle1);
        grpBuyBussiness.addActor(imgBorderContentMidlle2);
        grpBuyBussiness.addActor(imgBorderContentBot);
    }
    /**
     * Builds the cash panel's outer border from two slices 351 pixels tall and centres them on the
     * camera, bottom slice first, top slice above it.
     */
    private void addBorder()
     {
         //Add border top and bot
         Texture ttrBorder=lstTTRSpin.get(1);
         TextureRegion ttrTop= new TextureRegion(ttrBorder, 0, 0, 639, 351);
         TextureRegion ttrBot =new TextureRegion(ttrBorder, 0, 308, 639, 351);
         //Add BorderBot
         Image imgBorderBot = new Image(ttrBot);
         imgBorderBot.setName("imgBorderBot");
         imgBorderBot.setSize(ttrBot.getRegionWidth()*sizeUtils.scaleX,ttrBot.getRegionHeight()*sizeUtils.scaleY);
         imgBorderBot.setX(sizeUtils.cameraWidth/2f-imgBorderBot.getWidth()/2);
         //Add BorderTop
         Image imgBorderTop=new Image(ttrTop);
         imgBorderTop.setName("imgBorderTop");
         imgBorderTop.setSize(ttrTop.getRegionWidth()*sizeUtils.scaleX,ttrTop.getRegionHeight()*sizeUtils.scaleY);
         imgBorderTop.setX(imgBorderBot.getX());
         // At scaleY 1 with a camera height of 1,280, the combined height of 702 gives a bottom Y
         // of 640 - 351 = 289 and a top Y of 640.
         imgBorderBot.setY(sizeUtils.cameraHeight/2f-(imgBorderBot.getHeight()+imgBorderTop.getHeight())/2f);
         imgBorderTop.setY(imgBorderBot.getY()+imgBorderBot.getHeight());
         grpBuyBussiness.addActor(imgBorderBot);
         grpBuyBussiness.addActor(imgBorderTop);
     }
    /**
     * Loads the shared textures in a fixed order, which later code relies on by index.
     */
    private void addTexture()
    {
        lstTTRSpin= new ArrayList<Texture>();
        lstTTRSpin.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTRSpin.add(assets.getImages(DialogHelpAsset.BorderMedium));
        lstTTRSpin.add(assets.getImages(DialogHelpAsset.BorderContentMedium));
        lstTTRSpin.add(assets.getImages(DialogHelpAsset.BtnClose));
        lstTTRSpin.add(assets.getImages(DialogHelpAsset.BgTextBoxDept));
        lstTTRSpin.add(assets.getImages("CommonAsset/bg-cursor.png"));
    }
    /**
     * Releases the icon texture, drops the texture list, removes all children and actions, then
     * detaches this dialog from its parent. The listed textures come from assets, so the list is
     * only cleared.
     */
    public void dispose() {
        if(ttrIconGold!=null) ttrIconGold.dispose();
        if(lstTTRSpin!=null){
            lstTTRSpin.clear();
            lstTTRSpin=null;
        }
        clear();
        this.remove();
    }

    /**
     * Handles the confirm dialog's answer. On yes, it saves the asset and its task, updates the
     * totals in MainScreen.baseUserModel and writes them with updateUserInfor; the dialog closes
     * only when all three calls succeed. On no, it fades the confirm dialog out and fades the
     * hidden panel back in.
     */
    @Override
    public void Result(boolean isSuccess) {
        if(isSuccess)
        {
            //Add value money for user
            if(isPayByCashMoney)
            {
                // The && stops at a failed asset save, so no task is saved and the user model is
                // left as it was.
                if(saveUserAsset(false)&&saveUserAssetTask())
                {
                    // A cash purchase takes the full price, adds one asset to the total and the
                    // business's monthly expense to total_expense.
                    MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney()-assetInfoModel.getPrice());
                    MainScreen.baseUserModel.setTotal_asset(MainScreen.baseUserModel.getTotal_asset()+1);
                    MainScreen.baseUserModel.setTotal_expense(MainScreen.baseUserModel.getTotal_expense()+assetInfoModel.getExpense());
                    // The in-memory model has already been changed at this point. The dialog
                    // closes and disposes only when the write succeeds.
                    if(userServices.updateUserInfor(MainScreen.baseUserModel)){
                        iClickActorListener.CloseActor();
                        dispose();
                    }
                }
            }
            else
            {
                if(saveUserAsset(true)&&saveUserAssetTask())
                {
                    // On a loan, only the deposit (price minus debt) leaves the user's money. The
                    // debt and interest are added to the user's totals, the monthly interest is
                    // taken from cash_follow, and expense plus interest go to total_expense. For
                    // example, price 200,000 with debt 150,000 takes 50,000 and lowers
                    // cash_follow by 1,500.
                    MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney()-depositMoney);
                    MainScreen.baseUserModel.setTotal_asset(MainScreen.baseUserModel.getTotal_asset()+1);
                    MainScreen.baseUserModel.setTotal_debt(MainScreen.baseUserModel.getTotal_debt()+deptMoney);
                    MainScreen.baseUserModel.setTotal_interest(MainScreen.baseUserModel.getTotal_interest()+interestMoney);
                    MainScreen.baseUserModel.setCash_follow(MainScreen.baseUserModel.getCash_follow()-interestMoney);
                    MainScreen.baseUserModel.setTotal_expense(MainScreen.baseUserModel.getTotal_expense()+assetInfoModel.getExpense()+interestMoney);
                    if(userServices.updateUserInfor(MainScreen.baseUserModel))
                    {
                        iClickActorListener.CloseActor();
                        dispose();
                    }
                }
            }
        }
        else
        {
            // isPayByCashMoney chooses which panel to fade back in. Each run action only adds a
            // fade, so the dialog's fade and the panel's fade overlap.
            if(isPayByCashMoney)
            addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    dlgConfirm.addAction(Actions.fadeOut(durationAction,Interpolation.circleOut));
                }
            }),Actions.run(new Runnable() {
                @Override
                public void run() {
                    grpBuyBussiness.addAction(Actions.fadeIn(durationAction,Interpolation.circleIn));
                }
            })));
            else
                addAction(Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dlgConfirm.addAction(Actions.fadeOut(durationAction,Interpolation.circleOut));
                    }
                }),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        grpBuyBussinessByBank.addAction(Actions.fadeIn(durationAction,Interpolation.circleIn));
                    }
                })));

        }
    }
    /**
     * Returns true in every case, so the finance button always opens the loan panel.
     */
    private boolean isConditionOfBankLoan()
    {
        return true;
    }
}
