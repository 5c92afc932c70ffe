package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Assets tab's business list and a business's detail (server data: stubs/server/data.json). */
public class BusinessTest extends GameTestBase {

    static long money() {
        return rows("SELECT money FROM base_user").get(0).getLong("money");
    }

    static JsonValue userAsset(int id) {
        return rows("SELECT * FROM biz_user_asset WHERE id = " + id).get(0);
    }

    /** Taps OK on a DialogAlert and lets it fade out. */
    static void closeAlert() {
        Device.tap("Dialog/button-ok-.png");
        Device.frames(60);
    }

    /** The Lemonade Stand's level task done, as a month's settlement records it. */
    static void lemonadeTaskDone() {
        assertTrue(new BusinessAssetServices(Finance.iSqliteDatabase).addDaysUserAssetTask(1, 1, 2, true));
        assertTrue(new TaskAssetServices(Finance.iSqliteDatabase).updateAssetTaskAfterNextMonth(1));
    }

    /** Plays the first launch to the main screen, where the user owns nothing yet. */
    static void toMain() {
        firstRunToMain("Ann", "avatar2");
        mainScreenReady();
    }

    @Test
    public void detailFixesUpkeepHiresManagerPaysDebtAndSells() {
        toMain();
        own(1, 4800);
        own(2, 11900);
        // A month's depreciation, as the month settlement applies it: upkeep falls below 100 %.
        new TaskAssetServices(Finance.iSqliteDatabase).updateUpkeepAllUserAsset(MainScreen.baseUserModel.getId());
        Device.tap("button-assets");
        String list = Device.waitFor("\"Coffee Cart\"", 120);
        assertTrue(list.contains("\"Lemonade Stand\"") && list.contains("\"$4.8K\"") && list.contains("\"$11.9K\""));

        Device.tap("Lemonade Stand");
        String detail = Device.waitFor("\"Squeeze lemons\"", 120);
        assertTrue(detail, detail.contains("\"$970/month\"") && detail.contains("\"97%\""));
        assertFalse(detail.contains("bg-read-more"));

        // Fix upkeep: infrastructure maintenance paid in cash, back to 100 %, once although OK is
        // tapped again while the dialog fades out.
        Device.tap("button-Fix-");
        Device.waitFor("\"Infrastructure maintenance: \"", 120);
        Device.drag(505, 468, 690, 468);
        assertTrue(Device.screen().contains("\"Total upkeep:100%\""));
        Device.tap("button-ok-");
        Device.tap("button-ok-");
        Device.frames(60);
        assertEquals(100, userAsset(1).getInt("infrastructure_upkeep"));
        assertEquals(2000 - 259, money());

        // Hire a manager: the one-off price (manager_cost 100) is taken.
        Device.tap("button-hire-manager");
        Device.waitFor("\"Do you want to hire a manager to manage Lemonade Stand?\"", 120);
        Device.tap("button-ok");
        Device.waitFor("button-hire-manager-check", 120);
        assertEquals(1, userAsset(1).getInt("manager"));
        assertEquals(2000 - 259 - 100, money());

        // Pay part of the bank debt with the slider.
        Device.tap("button-finance");
        Device.waitFor("\"Lemonade Stand's Loans  Repayment\"", 120);
        Device.drag(52, 569, 200, 569);
        Device.tap("button-card");
        Device.waitFor("\"You've payed $1396.0 success!\"", 120);
        closeAlert();
        assertEquals(4800 - 1396, userAsset(1).getLong("debt"));
        assertEquals(2000 - 259 - 100 - 1396, money());

        // Sell: the sale price less the debt left is paid out, and the business leaves the list.
        Device.tap("button-sell");
        Device.waitFor("\"Do you want to sell Lemonade Stand?\"", 120);
        Device.tap("button-sell");
        Device.waitFor("\"Do you want to sell the item?\"", 120);
        Device.tap("button-ok-");
        Device.frames(120);
        assertEquals(0, userAsset(1).getInt("state"));
        assertEquals(2000 - 259 - 100 - 1396 + 4000 - 3404, money());
        String after = Device.screen();
        assertTrue(after.contains("\"Coffee Cart\"") && !after.contains("\"Lemonade Stand\""));
    }

