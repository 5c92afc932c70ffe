/*
 * Builds a level-up dialog as a scene2d Group that compares an asset's current and next level:
 * level, revenue, expenses, income and the upgrade price, with three buttons at the bottom. The
 * caller constructs it, which loads textures and queues a fade-in. It then sets the listener and
 * the asset model, then calls show(). show() queries TaskAssetServices for the current and next
 * level rows, derives the figures, then builds the layers in a fixed order, because each builder
 * positions its actors against actors made by the builders before it. Every button runs an action
 * sequence that notifies the listener (the pay button also writes the upgrade to the database or
 * shows an alert), fades out, and ends in dispose(), which frees an avatar texture this dialog
 * loaded and detaches the group.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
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
import com.valremex.pathstowealth.Utils.TaskAsset;

/**
 * Children are drawn in the order they are added, so the background added first by show() sits
 * beneath the borders, content and buttons.
 */
public class LevelUpDlgActor extends Group {
    Assets assets;
    SizeUtils sizeUtils;
    Image imgBgMain;
    Image imgBorderTop, imgBorderMidle, imgBorderMidle2, imgBorderBot;
    Image imgBorderContentTop, imgBorderContentBot;
    Image imgLogoLevelUp, imgLevel, imgLevelIncrease, imgLevelUpgrade;
    Image imgIncomeUpgrade, imgExpensesUpgrade, imgRevenueUpgrade;
    Image imgIncomeIncrease, imgExpensesIncrease, imgRevenueIncrease;
    Image imgBgMoneyUpgrade;
    Label lblTitle;
    Label lblLevel, lblLevelCurrent, lblLevelUpgrade;
    Label lblExpensesCurrent, lblExpensesUpgrade, lblIncomeCurrent, lblIncomeUpgrade, lblRevenueCurrent, lblRevenueUpgrade;
    Label lblTitleUpgrade, lblValueMoneyUpgrade;
    Label lblQuestion;
    /**
     * Figures on the left of each row; show() overwrites them from the database whenever a current
     * level row exists, otherwise the constructor's values are displayed.
     */
    long revenueCurrent, expensesCurrent, incomeCurrent;
    /**
     * levelCurrent is shown as the level text only when show() found no current level row.
     */
    int levelCurrent, levelUpgrade;
    /**
     * moneyUpgrade is both the price displayed in the cost box and the amount compared against the
     * user's money when paying with cash.
     */
    long incomeUpgrade, expensesUpgrade, revenueUpgrade, moneyUpgrade;
    ImageButton btnOk, btnCancel, btnOkBank;
    ScrollPane scrollPaneQuestion;

