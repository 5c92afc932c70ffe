/*
 * Tests email sign-in from the leaderboard's sign-in dialog: each bad input shows its alert and
 * stores no token, and the right password opens the leaderboard with the user's own row first.
 * signIn and board are helpers that SocialLoginTest also uses. SignupTest supplies the way to the
 * dialog and the account to sign in with.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import standin.device.Device;

import static com.valremex.pathstowealth.SignupTest.dismiss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SigninTest extends GameTestBase {

    /**
     * Text fields are addressed by index: 0 for email, 1 for password.
     */
    static void signIn(String email, String password) {
        Device.type(0, email);
        Device.type(1, password);
        Device.tap("button sign in");
    }

    /** The leaderboard's rows in screen order from the user's own row down: rank, name, score. */
    static String board(String screen) {
        StringBuilder rows = new StringBuilder();
        // Parsing starts at the own row's background, so everything above it is skipped; a screen
        // without it makes indexOf return -1 and substring throw.
        for (String line : screen.substring(screen.indexOf("Leaderboard/BgMyRow.png")).split("\n")) {
            if (line.trim().startsWith("\"") && !line.contains("\"Leaderboard\"")) {
                // Each quoted label keeps its quotes and drops the spaces and position after them,
                // so a line "Robin" (250, 1000) becomes "Robin".
                rows.append(line.trim().replaceAll("\"\\s+\\(.*", "\"")).append(' ');
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void signInShowsTheLeaderboardWithTheOwnRowFirst() {
        SignupTest.toSignin("Robin");
        SignupTest.signUp("robin@example.com", "secret1");

        // One bad try per check, in turn: a malformed email, a short password, a wrong password,
        // an unknown email.
        signIn("robin@example", "secret1");
        dismiss("Email input incorrect, try again!");
        signIn("robin@example.com", "abc");
        dismiss("Password must contain at least 5 characters!");
        signIn("robin@example.com", "wrong1");
        dismiss("Email or Password input incorrect, try again!");
        signIn("nobody@example.com", "secret1");
        dismiss("Email or Password input incorrect, try again!");
        assertEquals(0, rows("SELECT * FROM base_user_token").size);

        signIn("robin@example.com", "secret1");
        String screen = Device.waitFor("\"Leaderboard\"", 120);
        // The own row (its rank depends on who else signed up in this JVM), then the list from rank 1.
        assertTrue(board(screen), board(screen).matches("\"\\d+\" \"Robin\" \"\\$2\\.3K\" \"1\" \"Alice\" \"\\$250K\" .*"));
        assertTrue(screen.contains("Leaderboard/flag_us.png"));
        assertFalse(screen.contains("button sign in"));
        assertEquals(0, Device.textFields().size());
        JsonValue token = rows("SELECT * FROM base_user_token").get(0);
        // Only the token's length is fixed, not its value.
        assertEquals(36, token.getString("token").length());
        assertEquals(0, token.getInt("type"));
        assertTrue(token.getString("client_id"), token.getString("client_id").matches("standin-\\d+"));
        assertEquals("", token.getString("client_name"));
        assertEquals("robin@example.com", rows("SELECT email FROM base_user").get(0).getString("email"));
    }
}
