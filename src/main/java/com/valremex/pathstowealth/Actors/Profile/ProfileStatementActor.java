/*
 * Draws a monthly financial statement with income, expense and cash-flow sections inside a
 * MainProfileActor. initProfileStatement first reloads the user record through UserServices into
 * the shared static MainScreen.baseUserModel and derives the totals into fields. It then creates
 * three label styles and runs initIncome, initExpense and initCashFlow in that order, because each
 * section positions itself from a background image made by the one before. Each row has a title at
 * the left margin and an amount right-aligned 27 scaled units from the camera's right edge.
 * clearStatementActor empties the group for rebuilding, and dispose also detaches it.
 */
package com.valremex.pathstowealth.Actors.Profile;

import static com.valremex.pathstowealth.Finance.iSqliteDatabase;
import static com.valremex.pathstowealth.Finance.sizeUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

public class ProfileStatementActor extends Group {

    private MainProfileActor mainProfileActor;
    private Assets assets;
    private float posY;
    private Image imgFinanceStatementTitleActor;
    private Image imgBgTotalIncomeActor;
    private Image imgBgTotalExpenseActor;
    private UserServices userServices;
    /**
     * Figures cached by loadInfoStatement and only read by the init methods, so they hold whatever
     * the last reload produced.
     */
    long salary;
    long totalRevenue;
    long interest;
    long expense;
    long totalExpense;
    long totalIncome;
    long cashFlow;
    /**
     * Created in initProfileStatement before any section is built; the init methods would hit null
     * styles if called earlier.
     */
    private Label.LabelStyle styleTitleBold;
    private Label.LabelStyle styleInfo;
    private Label.LabelStyle styleTotal;

    public ProfileStatementActor(MainProfileActor mainProfileActor, Assets assets, float posY) {
        this.mainProfileActor = mainProfileActor;
        this.assets = assets;
        this.posY = posY;
        mainProfileActor.addActor(this);
        // One database service is made per actor, over the shared iSqliteDatabase connection.
        userServices = new UserServices(iSqliteDatabase);
    }

    private void loadInfoStatement() {
        // Replaces the static shared user model. Other screens reading MainScreen.baseUserModel
        // see the refreshed values after this runs.
        MainScreen.baseUserModel = userServices.getUserInfo();
        salary = MainScreen.baseUserModel.getSalary();
        totalRevenue = MainScreen.baseUserModel.getTotal_asset_revenue();
        interest = MainScreen.baseUserModel.getTotal_interest();
        // Expense shown without the interest part
        expense = MainScreen.baseUserModel.getTotal_expense() - interest;
        totalExpense = MainScreen.baseUserModel.getTotal_expense();
        // Example: salary 10,000, revenue 2,000, total expense 7,000 of which interest is 1,500.
        // The expense row shows 5,500, total income is 12,000 and cash flow is 5,000.
        totalIncome = salary + totalRevenue;
        // Subtracts the full expense including interest, so interest is counted once. The result
        // can be negative and is formatted as is.
        cashFlow = totalIncome - totalExpense;
    }

    /**
     * Every call reloads the data and adds a complete new set of actors, so clearStatementActor
     * should run first when refreshing.
     */
    public void initProfileStatement() {
        loadInfoStatement();

        BitmapFont font = assets.getFonts(FontNames.KVBold36);
        // Section titles and totals share this dark red; Color.valueOf parses the hex string.
        styleTitleBold = new Label.LabelStyle(font, Color.valueOf("#a51600"));

        BitmapFont fontInfo = assets.getFonts(FontNames.KVNormal30);
        styleInfo = new Label.LabelStyle(fontInfo, Color.BLACK);

        BitmapFont fontTotal = assets.getFonts(FontNames.KVBold30);
        styleTotal = new Label.LabelStyle(fontTotal, Color.valueOf("#a51600"));

        initIncome();
        initExpense();
        initCashFlow();
    }

