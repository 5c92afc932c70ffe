/*
 * Covers the launch paths that depend on the stored user. A first run goes through the tutorial,
 * profile setup and career choice. Later launches open the main screen for an active user, even
 * with the server down, or career choice for an inactive one. A first launch without the server is
 * retried from its alert, and a config write blocked by a database lock shows an alert.
 */
package com.valremex.pathstowealth;

import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.CRUD.UserServices;

import org.junit.Test;

import standin.device.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FirstRunTest extends GameTestBase {

    /** Tutorial pages and Skip, the native name field (emptied: "Player1"), an avatar, a career. */
    @Test
    public void firstLaunchSetsUpProfileAndCareer() {
        Device.waitFor("button skip", 1200);
        Device.tap("button next");
        Device.frames(30);
        Device.tap("button next");
        Device.frames(30);
        // Next twice, then back, lands on the second tutorial page.
        Device.tap("button back");
        Device.frames(30);
        String page = Device.screen();
        assertTrue(page.contains("WheelAsset/tutorial2.jpg") && !page.contains("tutorial3"));
        Device.tap("button skip");
        Device.waitFor("Profile Setup", 120);
        Device.type(0, "Ann");
        assertTrue(Device.screen().contains("\"Ann\""));
        // Clearing the name field leaves it empty, and an empty name is saved as "Player1".
        Device.type(0, "");
        Device.tap("avatar5");
        Device.tap("button-next");
        String jobs = Device.waitFor("Select a Career", 120);
        assertTrue(jobs.contains("\"Player1\"") && jobs.contains("avatar5") && jobs.contains("\"Nurse\""));
        Device.frames(2);
        // The native name field is gone once the career screen is shown.
        assertTrue(Device.textFields().isEmpty());
        Device.tap("career_engineer");
        assertTrue(Device.screen().contains("\"Salary: $6K/month\""));
        Device.tap("button-next");
        String main = Device.waitFor("== MainScreen", 300);
        assertTrue(main.contains("\"Player1\"") && main.contains("\"$3.3K\""));

        JsonValue user = rows("SELECT * FROM base_user").get(0);
        assertEquals("Player1", user.getString("name"));
        assertEquals("avatar5", user.getString("avatar"));
        // career_engineer is career 2; choosing it gives 3300 money, shown as "$3.3K", and 10 work
        // days.
        assertEquals(2, user.getInt("career_id"));
        assertEquals(3300, user.getInt("money"));
        assertEquals(10, user.getInt("work_days"));
        assertEquals(1, user.getInt("isactived"));
        JsonValue goal = rows("SELECT * FROM biz_user_goal").get(0);
        assertEquals(1, goal.getInt("goal_id"));
        assertEquals(1000000, goal.getLong("value"));
    }

    /** An active user opens the main screen, also offline; users with none active, the careers. */
    @Test
    public void laterLaunchesFollowTheStoredUsers() {
        // A name with an apostrophe also checks that the name is stored and read back intact.
        firstRunToMain("O'Neil", "avatar2");
        Device.close();
        Device.launch();
        assertTrue(Device.waitFor("== MainScreen", 1200).contains("\"O'Neil\""));

        Device.close();
        // With the server stopped, the stored active user still opens the main screen.
        GameServer.stop();
        Device.launch();
        assertTrue(Device.waitFor("== MainScreen", 1200).contains("avatar2"));

        // What Reset Game stores: the user is kept, inactive.
        UserServices userServices = new UserServices(Finance.iSqliteDatabase);
        BaseUserModel user = userServices.getUserInfo();
        // Setting isactived to 0 sends the next launch to career choice, with name and avatar
        // kept.
        user.setIsactived((byte) 0);
        userServices.updateUserInfor(user);
        Device.close();
        Device.launch();
        String jobs = Device.waitFor("Select a Career", 1200);
        assertTrue(jobs.contains("\"O'Neil\"") && jobs.contains("avatar2"));
    }

    /** Without the server the first launch asks to retry; OK retries, and works once it is up. */
    @Test
    public void offlineFirstLaunchRetries() {
        GameServer.stop();
        assertTrue(Device.waitFor("Unable to connect to the network", 1200).contains("\"Confirm\""));
        Device.tap("button-ok-");
        // The alert comes back after OK, so the retry ran and failed again without storing
        // careers.
        Device.waitFor("Unable to connect to the network", 300);
        assertEquals(0, rows("SELECT * FROM base_career").size);
        GameServer.start();
        // With the server up, the same OK retry reaches the tutorial and stores the careers.
        Device.tap("button-ok-");
        Device.waitFor("button skip", 600);
        assertEquals(3, rows("SELECT * FROM base_career").size);
    }

    /** The loading screen's alert when the downloaded config cannot be stored (database busy). */
    @Test
    public void configThatCannotBeStoredShowsAlert() {
        // Another connection holds the write lock, so the game's INSERT into base_config fails.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(
                Device.activity().getDatabasePath("pathsthewealth").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // beginTransactionNonExclusive takes the write lock at once and holds it until
        // endTransaction, which runs only after the alert is seen.
        other.beginTransactionNonExclusive();
        String alert = Device.waitFor("\"Connection failed! Please check your internet connection and try again.\"", 1200);
        other.endTransaction();
        other.close();
        assertTrue(alert.contains("== LoadingScreen"));
        Device.tap("Dialog/button-ok-.png");
        Device.frames(60);
        assertFalse(Device.screen().contains("Connection failed"));
        // No config row is stored, even after the lock is released.
        assertEquals(0, rows("SELECT * FROM base_config").size);
    }
}
