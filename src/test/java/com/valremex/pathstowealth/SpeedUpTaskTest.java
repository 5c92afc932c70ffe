package com.valremex.pathstowealth;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpeedUpTaskTest extends TaskTestBase {

    /** Job 6: 60 s off a running countdown; cut to zero after its minigame is won, the task is done. */
    @Test
    public void speedUpCountdownUntilTheTaskIsDone() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        giveSpeedUps(2, 2);
        reopenTasks();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.frames(10);
        win(PLAY_TASK_X, PLAY_TASK_Y);

        assertTrue(tapFor("icon-tab-speed-up", "\"Select Speed Up\"").contains("\"[#ffffff]60s[#ffbc3b](2)\""));
        tapAndWait("button-use");
        assertEquals(60, value("SELECT duration FROM biz_real_task"));
        assertEquals(1, value("SELECT total FROM biz_user_speed_up"));
        Device.waitFor("\"00:00:", 90);

        tapFor("icon-tab-speed-up", "\"[#ffffff]60s[#ffbc3b](1)\"");
        tapAndWait("button-use");
        assertEquals(0, rows("SELECT * FROM biz_user_speed_up").size);
        assertEquals(0, rows("SELECT * FROM biz_real_task").size);
        assertEquals(2, value("SELECT real_allocated_days FROM biz_user_asset_task WHERE id = 1"));
        String screen = Device.screen();
        assertFalse(screen.contains("\"Lemonade Stand\""));
        // The base work is still to do, so the month goes on.
        assertTrue(screen.contains("button-next-month-touch"));
    }

    /** Job 6: a countdown cut to zero before its minigame is won stays at zero when the task list is built again. */
    @Test
    public void countdownCutToZeroStaysZeroAfterTheListIsRebuilt() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        giveSpeedUps(2, 2);
        reopenTasks();
        startMonthAndUseSpeedUps(2);
        assertEquals(0, value("SELECT duration FROM biz_real_task"));

        String screen = reopenTasks();
        assertTrue(screen, screen.contains("\"00:00:00\"") && !screen.contains("icon-tab-speed-up"));
    }
}
