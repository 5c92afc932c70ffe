/*
 * Buys the lemonade stand from the opportunity wheel, once partly with a loan and once in cash,
 * and checks the rows written. rollForTheLemonadeStand sets the money, gives the user an asset
 * outright, seeds MathUtils.random and taps the spin. The tests then go through the buy dialogs
 * and read biz_user_asset, its tasks and base_user by SQL. LEMONADE is appended to each SELECT
 * list to pick the stand's level-0 row.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpportunityBusinessTest extends GameTestBase {

    /** The lemonade stand's row and its tasks, both from its level 0. */
    private static final String LEMONADE = " FROM biz_user_asset a JOIN biz_asset_level l ON l.id = a.asset_level_id"
            + " WHERE l.asset_id = 1 AND l.level = 0";

    /**
     * Rolls until the offer shows, with the player holding the money and owning an asset (so the
     * wheel spins at a random speed), the randomness seeded so that the wheel stops on a business
     * segment and picks the lemonade stand ($5,000) with 58% of its revenue.
     */
    static void rollForTheLemonadeStand(long money) {
        OpportunityTest.openOpportunities();
        MainScreen.baseUserModel.setMoney(money);
        saveUser();
        SpinServices spinServices = new SpinServices(Finance.iSqliteDatabase);
        // get(3) is a position in the catalog list, not an asset id; the row is added directly,
        // with no buy dialog.
        spinServices.addUserAssset(spinServices.getLstAsset().get(3), 0, 0, 0, 100, 100);
        // Seeding just before the tap makes the spin's random draws repeat from run to run.
        MathUtils.random.setSeed(21);
        Device.tap(150, 950);
        Device.waitFor("\"Lemonade Stand\"", 900);
        Device.frames(40);
    }

    @Test
    public void buyTheBusinessWithALoanWhenCashFallsShort() {
        rollForTheLemonadeStand(2300);
        // 58 % of the stand's revenue of 1,000 shows as $580/month.
        assertTrue(Device.screen().contains("\"$580/month\""));
        // 2,300 is below the 5,000 price, so paying fully in cash is refused.
        Device.tap("button-pay-with-cash");
        Device.waitFor("Sorry, you don't have enough money!", 60);
        Device.tap("button-ok");
        Device.frames(60);

        Device.tap("button-finance");
        Device.waitFor("Do you want to buy this opportunity with a loan?", 90);
        Device.frames(40);
        Device.tap("field");
        // The letter is dropped, so the debt is 1,000 and the deposit is 5,000 − 1,000 = $4K,
        // still above 2,300, so paying is refused again.
        Device.keys("1a000");
        String screen = Device.screen();
        assertTrue("digits only", screen.contains("field \"1000\""));
        assertTrue("deposit", screen.contains("\"$4K\""));
        Device.tap("button-pay-with-cash");
        Device.waitFor("Sorry, you don't have enough money!", 60);
        Device.tap("button-ok");
        Device.frames(60);
        // Appending 00 would give 100,000, but the debt stops at the 5,000 price, leaving a $0
        // deposit.
        Device.keys("00");
        screen = Device.screen();
        assertTrue("debt up to the price", screen.contains("field \"5000\"") && screen.contains("\"$0\""));
        // Four backspaces clear 5000 before 3000 is typed. The deposit becomes $2K and the
        // interest 1 % of 3,000, or $30/month, as own also computes it.
        Device.keys("\b\b\b\b3000");
        screen = Device.screen();
        assertTrue(screen.contains("field \"3000\"") && screen.contains("\"$2K\"") && screen.contains("\"$30/month\""));

        // A deposit of 2,000 fits within 2,300, so this time a confirmation is asked for.
        Device.tap("button-pay-with-cash");
        Device.waitFor("Do you want to use money to purchase this asset?", 60);
        Device.tap("button-ok-");
        Device.waitFor("Congratulation! You acquired a new asset!", 120);
        JsonValue asset = rows("SELECT a.debt, a.interest, a.revenue_percent" + LEMONADE).get(0);
        assertEquals("3000 30 58", asset.getLong("debt") + " " + asset.getLong("interest") + " " + asset.getInt("revenue_percent"));
        // The purchase creates two task rows for the stand's user asset.
        assertEquals(2, rows("SELECT t.id FROM biz_user_asset_task t JOIN biz_user_asset a ON a.id = t.user_asset_id"
                + " JOIN biz_asset_level l ON l.id = a.asset_level_id WHERE l.asset_id = 1").size);
        JsonValue user = rows("SELECT money, total_asset, total_debt, total_interest, cash_follow, total_expense FROM base_user").get(0);
        assertEquals("2300 - deposit 2000, one asset, debt 3000 at 30 a month off the cash flow, expense 1700 + 200 + 30",
                "300 1 3000 30 2270 1930", user.getLong("money") + " " + user.getInt("total_asset") + " " + user.getLong("total_debt") + " "
                        + user.getLong("total_interest") + " " + user.getLong("cash_follow") + " " + user.getLong("total_expense"));
    }

    @Test
    public void buyTheBusinessWithCash() {
        rollForTheLemonadeStand(10000);
        Device.tap("button-pay-with-cash");
        // The cash path's confirmation reads "the item", while the loan path's reads "this asset".
        Device.waitFor("Do you want to use money to purchase the item?", 60);
        Device.tap("button-ok-");
        Device.waitFor("Congratulation! You acquired a new asset!", 120);
        JsonValue asset = rows("SELECT a.debt, a.interest, a.revenue_percent" + LEMONADE).get(0);
        assertEquals("0 0 58", asset.getLong("debt") + " " + asset.getLong("interest") + " " + asset.getInt("revenue_percent"));
        JsonValue user = rows("SELECT money, total_asset, total_debt, total_expense FROM base_user").get(0);
        // 10,000 − 5,000 leaves 5,000, with no debt and an expense of 1,900, the 1,700 + 200 of
        // the loan case without its 30 of interest.
        assertEquals("5000 1 0 1900", user.getLong("money") + " " + user.getInt("total_asset") + " " + user.getLong("total_debt")
                + " " + user.getLong("total_expense"));
    }
}