    @Test
    public void readMoreAndRefusalsWhenMoneyIsShort() {
        toMain();
        own(2, 9850);
        assertEquals(150, money());
        Device.tap("button-assets");
        Device.waitFor("\"Coffee Cart\"", 120);

        // The sale would leave less than the debt: refused from the list's sell button.
        Device.tap("button-sell assets");
        Device.waitFor("\"Do you want to sell Coffee Cart?\"", 120);
        Device.tap("button-sell");
        Device.waitFor("\"Do you want to sell the item?\"", 120);
        Device.tap("button-ok-");
        Device.waitFor("\"You don't have enough money to pay debt after sell this business asset!\"", 120);
        closeAlert();
        assertEquals(1, userAsset(1).getInt("state"));

        Device.frames(60);
        Device.tap("Coffee Cart");
        String detail = Device.waitFor("button-hire-manager", 120);
        assertTrue(detail, detail.contains("regulars pay by the week for ...\""));
        Device.tap("bg-read-more");
        Device.waitFor("regulars pay by the week for their usual cup.\"", 120);
        Device.tap("DialogHelp/buttons/btn-close.png");
        Device.frames(60);

        // Money 150 is below the manager's price 200.
        Device.tap("button-hire-manager");
        Device.waitFor("\"Sorry, you don't have enough money to hire manager\"", 120);
        closeAlert();

        // Paying the whole debt of 9850 with 150.
        Device.tap("button-finance");
        Device.waitFor("\"Coffee Cart's Loans  Repayment\"", 120);
        Device.drag(52, 569, 690, 569);
        Device.tap("button-card");
        Device.waitFor("\"Sorry, you don't have enough money to pay debt!\"", 120);
        JsonValue asset = userAsset(1);
        assertEquals(9850, asset.getLong("debt"));
        assertEquals(0, asset.getInt("manager"));
        assertEquals(150, money());
    }

    /**
     * From the business's row in the Assets tab, with cash, tapped twice while the dialog fades out:
     * the price is taken once, and the header shows the money left at once.
     */
    @Test
    public void upgradeFromTheRowWithCash() {
        toMain();
        own(1, 0);
        MainScreen.baseUserModel.setMoney(9730);
        saveUser();
        lemonadeTaskDone();
        Device.tap("button-assets");
        Device.waitFor("\"1/1\"", 120);
        Device.tap("btn-upgrade-active");
        Device.waitFor("\"Upgrade Cost\"", 120);
        Device.tap("button-pay-with-cash");
        Device.tap("button-pay-with-cash");
        Device.frames(90);
        assertEquals(2, userAsset(1).getInt("asset_level_id"));
        assertEquals(6730, money());
        assertTrue(Device.screen().contains("\"$6.73K\""));
    }

    @Test
    public void upgradeWithBankLoan() {
        toMain();
        own(1, 4800);
        lemonadeTaskDone();
        Device.tap("button-assets");
        Device.waitFor("\"1/1\"", 120);
        Device.tap("Lemonade Stand");
        Device.waitFor("button-hire-manager", 120);

        // The big upgrade button (its region is copied, so it shows as the atlas texture).
        Device.tap(360, 730);
        String dialog = Device.waitFor("\"Upgrade Cost\"", 120);
        assertTrue(dialog.contains("\"$3K\"") && dialog.contains("\"$1.82K\""));
        Device.tap("button-pay-with-cash");
        Device.waitFor("\"You don't have enough $3K to upgrade level!\"", 120);
        closeAlert();

        Device.tap(360, 730);
        Device.waitFor("\"Upgrade Cost\"", 120);
        Device.tap("button-finance");
        Device.waitFor("\"Do you want to upgrade Lemonade Stand with a loan?\"", 120);
        Device.drag(30, 499, 600, 499);
        assertTrue(Device.screen().contains("field \"2691\""));
        Device.tap("button-ok-");
        Device.waitFor("\"Train a helper\"", 180);
        JsonValue asset = userAsset(1);
        assertEquals(2, asset.getInt("asset_level_id"));
        assertEquals(4800 + 2691, asset.getLong("debt"));
        assertEquals(2100 - (3000 - 2691), money());
        assertEquals(2, rows("SELECT * FROM biz_user_asset_task WHERE user_asset_id = 1").size);
    }
}
