/*
 * Builds and runs a modal dialog that upgrades a user's asset to the next level, optionally
 * financed by a loan the player sizes with a text field or a drag bar. The setters must supply
 * both UpgradeTaskInfo objects and the ids before show(), which loads the task record, derives
 * cost and the revenue, expense and profit deltas, then builds the actors in a fixed order because
 * later builders look earlier actors up by name with findActor. Every change to debt goes through
 * the shared fields deposit, interest, nextRevenue, nextExpense and profit, recomputed by
 * setInformationDeptBank or setInformationBankByDebt. OK checks money and cash flow before writing
 * through TaskAssetServices and calling the listener; both buttons then fade the dialog out and
 * call dispose().
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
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
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A scene2d Group whose children are absolute-positioned images, labels, a text field and a drag
 * handle, all scaled by SizeUtils factors.
 */
public class LevelUpFinanceDlgActor extends Group {
    private Assets assets;
    /**
     * Whole textures addressed by position; the index each builder reads is fixed by the add order
     * in addTexture.
     */
    private ArrayList<Texture> lstTTR;
    /**
     * Packed regions addressed by position, fixed by the add order in addTexture (icons 0-3,
     * button states 4-7, bar empty, fill and handle 8-10).
     */
    private ArrayList<TextureRegion> lstTTRg;
    /**
     * Set by addPrice and read directly by addCash, so addPrice must run first.
     */
    private Image imgPrice;

    private IClickActorListener iClickActorListener;
    /**
     * The figures treated as the state after the upgrade: revenue, expenses, level id and user
     * asset id are read from it.
     */
    private UpgradeTaskInfo upgradeTaskInfo;
    /**
     * The figures treated as the current state; its upgrade price becomes cost and the bar's
     * maximum label.
     */
    private UpgradeTaskInfo currentUpgradeTaskInfo;
    private int userAssetId;
    private int userId;
    private TaskAssetServices taskAssetServices;
    private TaskAssetListModel taskAssetListModel;
    /**
     * Cash the user pays now, always recomputed as cost minus debt.
     */
    private long deposit = 0;
    /**
     * Loan amount; the text field clamps it to cost, and the drag bar derives it as a fraction of
     * cost.
     */
    private long debt = 0;
    /**
     * Monthly interest, recomputed as one hundredth of debt, rounded.
     */
    private long interest = 0;
    /**
     * Monthly result after the upgrade: revenue after minus expenses after, interest included.
     */
    private long profit = 0;
    /**
     * Difference in monthly revenue between the two levels, passed to the cash update on confirm.
     */
    private long nextRevenue = 0;
    /**
     * Difference in monthly expenses between the two levels, including the loan interest.
     */
    private long nextExpense = 0;
    /**
     * Price of the upgrade; 0 until show() finds both info objects.
     */
    private long cost = 0;
    private Sound soundClick;
    private Preferences pref;
    private boolean isPlayMusic;
    /**
     * Looked up by asset id; when non-empty, its first two entries are multiplied and applied as a
     * percentage boost to both revenue figures.
     */
    private long[] effectAsset;
    private DialogAlert dialogAlert;
    private SizeUtils sizeUtils;
    /**
     * Created only when the task has its own avatar file; the dialog owns it and disposes it in
     * dispose().
     */
    private Texture avatarTexture;