    private void initIncome() {
        Texture textureFinanceStatementTitle = assets.getImages("ProfileAsset/ProfileInformation/Bg-Finance-Statement-Title.png");
        imgFinanceStatementTitleActor = new Image(textureFinanceStatementTitle);
        // The banner stretches to the full camera width. Its height is the image's native height,
        // which Image takes from the texture, times the scale.
        imgFinanceStatementTitleActor.setSize(sizeUtils.cameraWidth, imgFinanceStatementTitleActor.getHeight() * sizeUtils.scale);
        // The banner sits 35 scaled units below posY; every later item chains downward from it.
        imgFinanceStatementTitleActor.setPosition(0, posY - sizeUtils.scaleY * 35 - imgFinanceStatementTitleActor.getHeight());
        addActor(imgFinanceStatementTitleActor);

        Label incomeTitle = new Label("Income", styleTitleBold);
        incomeTitle.setFontScale(sizeUtils.scale);
        incomeTitle.setScale(sizeUtils.scale);
        incomeTitle.setSize(incomeTitle.getPrefWidth(), incomeTitle.getPrefHeight());
        // Rows inside a section are separated by 10 scaled units.
        incomeTitle.setPosition(sizeUtils.scaleX * 40, imgFinanceStatementTitleActor.getY() - sizeUtils.scaleY * 10 - incomeTitle.getPrefHeight());
        addActor(incomeTitle);

        Label salaryTitle = new Label("Salary", styleInfo);
        salaryTitle.setFontScale(sizeUtils.scale);
        salaryTitle.setScale(sizeUtils.scale);
        salaryTitle.setSize(salaryTitle.getPrefWidth(), salaryTitle.getPrefHeight());
        salaryTitle.setPosition(sizeUtils.scaleX * 40, incomeTitle.getY() - sizeUtils.scaleY * 10 - salaryTitle.getPrefHeight());
        addActor(salaryTitle);

        Label amountSalary = new Label(ConvertMoney.formatK(salary) + "/month", styleInfo);
        amountSalary.setFontScale(sizeUtils.scale);
        amountSalary.setScale(sizeUtils.scale);
        amountSalary.setSize(amountSalary.getPrefWidth(), amountSalary.getPrefHeight());
        // The amount is right-aligned: x = cameraWidth - 27*scaleX - prefWidth. For example, 720 -
        // 27 - 150 = 543, so the text ends at 693. It shares its title's y, so both sit on one
        // row.
        amountSalary.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountSalary.getPrefWidth(), salaryTitle.getY());
        addActor(amountSalary);

        Label revenueTitle = new Label("Assets revenue", styleInfo);
        revenueTitle.setFontScale(sizeUtils.scale);
        revenueTitle.setScale(sizeUtils.scale);
        revenueTitle.setSize(revenueTitle.getPrefWidth(), revenueTitle.getPrefHeight());
        revenueTitle.setPosition(sizeUtils.scaleX * 40, salaryTitle.getY() - sizeUtils.scaleY * 10 - revenueTitle.getPrefHeight());
        addActor(revenueTitle);

