/*
 * Drives the account edit dialog end to end. A fresh user signs up, signs in, and opens the edit
 * dialog from settings, which must show the avatar, the email and the current name. A name that is
 * too short and a password that is too short are each refused with an alert. Then gender, birthday
 * and country are changed and saved. The stored base_user row is checked column by column, and
 * after closing, the new name shows on the settings screen.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.device.Device;

import static com.valremex.pathstowealth.SignupTest.dismiss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AccountTest extends GameTestBase {

    /**
     * Returns the first quoted date on screen in three-letter-month/day/year form, such as
     * "Jan/05/1990"; the test fails if none is shown.
     */
    static String birthday() {
        Matcher m = Pattern.compile("\"([A-Z][a-z]{2}/\\d{2}/\\d{4})\"").matcher(Device.screen());
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void accountEditSavesNameGenderBirthdayCountryAndPassword() throws Exception {
        SignupTest.toSignin("Uma");
        SignupTest.signUp("uma@example.com", "secret1");
        SigninTest.signIn("uma@example.com", "secret1");
        Device.waitFor("\"Leaderboard\"", 120);
        Device.frames(40);
        Device.tap("icon-back");
        Device.frames(60);
        Device.tap("icon setting");
        Device.frames(40);
        Device.tap("icon-edit");
        String screen = Device.waitFor("button save", 120);
        Device.frames(40);
        // The avatar is the atlas region of the user's avatar, in the frame at the top.
        assertTrue(screen, Pattern.compile("\n  avatar2 +\\(360, 1054\\)").matcher(screen).find());
        assertTrue(screen.contains("field \"uma@example.com\""));
        assertEquals("Uma", Device.textFields().get(0).getText().toString());

        // Three characters is under the name minimum of four, so save is refused. The five-letter
        // name then passes, and the four-character password trips the password minimum of five.
        Device.type(0, "abc");
        Device.tap("button save");
        dismiss("Username must be contain between 4 to 15 characters!");
        Device.type(0, "Umama");
        Device.type(1, "1234");
        Device.tap("button save");
        dismiss("Password must contain at least 5 and at most 15 characters!");

        Device.tap("Male");
        String before = birthday();
        Device.tap(before);
        Device.waitFor("Calendar/spinwheelbg.png", 60);
        // Fixed taps on the date wheels; the test only needs the date to differ from before, not
        // to be a particular date.
        Device.tap(620, 577);
        Device.tap(620, 577);
        Device.tap(100, 577);
        Device.tap(360, 743);
        Device.tap("button-ok-");
        Device.frames(10);
        String after = birthday();
        assertNotEquals(before, after);

        Device.tap("United States");
        Device.frames(40);
        Device.tap("Albania");
        Device.tap("button save");
        Device.frames(40);
        assertTrue(Device.screen().contains("\"Albania\""));

        Device.type(0, "Umama");
        Device.type(1, "newpass1");
        Device.tap("button save");
        dismiss("Profile has been updated!");
        JsonValue user = rows("SELECT name, password, gender, country, birthday FROM base_user").get(0);
        assertEquals("Umama", user.getString("name"));
        assertEquals("newpass1", user.getString("password"));
        // Tapping Male stores gender 1.
        assertEquals(1, user.getInt("gender"));
        assertEquals("AL", user.getString("country"));
        // The shown date, parsed with US month names at midnight in the default time zone, must
        // equal the stored birthday in milliseconds.
        assertEquals(new SimpleDateFormat("MMM/dd/yyyy", Locale.US).parse(after).getTime(), user.getLong("birthday"));

        Device.tap("btn-close");
        Device.frames(30);
        screen = Device.screen();
        assertFalse(screen.contains("button save"));
        assertTrue(screen, Pattern.compile("\n  \"Umama\" +\\(\\d+, 1241\\)").matcher(screen).find());
    }
}
