/*
 * Owns catalog asset 6 through own, which leaves 300 in money, then acts only by taps. The sale is
 * checked in the user asset row, in the stored money and total_asset, and on the header.
 */
package com.valremex.pathstowealth;

import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Assets tab's investment list, an investment's detail, and selling it. */
public class InvestmentTest extends GameTestBase {

    @Test
    public void listDetailAndSell() {
        BusinessTest.toMain();
        own(6, 0);
        assertEquals(300, BusinessTest.money());
        Device.tap("button-assets");
        Device.waitFor("\"Investment\"", 120);
        Device.tap("Investment");
        String list = Device.waitFor("\"Savings Bond\"", 120);
        assertTrue(list.contains("\"1% -> 5%\"") && list.contains("\"1 month\""));

        // The row opens the detail; discarding leaves the investment owned.
        Device.tap("Savings Bond");
        String detail = Device.waitFor("\"A safe bond with a small return.\"", 120);
        assertTrue(detail.contains("\"(1, 5) %\""));
        Device.tap("button-discard");
        Device.frames(60);
        assertFalse(Device.screen().contains("\"A safe bond with a small return.\""));

        // The detail opened from the row again sells it after the confirmation; the header follows.
        MainScreen.baseUserModel.setMoney(1000);
        saveUser();
        Device.tap("Savings Bond");
        Device.waitFor("\"A safe bond with a small return.\"", 120);
        Device.tap("button-sell");
        Device.waitFor("\"Do you want to sell the item?\"", 120);
        Device.tap("button-ok-");
        Device.frames(90);
        // The sold investment's row stays in the table with state 0.
        assertEquals(0, BusinessTest.userAsset(1).getInt("state"));
        assertEquals(1000 + 2000, BusinessTest.money());
        // own raised total_asset to 1; the sale brings it back to 0.
        assertEquals(0, rows("SELECT total_asset FROM base_user").get(0).getInt("total_asset"));
        assertFalse(Device.screen().contains("\"Savings Bond\""));
        assertTrue(Device.screen().contains("\"$3K\""));
    }
}
