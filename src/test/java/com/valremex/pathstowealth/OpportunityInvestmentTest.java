/*
 * Drives the wheel from the opportunity screen to a bought savings bond, checking that a cancelled
 * purchase writes nothing and a confirmed one stores the bond and charges the user. It reuses
 * OpportunityTest.openOpportunities for the first run and seeds one owned asset through
 * SpinServices. It fixes the MathUtils seed so the spin lands the same way each run, then reads
 * the outcome back with rows queries.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpportunityInvestmentTest extends GameTestBase {

    @Test
    public void buyTheInvestmentOffered() {
        OpportunityTest.openOpportunities();
        // Owning an asset makes the wheel spin at a random speed; this seed stops it on segment 6,
        // the sixth approved asset: the $2,000 savings bond.
        SpinServices spinServices = new SpinServices(Finance.iSqliteDatabase);
        // The asset at index 3 of the service's list is stored straight into biz_user_asset, so
        // this row is the only one before any purchase.
        spinServices.addUserAssset(spinServices.getLstAsset().get(3), 0, 0, 0, 100, 100);
        // The seed is set after the insert and right before the tap, so any draws made earlier
        // cannot shift where the wheel stops.
        MathUtils.random.setSeed(11);
        // (150, 950) is the first tier's roll button; the long wait covers the whole spin.
        Device.tap(150, 950);
        Device.waitFor("\"Savings Bond\"", 900);
        Device.frames(40);

        Device.tap("button-buy");
        Device.waitFor("Do you want to buy Savings Bond?", 60);
        Device.tap("button-cancel");
        Device.frames(60);
        // Still one row, the seeded asset: Cancel wrote nothing.
        assertEquals(1, rows("SELECT * FROM biz_user_asset").size);
        Device.tap("button-buy");
        Device.waitFor("Do you want to buy Savings Bond?", 60);
        Device.tap("button-ok-");
        Device.waitFor("Congratulation! You acquired a new asset!", 120);

        JsonValue bond = rows("SELECT a.price, a.revenue_percent, a.investment_percent FROM biz_user_asset a"
                + " JOIN biz_asset_level l ON l.id = a.asset_level_id WHERE l.asset_id = 6 AND l.level = 0").get(0);
        assertEquals("2000 100", bond.getLong("price") + " " + bond.getInt("revenue_percent"));
        int percent = bond.getInt("investment_percent");
        // The investment percent is not pinned to one value, only kept within 90 to 110.
        assertTrue(percent + "%", percent >= 90 && percent <= 110);
        JsonValue user = rows("SELECT money, total_asset FROM base_user").get(0);
        assertEquals("2300 - 2000, one asset", "300 1", user.getLong("money") + " " + user.getInt("total_asset"));
    }
}
