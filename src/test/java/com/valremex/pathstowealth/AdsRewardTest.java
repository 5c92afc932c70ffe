/*
 * Rewarded-video flow from the main screen's ad icon. Declining stores nothing, while watching
 * stores the speed-up item that the reward dialog names. A first reward adds a new item with a
 * total from 5 to 10. Once both items are owned, a reward says x1 and raises one total by one, and
 * the profile's Inventory tab then lists that item with its total.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Watch ads: the rewarded video stand-in plays to its end and its reward gives a speed-up item. */
public class AdsRewardTest extends GameTestBase {

    @Test
    public void watchedAdGivesSpeedUpShownInInventory() {
        BusinessTest.toMain();
        Device.tap("icon qc");
        Device.waitFor("\"Watch a short video and get bonus gift!\"", 120);
        Device.tap("button-no thanks");
        Device.frames(30);
        assertFalse(Device.screen().contains("\"Watch a short video and get bonus gift!\""));
        // No thanks closes the offer without adding any biz_user_speed_up row.
        assertEquals(0, rows("SELECT * FROM biz_user_speed_up").size);

        Device.tap("icon qc");
        Device.waitFor("\"Watch a short video and get bonus gift!\"", 120);
        Device.tap("button-watch now");
        String gift = Device.waitFor("\"YOU GOT\"", 180);
        Matcher got = Pattern.compile("\"(30s|60s) x(\\d+)\"").matcher(gift);
        assertTrue(gift, got.find());
        // Only one item row exists at this point, so the first row is the one just given.
        JsonValue item = rows("SELECT s.name, u.total FROM biz_user_speed_up u JOIN biz_speed_up s ON s.id = u.speed_up_id").get(0);
        assertEquals(got.group(1), item.getString("name"));
        int total = Integer.parseInt(got.group(2));
        assertEquals(total, item.getInt("total"));
        assertTrue(total >= 5 && total <= 10);
        Device.tap("button-claim prize");
        Device.frames(60);

        // With both items owned, the next reward adds one to an item's total and says x1.
        giveSpeedUps(got.group(1).equals("30s") ? 2 : 1, 3);
        Device.tap("icon qc");
        Device.waitFor("\"Watch a short video and get bonus gift!\"", 120);
        Device.tap("button-watch now");
        gift = Device.waitFor("\"YOU GOT\"", 180);
        got = Pattern.compile("\"(30s|60s) x(\\d+)\"").matcher(gift);
        assertTrue(gift, got.find());
        assertEquals("1", got.group(2));
        // The expected total is the old total plus one. If the same item came again, the old total
        // is the first reward's; otherwise it is the 3 just given. For example, 30s x7 first, then
        // 60s x1, gives a 60s total of 4.
        total = (got.group(1).equals(item.getString("name")) ? total : 3) + 1;
        assertEquals(total, rows("SELECT u.total FROM biz_user_speed_up u JOIN biz_speed_up s ON s.id = u.speed_up_id WHERE s.name = '"
                + got.group(1) + "'").get(0).getInt("total"));
        Device.tap("button-claim prize");
        Device.frames(60);

        // The profile's Inventory tab lists it.
        Device.tap(110, 1180);
        Device.waitFor("\"Profile\"", 120);
        Device.tap("button-inventory");
        // The inventory shows an item's total as "(X<total>)", so waiting for that text checks the
        // new sum.
        String inventory = Device.waitFor("\"(X" + total + ")\"", 120);
        assertTrue(inventory.contains("\"" + got.group(1) + "\""));
    }
}