    /**
     * Textures and regions are collected here so the lists exist before show() builds actors; the
     * fade-in is queued on this group and plays once it is on a stage.
     */
    public LevelUpFinanceDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        addTexture();
        addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeIn(0.5f)));
    }

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Must be called before show(); null skips the figure calculations.
     */
    public void setUpgradeTaskInfo(UpgradeTaskInfo upgradeTaskInfo) {
        this.upgradeTaskInfo = upgradeTaskInfo;
    }

    /**
     * Must be called before show(); addProgressBar reads its upgrade price when building the bar.
     */
    public void setCurrentUpgradeTaskInfo(UpgradeTaskInfo currentUpgradeTaskInfo) {
        this.currentUpgradeTaskInfo = currentUpgradeTaskInfo;
    }

    /**
     * Key used by show() to load the task record that supplies the avatar.
     */
    public void setUserAssetId(int userAssetId) {
        this.userAssetId = userAssetId;
    }

    /**
     * Passed to updateCashUserAfterUpgrade when the player confirms.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    //TODO   ==> Chuẩn bị dữ liệu để khởi tạo
    public void show() {
        //Preferences
        pref = Gdx.app.getPreferences("My Preferences");
        // show() reads the sound setting, loads the click sound and the task record, computes the
        // opening figures with debt still 0, and then builds the actors.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        //Sound
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        // A fresh service over the app-wide database handle, kept for both the lookups here and
        // the writes on confirm.
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        taskAssetListModel = taskAssetServices.getTask(userAssetId);
        // Without both info objects every figure stays 0 and the labels show zeros.
        if (currentUpgradeTaskInfo != null && upgradeTaskInfo != null) {
            effectAsset = taskAssetServices.getEffectImpactAsset(upgradeTaskInfo.getAsset_id());
            // With no loan at the start, the whole price is the deposit.
            cost = currentUpgradeTaskInfo.getUpgrade_price();
            deposit = cost;
            long revenueAfter = 0, revenueCurrent = 0;
            if (effectAsset != null && effectAsset.length > 0) {
                // Revenue is base revenue times revenue percent times upkeep percent times the
                // boost; e.g. revenue 1000, percent 50, upkeep 80, effect {2, 5} gives 1000 × 0.5
                // × 0.8 × 1.10 = 440, truncated by the long cast.
                revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                        * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                        * (upgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
                revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                        * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                        * (currentUpgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
            } else {
                // Same formula without the boost factor, used when no effect rows exist.
                revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                        * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                        * (upgradeTaskInfo.getUpkeep() / 100f));
                revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                        * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                        * (currentUpgradeTaskInfo.getUpkeep() / 100f));
            }

            // Expenses after include base expenses, manager price times manager count, the asset's
            // stored interest and this dialog's loan interest, which is still 0 on the first
            // show().
            long expenseAfterUpgrade = upgradeTaskInfo.getExpenses() + (upgradeTaskInfo.getManager_price()
                    * upgradeTaskInfo.getManager()) + upgradeTaskInfo.getUser_asset_interest()
                    + interest;
            long expenseCurrent = currentUpgradeTaskInfo.getExpenses()
                    + (currentUpgradeTaskInfo.getManager_price() * currentUpgradeTaskInfo.getManager())
                    + currentUpgradeTaskInfo.getUser_asset_interest();
            // The three deltas are later recomputed the same way each time debt changes.
            profit = revenueAfter - expenseAfterUpgrade;
            nextRevenue = revenueAfter - revenueCurrent;
            nextExpense = expenseAfterUpgrade - expenseCurrent;
        }

        //Khai báo
        addBgMain();
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();
    }

    //TODO   ==> Khai báo button
    private void addBtnOkCancel() {
        // Indices 4 and 5 are the up and pressed states of OK, from addTexture.
        TextureRegion textureRegionOkUp = lstTTRg.get(4);
        TextureRegion textureRegionOkDown = lstTTRg.get(5);

        // Both lookups depend on addBorder and addBorderContent having run.
        Image imgBorderBot = findActor("imgBorderBot");
        Image imgContentBot = findActor("imgBorderContentBot");

        TextureRegionDrawable drawableOkUp = new TextureRegionDrawable(textureRegionOkUp);
        drawableOkUp.setMinWidth(textureRegionOkUp.getRegionWidth() * sizeUtils.scale);
        drawableOkUp.setMinHeight(textureRegionOkUp.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableOkDown = new TextureRegionDrawable(textureRegionOkDown);
        drawableOkDown.setMinWidth(textureRegionOkDown.getRegionWidth() * sizeUtils.scale);
        drawableOkDown.setMinHeight(textureRegionOkDown.getRegionHeight() * sizeUtils.scale);

        ImageButton imageButtonOk = new ImageButton(drawableOkUp, drawableOkDown);
        // OK sits left of the panel centre by two thirds of its width plus a margin, 35 scaled
        // units below the bottom content strip; Cancel is then placed to its right.
        imageButtonOk.setPosition(imgBorderBot.getWidth() / 2
                - (imageButtonOk.getWidth() * 2) / 3 - (30 * sizeUtils.scaleX), imgContentBot.getY() - imageButtonOk.getHeight() - 35 * sizeUtils.scaleY);
        imageButtonOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disabling touch stops a second tap from queuing the upgrade again while the fade
                // runs.
                imageButtonOk.setTouchable(Touchable.disabled);

                // The preference is re-read on each tap so a change to the sound setting made
                // after show() is honoured.
                if (null == pref) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                // Hides the keyboard that the debt text field may have opened.
                Gdx.input.setOnscreenKeyboardVisible(false);

                // This custom Action returns true, so it runs once on the next frame; the sequence
                // then waits 0.1 s, fades for 0.5 s and disposes the dialog whichever branch ran.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Two checks in order: the user must hold at least the deposit, and the
                        // monthly interest must not exceed the cash-flow figure; e.g. deposit
                        // 750,000 with money 800,000 and interest 2,500 with cash flow 3,000
                        // passes both.
                        if (MainScreen.baseUserModel.getMoney() >= deposit) {
                            if (interest <= MainScreen.baseUserModel.getCash_follow()) {
                                // Writes happen in this order: user cash totals, then the asset's
                                // debt, cost, interest and new level, then the task rows for that
                                // level are deleted and re-inserted.
                                taskAssetServices.updateCashUserAfterUpgrade(userId, deposit, debt, nextExpense,
                                        interest, nextRevenue);
                                taskAssetServices.updateDebtUserAsset(userAssetId, debt, cost, interest,
                                        upgradeTaskInfo.getAsset_level_id());
                                taskAssetServices.deleteUserTaskAfterUpdate(upgradeTaskInfo.getUser_asset_id());
                                taskAssetServices.insertUserTaskAfterUpdate(upgradeTaskInfo.getUser_asset_id(),
                                        upgradeTaskInfo.getAsset_level_id());
                                // The listener is told only after all four writes have been
                                // issued.
                                iClickActorListener.ConfirmActor();
                            } else {
                                dialogAlert = new DialogAlert(assets, Finance.sizeUtils,"The interest paid "
                                        + "each month must be less than the cash flow!");
                                // The alert is added two levels up, so this dialog must sit inside
                                // a parent that itself has a parent.
                                getParent().getParent().addActor(dialogAlert);
                            }
                        } else {
                            dialogAlert = new DialogAlert(assets, Finance.sizeUtils,"You don't have enough "
                                    + ConvertMoney.formatK(deposit) + " to upgrade level!");
                            getParent().getParent().addActor(dialogAlert);
                        }
                        return true;
                    }
                }, Actions.delay(0.1f), Actions.fadeOut(0.5f), new RunnableAction() {

                    @Override
                    public void run() {
                        // Runs after the fade completes, detaching and clearing this dialog.
                        dispose();
                    }
                }));

            }
        });

        TextureRegion textureRegionCancelUp = lstTTRg.get(6);
        TextureRegion textureRegionCancelDown = lstTTRg.get(7);

        TextureRegionDrawable drawableCancelUp = new TextureRegionDrawable(textureRegionCancelUp);
        drawableCancelUp.setMinWidth(textureRegionCancelUp.getRegionWidth() * sizeUtils.scale);
        drawableCancelUp.setMinHeight(textureRegionCancelUp.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableCancelDown = new TextureRegionDrawable(textureRegionCancelDown);
        drawableCancelDown.setMinWidth(textureRegionCancelDown.getRegionWidth() * sizeUtils.scale);
        drawableCancelDown.setMinHeight(textureRegionCancelDown.getRegionHeight() * sizeUtils.scale);

        ImageButton imageButtonCancel = new ImageButton(drawableCancelUp, drawableCancelDown);
        // Cancel shares OK's Y and sits 20 scaled units to its right.
        imageButtonCancel.setPosition(imageButtonOk.getX() + imageButtonOk.getWidth() + 20 * sizeUtils.scaleX, imageButtonOk.getY());
        imageButtonCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (null == pref) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                Gdx.input.setOnscreenKeyboardVisible(false);

                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Cancel makes no database writes; it only informs the listener before the
                        // same fade and dispose sequence.
                        iClickActorListener.CancelActor();
                        return true;
                    }
                }, Actions.delay(0.1f), Actions.fadeOut(0.5f), new RunnableAction() {

                    @Override
                    public void run() {
                        dispose();
                    }
                }));

            }

        });


        // Buttons are added last so they draw above the panels built earlier.
        addActor(imageButtonOk);
        addActor(imageButtonCancel);
    }

    //TODO   ==> Cập nhập thông tin lên upgrade
    private void addContent() {
        // Found by name from addBorderContent; the question and all figure rows are laid out
        // relative to it.
        Image imgBorderContentMidlle1 = findActor("imgBorderContentMidlle1");
        String upgradeName = "";
        if (null != upgradeTaskInfo) {
            upgradeName = upgradeTaskInfo.getAsset_name();
        }
        // The asset name is taken from the after-upgrade info, or left empty when none was set.
        Label lblName = new Label("Do you want to upgrade " + upgradeName + " with a loan?",
                new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#ffd83a")));
        lblName.setWrap(true);
        lblName.setAlignment(Align.top, Align.center);
        lblName.setFontScale(sizeUtils.scale);

        // Wrapping the label in a scroll pane lets a long name scroll vertically inside the upper
        // panel; horizontal scrolling is disabled so the text wraps.
        ScrollPane scrollPane = new ScrollPane(lblName);
        scrollPane.setName("scrollPaneQuestion");
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(imgBorderContentMidlle1.getWidth() - sizeUtils.scale * 15);
        scrollPane.setHeight(imgBorderContentMidlle1.getHeight());
        scrollPane.setX(imgBorderContentMidlle1.getX() + 25 * sizeUtils.scaleX);
        scrollPane.setY(imgBorderContentMidlle1.getY() + imgBorderContentMidlle1.getHeight() - scrollPane.getHeight() - 20 * sizeUtils.scaleY);
        addActor(scrollPane);

        // One style object is shared by all figure labels; addDept and addProgressBar reassign its
        // font, so font changes here reach every later user of it.
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));
        // Call order is required: price first (sets imgPrice), then cash and deposit, then
        // interest, then income (needs deposit and interest actors), then debt (needs
        // imgInterest).
        addPrice(labelStyle);
        addCash(labelStyle);
        addDepposit(labelStyle);
        addInterest(labelStyle);
        addIncome(labelStyle);
        addDept(labelStyle);

    }

    /**
     * Builds the debt row below the interest icon: a label, a background box, a dollar sign and a
     * digit-filtered text field bound to debt.
     */
    private void addDept(Label.LabelStyle labelStyle) {

        Image imgInterest = findActor("imgInterest");

        Label lblDept = new Label("Debt:", labelStyle);
        lblDept.setName("lblDept");
        lblDept.setFontScale(sizeUtils.scale);
        // Width is multiplied by scale to match the font scale set just above.
        lblDept.setWidth(lblDept.getWidth() * sizeUtils.scale);
        lblDept.setX(imgInterest.getX() + sizeUtils.scaleX * 15);


        // Index 3 of lstTTR is the text box background.
        Texture textureBg = lstTTR.get(3);
        Image imgBgTextBoxDept = new Image(textureBg);
        imgBgTextBoxDept.setName("imgBgTextBoxDept");
        imgBgTextBoxDept.setSize(textureBg.getWidth() * sizeUtils.scale, textureBg.getHeight() * sizeUtils.scale);
        // The box starts 10 scaled units right of the label and 25 below the interest icon; the
        // label is then centred on it vertically.
        imgBgTextBoxDept.setX(lblDept.getX() + lblDept.getWidth() + 10 * sizeUtils.scaleX);
        imgBgTextBoxDept.setY(imgInterest.getY() - imgBgTextBoxDept.getHeight() - 25 * sizeUtils.scaleY);

        lblDept.setY(imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight() / 2 - lblDept.getHeight() / 2);

        // The dollar sign uses the 48 font, switched on the shared style, and the style is set
        // back to the 30 font just below before further labels use it.
        labelStyle.font = assets.getFonts(FontNames.KVBold48);
        Label lblDolar = new Label("$", labelStyle);
        lblDolar.setFontScale(sizeUtils.scale);
        lblDolar.setColor(Color.valueOf("#ffffff"));
        // A fixed 74-unit slot centres the dollar sign at the left of the box; the text field
        // starts after it.
        lblDolar.setWidth(74 * sizeUtils.scale);
        lblDolar.setAlignment(Align.center);
        lblDolar.setPosition(imgBgTextBoxDept.getX(), imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight() / 2 - lblDolar.getHeight() / 2);

        // Index 4 of lstTTR is the cursor texture, drawn 2 scaled units wide.
        Texture cursorTexture = lstTTR.get(4);
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = assets.getFonts(FontNames.KVBold30);
        textFieldStyle.fontColor = Color.valueOf("#21d500");
        textFieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(cursorTexture));
        textFieldStyle.cursor.setMinWidth(2 * sizeUtils.scale);

        labelStyle.font = assets.getFonts(FontNames.KVBold30);
        TextField textFieldDept = new TextField("", textFieldStyle);
        textFieldDept.setName("textFieldDept");
        // Starts with the current debt, which is 0 after show().
        textFieldDept.setText(String.valueOf(debt));
        // Leaves 84 scaled units for the dollar slot and padding inside the box.
        textFieldDept.setWidth(imgBgTextBoxDept.getWidth() - sizeUtils.scale * 84);
        textFieldDept.setTextFieldFilter(new DigitFilter());
        textFieldDept.setX(lblDolar.getX() + lblDolar.getWidth() + sizeUtils.scale * 10);
        textFieldDept.setY(imgBgTextBoxDept.getY() + imgBgTextBoxDept.getHeight() / 2 - textFieldDept.getHeight() / 2);
        textFieldDept.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                try {
                    try {
                        // Commas from the formatted text are stripped before parsing; anything
                        // that still fails to parse resets debt to 0.
                        String input = textField.getText().replace(",", "");
                        debt = Long.parseLong(input);
                    } catch (Exception ignored) {
                        debt = 0;
                    }

                    // A loan can never exceed the price; e.g. typing 1,200,000 with cost 1,000,000
                    // leaves debt at 1,000,000.
                    if (debt > cost) {
                        debt = cost;
                    }

                    // US currency format with grouping and no fraction digits, so 250000 displays
                    // as $250,000.
                    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
                    numberFormat.setGroupingUsed(true);
                    numberFormat.setMinimumFractionDigits(0);
                    textField.setText(numberFormat.format(debt));
                    // Rewriting the text moves the cursor, so it is put back at the end for
                    // further typing.
                    textField.setCursorPosition(textField.getText().length());

                    // Recomputes every figure from the new debt and moves the drag bar to match.
                    setInformationBankByDebt();


                } catch (Exception e) {
                    Gdx.app.error(SpinOpportunityBusinessDlgActor.class.getSimpleName(), "textFieldDept keyTyped");
                }
            }
        });

        addActor(lblDept);
        addActor(imgBgTextBoxDept);
        addActor(lblDolar);
        addActor(textFieldDept);
        // The bar is built here because it is placed below the debt box found by name.
        addProgressBar(labelStyle);
    }

    /**
     * Builds the loan bar: an empty track, a fill image cropped to the loan fraction, labels for 0
     * and the full price, and a draggable handle.
     */
    private void addProgressBar(Label.LabelStyle labelStyle) {
        // Indices 8, 9 and 10 are the empty track, the fill and the handle.
        TextureRegion textureRegionProgrssEmpty = lstTTRg.get(8);
        TextureRegion textureRegionProgrssFull = lstTTRg.get(9);

        TextureRegion textureRegionBtnDragProgress = lstTTRg.get(10);

        labelStyle.font = assets.getFonts(FontNames.KVBold30);
        Image imgContentMid1 = findActor("imgBorderContentMidlle1");
        Image imgBg = findActor("imgBgTextBoxDept");

        Label lblZero = new Label("0", labelStyle);
        lblZero.setFontScale(sizeUtils.scale);
        lblZero.setColor(Color.valueOf("#ffffff"));
        lblZero.setWidth(lblZero.getWidth() * sizeUtils.scale);
        lblZero.setY(imgBg.getY() - lblZero.getHeight() - 10 * sizeUtils.scaleY);


        // The right-hand label shows the full upgrade price, the largest possible loan.
        Label lblMax = new Label(ConvertMoney.formatK(currentUpgradeTaskInfo.getUpgrade_price()), labelStyle);
        lblMax.setFontScale(sizeUtils.scale);
        lblMax.setAlignment(Align.left);
        lblMax.setColor(Color.valueOf("#ffffff"));
        lblMax.setWidth(lblMax.getWidth() * sizeUtils.scale);
        lblMax.setY(lblZero.getY());

        Image imgProgressDeptEmpty = new Image(textureRegionProgrssEmpty);
        imgProgressDeptEmpty.setName("imgProgressDeptEmpty");
        // The track is scaled with scaleX and scaleY separately, unlike the icons, which use
        // scale.
        imgProgressDeptEmpty.setSize(textureRegionProgrssEmpty.getRegionWidth() * sizeUtils.scaleX,
                textureRegionProgrssEmpty.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptEmpty.setX(imgContentMid1.getX() + imgContentMid1.getWidth() / 2
                - imgProgressDeptEmpty.getWidth() / 2);
        // The track sits below the 0 and max labels, centred horizontally in the upper content
        // panel.
        imgProgressDeptEmpty.setY(lblMax.getY() - lblZero.getHeight() - 5 * sizeUtils.scaleY);

        // The fill starts as a zero-width crop of the fill region at a fixed height of 23 texture
        // pixels, matching debt 0.
        TextureRegion textureRegionDept = new TextureRegion(textureRegionProgrssFull, 0, 0, 0, 23);
        Image imgProgressDept = new Image(textureRegionDept);
        imgProgressDept.setName("imgProgressDept");
        imgProgressDept.setSize(textureRegionDept.getRegionWidth() * sizeUtils.scaleX,
                textureRegionDept.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDept.setX(imgProgressDeptEmpty.getX());
        imgProgressDept.setY(imgProgressDeptEmpty.getY());

        lblZero.setX(imgProgressDeptEmpty.getX());
        lblMax.setX(imgProgressDeptEmpty.getX() + imgProgressDeptEmpty.getWidth() - lblMax.getWidth());

        // The handle is wrapped in its own group so the drag listener gets coordinates in that
        // group's space, which lines up with this dialog's space since the group stays at 0,0.
        Group grDrag = new Group();
        grDrag.setName("grDrag");
        grDrag.setDebug(true);

        Image imgBtnDragProgress = new Image(textureRegionBtnDragProgress);
        imgBtnDragProgress.setName("imgBtnDragProgress");
        imgBtnDragProgress.setSize(textureRegionBtnDragProgress.getRegionWidth() * sizeUtils.scale,
                textureRegionBtnDragProgress.getRegionHeight() * sizeUtils.scale);
        // The handle starts centred on the track's left end, the position for a zero loan.
        imgBtnDragProgress.setPosition(imgProgressDeptEmpty.getX() - imgBtnDragProgress.getWidth() / 2,
                imgProgressDeptEmpty.getY() + imgProgressDeptEmpty.getHeight() / 2 - imgBtnDragProgress.getHeight() / 2);
        grDrag.addActor(imgBtnDragProgress);
        grDrag.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                TextureRegion textureRegionProgrssFull = lstTTRg.get(9);
                float record = 0f;
                // Handle X runs from the track's left edge minus half the handle to the track's
                // right edge minus half the handle, so the handle centre spans the whole track.
                float imgBtnWidth = imgBtnDragProgress.getWidth();
                float imgProgressEmptyWidth = imgProgressDeptEmpty.getX() + imgProgressDeptEmpty.getWidth();
                float imgBtnDragProgressInitialWidth = imgProgressDeptEmpty.getX() - imgBtnWidth / 2;
                float maxValue = imgProgressEmptyWidth - imgBtnWidth / 2;
                float minValue = imgBtnDragProgressInitialWidth;
                Gdx.input.setOnscreenKeyboardVisible(false);
                // The touch X becomes the handle's left edge; values outside the range are clamped
                // to its ends in the two branches below.
                if (x >= minValue && x <= maxValue) {
                    imgBtnDragProgress.setX(x);

                    // Fill width in texture pixels is the handle centre's distance from the track
                    // start divided by scaleX; e.g. track at 100, handle 40 wide, touch 280,
                    // scaleX 1 gives (280 − 100 + 20) = 200.
                    TextureRegion textureRegionDept = new TextureRegion(textureRegionProgrssFull, 0, 0,
                            (int) (((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX()) + imgBtnDragProgress.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegionDept)));
                    imgProgressDept.setSize(textureRegionDept.getRegionWidth() * sizeUtils.scaleX,
                            textureRegionDept.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());
                    // The loan fraction is fill width over track width; with a 400-wide track the
                    // 200 above gives 0.5.
                    record = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                } else if (x <= minValue) {
                    imgBtnDragProgress.setX(minValue);

                    TextureRegion textureRegionDept = new TextureRegion(textureRegionProgrssFull, 0, 0,
                            (int) (((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX()) + imgBtnDragProgress.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegionDept)));
                    imgProgressDept.setSize(textureRegionDept.getRegionWidth() * sizeUtils.scaleX,
                            textureRegionDept.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());
                    record = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                } else if (x >= maxValue) {
                    imgBtnDragProgress.setX(maxValue);

                    TextureRegion textureRegionDept = new TextureRegion(textureRegionProgrssFull, 0, 0,
                            (int) (((imgBtnDragProgress.getX() - imgProgressDeptEmpty.getX()) + imgBtnDragProgress.getWidth() / 2) / sizeUtils.scaleX), 23);
                    imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegionDept)));
                    imgProgressDept.setSize(textureRegionDept.getRegionWidth() * sizeUtils.scaleX,
                            textureRegionDept.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDept.setX(imgProgressDeptEmpty.getX());
                    imgProgressDept.setY(imgProgressDeptEmpty.getY());
                    record = imgProgressDept.getWidth() / imgProgressDeptEmpty.getWidth();
                }

                // Every drag event, clamped or not, recomputes the figures from the fraction.
                setInformationDeptBank(record);
            }
        });

        addActor(lblZero);
        addActor(lblMax);
        addActor(imgProgressDeptEmpty);
        addActor(imgProgressDept);
        addActor(grDrag);
    }

    /**
     * Applies a loan fraction from the drag bar: sets debt, rewrites the text field, recomputes
     * deposit, interest, deltas and profit, and updates the labels.
     */
    private void setInformationDeptBank(float record) {
        TextField textFieldDept = findActor("textFieldDept");
        Label lblIncome = findActor("lblIncome");
        Label lblInterest = findActor("lblInterest");
        Label lblDeposit = findActor("lblDeposit");

        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
        numberFormat.setGroupingUsed(true);
        numberFormat.setMinimumFractionDigits(0);

        // e.g. cost 1,000,000 and fraction 0.25 give debt 250,000.
        debt = Math.round(cost * record);
        textFieldDept.setText(numberFormat.format(debt));
        // The deposit and debt always add up to the cost.
        deposit = cost - debt;
        lblDeposit.setText(ConvertMoney.formatK(deposit));

        // Interest is 1% of debt per month; debt 250,000 gives 2,500.
        interest = Math.round(debt / 100f); //dept / 100
        lblInterest.setText(ConvertMoney.formatK(interest) + "/month");

        // The same revenue formula as show(); it does not depend on debt, but it is repeated so
        // all deltas are rebuilt together.
        long revenueAfter = 0, revenueCurrent = 0;
        if (effectAsset != null && effectAsset.length > 0) {
            revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                    * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (upgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
            revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                    * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (currentUpgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
        } else {
            revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                    * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (upgradeTaskInfo.getUpkeep() / 100f));
            revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                    * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (currentUpgradeTaskInfo.getUpkeep() / 100f));
        }

        // Only this expense figure depends on the loan, through the interest term.
        long expenseAfterUpgrade = upgradeTaskInfo.getExpenses() + (upgradeTaskInfo.getManager_price()
                * upgradeTaskInfo.getManager()) + upgradeTaskInfo.getUser_asset_interest()
                + interest;
        long expenseCurrent = currentUpgradeTaskInfo.getExpenses()
                + (currentUpgradeTaskInfo.getManager_price() * currentUpgradeTaskInfo.getManager())
                + currentUpgradeTaskInfo.getUser_asset_interest();

        nextRevenue = revenueAfter - revenueCurrent;
        nextExpense = expenseAfterUpgrade - expenseCurrent;
        profit = revenueAfter - expenseAfterUpgrade;

        // The income label's current text is parsed back into a number so the colour changes only
        // when profit crosses zero compared with what is shown.
        double contentLbl = ConvertMoney.formatKToDouble(lblIncome.getText().toString().replace("$", "").replace("/month", ""));
        // A loss turning into a gain becomes cyan and a gain turning into a loss becomes red;
        // otherwise the colour set earlier stays.
        if (profit >= 0 && contentLbl < 0)
            lblIncome.setColor(Color.valueOf("#00f0ff"));
        else if (profit < 0 && contentLbl >= 0)
            lblIncome.setColor(Color.RED);
        // The text is updated after the colour check, because the check reads the previous value.
        lblIncome.setText(ConvertMoney.formatK(profit) + "/month");

    }

    /**
     * Same recalculation as the drag path, but driven by a debt already set from the text field,
     * and it moves the bar afterwards instead of rewriting the field.
     */
    private void setInformationBankByDebt() {
        Label lblIncome = findActor("lblIncome");
        Label lblInterest = findActor("lblInterest");
        Label lblDeposit = findActor("lblDeposit");
        // e.g. debt 300,000 with cost 1,000,000 leaves deposit 700,000 and interest 3,000 per
        // month.
        deposit = cost - debt;
        lblDeposit.setText(ConvertMoney.formatK(deposit));

        interest = Math.round(debt / 100f); //dept / 100
        lblInterest.setText(ConvertMoney.formatK(interest) + "/month");

        long revenueAfter = 0, revenueCurrent = 0;
        if (effectAsset != null && effectAsset.length > 0) {
            revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                    * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (upgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
            revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                    * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (currentUpgradeTaskInfo.getUpkeep() / 100f) * (1 + (effectAsset[0] * effectAsset[1]) / 100f));
        } else {
            revenueAfter = (long) (upgradeTaskInfo.getRevenue()
                    * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (upgradeTaskInfo.getUpkeep() / 100f));
            revenueCurrent = (long) (currentUpgradeTaskInfo.getRevenue()
                    * (currentUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f)
                    * (currentUpgradeTaskInfo.getUpkeep() / 100f));
        }

        long expenseAfterUpgrade = upgradeTaskInfo.getExpenses() + (upgradeTaskInfo.getManager_price()
                * upgradeTaskInfo.getManager()) + upgradeTaskInfo.getUser_asset_interest()
                + interest;
        long expenseCurrent = currentUpgradeTaskInfo.getExpenses()
                + (currentUpgradeTaskInfo.getManager_price() * currentUpgradeTaskInfo.getManager())
                + currentUpgradeTaskInfo.getUser_asset_interest();

        nextRevenue = revenueAfter - revenueCurrent;
        nextExpense = expenseAfterUpgrade - expenseCurrent;
        profit = revenueAfter - expenseAfterUpgrade;

        double contentLbl = ConvertMoney.formatKToDouble(lblIncome.getText().toString().replace("$", "").replace("/month", ""));
        if (profit >= 0 && contentLbl < 0)
            lblIncome.setColor(Color.valueOf("#00f0ff"));
        else if (profit < 0 && contentLbl >= 0)
            lblIncome.setColor(Color.RED);
        lblIncome.setText(ConvertMoney.formatK(profit) + "/month");

        // Keeps the bar in step with typed input; the drag path does not call this because it sets
        // the bar itself.
        setProgressBarWhenInputDept();
    }

    /**
     * Positions the bar from debt: the fill is cropped to debt over cost of the track width and
     * the handle is centred on the fill's right end.
     */
    private void setProgressBarWhenInputDept() {
        TextureRegion textureRegionProgrssFull = lstTTRg.get(9);
        Image imgProgressDeptEmpty = findActor("imgProgressDeptEmpty");
        Image imgProgressDept = findActor("imgProgressDept");
        Group grDrag = findActor("grDrag");
        Image imgBtnDragProgress = grDrag.findActor("imgBtnDragProgress");

        // Track width divided by scaleX gives texture pixels; e.g. a 400-pixel track with debt
        // 250,000 of cost 1,000,000 gives a 100-pixel fill.
        TextureRegion textureRegionDept = new TextureRegion(textureRegionProgrssFull, 0, 0,
                (int) (imgProgressDeptEmpty.getWidth() / sizeUtils.scaleX * ((double) debt / (double) cost)), 23);
        imgProgressDept.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegionDept)));
        imgProgressDept.setSize(textureRegionDept.getRegionWidth() * sizeUtils.scaleX,
                textureRegionDept.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDept.setX(imgProgressDeptEmpty.getX());
        imgProgressDept.setY(imgProgressDeptEmpty.getY());

        // Putting the handle centre on the fill end matches the layout the drag handler produces.
        imgBtnDragProgress.setX(imgProgressDept.getX() + imgProgressDept.getWidth() - imgBtnDragProgress.getWidth() / 2);

    }

    /**
     * Builds the deposit icon and label to the right of the price row, in the lower content
     * panel's horizontal space.
     */
    private void addDepposit(Label.LabelStyle labelStyle) {
        TextureRegion textureRegionDepposit = lstTTRg.get(2);

        Image imgBorderContentMidlle2 = findActor("imgBorderContentMidlle2");
        Image imgPrice = findActor("imgPrice");

        Image imgDepposit = new Image(textureRegionDepposit);
        imgDepposit.setName("imgDepposit");
        imgDepposit.setSize(textureRegionDepposit.getRegionWidth() * sizeUtils.scale,
                textureRegionDepposit.getRegionHeight() * sizeUtils.scale);
        // The icon is centred in the panel and then shifted 50 scaled units right, at the same
        // height as the price icon.
        imgDepposit.setPosition(imgBorderContentMidlle2.getX() + imgBorderContentMidlle2.getWidth() / 2 - imgDepposit.getWidth() / 2 + 50 * sizeUtils.scaleX,
                imgPrice.getY());

        Label lblDeposit = new Label(ConvertMoney.formatK(deposit), labelStyle);
        lblDeposit.setName("lblDeposit");
        lblDeposit.setFontScale(sizeUtils.scale);
        lblDeposit.setEllipsis(true);
        // The label is cut with an ellipsis to fit the space left in the panel's right half; the
        // income label reuses this width.
        lblDeposit.setWidth(imgBorderContentMidlle2.getWidth() / 2 - imgDepposit.getWidth() - 40 * sizeUtils.scaleX);
        lblDeposit.setX(imgDepposit.getX() + imgDepposit.getWidth() + 10 * sizeUtils.scaleX);
        lblDeposit.setY(imgDepposit.getY() + imgDepposit.getHeight() / 2 - lblDeposit.getHeight() / 2);

        addActor(imgDepposit);
        addActor(lblDeposit);
    }

    /**
     * Builds the monthly profit row in the deposit column, level with the interest row.
     */
    private void addIncome(Label.LabelStyle labelStyle) {
        TextureRegion textureRegionIncome = lstTTRg.get(1);
        Label lblDeposit = findActor("lblDeposit");
        Image imgInterest = findActor("imgInterest");
        Image imgDepposit = findActor("imgDepposit");

        Image imgIncome = new Image(textureRegionIncome);
        imgIncome.setName("imgIncome");
        imgIncome.setSize(textureRegionIncome.getRegionWidth() * sizeUtils.scale,
                textureRegionIncome.getRegionHeight() * sizeUtils.scale);
        // Aligning X with the deposit icon and Y with the interest icon forms a two-column grid.
        imgIncome.setPosition(imgDepposit.getX(),
                imgInterest.getY());

        Label lblIncome = new Label(ConvertMoney.formatK(profit) + "/month", labelStyle);
        lblIncome.setName("lblIncome");
        // The starting colour follows profit's sign; later updates only change it when the sign
        // flips.
        if (profit >= 0) {
            lblIncome.setColor(Color.valueOf("#00f0ff"));
        } else {
            lblIncome.setColor(Color.RED);
        }
        lblIncome.setEllipsis(true);
        // Reading the deposit label's width requires addDepposit to have run first.
        lblIncome.setWidth(lblDeposit.getWidth());
        lblIncome.setFontScale(sizeUtils.scale);
        lblIncome.setX(imgIncome.getX() + imgIncome.getWidth() + 10 * sizeUtils.scaleX);
        lblIncome.setY(imgIncome.getY() + imgIncome.getHeight() / 2 - lblIncome.getHeight() / 2);

        addActor(imgIncome);
        addActor(lblIncome);
    }

    /**
     * Builds the interest row in the price column, 20 scaled units below the price icon.
     */
    private void addInterest(Label.LabelStyle labelStyle) {
        TextureRegion textureRegionInterest = lstTTRg.get(3);
        Image imgPrice = findActor("imgPrice");

        Image imgInterest = new Image(textureRegionInterest);
        imgInterest.setName("imgInterest");
        imgInterest.setSize(textureRegionInterest.getRegionWidth() * sizeUtils.scale,
                textureRegionInterest.getRegionHeight() * sizeUtils.scale);
        // Sits under the price icon; the debt row and the income row use it as their anchor.
        imgInterest.setPosition(imgPrice.getX(),
                imgPrice.getY() - imgInterest.getHeight() - 20 * sizeUtils.scaleY);

        Label lblInterest = new Label(ConvertMoney.formatK(interest) + "/month", labelStyle);
        lblInterest.setName("lblInterest");
        lblInterest.setFontScale(sizeUtils.scale);
        lblInterest.setX(imgInterest.getX() + imgInterest.getWidth() + 10 * sizeUtils.scaleX);
        lblInterest.setY(imgInterest.getY() + imgInterest.getHeight() / 2 - lblInterest.getHeight() / 2);

        addActor(imgInterest);
        addActor(lblInterest);
    }

    /**
     * Shows the user's money above the price row, roughly centred in the upper content panel.
     */
    private void addCash(Label.LabelStyle labelStyle) {
        Image imgBorderContentMidlle1 = findActor("imgBorderContentMidlle1");
        Label lblUserCash = new Label(ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()),
                labelStyle);
        // The cash amount is drawn one and a half times larger than the other figures.
        lblUserCash.setFontScale(1.5f * sizeUtils.scale);

        TextureRegion imgCshUi = assets.getImageFromPack(MainAssetName.ICON_CASH);
        Image imgUserCash = new Image(imgCshUi);
        imgUserCash.setName("imgUserCash");
        imgUserCash.setSize(imgCshUi.getRegionWidth() * sizeUtils.scale * 1.1f,
                imgCshUi.getRegionHeight() * sizeUtils.scale * 1.1f);


        // The icon's X subtracts half the label's preferred width so the icon and number together
        // sit about the panel centre; Y uses the field imgPrice, so addPrice must run first.
        imgUserCash.setPosition(imgBorderContentMidlle1.getX() + imgBorderContentMidlle1.getWidth() * 0.5f
                        - imgUserCash.getWidth() * sizeUtils.scaleX - lblUserCash.getPrefWidth() * 0.5f * sizeUtils.scaleX,
                imgPrice.getY() + imgPrice.getHeight() + 20 * sizeUtils.scaleY);

        lblUserCash.setX(imgUserCash.getX() + imgUserCash.getWidth() + 10 * sizeUtils.scaleX);
        lblUserCash.setY(imgUserCash.getY() + imgUserCash.getHeight() / 2 - lblUserCash.getHeight() / 2);
        addActor(imgUserCash);
        addActor(lblUserCash);
    }

    /**
     * Builds the price row at the top-left of the figures, directly beneath the upper content
     * panel, showing cost.
     */
    private void addPrice(Label.LabelStyle labelStyle) {
        TextureRegion textureRegionPrice = lstTTRg.get(0);
        Image imgBorderContentMidlle1 = findActor("imgBorderContentMidlle1");
        imgPrice = new Image(textureRegionPrice);
        imgPrice.setName("imgPrice");
        imgPrice.setSize(textureRegionPrice.getRegionWidth() * sizeUtils.scale,
                textureRegionPrice.getRegionHeight() * sizeUtils.scale);
        // imgPrice is both stored in the field and named so later builders can find it either way.
        imgPrice.setPosition(imgBorderContentMidlle1.getX() + 25 * sizeUtils.scaleX,
                imgBorderContentMidlle1.getY() - imgPrice.getHeight());

        Label lblPrice = new Label(ConvertMoney.formatK(cost), labelStyle);
        lblPrice.setFontScale(sizeUtils.scale);
        lblPrice.setX(imgPrice.getX() + imgPrice.getWidth() + 10 * sizeUtils.scaleX);
        lblPrice.setY(imgPrice.getY() + imgPrice.getHeight() / 2 - lblPrice.getHeight() / 2);

        addActor(imgPrice);
        addActor(lblPrice);
    }

    //TODO   ==> Cập nhập lên tiêu đề ảnh thu nhập
    private void addTitle() {
        // The heading sits above the top content strip: the task's own avatar when one is stored,
        // else the default avatar, followed by the "Level up" title.
        Image imgContentTop = findActor("imgBorderContentTop");

        Texture iconUi;
        if (null != taskAssetListModel) {
            // A non-empty avatar path is loaded into a new texture owned by this dialog; assets
            // supply the fallback and keep it.
            if (!taskAssetListModel.getAvatar().equals("")) {
                FileHandle fileHandle = ConvertMoney.getFileHandle(taskAssetListModel.getAvatar());
                iconUi = new Texture(fileHandle);
                avatarTexture = iconUi;
            } else iconUi = assets.getImages(TaskAsset.Avatar);
        } else iconUi = assets.getImages(TaskAsset.Avatar);

        Image imgUpgradeLevel = new Image(iconUi);
        imgUpgradeLevel.setSize(110 * sizeUtils.scale, 110 * sizeUtils.scale);
        // Child index 1 is imgBorderBot, since addBgMain adds the background first and addBorder
        // adds the bottom frame next; its X is the frame's left edge.
        imgUpgradeLevel.setPosition(getChildren().get(1).getX() + 62 * sizeUtils.scaleX,
                imgContentTop.getY() + imgContentTop.getHeight() + 77 * sizeUtils.scaleY - imgUpgradeLevel.getHeight() / 2);

        Label lblTitle = new Label("Level up",
                new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setEllipsis(true);
        // The title fills the strip width minus the icon and 120 scaled units, with an ellipsis
        // for overflow.
        lblTitle.setWidth(imgContentTop.getWidth() - sizeUtils.scaleX * 120
                - imgUpgradeLevel.getWidth());
        lblTitle.setAlignment(Align.center);
        lblTitle.setPosition(imgUpgradeLevel.getX() + imgUpgradeLevel.getWidth() + 20 * sizeUtils.scaleX,
                imgContentTop.getY() + imgContentTop.getHeight() + 77 * sizeUtils.scaleY
                        - lblTitle.getHeight() / 2);

        addActor(imgUpgradeLevel);
        addActor(lblTitle);
    }

    //TODO   ==> Cập nhập border nội dung thu nhập
    private void addBorderContent() {
        // Cuts four horizontal slices from one panel texture and stacks them downward: a top
        // strip, an upper panel, a lower panel and a bottom strip.
        Texture texture = lstTTR.get(2);
        Image imgBorderTop = findActor("imgBorderTop");
        TextureRegion textureRegionTop = new TextureRegion(texture, 0, 0, 560, 15);
        TextureRegion textureRegionMid1 = new TextureRegion(texture, 0, 15, 560, 180);
        TextureRegion textureRegionMid2 = new TextureRegion(texture, 0, 15, 560, 340);
        TextureRegion textureRegionBot = new TextureRegion(texture, 0, 411, 560, 30);

        Image imgBorderContentTop = new Image(textureRegionTop);
        imgBorderContentTop.setName("imgBorderContentTop");
        imgBorderContentTop.setSize(textureRegionTop.getRegionWidth() * sizeUtils.scaleX,
                textureRegionTop.getRegionHeight() * sizeUtils.scaleY);

        imgBorderContentTop.setX(imgBorderTop.getX() + imgBorderTop.getWidth() / 2
                - imgBorderContentTop.getWidth() / 2);
        // The top strip is centred on the top frame and placed 155 scaled units below its top
        // edge, leaving room for the title row.
        imgBorderContentTop.setY(imgBorderTop.getY() + imgBorderTop.getHeight()
                - imgBorderContentTop.getHeight() - 155 * sizeUtils.scaleY);

        Image imgBorderContentMid1 = new Image(textureRegionMid1);
        imgBorderContentMid1.setName("imgBorderContentMidlle1");
        // The upper panel is stretched 50 scaled units taller than its region, matching the extra
        // height given to the top frame.
        imgBorderContentMid1.setSize(textureRegionMid1.getRegionWidth() * sizeUtils.scaleX,
                textureRegionMid1.getRegionHeight() * sizeUtils.scaleY + 50 * sizeUtils.scaleY);
        imgBorderContentMid1.setX(imgBorderContentTop.getX());
        // Each slice's Y is the previous slice's Y minus its own height, so they touch without
        // gaps.
        imgBorderContentMid1.setY(imgBorderContentTop.getY() - imgBorderContentMid1.getHeight());

        Image imgBorderContentMid2 = new Image(textureRegionMid2);
        imgBorderContentMid2.setName("imgBorderContentMidlle2");
        imgBorderContentMid2.setSize(textureRegionMid2.getRegionWidth() * sizeUtils.scaleX,
                textureRegionMid2.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMid2.setX(imgBorderContentTop.getX());
        imgBorderContentMid2.setY(imgBorderContentMid1.getY() - imgBorderContentMid2.getHeight());

        Image imgBorderContentBot = new Image(textureRegionBot);
        imgBorderContentBot.setName("imgBorderContentBot");
        imgBorderContentBot.setSize(textureRegionBot.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        imgBorderContentBot.setY(imgBorderContentMid2.getY() - imgBorderContentBot.getHeight());

        // The names set here are what addContent, the figure builders and addBtnOkCancel look up.
        addActor(imgBorderContentTop);
        addActor(imgBorderContentMid1);
        addActor(imgBorderContentMid2);
        addActor(imgBorderContentBot);

    }

    //TODO   ==> Cập nhập border thu nhập
    private void addBorder() {
        // Builds the outer frame from two overlapping crops of one texture and centres the pair on
        // the camera.
        Texture texture = lstTTR.get(1);

        TextureRegion textureRegionTop = new TextureRegion(texture, 0, 0, 639, 410);
        TextureRegion textureRegionBot = new TextureRegion(texture, 0, 150, 639, 510);

        Image imgBorderBot = new Image(textureRegionBot);
        imgBorderBot.setName("imgBorderBot");
        imgBorderBot.setSize(textureRegionBot.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBot.getRegionHeight() * sizeUtils.scaleY);

        // Horizontally centred using the camera width from SizeUtils.
        imgBorderBot.setX(sizeUtils.cameraWidth / 2 - imgBorderBot.getWidth() / 2);

        Image imgBorderTop = new Image(textureRegionTop);
        imgBorderTop.setName("imgBorderTop");
        imgBorderTop.setSize(textureRegionTop.getRegionWidth() * sizeUtils.scaleX,
                textureRegionTop.getRegionHeight() * sizeUtils.scaleY + 50 * sizeUtils.scaleY);
        // Both frame parts share the bottom part's X.
        imgBorderTop.setX(imgBorderBot.getX());
        // The pair is centred vertically as a whole; e.g. with scaleY 1, heights 510 and 460 give
        // bottom Y = cameraHeight / 2 − 485, and the top is stacked directly above it.
        imgBorderBot.setY(sizeUtils.cameraHeight / 2 - (imgBorderBot.getHeight()
                + imgBorderTop.getHeight()) / 2);
        imgBorderTop.setY(imgBorderBot.getY() + imgBorderBot.getHeight());

        addActor(imgBorderBot);
        addActor(imgBorderTop);
    }

    //TODO   ==> Cập nhập hình background
    private void addBgMain() {
        // The full-screen backdrop is added first so every later actor draws over it.
        Texture texture = lstTTR.get(0);
        Image imgBgMain = new Image(texture);
        imgBgMain.setName("imgBgMain");
        imgBgMain.setSize(texture.getWidth() * sizeUtils.scaleX
                , texture.getHeight() * sizeUtils.scaleY);
        addActor(imgBgMain);
    }


    //TODO   ==> Khai báo texture
    private void addTexture() {
        //TODO   ==> Lấy texture
        lstTTR = new ArrayList<>();
        // The position in each list is the index the builders use, so new entries must be appended
        // to keep existing indices valid.
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));//0
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));//1
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderContentMedium));//2
        lstTTR.add(assets.getImages(DialogHelpAsset.BgTextBoxDept));//3
        lstTTR.add(assets.getImages("CommonAsset/bg-cursor.png"));//4
        //TODO   ==> Lấy texture region
        lstTTRg = new ArrayList<>();
        // Regions come from the shared pack through assets; index comments record which builder
        // reads them.
        lstTTRg.add(assets.getImageFromPack("icon-price-tags"));//0
        lstTTRg.add(assets.getImageFromPack("icon-profit"));//1
        lstTTRg.add(assets.getImageFromPack("icon-deposit"));//2
        lstTTRg.add(assets.getImageFromPack("icon-interest"));//3
        lstTTRg.add(assets.getImageFromPack("button-ok-"));//4
        lstTTRg.add(assets.getImageFromPack("button-ok-touch"));//5
        lstTTRg.add(assets.getImageFromPack("button-cancel"));//6
        lstTTRg.add(assets.getImageFromPack("button-cancel-touch"));//7
        lstTTRg.add(assets.getImageFromPack("timeline%1"));//8
        lstTTRg.add(assets.getImageFromPack("timeline%2"));//9
        lstTTRg.add(assets.getImageFromPack("timeline%3"));//10

    }

    //TODO   ==> Dọn dẹp
    public void dispose() {
        // The lists are only emptied; their textures belong to assets and are not disposed here.
        if (lstTTR != null) {
            lstTTR.clear();
            lstTTR = null;
        }
        if (lstTTRg != null) {
            lstTTRg.clear();
            lstTTRg = null;
        }
        // clear() removes children and actions and remove() detaches the dialog from its parent,
        // so it is gone from the stage before the avatar texture is freed.
        clear();
        remove();
        if (avatarTexture != null) {
            // Only the avatar loaded from a file in addTitle is disposed, since this dialog
            // created it.
            avatarTexture.dispose();
            avatarTexture = null;
        }
    }
}
