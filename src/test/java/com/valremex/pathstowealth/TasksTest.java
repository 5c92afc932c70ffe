package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TasksTest extends TaskTestBase {

    private static long days(int userAssetTaskId) {
        return value("SELECT allocated_days FROM biz_user_asset_task WHERE id = " + userAssetTaskId);
    }

    /** Job 1: the asset list, the timelines, "Save success!"; a drag past the days left stops at them. */
    @Test
    public void addTasksByDraggingTimelines() {
        toMain();
        buy(1, 20000);
        buy(2, 20000);
        MainScreen.baseUserModel.setWork_days(3);
        saveUser();

        Device.tap(ADD_TASKS_X, ADD_TASKS_Y);
        String list = Device.waitFor("\"Assets\"", 60);
        assertTrue(list.contains("\"Lemonade Stand\"") && list.contains("\"Coffee Cart\""));
        assertTrue(tapFor("Lemonade Stand", "\"Squeeze lemons\"").contains("\"3 days\""));
        Device.drag(30, 876, 686, 876);
        String dialog = Device.screen();
        assertTrue(dialog.contains("\"Duration : 00:02:00\"") && dialog.contains("\"1 Days\""));
        tapFor("button-ok-", "\"Save success!\"");
        assertEquals(2, days(1));
        tapAndWait("Dialog/button-ok-.png");

        // Coffee Cart needs 2 days, but only 1 is left: the knob stops at 1.
        tapFor("Coffee Cart", "\"Buy beans\"");
        Device.drag(30, 876, 686, 876);
        assertTrue(Device.screen().contains("\"0 Days\""));
        tapFor("button-ok-", "\"Save success!\"");
        assertEquals(1, days(3));
        tapAndWait("Dialog/button-ok-.png");

        tapAndWait("icon-close-");
        String tasks = Device.screen();
        assertFalse(tasks.contains("\"Assets\""));
        assertTrue(tasks.contains("\"Lemonade Stand\"") && tasks.contains("\"Allocated days : 2\""));
        Device.drag(360, 450, 360, 750);
        Device.frames(60);
        tasks = Device.screen();
        assertTrue(tasks.contains("\"Coffee Cart\"") && tasks.contains("\"Allocated days : 1\""));
    }

    /** Job 2: pay with cash, then a bank loan; short money and interest above the cash flow are refused. */
    @Test
    public void upgradeWithCashAndWithLoan() {
        toMain();
        buy(1, 20000);
        buy(2, 20000);
        TaskAssetServices services = new TaskAssetServices(Finance.iSqliteDatabase);
        allocate(1, 2);
        allocate(3, 2);
        services.updateAssetTaskAfterNextMonth(1);
        services.updateAssetTaskAfterNextMonth(2);
        allocate(2, 1);

        // Cash, from the upgrade button of the Lemonade Stand's task cell.
        reopenTasks();
        String levelUp = tapFor("btn-upgrade-active", "\"Upgrade Cost\"");
        assertTrue(levelUp.contains("\"Level: 0\"") && levelUp.contains("\"$3K\""));
        Device.tap("button-pay-with-cash");
        Device.frames(60);
        // The list is built again; the new level's tasks have no days yet, so the cell is gone.
        assertFalse(Device.screen().contains("\"Lemonade Stand\""));
        JsonValue asset = first("SELECT asset_level_id, price FROM biz_user_asset WHERE id = 1");
        assertEquals(2, asset.getInt("asset_level_id"));
        assertEquals(8000, asset.getInt("price"));
        assertEquals(17000, value("SELECT money FROM base_user"));
        assertTrue(Device.screen().contains("\"$17K\""));
        assertEquals("Train a helper", first("SELECT name FROM biz_user_asset_task WHERE user_asset_id = 1").getString("name"));

        // A loan, from the allocation dialog of the Coffee Cart.
        Device.tap(ADD_TASKS_X, ADD_TASKS_Y);
        tapFor("Coffee Cart", "btn-upgrade-active");
        MainScreen.baseUserModel.setMoney(1000);
        MainScreen.baseUserModel.setCash_follow(50);
        saveUser();
        tapFor("btn-upgrade-active", "button-pay-with-cash");
        tapFor("button-pay-with-cash", "\"You don't have enough $8K to upgrade level!\"");
        tapAndWait("Dialog/button-ok-.png");
        // A loan of the whole price costs $80 a month, more than the cash flow of $50.
        loanOfWholePrice();
        assertTrue(Device.screen().contains("\"$80/month\""));
        tapFor("button-ok-", "\"The interest paid each month must be less than the cash flow!\"");
        tapAndWait("Dialog/button-ok-.png");
        assertEquals(3, value("SELECT asset_level_id FROM biz_user_asset WHERE id = 2"));

        MainScreen.baseUserModel.setCash_follow(3000);
        saveUser();
        loanOfWholePrice();
        assertTrue(tapFor("button-ok-", "bg-max-level").contains("\"Open a second cart\""));
        asset = first("SELECT asset_level_id, price, debt, interest FROM biz_user_asset WHERE id = 2");
        assertEquals(4, asset.getInt("asset_level_id"));
        assertEquals(20000, asset.getInt("price"));
        assertEquals(8000, asset.getInt("debt"));
        assertEquals(80, asset.getInt("interest"));
        JsonValue user = first("SELECT money, total_debt, total_interest FROM base_user");
        assertEquals(1000, user.getLong("money"));
        assertEquals(8000, user.getLong("total_debt"));
        assertEquals(80, user.getLong("total_interest"));
    }

    private static void loanOfWholePrice() {
        tapFor("btn-upgrade-active", "button-finance");
        tapFor("button-finance", "\"Do you want to upgrade Coffee Cart with a loan?\"");
        Device.drag(30, 499, 700, 499);
    }

    /**
     * Job 3: a business's tasks (after a cancelled try), then the base work once goal 1 is
     * finished; later months end without it.
     */
    @Test
    public void removeBusinessTasksThenBaseWork() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        allocate(2, 2);
        assertEquals(1, reopenTasks().split("btn-delete-cell").length - 1);
        // The task cell's allocation dialog, opened again and left as it was, changes nothing.
        tapFor("Lemonade Stand", "\"Clean the stand\"");
        tapFor("button-ok-", "\"Save success!\"");
        assertEquals(2, days(2));
        tapAndWait("Dialog/button-ok-.png");

        Device.tap(687, 692);
        Device.waitFor("\"Do you want to remove all tasks of the business?\"", 60);
        tapAndWait("button-cancel");
        assertTrue(Device.screen().contains("\"Lemonade Stand\""));
        Device.tap(687, 692);
        Device.waitFor("\"Remove task\"", 60);
        tapAndWait("button-ok-");
        assertFalse(Device.screen().contains("\"Lemonade Stand\""));
        assertEquals(0, rows("SELECT * FROM biz_user_asset_task WHERE allocated_days > 0").size);
        // The 2 upkeep days no longer done come off the operational upkeep.
        assertEquals(98, value("SELECT operational_upkeep FROM biz_user_asset"));

        new TaskAssetServices(Finance.iSqliteDatabase).updateGoal(MainScreen.baseUserModel.getId());
        reopenTasks();
        tapFor("btn-delete-cell", "\"If you remove your base work, you'll not receive your monthly salary. Are you sure?\"");
        tapAndWait("button-ok-");
        assertFalse(Device.screen().contains("\"Teaching\""));
        JsonValue user = first("SELECT salary, work_days, cash_follow FROM base_user");
        assertEquals(0, user.getLong("salary"));
        assertEquals(30, user.getInt("work_days"));
        assertEquals(2300 - 4000, user.getLong("cash_follow"));

        allocate(1, 1);
        giveSpeedUps(2, 1);
        MonthCycleTest.quietMonthTaken();
        reopenTasks();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.frames(10);
        // With no base-work cell, the business's cell is the first.
        win(PLAY_TASK_X, 792);
        tapFor("icon-tab-speed-up", "button-use");
        tapAndWait("button-use");
        MonthCycleTest.answerEvent(1000);
        Device.waitFor("\"Statement\"", 120);
        assertEquals(2, value("SELECT current_month FROM base_user"));
    }
}
