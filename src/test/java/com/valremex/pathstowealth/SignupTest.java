package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import standin.device.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class SignupTest extends GameTestBase {

    /** First launch to a loaded main screen, then the leaderboard button (no token yet) opens sign-in. */
    static void toSignin(String name) {
        firstRunToMain(name, "avatar2");
        mainScreenReady();
        Device.tap("icon leaderboard");
        Device.waitFor("button sign in", 120);
        Device.frames(40);
    }

    /** From sign-in, through its "Sign Up" link, to the sign-up dialog. */
    static void openSignup() {
        Device.tap("Sign Up");
        Device.waitFor("button sign up", 120);
        Device.frames(40);
    }

    /** Signs up from sign-in and waits until sign-in is back. */
    static void signUp(String email, String password) {
        openSignup();
        fill("player1", email, password);
        Device.waitFor("button sign in", 120);
        Device.frames(40);
    }

    static void fill(String username, String email, String password) {
        Device.type(0, username);
        Device.type(1, email);
        Device.type(2, password);
        Device.tap("button sign up");
    }

    /** Waits for an alert with the message and closes it with OK. */
    static void dismiss(String message) {
        Device.waitFor("\"" + message + "\"", 120);
        Device.tap("button-ok-");
        Device.frames(40);
    }

    @Test
    public void signUpChecksItsFieldsAndReturnsToSignin() {
        toSignin("Quinn");
        openSignup();
        fill("", "quinn@example.com", "secret1");
        dismiss("Username cannot be empty!");
        fill("abc", "quinn@example.com", "secret1");
        dismiss("Username must be contain between 4 to 15 characters!");
        fill("quinnquinnquinn1", "quinn@example.com", "secret1");
        dismiss("Username must be contain between 4 to 15 characters!");
        fill("quinn1", "quinn@example.com", "");
        dismiss("Pasword cannot be empty!");
        fill("quinn1", "quinn@example.com", "1234");
        dismiss("Password must contain at least 5 characters!");
        fill("quinn1", "quinn@example", "secret1");
        dismiss("Email input incorrect, try again!");
        assertEquals(0L, rows("SELECT birthday FROM base_user").get(0).getLong("birthday"));

        fill("quinn1", "quinn@example.com", "secret1");
        String signin = Device.waitFor("button sign in", 120);
        assertEquals(2, Device.textFields().size());
        assertEquals(-1, signin.indexOf("button sign up"));
        JsonValue user = rows("SELECT email, password, birthday FROM base_user").get(0);
        assertEquals("quinn@example.com", user.getString("email"));
        assertEquals("secret1", user.getString("password"));
        assertNotEquals(0L, user.getLong("birthday"));
        // The password goes in the request body, not in a URL that logs and proxies keep.
        assertFalse(GameServer.requests.toString(), GameServer.requests.toString().contains("secret1"));

        Device.frames(40);
        openSignup();
        fill("quinn2", "quinn@example.com", "secret2");
        dismiss("Email address is exists!");
        assertEquals("secret1", rows("SELECT password FROM base_user").get(0).getString("password"));
    }
}
