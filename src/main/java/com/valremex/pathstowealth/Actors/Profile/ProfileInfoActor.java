/*
 * Builds a column of black text labels with the player's career and financial figures and places
 * it inside a MainProfileActor. The constructor attaches the group to its parent at once, and
 * initProfileInfo then adds each label just below the one before it, starting beneath the posY
 * given. Career name, base age and salary come from the BaseCareerModel argument. Profit, asset,
 * debt and interest figures are read from the shared static MainScreen.baseUserModel.
 * clearPlayActor empties the group so it can be rebuilt, and dispose also detaches it from the
 * parent.
 */
package com.valremex.pathstowealth.Actors.Profile;

import static com.valremex.pathstowealth.Finance.sizeUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

public class ProfileInfoActor extends Group {

    private MainProfileActor mainProfileActor;
    private Assets assets;
    /**
     * Top edge of this section in the parent's coordinates; the first label is placed below it,
     * and every later label is placed relative to the label above.
     */
    private float posY;

    /**
     * The group joins the parent before any labels exist. Each initProfileInfo call adds a new set
     * of labels, so the group should be cleared before it is rebuilt.
     */
    public ProfileInfoActor(MainProfileActor mainProfileActor, Assets assets, float posY) {
        this.mainProfileActor = mainProfileActor;
        this.assets = assets;
        this.posY = posY;
        mainProfileActor.addActor(this);
    }

    /**
     * Every label uses the same x of 40 scaled units. Its y is the previous label's y minus a gap
     * minus its own height. For example, with posY 1000, scaleY 1 and labels 30 high, career sits
     * at 1000-55-30=915 and age at 915-35-30=850.
     */
    public void initProfileInfo(BaseCareerModel baseCareerModel) {
        BitmapFont font = assets.getFonts(FontNames.KVNormal30);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.BLACK);

        // With no model, this stays empty and the label reads "Career : " with nothing after it.
        String careerName = "";

        if (baseCareerModel != null && baseCareerModel.getName() != "") {
            careerName = baseCareerModel.getName();
        }

        Label career = new Label("Career : " + careerName, labelStyle);
        career.setFontScale(sizeUtils.scale);
        career.setScale(sizeUtils.scale);
        // The preferred size already includes the font scale set above, so the heights used for
        // stacking the next labels are the scaled ones.
        career.setSize(career.getPrefWidth(), career.getPrefHeight());
        career.setPosition(sizeUtils.scaleX * 40, posY - sizeUtils.scaleY * 55 - career.getPrefHeight());
        addActor(career);

        int age = 0;
        if (baseCareerModel != null) {
            // Adds the in-game years, derived from the shared user model's month counter divided
            // by 12, to the career's starting age. MainScreen.baseUserModel must be set whenever a
            // model is passed.
            age = baseCareerModel.getAge() + Math.round(MainScreen.baseUserModel.getCurrent_month() / 12);
        }

        Label ageLabel = new Label("Age : " + age, labelStyle);
        ageLabel.setFontScale(sizeUtils.scale);
        ageLabel.setScale(sizeUtils.scale);
        ageLabel.setSize(ageLabel.getPrefWidth(), ageLabel.getPrefHeight());
        ageLabel.setPosition(sizeUtils.scaleX * 40, career.getY() - sizeUtils.scaleY * 35 - ageLabel.getPrefHeight());
        addActor(ageLabel);

        long salary = 0;
        if (baseCareerModel != null) {
            salary = baseCareerModel.getSalary();
        }

        // formatK shortens the amount for display, and "/month" marks it as a recurring figure.
        Label salaryLabel = new Label("Salary : " + ConvertMoney.formatK(salary)+"/month", labelStyle);
        salaryLabel.setFontScale(sizeUtils.scale);
        salaryLabel.setScale(sizeUtils.scale);
        salaryLabel.setSize(salaryLabel.getPrefWidth(), salaryLabel.getPrefHeight());
        salaryLabel.setPosition(sizeUtils.scaleX * 40, ageLabel.getY() - sizeUtils.scaleY * 35 - salaryLabel.getPrefHeight());
        addActor(salaryLabel);

