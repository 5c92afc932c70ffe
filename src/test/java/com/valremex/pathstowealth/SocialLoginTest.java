/*
 * Tests Google and Facebook sign-in from the leaderboard's sign-in dialog. signInWith passes the
 * provider account through standin.account system properties set before the first run, and the
 * @After method clears them so the next test starts from the default account. Each test then
 * checks the user and token rows the sign-in wrote, whose token type and public id differ by
 * provider.
 */
package com.valremex.pathstowealth;

import android.content.pm.PackageManager;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.After;
import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SocialLoginTest extends GameTestBase {

    @After
    public void defaultAccount() {
        // All four keys are cleared, gender too, though signInWith sets no gender.
        for (String key : new String[]{"name", "email", "id", "gender"}) System.clearProperty("standin.account." + key);
    }

    /** Signs in through the provider button with the given account, up to the leaderboard. */
    static void signInWith(String button, String name, String email, String id) {
        System.setProperty("standin.account.name", name);
        System.setProperty("standin.account.email", email);
        System.setProperty("standin.account.id", id);
        SignupTest.toSignin("Vera");
        Device.tap(button);
        String screen = Device.waitFor("\"Leaderboard\"", 300);
        String board = SigninTest.board(screen);
        // Same board shape as in SigninTest: the own row with the provider's name and the starting
        // $2.3K, then rank 1.
        assertTrue(board, board.matches("\"\\d+\" \"" + name + "\" \"\\$2\\.3K\" \"1\" \"Alice\" .*"));
        // The name must also appear two spaces in at height 1241; (?s) lets .* run across lines.
        assertTrue(screen, screen.matches("(?s).*\n  \"" + name + "\" +\\(\\d+, 1241\\).*"));
    }

    @Test
    public void googleSignInEndsOnTheLeaderboard() {
        signInWith("icon google", "Gale Green", "gale@example.com", "2001");
        // After Google sign-in, GET_ACCOUNTS is granted on the device.
        assertEquals(PackageManager.PERMISSION_GRANTED, Device.activity().checkSelfPermission("android.permission.GET_ACCOUNTS"));
        JsonValue user = rows("SELECT name, email, gender, avatar FROM base_user").get(0);
        assertEquals("Gale Green", user.getString("name"));
        assertEquals("gale@example.com", user.getString("email"));
        assertEquals(0, user.getInt("gender"));
        assertEquals("http://api.example:51113/photo/2001?sz=200", user.getString("avatar"));
        // The picture is downloaded for the header and for the leaderboard's own row.
        Device.frames(120);
        String screen = Device.screen();
        assertFalse(screen, screen.contains("error.png"));
        // Two texture entries at (110, 1180) and (219, 1123), in that order, with no error image
        // anywhere.
        assertTrue(screen, screen.matches("(?s).*\n  texture +\\(110, 1180\\)\n.*\n  texture +\\(219, 1123\\)\n.*"));
        JsonValue token = rows("SELECT type, public_id, client_id FROM base_user_token").get(0);
        // Token type differs per provider: 3 here, 1 for Facebook, 0 for email; public_id is the
        // email here but the account id for Facebook.
        assertEquals(3, token.getInt("type"));
        assertTrue(token.getString("client_id"), token.getString("client_id").matches("standin-\\d+"));
        assertEquals("gale@example.com", token.getString("public_id"));
    }

    @Test
    public void facebookSignInEndsOnTheLeaderboard() {
        signInWith("icon fb", "Finn Ford", "finn@example.com", "3001");
        JsonValue user = rows("SELECT name, email, gender, avatar FROM base_user").get(0);
        assertEquals("Finn Ford", user.getString("name"));
        assertEquals("finn@example.com", user.getString("email"));
        assertEquals(1, user.getInt("gender"));
        assertEquals("https://graph.facebook.com/3001/picture?type=large", user.getString("avatar"));
        JsonValue token = rows("SELECT type, public_id FROM base_user_token").get(0);
        assertEquals(1, token.getInt("type"));
        assertEquals("3001", token.getString("public_id"));
    }
}
