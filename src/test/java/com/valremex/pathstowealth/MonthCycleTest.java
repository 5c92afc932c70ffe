package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Commons.EnumRealTask;
import com.valremex.pathstowealth.Models.CRUD.NextMonthServices;
import com.valremex.pathstowealth.Models.CRUD.RealTaskServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MonthCycleTest extends TaskTestBase {
    private static final String TOO_TIRED = "\"Your energy must be greater than 20% and your motivation must be greater than 20% to go to next month!\"";
    /**
     * Effects with choices in the server data: title, the answer tapped, what it does to the money
     * (Busy season: the catalog revenue of the business owned).
     */
    private static final String[][] EFFECTS = {{"Tax refund", "Collect it", "500"}, {"Car repair", "Fix it yourself", "-300"},
            {"Busy season", "Open longer hours", ""}, {"Side job", "Rest instead", "0"}};

    /** The quiet month (the only effect without choices) counts as taken, so the month ends with a choice. */
    static void quietMonthTaken() {
        new NextMonthServices(Finance.iSqliteDatabase).insertUserEffect(MainScreen.baseUserModel.getId(), 5, 0, 0, 0);
    }

    /**
     * The first game's user owns the Lemonade Stand and answers Busy season (as SystemEffectDlgActor
     * does), then resets the game. The new game's user buys the Bakery and plays its first month up to
     * the event, the given events counting as taken.
     */
    static void monthAfterReset(int... taken) {
        toMain();
        buy(1, 20000);
        NextMonthServices effects = new NextMonthServices(Finance.iSqliteDatabase);
        effects.insertUserEffect(MainScreen.baseUserModel.getId(), 3, 4, 2, 3);
        effects.insertUserEffectAsset(MainScreen.baseUserModel.getId(), 3, 4, 1, 2);
        effects.checkEffectTimeOfUserEffect(2);
        Device.tap("icon setting");
        Device.frames(40);
        Device.tap("icon-reset");
        Device.tap("button-ok-");
        Device.waitFor("Select a Career", 120);
        Device.tap("button-next");
        Device.waitFor("== MainScreen", 300);
        mainScreenReady();

        buy(8, 50000);
        // Bake bread: tasks 1 and 2 are the Lemonade Stand's.
        allocate(3, 1);
        for (int effect : taken) effects.insertUserEffect(MainScreen.baseUserModel.getId(), effect, 0, 0, 0);
        giveSpeedUps(2, 2);
        reopenTasks();
        startMonthAndUseSpeedUps(2);
        win(PLAY_TASK_X, PLAY_TASK_Y);
        win(PLAY_BASE_X, PLAY_BASE_Y);
    }

    /** Answers the random event shown; returns what the answer adds to the money. */
    static long answerEvent(long businessRevenue) {
        String screen = Device.waitFor("systemeffectdefault", 1500);
        for (String[] effect : EFFECTS) {
            if (screen.contains("\"" + effect[0] + "\"")) {
                Device.tap(effect[1]);
                return effect[2].isEmpty() ? businessRevenue : Long.valueOf(effect[2]);
            }
        }
        throw new AssertionError(screen);
    }

    /** Job 4: refused while energy or motivation is under the career's requirement; at it, the countdowns start. */
    @Test
    public void nextMonthRefusedThenStarted() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        reopenTasks();
        MainScreen.baseUserModel.setEnergy(19);
        saveUser();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.waitFor(TOO_TIRED, 60);
        tapAndWait("Dialog/button-ok-.png");
        MainScreen.baseUserModel.setEnergy(100);
        MainScreen.baseUserModel.setMotivation(19);
        saveUser();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.waitFor(TOO_TIRED, 60);
        tapAndWait("Dialog/button-ok-.png");
        assertEquals(0, rows("SELECT * FROM biz_real_task").size);
        assertFalse(pref("isNextMonth"));

        MainScreen.baseUserModel.setMotivation(20);
        saveUser();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        String screen = Device.waitFor("\"00:01:5", 120);
        assertTrue(screen.contains("button-next-month-touch"));
        assertEquals(2, screen.split("icon play").length - 1);
        JsonValue task = first("SELECT * FROM biz_real_task");
        assertEquals(1, task.getInt("type"));
        assertEquals(1, task.getInt("type_id"));
        assertEquals(120, task.getInt("duration"));
        assertTrue(pref("isNextMonth"));

        // During the month neither tasks nor removals can be started.
        Device.tap(ADD_TASKS_X, ADD_TASKS_Y);
        Device.tap(687, 692);
        Device.frames(30);
        screen = Device.screen();
        assertFalse(screen.contains("\"Assets\"") || screen.contains("\"Remove task\""));
    }

    /** Job 7: with the countdown cut to zero and both games won, the month is settled, then an event, then the statement. */
    @Test
    public void monthEndSettlesThenEventThenStatement() {
        toMain();
        buy(8, 50000);
        allocate(1, 1);
        quietMonthTaken();
        giveSpeedUps(2, 2);
        reopenTasks();
        startMonthAndUseSpeedUps(2);
        win(PLAY_TASK_X, PLAY_TASK_Y);
        win(PLAY_BASE_X, PLAY_BASE_Y);

        long event = answerEvent(8000);
        String statement = Device.waitFor("\"Statement\"", 120);
        assertTrue(statement.contains("\"January...\""));
        assertTrue(statement.contains("\"Income : $12K\"") && statement.contains("\"Expense : $3.2K\"") && statement.contains("\"Cash Flow : $8.8K\""));
        tapAndWait("btn-close");
        assertTrue(Device.screen().contains("TaskAsset/buttons/btn-nextmonth.png"));

        JsonValue user = first("SELECT * FROM base_user");
        assertEquals(2, user.getInt("current_month"));
        assertEquals(80, user.getInt("energy"));
        assertEquals(90, user.getInt("motivation"));
        assertEquals(8000, user.getLong("total_asset_revenue"));
        assertEquals(8800, user.getLong("cash_follow"));
        assertEquals(50000 + 8800 + event, user.getLong("money"));
        assertEquals(95, value("SELECT infrastructure_upkeep FROM biz_user_asset"));
        // This month's revenue covers the expense, so goal 1 is finished in this month.
        assertEquals(1, value("SELECT is_finish FROM biz_user_goal WHERE goal_id = 1"));
        assertEquals(1, value("SELECT real_allocated_days FROM biz_user_asset_task WHERE id = 1"));
        assertEquals(0, rows("SELECT * FROM biz_real_task").size);
        assertFalse(pref("isNextMonth"));
    }

    /** Job 7, start-up: a month whose countdown ran out while the game was closed is settled on the next launch. */
    @Test
    public void monthEndedWhileClosedIsSettledAtStartUp() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        quietMonthTaken();
        reopenTasks();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        win(PLAY_TASK_X, PLAY_TASK_Y);
        win(PLAY_BASE_X, PLAY_BASE_Y);
        new RealTaskServices(Finance.iSqliteDatabase).updateDuration(EnumRealTask.Main, 1, 0);
        Device.close();

        Device.launch();
        // The event shows, and is answered, while the main screen still loads the rest.
        long event = answerEvent(1000);
        Device.waitFor("\"Statement\"", 120);
        JsonValue user = first("SELECT * FROM base_user");
        assertEquals(2, user.getInt("current_month"));
        long revenue = user.getLong("total_asset_revenue");
        assertTrue(revenue > 0 && revenue < 1900);
        assertEquals(revenue + 4000 - 1900, user.getLong("cash_follow"));
        assertEquals(20000 + user.getLong("cash_follow") + event, user.getLong("money"));
        assertEquals(0, value("SELECT is_finish FROM biz_user_goal WHERE goal_id = 1"));
        assertEquals(2, value("SELECT real_allocated_days FROM biz_user_asset_task WHERE id = 1"));
        assertEquals(0, rows("SELECT * FROM biz_real_task").size);
        assertFalse(pref("isNextMonth"));
    }

    /** Job 7 after a reset: the first game's running effect is not paid to the new game's user. */
    @Test
    public void effectOfAnotherUserIsNotPaidToThisOne() {
        monthAfterReset(5);
        long event = answerEvent(8000);
        Device.waitFor("\"Statement\"", 120);
        assertEquals(50000 + 8800 + event, value("SELECT money FROM base_user WHERE isactived = 1"));
    }

    /** Job 7 after a reset: Busy season, the only event left, raises the business's revenue while it runs. */
    @Test
    public void linkedEffectRaisesBusinessRevenue() {
        monthAfterReset(1, 2, 4, 5);
        Device.waitFor("\"Busy season\"", 1500);
        tapFor("Open longer hours", "\"Statement\"");
        tapAndWait("btn-close");
        tapFor("button-assets", "\"Bakery\"");
        // $8K at 97 % upkeep, raised by 1 %.
        String detail = tapFor("Bakery", "\"Bake bread\"");
        assertTrue(detail, detail.contains("\"$7.84K/month\""));
    }
}
