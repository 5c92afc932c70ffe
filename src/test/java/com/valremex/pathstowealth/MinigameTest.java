package com.valremex.pathstowealth;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MinigameTest extends TaskTestBase {

    private static int playButtons() {
        return Device.screen().split("icon play").length - 1;
    }

    /** Job 5: a lost game leaves the work to do; a won one marks it done and hides its play button. */
    @Test
    public void lostThenWonForBaseWorkThenWonForTask() {
        toMain();
        buy(1, 20000);
        allocate(1, 2);
        reopenTasks();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.frames(10);
        assertEquals(2, playButtons());

        assertTrue(lose(PLAY_BASE_X, PLAY_BASE_Y).contains("you-lost-dialog"));
        tapAndWait("btn-back-menu");
        assertFalse(pref("MinigameAsset-1"));
        assertEquals(2, playButtons());

        win(PLAY_BASE_X, PLAY_BASE_Y);
        assertTrue(pref("MinigameAsset-1"));
        assertEquals(1, playButtons());

        win(PLAY_TASK_X, PLAY_TASK_Y);
        assertTrue(pref("MinigameAsset1"));
        assertEquals(0, playButtons());
        // The countdown still runs, so the task and the month go on.
        String screen = Device.screen();
        assertTrue(screen.contains("\"Lemonade Stand\"") && screen.contains("button-next-month-touch"));
        assertEquals(1, rows("SELECT * FROM biz_real_task").size);
    }

    /**
     * New tapped right after a move: the computer's answer is worked out on the cleared board,
     * where no empty square scores. It still answers, and the game goes on.
     */
    @Test
    public void computerAnswersWhenNoEmptySquareScores() {
        toMain();
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        Device.frames(10);
        Device.tap(PLAY_BASE_X, PLAY_BASE_Y);
        Device.frames(10);
        // Square (6, 6), and New at once: the computer's answer, a few frames on, finds the board cleared.
        Device.tap(256, 547);
        Device.tap("btn-new-default");
        Device.frames(10);
        assertTrue(Device.screen().contains("\"O 's turn\""));
        Device.tap(256, 547);
        Device.frames(10);
        String screen = Device.screen();
        assertTrue(screen, screen.contains("btn-check-o") && screen.contains("btn-check-x"));
    }
}
