package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WheelTest extends GameTestBase {

    @Test
    public void rollSpinsToAnOfferThenCoolsDownUntilSpedUp() {
        OpportunityTest.openOpportunities();
        // Two "30s" speed-ups, granted as an ad's reward grants them (MainScreen.ResultAdmob).
        giveSpeedUps(1, 2);

        Device.tap(150, 950);
        Device.waitFor("WheelAsset/wheel.png", 30);
        int frames = 0;
        while (!Device.screen().contains("\"Tech Shares\"")) {
            Device.frames(1);
            // Frames run at 60 per second, so the 600 cap is 10 s and the later check of 120
            // frames means the wheel spun for over 2 s.
            assertTrue("stopped within 10 s", ++frames < 600);
        }
        // The first roll (no asset owned yet) spins at 7.2 and stops after about 3.5 s on
        // segment 8, the fifth approved asset: an investment.
        assertTrue("spun " + frames + " frames", frames > 120);
        Device.frames(40);
        Device.tap("button-buy");
        Device.waitFor("Sorry, you haven't enough money!", 60);
        Device.tap("button-ok");
        Device.frames(60);
        Device.tap("button-discard");
        Device.frames(60);
        String screen = Device.screen();
        assertFalse(screen, screen.contains("Congratulation"));
        // A quoted label starting with 00:00: marks the running cooldown timer.
        assertTrue(screen, screen.contains("\"00:00:"));
        assertTrue(screen, screen.contains("icon-tab-speed-up"));

        // No second roll while it cools down, even after closing and opening the list again.
        Device.tap("btn-close");
        Device.frames(25);
        Device.tap("icon spin");
        Device.waitFor("\"00:00:", 90);
        Device.tap(150, 950);
        Device.frames(30);
        assertFalse(Device.screen().contains("WheelAsset/wheel.png"));
        // One task row means the blocked tap started no second roll.
        assertEquals(1, rows("SELECT * FROM biz_real_task").size);

        Device.tap("icon-tab-speed-up");
        Device.waitFor("Select Speed Up", 60);
        Device.tap("button-use");
        Device.frames(120);
        screen = Device.screen();
        assertFalse(screen, screen.contains("\"00:00:"));
        JsonValue cooldown = rows("SELECT duration, status FROM biz_real_task").get(0);
        assertEquals("duration 30 - 30, ended", "0 0", cooldown.getInt("duration") + " " + cooldown.getInt("status"));
        // Two speed-ups were granted and one spent, leaving 1.
        assertEquals(1, rows("SELECT total FROM biz_user_speed_up").get(0).getInt("total"));

        Device.tap(150, 950);
        Device.waitFor("WheelAsset/wheel.png", 30);
        // A second row marks the new roll once the cooldown is gone.
        assertEquals(2, rows("SELECT * FROM biz_real_task").size);
    }
}