        Label amountRevenue = new Label(ConvertMoney.formatK(totalRevenue) + "/month", styleInfo);
        amountRevenue.setFontScale(sizeUtils.scale);
        amountRevenue.setScale(sizeUtils.scale);
        amountRevenue.setSize(amountRevenue.getPrefWidth(), amountRevenue.getPrefHeight());
        amountRevenue.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountRevenue.getPrefWidth(), revenueTitle.getY());
        addActor(amountRevenue);

        Texture textureBgTotal = assets.getImages("ProfileAsset/ProfileInformation/Bg-Total.png");
        imgBgTotalIncomeActor = new Image(textureBgTotal);
        // This band's height comes straight from the texture height rather than from the Image's
        // size.
        imgBgTotalIncomeActor.setSize(sizeUtils.cameraWidth, textureBgTotal.getHeight() * sizeUtils.scale);
        imgBgTotalIncomeActor.setPosition(0, revenueTitle.getY() - sizeUtils.scaleY * 13 - imgBgTotalIncomeActor.getHeight());
        addActor(imgBgTotalIncomeActor);

        Label totalTitle = new Label("Total", styleTotal);
        totalTitle.setFontScale(sizeUtils.scale);
        totalTitle.setScale(sizeUtils.scale);
        totalTitle.setSize(totalTitle.getPrefWidth(), totalTitle.getPrefHeight());
        // Centres the label vertically on the band: bandY + bandH/2 - labelH/2. For example, 400 +
        // 30 - 15 = 415.
        totalTitle.setPosition(sizeUtils.scaleX * 40, imgBgTotalIncomeActor.getY() + imgBgTotalIncomeActor.getHeight() / 2 - totalTitle.getPrefHeight() / 2);
        addActor(totalTitle);

        Label amountTotal = new Label(ConvertMoney.formatK(totalIncome) + "/month", styleTotal);
        amountTotal.setFontScale(sizeUtils.scale);
        amountTotal.setScale(sizeUtils.scale);
        amountTotal.setSize(amountTotal.getPrefWidth(), amountTotal.getPrefHeight());
        amountTotal.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountTotal.getPrefWidth(), totalTitle.getY());
        addActor(amountTotal);
    }

    private void initExpense() {
        Label expenseTitle = new Label("Expense", styleTitleBold);
        expenseTitle.setFontScale(sizeUtils.scale);
        expenseTitle.setScale(sizeUtils.scale);
        expenseTitle.setSize(expenseTitle.getPrefWidth(), expenseTitle.getPrefHeight());
        // Positions from the income total band created in initIncome, 50 scaled units lower.
        // initIncome must therefore run first, or this field is still null.
        expenseTitle.setPosition(sizeUtils.scaleX * 40, imgBgTotalIncomeActor.getY() - sizeUtils.scaleY * 50 - expenseTitle.getPrefHeight());
        addActor(expenseTitle);

        Label expenseValue = new Label("Expense", styleInfo);
        expenseValue.setFontScale(sizeUtils.scale);
        expenseValue.setScale(sizeUtils.scale);
        expenseValue.setSize(expenseValue.getPrefWidth(), expenseValue.getPrefHeight());
        expenseValue.setPosition(sizeUtils.scaleX * 40, expenseTitle.getY() - sizeUtils.scaleY * 10 - expenseValue.getPrefHeight());
        addActor(expenseValue);

        Label amountExpense = new Label(ConvertMoney.formatK(expense) + "/month", styleInfo);
        amountExpense.setFontScale(sizeUtils.scale);
        amountExpense.setScale(sizeUtils.scale);
        amountExpense.setSize(amountExpense.getPrefWidth(), amountExpense.getPrefHeight());
        amountExpense.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountExpense.getPrefWidth(), expenseValue.getY());
        addActor(amountExpense);

        Label interestValue = new Label("Interest", styleInfo);
        interestValue.setFontScale(sizeUtils.scale);
        interestValue.setScale(sizeUtils.scale);
        interestValue.setSize(interestValue.getPrefWidth(), interestValue.getPrefHeight());
        // amountExpense shares expenseValue's y, so this row still sits 10 units below the expense
        // row.
        interestValue.setPosition(sizeUtils.scaleX * 40, amountExpense.getY() - sizeUtils.scaleY * 10 - interestValue.getPrefHeight());
        addActor(interestValue);

        Label amountInterest = new Label(ConvertMoney.formatK(interest) + "/month", styleInfo);
        amountInterest.setFontScale(sizeUtils.scale);
        amountInterest.setScale(sizeUtils.scale);
        amountInterest.setSize(amountInterest.getPrefWidth(), amountInterest.getPrefHeight());
        amountInterest.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountInterest.getPrefWidth(), interestValue.getY());
        addActor(amountInterest);

        // The same band texture is reused for a second, independent Image.
        Texture textureBgTotal = assets.getImages("ProfileAsset/ProfileInformation/Bg-Total.png");
        imgBgTotalExpenseActor = new Image(textureBgTotal);
        imgBgTotalExpenseActor.setSize(sizeUtils.cameraWidth, textureBgTotal.getHeight() * sizeUtils.scale);
        // This band is also read by initCashFlow to place the next section, so it must be kept in
        // a field.
        imgBgTotalExpenseActor.setPosition(0, interestValue.getY() - sizeUtils.scaleY * 13 - imgBgTotalExpenseActor.getHeight());
        addActor(imgBgTotalExpenseActor);

        Label totalTitle = new Label("Total", styleTotal);
        totalTitle.setFontScale(sizeUtils.scale);
        totalTitle.setScale(sizeUtils.scale);
        totalTitle.setSize(totalTitle.getPrefWidth(), totalTitle.getPrefHeight());
        totalTitle.setPosition(sizeUtils.scaleX * 40, imgBgTotalExpenseActor.getY() + imgBgTotalExpenseActor.getHeight() / 2 - totalTitle.getPrefHeight() / 2);
        addActor(totalTitle);

        Label amountTotal = new Label(ConvertMoney.formatK(totalExpense) + "/month", styleTotal);
        amountTotal.setFontScale(sizeUtils.scale);
        amountTotal.setScale(sizeUtils.scale);
        amountTotal.setSize(amountTotal.getPrefWidth(), amountTotal.getPrefHeight());
        amountTotal.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - amountTotal.getPrefWidth(), totalTitle.getY());
        addActor(amountTotal);
    }

    private void initCashFlow() {
        Label cashFlowTitle = new Label("Cash flow", styleTitleBold);
        cashFlowTitle.setFontScale(sizeUtils.scale);
        cashFlowTitle.setScale(sizeUtils.scale);
        cashFlowTitle.setSize(cashFlowTitle.getPrefWidth(), cashFlowTitle.getPrefHeight());
        // Depends on the expense band from initExpense, so the call order in initProfileStatement
        // must stay income, expense, cash flow.
        cashFlowTitle.setPosition(sizeUtils.scaleX * 40, imgBgTotalExpenseActor.getY() - sizeUtils.scaleY * 50 - cashFlowTitle.getPrefHeight());
        addActor(cashFlowTitle);

        Label cashBalanceTitle = new Label("Cash balance", styleInfo);
        cashBalanceTitle.setFontScale(sizeUtils.scale);
        cashBalanceTitle.setScale(sizeUtils.scale);
        cashBalanceTitle.setSize(cashBalanceTitle.getPrefWidth(), cashBalanceTitle.getPrefHeight());
        cashBalanceTitle.setPosition(sizeUtils.scaleX * 40, cashFlowTitle.getY() - sizeUtils.scaleY * 10 - cashBalanceTitle.getPrefHeight());
        addActor(cashBalanceTitle);

        // The "Cash balance" row shows the derived cashFlow, that is, total income minus total
        // expense including interest.
        Label cashBalance = new Label(ConvertMoney.formatK(cashFlow) + "/month", styleInfo);
        cashBalance.setFontScale(sizeUtils.scale);
        cashBalance.setScale(sizeUtils.scale);
        cashBalance.setSize(cashBalance.getPrefWidth(), cashBalance.getPrefHeight());
        cashBalance.setPosition(sizeUtils.cameraWidth - sizeUtils.scaleX * 27 - cashBalance.getPrefWidth(), cashBalanceTitle.getY());
        addActor(cashBalance);
    }

    /**
     * Removes every row and band but keeps the group in its parent, ready for another
     * initProfileStatement.
     */
    public void clearStatementActor() {
        clearChildren();
        clear();
    }

    //    hàm thu hồi hiệu quả để trả lại bộ nhớ máy ảo
    public void dispose() {
        // Detaching after clearing removes the section from the profile screen entirely.
        if (mainProfileActor != null) {
            clearChildren();
            clear();
            mainProfileActor.removeActor(this);
        }
    }
}