    int totalMaxBuy, quantitySetBuy;
    private IClickActorListener iClickActorListener;
    private TaskAssetListModel taskAssetListModel;
    /**
     * Key for every query in show(); it stays 0 when no model, or a null model, was set.
     */
    private int userAssetId;
    private TaskAssetServices taskAssetServices;
    /**
     * A null nextUpgradeTaskInfo makes each upgrade figure equal its current one, shows 0 as the
     * next level, and turns the pay button into a plain close.
     */
    private UpgradeTaskInfo upgradeTaskInfo, nextUpgradeTaskInfo;
    /**
     * Fetched in show(); the click handlers fetch it again if it is still null.
     */
    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;
    private DialogAlert dialogAlert;
    /**
     * Either a texture this dialog created from the avatar file, which it must dispose, or the
     * shared asset texture, which it must not.
     */
    private Texture imgAvatar;
    /**
     * Must be set before any button is clicked, since every handler calls the listener without a
     * null check.
     */
    public void setIClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }
    /**
     * Call before show(), because show() reads userAssetId for its queries and addContent reads
     * the model's avatar.
     */
    public void setTaskAssetListModel(TaskAssetListModel taskAssetListModel) {
        this.taskAssetListModel = taskAssetListModel;
        // A null model maps to id 0 instead of failing here.
        userAssetId = taskAssetListModel != null ? this.taskAssetListModel.getUser_Asset_Id() : 0;
    }
    /**
     * Filled once by addTexture() in the constructor and only read afterwards.
     */
    Texture ttrBgMain,
            ttrBorder, ttrBorderContent, ttrBtnClose,
            ttrIconBorderNumber, ttrLevel, ttrIconLevel,
            ttrIconUpgradeIncrease, ttrBgMoneyUpgrade;
    TextureRegion
            ttrMaxBuyDefault, ttrMaxBuyTouch,
            ttrValueableEnergy, ttrMotivation,
            ttrPlusDefault, ttrPlusTouch, ttrPlusHide,
            ttrMinusDefault, ttrMinusTouch, ttrMinusHide,
            ttrBankFinance, ttrBankFinanceTouch,
            ttrBtnOkDefault, ttrBtnOkTouch,
            ttrBtnCancel, ttrBtnCancelTouch,
            ttrIconIncome, ttrIconExpenses, ttrIconRevenue;

    /**
     * Stores the shared helpers, seeds default figures and loads textures; no actors are built
     * until show() is called.
     */
    public LevelUpDlgActor(Assets assets, final SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        // Defaults that stay on screen only if show() finds no current level row.
        revenueCurrent = 500;
        expensesCurrent = 100;
        incomeCurrent = 29;
        levelCurrent = 4;
        levelUpgrade = 5;
        incomeUpgrade = 50;
        expensesUpgrade = 150;
        revenueUpgrade = 800;
        moneyUpgrade = 2000;
        totalMaxBuy = 5;
        quantitySetBuy = 0;
        // Textures are loaded before any builder runs, because every add* method reads these
        // fields.
        addTexture();
        // The group starts its fade-in 0.1 s after construction and takes 0.5 s, whether or not
        // show() has been called yet.
        addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeIn(0.5f)));
    }

    /**
     * Loads settings and data, derives the displayed figures, then builds the layout; calling it
     * more than once adds a second set of actors.
     */
    public void show() {
        pref = Gdx.app.getPreferences("My Preferences");
        // The sound setting is read here and again on each click, so a change made while the
        // dialog is open is picked up by the next click.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        // This sound is played by the finance and pay handlers, so show() must run before either
        // can be clicked.
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // A null result skips all derivation below, keeping the constructor's figures.
        upgradeTaskInfo = taskAssetServices.getCurrentTaskInfo(userAssetId);
        if (upgradeTaskInfo != null) {
            // The next level is looked up from the current asset id and level name; the result is
            // null when no further level is found.
            nextUpgradeTaskInfo = taskAssetServices.getNextTaskInfo(userAssetId, upgradeTaskInfo.getAsset_id(), upgradeTaskInfo.getAsset_level_name());
            // The first two entries of this array form an extra revenue multiplier applied to both
            // levels.
            long[] effectImpactAsset = taskAssetServices.getEffectImpactAsset(upgradeTaskInfo.getAsset_id());
            // The price comes from the current row, so it is the cost to go from this level to the
            // next.
            moneyUpgrade = upgradeTaskInfo.getUpgrade_price();
            // The multiplier is used only when the array is non-empty; with one or more entries
            // both index 0 and index 1 are read.
            if (effectImpactAsset != null && effectImpactAsset.length > 0) {
                // Revenue times percent/100 times upkeep/100 times (e0*e1/100 + 1), truncated to
                // long. Example: revenue 1000, percent 50, upkeep 75 gives 375; effects {2, 10}
                // give 1.2, so 450.
                revenueCurrent = (long) ((upgradeTaskInfo.getRevenue() * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f) * (upgradeTaskInfo.getUpkeep() / 100f)) * ((effectImpactAsset[0] * effectImpactAsset[1]) / 100f + 1));
                // When there is no next level, the upgrade revenue equals the current revenue, so
                // the row shows no change.
                revenueUpgrade = nextUpgradeTaskInfo == null ? revenueCurrent : (long) ((nextUpgradeTaskInfo.getRevenue() * (nextUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f) * (nextUpgradeTaskInfo.getUpkeep() / 100f)) * ((effectImpactAsset[0] * effectImpactAsset[1]) / 100f + 1));
            } else {
                // The same formula without the multiplier: 1000, 50 and 75 give 375.
                revenueCurrent = (long) ((upgradeTaskInfo.getRevenue() * (upgradeTaskInfo.getUser_asset_revenue_percent() / 100f) * (upgradeTaskInfo.getUpkeep() / 100f)));
                revenueUpgrade = nextUpgradeTaskInfo == null ? revenueCurrent : (long) ((nextUpgradeTaskInfo.getRevenue() * (nextUpgradeTaskInfo.getUser_asset_revenue_percent() / 100f) * (nextUpgradeTaskInfo.getUpkeep() / 100f)));
            }
            // Expenses are the base expenses plus manager price times manager count plus interest.
            // Example: 100 + 20*3 + 15 = 175.
            expensesCurrent = upgradeTaskInfo.getExpenses() + upgradeTaskInfo.getManager_price() * upgradeTaskInfo.getManager() + upgradeTaskInfo.getUser_asset_interest();
            expensesUpgrade = nextUpgradeTaskInfo == null ? expensesCurrent : nextUpgradeTaskInfo.getExpenses() + nextUpgradeTaskInfo.getManager_price() *
                    nextUpgradeTaskInfo.getManager() + nextUpgradeTaskInfo.getUser_asset_interest();
            // Income is revenue minus expenses and can be negative: 450 - 175 = 275, while 150 -
            // 175 gives -25.
            incomeCurrent = revenueCurrent - expensesCurrent;
            incomeUpgrade = revenueUpgrade - expensesUpgrade;
        }
        // The order matters: borders are placed against the camera, the content frame against the
        // borders, the title and buttons against the top and bottom borders, and the content rows
        // against the content frame.
        addBgMain();
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();
    }

    /**
     * Cuts the inner frame into a top and a bottom slice. The top slice hangs from the top edge of
     * the first middle border, and the bottom slice sits directly under it.
     */
    private void addBorderContent() {
        // The two slices overlap in the source texture; each is scaled independently on x and y.
        TextureRegion ttrTop = new TextureRegion(ttrBorderContent, 0, 0, 560, 250);
        TextureRegion ttrBot = new TextureRegion(ttrBorderContent, 0, 241, 560, 200);
        imgBorderContentTop = new Image(ttrTop);
        imgBorderContentTop.setSize(ttrTop.getRegionWidth() * sizeUtils.scaleX, ttrTop.getRegionHeight() * sizeUtils.scaleY);
        // Centered horizontally on the top border strip, which shares the x and width of the
        // middle strips.
        imgBorderContentTop.setX(imgBorderTop.getX() + imgBorderTop.getWidth() / 2 - imgBorderContentTop.getWidth() / 2);
        // Its top edge is aligned with the top edge of the first middle border strip.
        imgBorderContentTop.setY(imgBorderMidle.getY() + imgBorderMidle.getHeight() - imgBorderContentTop.getHeight());
        imgBorderContentBot = new Image(ttrBot);
        imgBorderContentBot.setSize(ttrBot.getRegionWidth() * sizeUtils.scaleX, ttrBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        // Stacked directly below the top slice, with no gap between them.
        imgBorderContentBot.setY(imgBorderContentTop.getY() - imgBorderContentBot.getHeight());
        addActor(imgBorderContentTop);
        addActor(imgBorderContentBot);
    }

    /**
     * Creates the finance, pay-with-cash and discard buttons in one row on the bottom border; the
     * pay and discard buttons are positioned relative to the finance button, so it is made first.
     */
    private void addBtnOkCancel() {
        // Finance button
        TextureRegionDrawable txrBankFinanceDefault = new TextureRegionDrawable(ttrBankFinance);
        // ImageButton takes its size from the drawables' minimum size, so scaling these sets the
        // button size uniformly by sizeUtils.scale.
        txrBankFinanceDefault.setMinWidth(ttrBankFinance.getRegionWidth() * sizeUtils.scale);
        txrBankFinanceDefault.setMinHeight(ttrBankFinance.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable txrBankFinanceTouch = new TextureRegionDrawable(ttrBankFinanceTouch);
        txrBankFinanceTouch.setMinWidth(ttrBankFinanceTouch.getRegionWidth() * sizeUtils.scale);
        txrBankFinanceTouch.setMinHeight(ttrBankFinanceTouch.getRegionHeight() * sizeUtils.scale);
        btnOkBank = new ImageButton(txrBankFinanceDefault, txrBankFinanceTouch);
        // The finance button is centered both ways inside the bottom border strip.
        btnOkBank.setX(imgBorderBot.getX() + imgBorderBot.getWidth() / 2 - btnOkBank.getWidth() / 2);
        btnOkBank.setY(imgBorderBot.getY() + imgBorderBot.getHeight() / 2 - btnOkBank.getHeight() / 2);
        btnOkBank.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Guards against a click when show() never fetched the preferences.
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) soundClick.play();
                // The listener is told at once, then after a 0.1 s pause and a 0.5 s fade the
                // dialog disposes itself.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends this action in its first frame, so the sequence
                        // moves on right away.
                        iClickActorListener.ShowDialogActor();
                        return true;
                    }
                }, Actions.delay(0.1f), Actions.fadeOut(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        // Runs last in the sequence, after the fade-out, so the fade is visible
                        // before the actors are cleared and removed.
                        dispose();
                    }
                }));
            }
        });

        // Pay with cash button
        TextureRegionDrawable txrBtnOkDefault = new TextureRegionDrawable(ttrBtnOkDefault);
        txrBtnOkDefault.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        txrBtnOkDefault.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable txrBtnOkTouch = new TextureRegionDrawable(ttrBtnOkTouch);
        txrBtnOkTouch.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        txrBtnOkTouch.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);
        btnOk = new ImageButton(txrBtnOkDefault, txrBtnOkTouch);
        // The pay button sits to the left of the finance button with a gap of 60 scaled units; the
        // discard button mirrors it on the right.
        btnOk.setX(btnOkBank.getX() - btnOk.getWidth() - sizeUtils.scaleX * 60);
        btnOk.setY(btnOkBank.getY());
        btnOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disabled at once so further taps during the 0.5 s fade cannot queue a second
                // upgrade or deduction.
                btnOk.setTouchable(Touchable.disabled);
                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) soundClick.play();
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        // With no next level, nothing is charged or written and the dialog simply
                        // fades out.
                        if (nextUpgradeTaskInfo != null) {
                            // The user can pay only when the money is at least the price; an exact
                            // match is allowed.
                            if (MainScreen.baseUserModel.getMoney() >= moneyUpgrade) {
                                try {
                                    // The listener is told before the writes, and the four writes
                                    // below run in order: raise the level and charge the price,
                                    // adjust the user's cash figures, replace the asset's tasks
                                    // with the new level's tasks.
                                    iClickActorListener.ConfirmActor();
                                    taskAssetServices.updateLevelAndPriceUserAsset(upgradeTaskInfo.getUser_asset_id(), moneyUpgrade, nextUpgradeTaskInfo.getAsset_level_id());
                                    // The change in running expenses and revenue is passed on.
                                    // Example: expenses 175 to 240 give 65, and revenue 450 to 600
                                    // gives 150.
                                    long delta_expensess = expensesUpgrade - expensesCurrent;
                                    long delta_revenue = revenueUpgrade - revenueCurrent;
                                    taskAssetServices.updateCashUserAfterUpgrade(upgradeTaskInfo.getUser_id(), moneyUpgrade, 0, delta_expensess, 0, delta_revenue);
                                    taskAssetServices.deleteUserTaskAfterUpdate(upgradeTaskInfo.getUser_asset_id());
                                    taskAssetServices.insertUserTaskAfterUpdate(upgradeTaskInfo.getUser_asset_id(), nextUpgradeTaskInfo.getAsset_level_id());
                                } catch (Exception e) {
                                    // Any exception from the listener or the writes lands here,
                                    // and the message shown is the same whatever failed.
                                    dialogAlert = new DialogAlert(assets, Finance.sizeUtils, "Connection failed! Please check your internet connection and try again.");
                                    // The alert is attached to the dialog's grandparent, so it
                                    // stays on screen after this dialog removes itself; the dialog
                                    // must therefore sit at least two levels deep in the stage.
                                    getParent().getParent().addActor(dialogAlert);
                                }
                            } else {
                                // The price is formatted with ConvertMoney.formatK, the same
                                // formatting used in the cost box.
                                dialogAlert = new DialogAlert(assets, Finance.sizeUtils, "You don't have enough " + ConvertMoney.formatK(moneyUpgrade) + " to upgrade level!");
                                getParent().getParent().addActor(dialogAlert);
                            }
                        }
                        // The fade and dispose follow on every path, including failures and
                        // insufficient money, so the dialog always closes after a pay click.
                        return true;
                    }
                }, Actions.fadeOut(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });

        //Button Cancel
        TextureRegionDrawable txrBtnCancel = new TextureRegionDrawable(ttrBtnCancel);
        txrBtnCancel.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        txrBtnCancel.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable txrBtnCancelTouch = new TextureRegionDrawable(ttrBtnCancelTouch);
        txrBtnCancelTouch.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        txrBtnCancelTouch.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);
        btnCancel = new ImageButton(txrBtnCancel, txrBtnCancelTouch);
        // Mirrors the pay button across the finance button, with the same 60 scaled-unit gap.
        btnCancel.setX(btnOkBank.getX() + btnOkBank.getWidth() + sizeUtils.scaleX * 60);
        btnCancel.setY(btnOkBank.getY());
        btnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The discard button notifies the listener and closes with the same delay, fade
                // and dispose as the finance button, but plays no sound.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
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
        // The buttons are added last so they draw above the borders and the content.
        addActor(btnOk);
        addActor(btnOkBank);
        addActor(btnCancel);
    }

    /**
     * Places the star logo and avatar in the top-left of the content frame, then builds the four
     * comparison rows and the cost box, in that order.
     */
    private void addContent() {
        imgLogoLevelUp = new Image(ttrLevel);
        imgLogoLevelUp.setSize(ttrLevel.getWidth() * sizeUtils.scale, ttrLevel.getHeight() * sizeUtils.scale);
        // The logo is inset 20 scaled units from the left edge of the frame and 20 from its top
        // edge, which is the bottom slice's y plus both slice heights.
        imgLogoLevelUp.setX(imgBorderContentTop.getX() + sizeUtils.scaleX * 20);
        imgLogoLevelUp.setY(imgBorderContentBot.getY() + imgBorderContentTop.getHeight() + imgBorderContentBot.getHeight() -
                imgLogoLevelUp.getHeight() - sizeUtils.scaleY * 20);

        // A non-empty avatar path loads a fresh texture from file; an empty path or a missing
        // model falls back to the shared asset.
        if (taskAssetListModel != null) {
            if (!taskAssetListModel.getAvatar().equals("")) {
                // This texture is owned by the dialog and freed in dispose().
                imgAvatar = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
            } else {
                imgAvatar = assets.getImages(TaskAsset.Avatar);
            }
        } else {
            imgAvatar = assets.getImages(TaskAsset.Avatar);
        }
        // Linear filtering smooths the avatar when it is scaled to its display size.
        imgAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        imgLevel = new Image(imgAvatar);
        // The avatar is a fixed 146-unit square scaled by the global size factor.
        imgLevel.setSize(146 * Finance.sizeUtils.scale, 146 * Finance.sizeUtils.scale);
        imgLevel.setX(imgLogoLevelUp.getX());
        // The avatar's top edge is aligned with the logo's vertical center, so it hangs below the
        // logo's middle.
        imgLevel.setY(imgLogoLevelUp.getY() + imgLogoLevelUp.getHeight() / 2 - imgLevel.getHeight());

        // Shows the current level name, or levelCurrent when no level row was found, centered on
        // the star.
        lblLevel = new Label(String.valueOf(upgradeTaskInfo != null ? upgradeTaskInfo.getAsset_level_name() : levelCurrent),
                new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#703300")));
        lblLevel.setFontScale(sizeUtils.scale);
        // The width is multiplied by scale to match the scaled font, before the label is centered.
        lblLevel.setWidth(lblLevel.getWidth() * sizeUtils.scale);
        lblLevel.setAlignment(Align.center);
        lblLevel.setX(imgLogoLevelUp.getX() + imgLogoLevelUp.getWidth() / 2 - lblLevel.getWidth() / 2);
        lblLevel.setY(imgLogoLevelUp.getY() + imgLogoLevelUp.getHeight() / 2 - lblLevel.getHeight() / 2);
        addActor(imgLevel);
        addActor(imgLogoLevelUp);
        addActor(lblLevel);

        // One style object is shared by every row; addMoneyUpgrade later reassigns its font.
        Label.LabelStyle label24 = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.WHITE);

        // The call order is required: each row reads the previous row's icon y, all rows read
        // lblLevelCurrent's height, and addMoneyUpgrade reads all four icon heights and changes
        // the shared font, so it must come last.
        addLevelUpgrade(label24);
        addRevenueUpgrade(label24);
        addExpensesUpgrade(label24);
        addIncomeUpgrade(label24);
        addMoneyUpgrade(label24);
    }

    /**
     * Builds the cost box as its own group in the space left under the four rows, with a title, a
     * background plate and the formatted price.
     */
    private void addMoneyUpgrade(Label.LabelStyle label24) {
        Group grMoneyUpgrade = new Group();
        // The height is the combined frame height minus the four icon heights and 70 scaled units
        // of spacing.
        grMoneyUpgrade.setSize(imgBorderContentTop.getWidth(), imgBorderContentTop.getHeight() + imgBorderContentBot.getHeight()
                - imgLevelUpgrade.getHeight() - imgRevenueUpgrade.getHeight() - imgExpensesUpgrade.getHeight() - imgIncomeUpgrade.getHeight()
                - sizeUtils.scaleY * 70);
        // The group's origin is the frame's bottom-left corner, so its children below use local
        // coordinates.
        grMoneyUpgrade.setPosition(imgBorderContentTop.getX(), imgBorderContentBot.getY());

        // The shared style's font is switched to 40 for the title and then to 48 for the value;
        // the rows above were built while it still held the 30 font.
        label24.font = assets.getFonts(FontNames.KVBold40);
        lblTitleUpgrade = new Label("Upgrade Cost", label24);
        lblTitleUpgrade.setFontScale(sizeUtils.scale);
        lblTitleUpgrade.setColor(Color.valueOf("#fba500"));
        lblTitleUpgrade.setAlignment(Align.top);
        lblTitleUpgrade.setWidth(lblTitleUpgrade.getWidth() * sizeUtils.scale);
        // Centered horizontally within the group and placed 5 scaled units below the group's top.
        lblTitleUpgrade.setX(grMoneyUpgrade.getWidth() / 2 - lblTitleUpgrade.getWidth() / 2);
        lblTitleUpgrade.setY(grMoneyUpgrade.getHeight() - lblTitleUpgrade.getHeight() - sizeUtils.scaleY * 5);

        imgBgMoneyUpgrade = new Image(ttrBgMoneyUpgrade);
        imgBgMoneyUpgrade.setSize(ttrBgMoneyUpgrade.getWidth() * sizeUtils.scale, ttrBgMoneyUpgrade.getHeight() * sizeUtils.scale);
        imgBgMoneyUpgrade.setX(grMoneyUpgrade.getWidth() / 2 - imgBgMoneyUpgrade.getWidth() / 2);
        // The plate sits 20 scaled units below the title.
        imgBgMoneyUpgrade.setY(lblTitleUpgrade.getY() - imgBgMoneyUpgrade.getHeight() - sizeUtils.scaleY * 20);

        label24.font = assets.getFonts(FontNames.KVBold48);
        lblValueMoneyUpgrade = new Label(ConvertMoney.formatK(moneyUpgrade), label24);
        lblValueMoneyUpgrade.setFontScale(sizeUtils.scale);
        lblValueMoneyUpgrade.setColor(Color.valueOf("#21d500"));
        lblValueMoneyUpgrade.setAlignment(Align.center);
        // The value label is 40 scaled units narrower than the plate and centered on it both ways.
        lblValueMoneyUpgrade.setWidth(imgBgMoneyUpgrade.getWidth() - sizeUtils.scaleX * 40);
        lblValueMoneyUpgrade.setX(imgBgMoneyUpgrade.getX() + imgBgMoneyUpgrade.getWidth() / 2 - lblValueMoneyUpgrade.getWidth() / 2);
        lblValueMoneyUpgrade.setY(imgBgMoneyUpgrade.getY() + imgBgMoneyUpgrade.getHeight() / 2 - lblValueMoneyUpgrade.getHeight() / 2);

        grMoneyUpgrade.addActor(lblTitleUpgrade);
        grMoneyUpgrade.addActor(imgBgMoneyUpgrade);
        grMoneyUpgrade.addActor(lblValueMoneyUpgrade);
        addActor(grMoneyUpgrade);
    }

    /**
     * Fourth row, placed 20 scaled units below the expenses row: the income icon, the current
     * income, an arrow, and the next-level income.
     */
    private void addIncomeUpgrade(Label.LabelStyle label24) {
        imgIncomeUpgrade = new Image(ttrIconIncome);
        imgIncomeUpgrade.setSize(ttrIconIncome.getRegionWidth() * sizeUtils.scale, ttrIconIncome.getRegionHeight() * sizeUtils.scale);
        imgIncomeUpgrade.setX(imgLevelUpgrade.getX());
        // Requires addExpensesUpgrade to have run, since it reads that icon's y.
        imgIncomeUpgrade.setY(imgExpensesUpgrade.getY() - imgIncomeUpgrade.getHeight() - sizeUtils.scaleY * 20);

        lblIncomeCurrent = new Label(ConvertMoney.formatK(incomeCurrent), label24);
        lblIncomeCurrent.setFontScale(sizeUtils.scale);
        lblIncomeCurrent.setWidth(lblIncomeCurrent.getWidth() * sizeUtils.scale);
        lblIncomeCurrent.setAlignment(Align.left);
        lblIncomeCurrent.setX(imgIncomeUpgrade.getX() + imgIncomeUpgrade.getWidth() + sizeUtils.scaleX * 10);
        // Centered vertically with lblLevelCurrent's height rather than its own, so all rows line
        // up the same way.
        lblIncomeCurrent.setY(imgIncomeUpgrade.getY() + imgIncomeUpgrade.getHeight() / 2 - lblLevelCurrent.getHeight() / 2);

        imgIncomeIncrease = new Image(ttrIconUpgradeIncrease);
        imgIncomeIncrease.setSize(ttrIconUpgradeIncrease.getWidth() * sizeUtils.scale,
                ttrIconUpgradeIncrease.getHeight() * sizeUtils.scale);
        // The arrow follows the current value 10 scaled units to the right, and the upgrade value
        // follows the arrow by the same gap.
        imgIncomeIncrease.setX(lblIncomeCurrent.getX() + lblIncomeCurrent.getWidth() + sizeUtils.scaleX * 10);
        imgIncomeIncrease.setY(lblIncomeCurrent.getY());

        lblIncomeUpgrade = new Label(ConvertMoney.formatK(incomeUpgrade), label24);
        lblIncomeUpgrade.setFontScale(sizeUtils.scale);
        lblIncomeUpgrade.setColor(Color.valueOf("#ffd83a"));
        lblIncomeUpgrade.setWidth(lblIncomeUpgrade.getWidth() * sizeUtils.scale);
        lblIncomeUpgrade.setAlignment(Align.left);
        lblIncomeUpgrade.setX(imgIncomeIncrease.getX() + imgIncomeIncrease.getWidth() + sizeUtils.scaleX * 10);
        lblIncomeUpgrade.setY(lblIncomeCurrent.getY());
        addActor(imgIncomeUpgrade);
        addActor(lblIncomeCurrent);
        addActor(imgIncomeIncrease);
        addActor(lblIncomeUpgrade);
    }

    /**
     * Third row, placed 20 scaled units below the revenue row, with the same icon, value, arrow,
     * value layout.
     */
    private void addExpensesUpgrade(Label.LabelStyle label24) {
        imgExpensesUpgrade = new Image(ttrIconExpenses);
        imgExpensesUpgrade.setSize(ttrIconExpenses.getRegionWidth() * sizeUtils.scale, ttrIconExpenses.getRegionHeight() * sizeUtils.scale);
        imgExpensesUpgrade.setX(imgLevelUpgrade.getX());
        imgExpensesUpgrade.setY(imgRevenueUpgrade.getY() - imgExpensesUpgrade.getHeight() - sizeUtils.scaleY * 20);

        lblExpensesCurrent = new Label(ConvertMoney.formatK(expensesCurrent), label24);
        lblExpensesCurrent.setFontScale(sizeUtils.scale);
        lblExpensesCurrent.setScale(sizeUtils.scale);
        // Unlike the other rows, this label is sized to its preferred size, and the arrow below is
        // placed and centered from that preferred width and height.
        lblExpensesCurrent.setSize(lblExpensesCurrent.getPrefWidth(), lblExpensesCurrent.getPrefHeight());
        lblExpensesCurrent.setAlignment(Align.left);
        lblExpensesCurrent.setX(imgExpensesUpgrade.getX() + imgExpensesUpgrade.getWidth() + sizeUtils.scaleX * 10);
        lblExpensesCurrent.setY(imgExpensesUpgrade.getY() + imgExpensesUpgrade.getHeight() / 2 - lblLevelCurrent.getHeight() / 2);

        imgExpensesIncrease = new Image(ttrIconUpgradeIncrease);
        imgExpensesIncrease.setSize(ttrIconUpgradeIncrease.getWidth() * sizeUtils.scale,
                ttrIconUpgradeIncrease.getHeight() * sizeUtils.scale);
        // The arrow uses the preferred width, so its gap tracks the measured text width of the
        // expenses figure.
        imgExpensesIncrease.setX(lblExpensesCurrent.getX() + lblExpensesCurrent.getPrefWidth() + sizeUtils.scaleX * 10);
        imgExpensesIncrease.setY(lblExpensesCurrent.getY() + lblExpensesCurrent.getPrefHeight() / 2 - imgExpensesIncrease.getHeight() / 2);

        lblExpensesUpgrade = new Label(ConvertMoney.formatK(expensesUpgrade), label24);
        lblExpensesUpgrade.setFontScale(sizeUtils.scale);
        lblExpensesUpgrade.setColor(Color.valueOf("#ffd83a"));
        lblExpensesUpgrade.setWidth(lblExpensesUpgrade.getWidth() * sizeUtils.scale);
        lblExpensesUpgrade.setAlignment(Align.left);
        lblExpensesUpgrade.setX(imgExpensesIncrease.getX() + imgExpensesIncrease.getWidth() + sizeUtils.scaleX * 10);
        lblExpensesUpgrade.setY(lblExpensesCurrent.getY());
        addActor(imgExpensesUpgrade);
        addActor(lblExpensesCurrent);
        addActor(imgExpensesIncrease);
        addActor(lblExpensesUpgrade);
    }

    /**
     * Second row, placed 20 scaled units below the level row: the revenue icon, the current
     * revenue, an arrow, and the next-level revenue.
     */
    private void addRevenueUpgrade(Label.LabelStyle label24) {
        imgRevenueUpgrade = new Image(ttrIconRevenue);
        imgRevenueUpgrade.setSize(ttrIconRevenue.getRegionWidth() * sizeUtils.scale,
                ttrIconRevenue.getRegionHeight() * sizeUtils.scale);
        imgRevenueUpgrade.setX(imgLevelUpgrade.getX());
        // Requires addLevelUpgrade to have run, since it reads that icon's position.
        imgRevenueUpgrade.setY(imgLevelUpgrade.getY() - imgRevenueUpgrade.getHeight() - sizeUtils.scaleY * 20);

        lblRevenueCurrent = new Label(ConvertMoney.formatK(revenueCurrent), label24);
        lblRevenueCurrent.setFontScale(sizeUtils.scale);
        lblRevenueCurrent.setWidth(lblRevenueCurrent.getWidth() * sizeUtils.scale);
        lblRevenueCurrent.setAlignment(Align.left);
        lblRevenueCurrent.setX(imgRevenueUpgrade.getX() + imgRevenueUpgrade.getWidth() + sizeUtils.scaleX * 10);
        lblRevenueCurrent.setY(imgRevenueUpgrade.getY() + imgRevenueUpgrade.getHeight() / 2 - lblLevelCurrent.getHeight() / 2);

        imgRevenueIncrease = new Image(ttrIconUpgradeIncrease);
        imgRevenueIncrease.setSize(ttrIconUpgradeIncrease.getWidth() * sizeUtils.scale,
                ttrIconUpgradeIncrease.getHeight() * sizeUtils.scale);
        imgRevenueIncrease.setX(lblRevenueCurrent.getX() + lblRevenueCurrent.getWidth() + sizeUtils.scaleX * 10);
        imgRevenueIncrease.setY(lblRevenueCurrent.getY());

        lblRevenueUpgrade = new Label(ConvertMoney.formatK(revenueUpgrade), label24);
        lblRevenueUpgrade.setFontScale(sizeUtils.scale);
        lblRevenueUpgrade.setColor(Color.valueOf("#ffd83a"));
        lblRevenueUpgrade.setWidth(lblRevenueUpgrade.getWidth() * sizeUtils.scale);
        lblRevenueUpgrade.setAlignment(Align.left);
        lblRevenueUpgrade.setX(imgRevenueIncrease.getX() + imgRevenueIncrease.getWidth() + sizeUtils.scaleX * 10);
        lblRevenueUpgrade.setY(lblRevenueCurrent.getY());

        addActor(imgRevenueUpgrade);
        addActor(lblRevenueCurrent);
        addActor(imgRevenueIncrease);
        addActor(lblRevenueUpgrade);
    }

    /**
     * First row, placed to the right of the avatar near the top of the frame; the other rows and
     * the cost box are positioned from its icon.
     */
    private void addLevelUpgrade(Label.LabelStyle label24) {
        imgLevelUpgrade = new Image(ttrIconLevel);
        imgLevelUpgrade.setSize(ttrIconLevel.getWidth() * sizeUtils.scale, ttrIconLevel.getHeight() * sizeUtils.scale);
        // The icon starts 20 scaled units to the right of the avatar's right edge.
        imgLevelUpgrade.setX(imgLevel.getX() + imgLevel.getWidth() + sizeUtils.scaleX * 20);
        // The icon's top edge sits 10 units below the frame's top edge; this offset is scaled by
        // scaleX.
        imgLevelUpgrade.setY(imgBorderContentBot.getY() + imgBorderContentTop.getHeight() + imgBorderContentBot.getHeight() -
                imgLevelUpgrade.getHeight() - sizeUtils.scaleX * 10);

        // This label's height is reused by every row for vertical centering.
        lblLevelCurrent = new Label("Level: " + (upgradeTaskInfo != null ? upgradeTaskInfo.getAsset_level_name() : levelCurrent), label24);
        lblLevelCurrent.setFontScale(sizeUtils.scale);
        lblLevelCurrent.setWidth(lblLevelCurrent.getWidth() * sizeUtils.scale);
        lblLevelCurrent.setAlignment(Align.left);
        lblLevelCurrent.setX(imgLevelUpgrade.getX() + imgLevelUpgrade.getWidth() + sizeUtils.scaleX * 10);
        lblLevelCurrent.setY(imgLevelUpgrade.getY() + imgLevelUpgrade.getHeight() / 2 - lblLevelCurrent.getHeight() / 2);

        imgLevelIncrease = new Image(ttrIconUpgradeIncrease);
        imgLevelIncrease.setSize(ttrIconUpgradeIncrease.getWidth() * sizeUtils.scale,
                ttrIconUpgradeIncrease.getHeight() * sizeUtils.scale);
        imgLevelIncrease.setX(lblLevelCurrent.getX() + lblLevelCurrent.getWidth() + sizeUtils.scaleX * 10);
        imgLevelIncrease.setY(lblLevelCurrent.getY());

        // The next level shows 0 when no next level row exists.
        int level_upgrade = nextUpgradeTaskInfo != null ? nextUpgradeTaskInfo.getAsset_level_name() : 0;
        lblLevelUpgrade = new Label(String.valueOf(level_upgrade), label24);
        lblLevelUpgrade.setFontScale(sizeUtils.scale);
        lblLevelUpgrade.setColor(Color.valueOf("#ffd83a"));
        lblLevelUpgrade.setWidth(lblLevelUpgrade.getWidth() * sizeUtils.scale);
        lblLevelUpgrade.setAlignment(Align.left);
        lblLevelUpgrade.setX(imgLevelIncrease.getX() + imgLevelIncrease.getWidth() + sizeUtils.scaleX * 10);
        lblLevelUpgrade.setY(lblLevelCurrent.getY());
        addActor(imgLevelUpgrade);
        addActor(lblLevelCurrent);
        addActor(imgLevelIncrease);
        addActor(lblLevelUpgrade);
    }

    /**
     * Puts the asset name centered on the top border strip; the title is empty when no level row
     * was found.
     */
    private void addTitle() {
        lblTitle = new Label(upgradeTaskInfo != null ? upgradeTaskInfo.getAsset_name() + "" : "",
                new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setAlignment(Align.center);
        // Centered both ways on the top strip, using the label's unscaled size.
        lblTitle.setX(imgBorderTop.getX() + imgBorderTop.getWidth() / 2 - lblTitle.getWidth() / 2);
        lblTitle.setY(imgBorderTop.getY() + imgBorderTop.getHeight() / 2 - lblTitle.getHeight() / 2);
        addActor(lblTitle);
    }

    /**
     * Cuts the border texture into four strips, stacks them top, middle, second middle and bottom,
     * and centers the two middle strips on the camera.
     */
    private void addBorder() {
        // Both middle strips start at the same row of the texture and differ only in height, so
        // the second repeats the upper part of the first.
        TextureRegion ttrTextureRegionTop = new TextureRegion(ttrBorder, 0, 0, 639, 94);
        TextureRegion ttrTextureRegionMidle = new TextureRegion(ttrBorder, 0, 140, 639, 250);
        TextureRegion ttrTextureRegionMidle2 = new TextureRegion(ttrBorder, 0, 140, 639, 200);
        TextureRegion ttrTextureRegionBot = new TextureRegion(ttrBorder, 0, 454, 639, 200);

        // The second middle strip is sized first because the first middle strip's y reads its
        // height.
        imgBorderMidle2 = new Image(ttrTextureRegionMidle2);
        imgBorderMidle2.setSize(ttrTextureRegionMidle2.getRegionWidth() * sizeUtils.scaleX, ttrTextureRegionMidle2.getRegionHeight() * sizeUtils.scaleY);

        imgBorderMidle = new Image(ttrTextureRegionMidle);
        imgBorderMidle.setSize(ttrTextureRegionMidle.getRegionWidth() * sizeUtils.scaleX, ttrTextureRegionMidle.getRegionHeight() * sizeUtils.scaleY);
        imgBorderMidle.setX(sizeUtils.cameraWidth / 2 - imgBorderMidle.getWidth() / 2);
        // Raising the centered strip by half the second strip's height centers the two middle
        // strips together. Example: camera height 720, heights 250 and 200, give y 335; the second
        // strip then spans 135 to 335, and the block 135 to 585 is centered on 360.
        imgBorderMidle.setY(sizeUtils.cameraHeight / 2 - imgBorderMidle.getHeight() / 2 + imgBorderMidle2.getHeight() / 2);

        imgBorderMidle2.setX(imgBorderMidle.getX());
        imgBorderMidle2.setY(imgBorderMidle.getY() - imgBorderMidle2.getHeight());

        imgBorderBot = new Image(ttrTextureRegionBot);
        imgBorderBot.setSize(ttrTextureRegionBot.getRegionWidth() * sizeUtils.scaleX, ttrTextureRegionBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderBot.setX(imgBorderMidle.getX());
        // The bottom strip hangs under the second middle strip; the buttons are later centered in
        // it.
        imgBorderBot.setY(imgBorderMidle2.getY() - imgBorderBot.getHeight());

        imgBorderTop = new Image(ttrTextureRegionTop);
        imgBorderTop.setSize(ttrTextureRegionTop.getRegionWidth() * sizeUtils.scaleX, ttrTextureRegionTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderTop.setX(imgBorderMidle.getX());
        // The top strip sits on top of the first middle strip and holds the title.
        imgBorderTop.setY(imgBorderMidle.getY() + imgBorderMidle.getHeight());

        // All four strips share the x of the first middle strip, so they line up in one column.
        addActor(imgBorderTop);
        addActor(imgBorderMidle);
        addActor(imgBorderMidle2);
        addActor(imgBorderBot);
    }

    /**
     * Adds the full background at the group's origin, scaled separately on each axis; it is added
     * first so it draws behind everything.
     */
    private void addBgMain() {
        imgBgMain = new Image(ttrBgMain);
        imgBgMain.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);
        addActor(imgBgMain);
    }

    /**
     * Fetches every texture and region this dialog can use; the file-based textures come from the
     * shared Assets store, and the regions are looked up by name in its packed atlas.
     */
    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);
        ttrIconBorderNumber = assets.getImages(DialogHelpAsset.IconBorderNumber);
        ttrLevel = assets.getImages(TaskAsset.IconStar);
        ttrIconLevel = assets.getImages(DialogHelpAsset.IconLevelUpgrade);
        ttrIconUpgradeIncrease = assets.getImages(DialogHelpAsset.IconUpgradeIncrease);
        ttrBgMoneyUpgrade = assets.getImages(DialogHelpAsset.BgMoneyUpgrade);
        // These regions are named entries in the packed atlas, not separate files.
        ttrMaxBuyDefault = assets.getImageFromPack("icon-max");
        ttrMaxBuyTouch = assets.getImageFromPack("icon-max-touch");
        ttrValueableEnergy = assets.getImageFromPack("icon-buy-energy");

        ttrPlusDefault = assets.getImageFromPack("icon-plus");
        ttrPlusTouch = assets.getImageFromPack("icon-plus-touch");
        ttrPlusHide = assets.getImageFromPack("icon-plus-hide");

        ttrMinusDefault = assets.getImageFromPack("icon-subtract");
        ttrMinusTouch = assets.getImageFromPack("icon-subtract-touch");
        ttrMinusHide = assets.getImageFromPack("icon-subtract-hide");

        ttrBtnOkDefault = assets.getImageFromPack("button-pay-with-cash");
        ttrBtnOkTouch = assets.getImageFromPack("button-pay-with-cash-touch");

        ttrBtnCancel = assets.getImageFromPack("button-discard");
        ttrBtnCancelTouch = assets.getImageFromPack("button-discard-touch");

        ttrMotivation = assets.getImageFromPack("icon-buy-motivation");

        ttrBankFinance = assets.getImageFromPack("button-finance");
        ttrBankFinanceTouch = assets.getImageFromPack("button-finance-touch");

        ttrIconIncome = assets.getImageFromPack("icon-profit");
        ttrIconExpenses = assets.getImageFromPack("icon-expenses");
        ttrIconRevenue = assets.getImageFromPack("icon-revenue");
    }

    /**
     * Frees only the avatar texture this dialog created, then drops all children and actions and
     * detaches the group from its parent.
     */
    public void dispose() {
        // The reference comparison against the shared avatar keeps the shared texture alive for
        // other users; only a texture loaded from the avatar file is disposed.
        if (imgAvatar != null && imgAvatar != assets.getImages(TaskAsset.Avatar)) {
            imgAvatar.dispose();
        }
        // clear() removes the children and the running actions before remove() takes the group off
        // its parent.
        clear();
        remove();
    }
}