        long total_profit = 0;
        if (baseCareerModel != null) {
            // The value comes from the user model, not the career model, but it is only read when
            // a career model is given; otherwise 0 is shown.
            total_profit = MainScreen.baseUserModel.getTotal_profit();
        }

        Label totalProfitLabel = new Label("Total profit : " + ConvertMoney.formatK(total_profit)+"/month", labelStyle);
        totalProfitLabel.setFontScale(sizeUtils.scale);
        totalProfitLabel.setScale(sizeUtils.scale);
        totalProfitLabel.setSize(totalProfitLabel.getPrefWidth(), totalProfitLabel.getPrefHeight());
        totalProfitLabel.setPosition(sizeUtils.scaleX * 40, salaryLabel.getY() - sizeUtils.scaleY * 35 - totalProfitLabel.getPrefHeight());
        addActor(totalProfitLabel);

        // This label and the three below it print raw numbers without formatK. They read
        // baseUserModel whether or not a career model was given, so it must be non-null here.
        Label totalAssetLabel = new Label("Total asset : " + MainScreen.baseUserModel.getTotal_asset(), labelStyle);
        totalAssetLabel.setFontScale(sizeUtils.scale);
        totalAssetLabel.setScale(sizeUtils.scale);
        totalAssetLabel.setSize(totalAssetLabel.getPrefWidth(), totalAssetLabel.getPrefHeight());
        totalAssetLabel.setPosition(sizeUtils.scaleX * 40, totalProfitLabel.getY() - sizeUtils.scaleY * 35 - totalAssetLabel.getPrefHeight());
        addActor(totalAssetLabel);

        Label totalAssetManagerLabel = new Label("Total asset with manager : " + MainScreen.baseUserModel.getTotal_asset_manager(), labelStyle);
        totalAssetManagerLabel.setFontScale(sizeUtils.scale);
        totalAssetManagerLabel.setScale(sizeUtils.scale);
        totalAssetManagerLabel.setSize(totalAssetManagerLabel.getPrefWidth(), totalAssetManagerLabel.getPrefHeight());
        totalAssetManagerLabel.setPosition(sizeUtils.scaleX * 40, totalAssetLabel.getY() - sizeUtils.scaleY * 35 - totalAssetManagerLabel.getPrefHeight());
        addActor(totalAssetManagerLabel);

        Label totalDebtLabel = new Label("Total debt : " + MainScreen.baseUserModel.getTotal_debt(), labelStyle);
        totalDebtLabel.setFontScale(sizeUtils.scale);
        totalDebtLabel.setScale(sizeUtils.scale);
        totalDebtLabel.setSize(totalDebtLabel.getPrefWidth(), totalDebtLabel.getPrefHeight());
        totalDebtLabel.setPosition(sizeUtils.scaleX * 40, totalAssetManagerLabel.getY() - sizeUtils.scaleY * 35 - totalDebtLabel.getPrefHeight());
        addActor(totalDebtLabel);

        Label totalInterestLabel = new Label("Total interest : " + MainScreen.baseUserModel.getTotal_interest(), labelStyle);
        totalInterestLabel.setFontScale(sizeUtils.scale);
        totalInterestLabel.setScale(sizeUtils.scale);
        totalInterestLabel.setSize(totalInterestLabel.getPrefWidth(), totalInterestLabel.getPrefHeight());
        totalInterestLabel.setPosition(sizeUtils.scaleX * 40, totalDebtLabel.getY() - sizeUtils.scaleY * 35 - totalInterestLabel.getPrefHeight());
        addActor(totalInterestLabel);

    }

    /**
     * Group.clear also drops actions and listeners. The group stays attached to its parent, so
     * initProfileInfo can fill it again.
     */
    public void clearPlayActor() {
        clearChildren();
        clear();
    }

    //    hàm thu hồi hiệu quả để trả lại bộ nhớ máy ảo
    public void dispose() {
        // Only a group that knows its parent empties itself and detaches. Afterwards it no longer
        // draws.
        if (mainProfileActor != null) {
            clearChildren();
            clear();
            mainProfileActor.removeActor(this);
        }
    }
}
