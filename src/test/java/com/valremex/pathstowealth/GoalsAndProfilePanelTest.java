/*
 * Drives the main screen's goals tab and profile panel from data written straight to the game's
 * database. The first test stores a revenue of 850, a goal row for goal 2 and seven speed-ups,
 * then relaunches so the main screen starts from those rows. It then checks goal percentages, a
 * locked goal, the profile, inventory and statement tabs, help and closing. The second test
 * empties the goal catalog and zeroes expenses.
 */
package com.valremex.pathstowealth;

import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.CRUD.ConfigServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoalsAndProfilePanelTest extends GameTestBase {

    /** Goal progress (revenue over expenses, 100 when finished, locked), and the profile panel tabs. */
    @Test
    public void goalsProgressAndProfilePanel() {
        firstRunToMain("Ann", "avatar4");
        UserServices userServices = new UserServices(Finance.iSqliteDatabase);
        BaseUserModel user = userServices.getUserInfo();
        user.setTotal_asset_revenue(850);
        userServices.updateUserInfor(user);
        userServices.addUserGoal(new BizUserGoalModel(user.getId(), (byte) 2, 0L, (byte) 1));
        giveSpeedUps(2, 7);
        // Without the relaunch the running game would keep the user it loaded before these rows
        // were written.
        Device.close();
        Device.launch();
        Device.waitFor("== MainScreen", 1200);
        mainScreenReady();

        Device.tap("button-goal");
        String goals = Device.screen();
        // The statement below implies expenses of 1,700, so revenue 850 over 1,700 shows as
        // 50.00%.
        assertTrue(goals, goals.contains("\"50.00%\"") && goals.contains("Total asset revenue: $850/month"));
        // The goal row added above for goal 2 makes Business owner show 100.00%.
        assertTrue(goals, goals.contains("\"Business owner\"") && goals.contains("\"100.00%\""));
        // The drag scrolls the goal list so the Investor goal and its unlock button are on screen.
        Device.drag(360, 300, 360, 700);
        String locked = Device.screen();
        assertTrue(locked, locked.contains("\"Investor\"") && locked.contains("button-unlock"));

        Device.tap("avatar4");
        String info = Device.waitFor("\"Profile\"", 60);
        assertTrue(info, info.contains("\"Career : Teacher\"") && info.contains("\"Salary : $4K/month\""));
        Device.tap("button-inventory");
        String inventory = Device.screen();
        // The seven items of speed-up 2 show as a 60s item counted X7.
        assertTrue(inventory, inventory.contains("\"60s\"") && inventory.contains("\"(X7)\""));
        Device.tap("button-statement");
        String statement = Device.screen();
        // Income is the $4K salary plus 850, giving $4.85K. Cash flow is 4,850 less 1,700 of
        // expenses, giving $3.15K.
        assertTrue(statement, statement.contains("\"$850/month\"") && statement.contains("\"$4.85K/month\"") && statement.contains("\"$3.15K/month\""));
        Device.tap("icon-help");
        assertTrue(Device.waitFor("The profile section has 3 tabs", 60).contains("\"Profile\""));
        Device.tap("btn-close");
        Device.frames(60);
        // The help dialog is closed first, then the panel; the check below confirms that both the
        // panel title and its statement tab are gone.
        Device.tap("icon-close-");
        Device.frames(60);
        String main = Device.screen();
        assertFalse(main.contains("\"Profile\"") || main.contains("button-statement"));
    }

    /** A catalog without goals and a user without expenses: the goals tab shows its default cells. */
    @Test
    public void goalsWithoutCatalogGoalsOrExpenses() {
        firstRunToMain("Ann", "avatar4");
        mainScreenReady();
        new ConfigServices(Finance.iSqliteDatabase).removeAll("biz_goal");
        MainScreen.baseUserModel.setTotal_expense(0);
        saveUser();

        Device.tap("button-goal");
        String goals = Device.screen();
        // With biz_goal emptied and expenses at zero, the tab falls back to its default FINANCE
        // FREEDOM and BUILD WEALTHS cells at 0%.
        assertTrue(goals, goals.contains("\"FINANCE FREEDOM\"") && goals.contains("\"0%\"") && goals.contains("\"BUILD WEALTHS\""));
    }
}
