package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store opened from the header's energy bar (necessities in stubs/server/data.json). */
public class StoreTest extends GameTestBase {

    static JsonValue user() {
        return rows("SELECT money, energy, motivation FROM base_user").get(0);
    }

    @Test
    public void buysEnergyAndMotivationItems() {
        BusinessTest.toMain();
        Device.tap(560, 1180);
        String store = Device.waitFor("\"Buy these items to increase energy\"", 120);
        assertTrue(store.contains("\"Coffee\"") && store.contains("\"Holiday\"") && store.contains("\"$2.3K\""));

        // Coffee: $300, +20 % energy, capped at 100, then a 60 s cool-down instead of the buy button.
        Device.tap(635, 555);
        Device.waitFor("\"Do you want to use money to purchase the item?\"", 120);
        Device.tap("button-ok-");
        Device.waitFor("\"00:00:5", 120);
        assertEquals(2000, user().getLong("money"));
        assertEquals(100, user().getInt("energy"));
        JsonValue task = rows("SELECT type, type_id, duration, status FROM biz_real_task").get(0);
        assertEquals(2, task.getInt("type"));
        assertEquals(1, task.getInt("type_id"));
        assertEquals(60, task.getInt("duration"));
        Device.tap(635, 555);
        Device.frames(30);
        assertFalse(Device.screen().contains("\"Do you want to use money to purchase the item?\""));

        // Holiday: $1500.
        Device.tap(635, 375);
        Device.waitFor("\"Do you want to use money to purchase the item?\"", 120);
        Device.tap("button-ok-");
        Device.frames(90);
        assertEquals(500, user().getLong("money"));

        // Motivation: the Concert ($1000) is more than the $500 left, so its button does nothing.
        Device.tap("button-motivation");
        Device.waitFor("\"Concert\"", 120);
        Device.tap(635, 375);
        Device.frames(30);
        assertFalse(Device.screen().contains("\"Do you want to buy Concert?\""));
        Device.tap(635, 555);
        Device.waitFor("\"Do you want to buy Good book?\"", 120);
        Device.tap("button-ok-");
        Device.frames(90);
        assertEquals(300, user().getLong("money"));
        assertEquals(100, user().getInt("motivation"));
        assertEquals(3, rows("SELECT * FROM biz_real_task WHERE type = 2").size);
    }

    @Test
    public void speedUpShortensCooldown() {
        BusinessTest.toMain();
        // Speed-ups as the ad reward stores them: one "30s" and two "60s".
        for (int id = 1; id <= 2; id++) giveSpeedUps(id, id);
        Device.tap(560, 1180);
        Device.waitFor("\"Coffee\"", 120);
        Device.tap(635, 555);
        Device.waitFor("\"Do you want to use money to purchase the item?\"", 120);
        Device.tap("button-ok-");
        Device.waitFor("\"00:00:5", 120);
        Device.frames(60);

        // The last 30s is used up: its row goes and 30 s come off the 60 s cool-down.
        Device.tap("icon-tab-speed-up");
        String dialog = Device.waitFor("\"Select Speed Up\"", 120);
        assertTrue(dialog.contains("\"[#ffffff]30s[#ffbc3b](1)\"") && dialog.contains("\"[#ffffff]60s[#ffbc3b](2)\""));
        Device.tap(560, 855);
        Device.waitFor("\"00:00:2", 120);
        assertEquals(30, rows("SELECT duration FROM biz_real_task").get(0).getInt("duration"));
        assertEquals(1, rows("SELECT * FROM biz_user_speed_up").size);

        // A 60s ends the cool-down: the buy button is back.
        Device.tap("icon-tab-speed-up");
        Device.waitFor("\"[#ffffff]60s[#ffbc3b](2)\"", 120);
        Device.tap("button-use");
        Device.frames(120);
        assertEquals(1, rows("SELECT total FROM biz_user_speed_up WHERE speed_up_id = 2").get(0).getInt("total"));
        assertEquals(0, rows("SELECT status FROM biz_real_task").get(0).getInt("status"));
        assertFalse(Device.screen().contains("icon-tab-speed-up"));
        Device.tap(635, 555);
        Device.waitFor("\"Do you want to use money to purchase the item?\"", 120);
    }

    /** Coffee's 60 s cool-down crosses a minute boundary on its first tick: 00:01:00 becomes 00:00:59. */
    @Test
    public void cooldownCountsDownEverySecond() {
        BusinessTest.toMain();
        Device.tap(560, 1180);
        Device.waitFor("\"Coffee\"", 120);
        Device.tap(635, 555);
        Device.waitFor("\"Do you want to use money to purchase the item?\"", 120);
        Device.tap("button-ok-");
        Device.waitFor("\"00:00:59\"", 120);
        Device.waitFor("\"00:00:58\"", 90);
    }
}
