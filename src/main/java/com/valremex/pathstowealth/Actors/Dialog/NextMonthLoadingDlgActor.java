/*
 * Builds a full-screen scene2d overlay that summarises the player's finances for the new month.
 * show reads salary, asset revenue, expense and the month counter from the shared user model on
 * MainScreen, then derives income and cash flow. It then adds background art, a month banner and a
 * statement panel as children. The constructor only copies sizing values, so nothing appears until
 * show runs. Every piece is placed absolutely, from the camera size, the scale factors or an actor
 * placed earlier, and a close button fades the group out and detaches it.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.NextMonthAsset;

public class NextMonthLoadingDlgActor extends Group {

    /**
     * Supplies textures and fonts; the close button instead reads its texture straight from the
     * asset manager inside it.
     */
    private Assets assets;
    /**
     * Copied from SizeUtils once at construction, so later changes to that object do not reach
     * this dialog.
     */
    private float scale;
    private float scaleX;
    private float scaleY;
    private float cameraHeight;
    private float cameraWidth;
    /**
     * Kept as long so large sums can be added without int overflow; totalIncome and cashFlow are
     * derived in show, not read from the model.
     */
    private long salary, totalRevenue, totalExpense, totalIncome, cashFlow;
    /**
     * Raw month counter from the user model, which getCurrentMontString maps to a month name.
     */
    private int currentMonth;

    public NextMonthLoadingDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.scale = sizeUtils.scale;
        this.scaleX = sizeUtils.scaleX;
        this.scaleY = sizeUtils.scaleY;
        this.cameraHeight = sizeUtils.cameraHeight;
        this.cameraWidth = sizeUtils.cameraWidth;
    }

    /**
     * Must run before the dialog is visible. It adds actors without clearing existing ones, so
     * each call stacks another full set of children on the group.
     */
    public void show() {
        salary = MainScreen.baseUserModel.getSalary();
        totalRevenue = MainScreen.baseUserModel.getTotal_asset_revenue();
        totalExpense = MainScreen.baseUserModel.getTotal_expense();
        // Example: salary 5000 and asset revenue 2000 give income 7000; with expense 3000 the cash
        // flow is 4000, and it goes negative whenever expense exceeds income.
        totalIncome = salary + totalRevenue;
        cashFlow = totalIncome - totalExpense;
        currentMonth = MainScreen.baseUserModel.getCurrent_month();

        // Order matters because scene2d draws children in the order they are added, so the
        // backgrounds from initBg sit beneath the statement panel. currentMonth must already be
        // set, because the banner text is built here.
        initBg();
        initContent();
    }

    private void initBg() {
        // BG Next Month Loading Dialog
        final Texture background = assets.getImages(NextMonthAsset.BGNextMonth);
        Image backgroundImg = new Image(background);
        backgroundImg.setSize(cameraWidth, cameraHeight);
        backgroundImg.setPosition(0,0);
        this.addActor(backgroundImg);

        // BG Business
        final Texture bizImg = assets.getImages(NextMonthAsset.BGBusiness);
        Image bizBg = new Image(bizImg);
        // Both axes use scaleY, so the business art keeps its aspect ratio and follows the screen
        // height.
        bizBg.setSize(bizImg.getWidth() * scaleY, bizImg.getHeight() * scaleY);
        bizBg.setPosition(scaleX * 25, 0);
        this.addActor(bizBg);

        // BG Bottom
        final Texture bottomImg = assets.getImages(NextMonthAsset.BGBottom);
        Image bottomBg = new Image(bottomImg);
        bottomBg.setSize(cameraWidth, bottomImg.getHeight() * scaleY);
        bottomBg.setPosition(0, 0);
        this.addActor(bottomBg);

        // Current Month Label
        final BitmapFont fontName = assets.getFonts(FontNames.VFNormal100);
        Label.LabelStyle style = new Label.LabelStyle(fontName, Color.valueOf("#ffd997"));
        // Uses the global Finance.sizeUtils scale rather than the copy stored in this actor.
        Label currMonthLabel = new Label(getCurrentMontString(), style);
        currMonthLabel.setFontScale(Finance.sizeUtils.scale);
        currMonthLabel.setScale(Finance.sizeUtils.scale);
        // The size is taken after setFontScale, so the preferred size reflects the scaled font;
        // centring below relies on that preferred size.
        currMonthLabel.setSize(currMonthLabel.getPrefWidth(), currMonthLabel.getPrefHeight());
        currMonthLabel.setPosition(
                bottomBg.getX() + (bottomBg.getWidth() / 2) - (currMonthLabel.getPrefWidth() / 2),
                bottomBg.getY() + (bottomBg.getHeight() / 2) - (currMonthLabel.getPrefHeight() / 2));
        this.addActor(currMonthLabel);
    }

    private void initContent() {
        final Texture background = assets.getImages(NextMonthAsset.BGStatement);
        Image backgroundImg = new Image(background);
        backgroundImg.setSize(background.getWidth() * scale, background.getHeight() * scaleX);
        // Centred horizontally and hung 75 scaled units below the top edge of the camera.
        backgroundImg.setPosition(cameraWidth / 2 - ((backgroundImg.getWidth()) / 2),
                cameraHeight - (scaleY * 75) - backgroundImg.getHeight());
        this.addActor(backgroundImg);

        // BG Money
        final Texture moneyBg = assets.getImages(NextMonthAsset.BGMoney);
        Image mMoneyBg = new Image(moneyBg);
        mMoneyBg.setSize(moneyBg.getWidth() * scale, moneyBg.getHeight() * scale);
        // Aligned so it sticks out 30 units past the statement's right edge and drops 30 units
        // below its bottom edge.
        mMoneyBg.setPosition(backgroundImg.getX() + backgroundImg.getWidth() + (scaleX * 30) - mMoneyBg.getWidth(),
                backgroundImg.getY() - (scaleY * 30));
        this.addActor(mMoneyBg);

        // Text Statement
        final BitmapFont fontName = assets.getFonts(FontNames.VFNormal100);
        Label.LabelStyle styleStatement = new Label.LabelStyle(fontName, Color.BLACK);
        String statementText = "Statement";
        Label statementLabel = new Label(statementText, styleStatement);
        statementLabel.setFontScale(scale);
        statementLabel.setScale(scale);
        statementLabel.setSize(statementLabel.getPrefWidth(),statementLabel.getPrefHeight());
        // Inset 60 units from the panel's left and top edges; label y is its bottom, so the
        // preferred height is subtracted.
        statementLabel.setPosition(
                backgroundImg.getX() + (scale * 60),
                backgroundImg.getY() + backgroundImg.getHeight() - (scale * 60) - statementLabel.getPrefHeight());
        this.addActor(statementLabel);

        // Line Image
        final Texture lineTex = assets.getImages(NextMonthAsset.BGLine);
        Image lineImg = new Image(lineTex);
        lineImg.setSize(lineTex.getWidth() * scaleX, lineTex.getHeight() * scaleY);
        lineImg.setPosition(
                backgroundImg.getX() + (backgroundImg.getWidth() / 2) - (lineImg.getWidth() / 2),
                statementLabel.getY() - (scaleY * 10));
        this.addActor(lineImg);

        // Texts
        final BitmapFont fontName1 = assets.getFonts(FontNames.VFNormal60);
        Label.LabelStyle style = new Label.LabelStyle(fontName1, Color.valueOf("#6f3100"));
        // formatK produces the display text; the rows below stack downward from the divider line,
        // each 10 scaled units under the previous one.
        Label incomeLabel = new Label("Income : " + ConvertMoney.formatK(totalIncome), style);
        incomeLabel.setFontScale(scale);
        incomeLabel.setScale(scale);
        incomeLabel.setSize(incomeLabel.getPrefWidth(), incomeLabel.getPrefHeight());
        incomeLabel.setPosition(
                backgroundImg.getX() + (scale * 60),
                lineImg.getY() - (scale * 10) - incomeLabel.getPrefHeight());
        this.addActor(incomeLabel);

        Label expenseLabel = new Label("Expense : " + ConvertMoney.formatK(totalExpense), style);
        expenseLabel.setFontScale(scale);
        expenseLabel.setScale(scale);
        expenseLabel.setSize(expenseLabel.getPrefWidth(),expenseLabel.getPrefHeight());
        expenseLabel.setPosition(
                backgroundImg.getX() + (scale * 60),
                incomeLabel.getY() - (scale * 10) - expenseLabel.getPrefHeight());
        this.addActor(expenseLabel);

        Label cashFlowLabel = new Label("Cash Flow : " + ConvertMoney.formatK(cashFlow), style);
        cashFlowLabel.setFontScale(scale);
        cashFlowLabel.setScale(scale);
        cashFlowLabel.setSize(cashFlowLabel.getPrefWidth(),cashFlowLabel.getPrefHeight());
        cashFlowLabel.setPosition(
                backgroundImg.getX() + (scale * 60),
                expenseLabel.getY() - (scale * 10) - expenseLabel.getPrefHeight());
        this.addActor(cashFlowLabel);


        final Texture btnCloseTexture = (Texture) assets.assetManager.get(DialogHelpAsset.BtnClose);
        // The filter is set on the shared Texture object, so it applies to every actor that draws
        // this texture.
        btnCloseTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegionDrawable closeUpDrawable = new TextureRegionDrawable(new TextureRegion(btnCloseTexture));
        // The minimum size drives the ImageButton's preferred size, which makes the button scale
        // with the screen; up and down use the same image.
        closeUpDrawable.setMinWidth(btnCloseTexture.getWidth() * scale);
        closeUpDrawable.setMinHeight(btnCloseTexture.getHeight() * scale);
        TextureRegionDrawable closeDownDrawable = new TextureRegionDrawable(new TextureRegion(btnCloseTexture));
        closeDownDrawable.setMinWidth(btnCloseTexture.getWidth() * scale);
        closeDownDrawable.setMinHeight(btnCloseTexture.getHeight() * scale);
        ImageButton closeButton = new ImageButton(closeUpDrawable, closeDownDrawable);
        // Placed in the top-right corner with a 20-unit margin; getWidth is valid here because
        // ImageButton sizes itself from its drawable on construction.
        closeButton.setPosition((cameraWidth - closeButton.getWidth()) - (scaleX * 20),
                cameraHeight - closeButton.getHeight() - (scaleX * 20));
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // addAction targets the dialog group, not the button, so the fade applies to the
                // whole overlay. After 0.1 s of delay and a 0.2 s fade, dispose runs.
                addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(0.2f, Interpolation.circleOut), new RunnableAction() {
                    @Override
                    public void run() {
                        dispose();
                    }
                }));

            }
        });
        this.addActor(closeButton);
    }

    /**
     * clear drops all children, actions and listeners, and remove detaches the group from its
     * parent. Textures stay owned by Assets and are not released.
     */
    private void dispose() {
        this.clear();
        this.remove();
    }

    /**
     * Shows the month before the counter. For example, 5 gives 4 and April, 14 gives 13 % 12 = 1
     * and January, and 13 gives 0 and December.
     */
    public String getCurrentMontString() {
        String month;
        int currentMonthTemp = currentMonth;
        if (currentMonth > 12 ) {
            currentMonthTemp = (currentMonthTemp - 1) % 12;
            // Math.round on an int value returns the same whole number, so the remainder stays
            // unchanged.
            int result = Math.round(currentMonthTemp);
            currentMonthTemp = result;
        } else {
            // Counter 1 yields 0, which the switch maps to December; counter 12 yields 11, which
            // maps to November.
            currentMonthTemp = currentMonth - 1;
        }
        switch (currentMonthTemp) {
            case 1: month = "January...";
                break;
            case 2: month = "February...";
                break;
            case 3: month = "March...";
                break;
            case 4: month = "April...";
                break;
            case 5: month = "May...";
                break;
            case 6: month = "June...";
                break;
            case 7: month = "July...";
                break;
            case 8: month = "August...";
                break;
            case 9: month = "September...";
                break;
            case 10: month = "October...";
                break;
            case 11: month = "November...";
                break;
            case 0: month = "December...";
                break;
            // Catches values below zero, such as a counter of 0 giving -1, and shows December for
            // them too.
            default: month = "December...";
                break;
        }

        return month;
    }

    @Override
    public void act(float delta) {
        // Delegates to Group.act, which advances the fade sequence started by the close button.
        super.act(delta);
    }
}
