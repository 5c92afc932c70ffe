/*
 * Tests the spin screen reached from the main screen's bottom bar: which roll buttons the user's
 * goals enable, the help dialog, and that a roll writes a cooldown task. openOpportunities is the
 * shared entry point other tests use to reach this screen after a first run. Goals are added
 * straight through UserServices, and results are read both from the screen text Device returns and
 * from database rows.
 */
package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OpportunityTest extends GameTestBase {

    /** First run to the main screen, then the Spin button of the bottom bar. */
    static String openOpportunities() {
        firstRunToMain("Anna", "avatar2");
        mainScreenReady();
        Device.tap("icon spin");
        return Device.waitFor("Small opportunity", 60);
    }

    @Test
    public void tiersFollowTheGoalsAndHelpTellsOfTheWheel() {
        firstRunToMain("Anna", "avatar2");
        mainScreenReady();
        // The career setup gave goal 1; a second goal (3) stands for one the player took later.
        BizUserGoalModel goal = new BizUserGoalModel();
        // The id comes from MainScreen's loaded user, so mainScreenReady must have run before
        // this.
        goal.setUser_id(MainScreen.baseUserModel.getId());
        goal.setGoal_id((byte) 3);
        new UserServices(Finance.iSqliteDatabase).addUserGoal(goal);
        Device.tap("icon spin");
        String screen = Device.waitFor("Small opportunity", 60);
        // Tiers 1 and 2 (one per goal) can roll; tier 3 has no goal and is greyed out.
        assertTrue(screen, screen.contains("WheelAsset/btnrolldefault.png                      (150, 950)"));
        assertTrue(screen, screen.contains("WheelAsset/btnrolldefault.png                      (150, 574)"));
        assertTrue(screen, screen.contains("WheelAsset/btnrolldisable.png                      (150, 198)"));
        assertTrue(screen, screen.contains("WheelAsset/spin hide.png                           (660, 318)"));

        Device.tap("icon-help");
        screen = Device.waitFor("Spinning wheel", 60);
        assertTrue(screen.contains("The Spinning wheel allow you to acquire random assets to increase your wealth."));
        Device.tap("btn-close");
        Device.frames(40);

        // Tapping the greyed tier 3 button must neither open the wheel nor write a cooldown row.
        Device.tap(150, 198);
        Device.frames(30);
        assertFalse(Device.screen().contains("WheelAsset/wheel.png"));
        assertEquals(0, rows("SELECT * FROM biz_real_task").size);

        // Tier 2 at (150, 574) is the one tied to goal 3, so its cooldown row carries type_id 3.
        Device.tap(150, 574);
        Device.waitFor("WheelAsset/wheel.png", 30);
        JsonValue cooldown = rows("SELECT type, type_id, duration FROM biz_real_task").get(0);
        assertEquals("type 3 (spin) for goal 3, 30 s", "3 3 30", cooldown.getInt("type") + " "
                + cooldown.getInt("type_id") + " " + cooldown.getInt("duration"));
    }
}
