/*
 * Signs up and signs in, which opens the leaderboard, then goes back and reopens it from the main
 * screen's icon. With the server stopped, a connection error dialog shows. After a restart the
 * board loads with no sign-in button.
 */
package com.valremex.pathstowealth;

import org.junit.Test;

import standin.device.Device;
import standin.server.GameServer;

import static com.valremex.pathstowealth.SignupTest.dismiss;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LeaderboardTest extends GameTestBase {

    @Test
    public void leaderboardFromTheMainScreenUsesTheStoredToken() {
        SignupTest.toSignin("Taylor");
        SignupTest.signUp("taylor@example.com", "secret1");
        SigninTest.signIn("taylor@example.com", "secret1");
        Device.waitFor("\"Leaderboard\"", 120);
        Device.frames(40);
        Device.tap("icon-back");
        Device.frames(60);
        assertFalse(Device.screen().contains("\"Leaderboard\""));

        GameServer.stop();
        Device.tap("icon leaderboard");
        dismiss("Connection failed! Please check your internet connection and try again!");
        GameServer.start();

        Device.tap("icon leaderboard");
        String screen = Device.waitFor("\"Leaderboard\"", 120);
        // The board begins with the player's own row (any rank, Taylor, $2.3K), followed by rank
        // 1, Alice.
        assertTrue(SigninTest.board(screen), SigninTest.board(screen).matches("\"\\d+\" \"Taylor\" \"\\$2\\.3K\" \"1\" \"Alice\" .*"));
        assertFalse(screen.contains("button sign in"));
    }
}
