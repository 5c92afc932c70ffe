/*
 * Walks the main screen's settings panel in one test: About, the sound switch, the tutorial, Reset
 * Game and, after a restart with a stored token, the Account editor. Each step taps by name, then
 * checks the Device screen text, the music and shared preferences, or database rows. Order
 * matters: sound is switched off before the reset and restart so its state can be checked after
 * both. The token is written before Device.close so the relaunch finds a signed-in user.
 */
package com.valremex.pathstowealth;

import android.content.Context;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.UserTokenModel;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends GameTestBase {

    /** About (three times), the sound switch, the tutorial, Reset Game (Cancel, then OK), and Account when signed in. */
    @Test
    public void settingsPanel() {
        firstRunToMain("Ann", "avatar3");
        mainScreenReady();
        Device.tap("icon setting");
        Device.frames(40);
        String panel = Device.screen();
        assertTrue(panel.contains("icon-reset") && panel.contains("icon-about") && panel.contains("icon-tutorial.png"));
        // No edit icon while the user has no token; the end of the test adds one and expects it.
        assertFalse(panel.contains("icon-edit"));

        // MainScreen keeps one About dialog and shows it again on each tap.
        for (int i = 0; i < 3; i++) {
            Device.tap("icon-about");
            assertTrue(Device.waitFor("\"Paths to wealth\"", 60).contains("Price tags: [#ffffff]Is the price of an asset"));
            Device.tap("btn-close");
            Device.frames(60);
            assertFalse(Device.screen().contains("\"Paths to wealth\""));
        }

        Device.tap("icon-sound");
        assertTrue(Device.screen().contains("icon-sound-off"));
        // The switch acts at once on the playing music and on the stored flag; the flag is read
        // with a default of true, so false means it was written.
        assertFalse(Device.finance().assets.getMusics("Musics/background_music.mp3").isPlaying());
        assertFalse(Device.activity().getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getBoolean("isPlayMusic", true));

        Device.tap("icon-tutorial.png");
        assertTrue(Device.waitFor("button skip", 60).contains("WheelAsset/tutorial1.jpg"));
        Device.tap("button skip");
        Device.frames(60);
        assertFalse(Device.screen().contains("button skip"));

        Device.tap("icon-reset");
        assertTrue(Device.waitFor("\"Do you want to start over?\"", 60).contains("\"Reset Game\""));
        // Cancel must leave the main screen as it was; only the second try confirms.
        Device.tap("button-cancel");
        Device.frames(40);
        assertTrue(Device.screen().startsWith("== MainScreen"));
        Device.tap("icon-reset");
        Device.tap("button-ok-");
        assertTrue(Device.waitFor("Select a Career", 120).contains("\"Ann\""));
        Device.tap("career_nurse");
        Device.tap("button-next");
        Device.waitFor("== MainScreen", 300);
        // Reset keeps the old user row as inactive and adds an active one; career_nurse gives
        // career_id 3, and each of the two users holds goal 1.
        JsonValue users = rows("SELECT * FROM base_user ORDER BY id");
        assertEquals(2, users.size);
        assertEquals(0, users.get(0).getInt("isactived"));
        assertEquals(1, users.get(1).getInt("isactived"));
        assertEquals(3, users.get(1).getInt("career_id"));
        assertEquals(2, rows("SELECT * FROM biz_user_goal WHERE goal_id = 1").size);

        UserTokenModel token = new UserTokenModel();
        token.setUser_id(users.get(1).getInt("id"));
        token.setToken("token-1");
        new UserServices(Finance.iSqliteDatabase).addToken(token);
        // A fresh launch reloads everything, so the token and the sound-off state are seen as
        // stored, not as held in memory.
        Device.close();
        Device.launch();
        Device.waitFor("== MainScreen", 1200);
        mainScreenReady();
        Device.tap("icon setting");
        Device.frames(40);
        assertTrue(Device.screen().contains("icon-sound-off"));
        Device.tap("icon-edit");
        Device.frames(60);
        String account = Device.screen();
        assertTrue(account, account.contains("\"Male\"") && account.contains("\"Female\""));
    }
}
