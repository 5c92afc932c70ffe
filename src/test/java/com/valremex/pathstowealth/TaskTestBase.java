package com.valremex.pathstowealth;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import java.util.regex.Pattern;

import standin.device.Device;

/**
 * Shared steps of the task and month tests: preconditions set through the game's own services,
 * and the taps a player makes on the task tab and on the five-in-a-row board.
 */
abstract class TaskTestBase extends GameTestBase {
    static final float NEXT_MONTH_X = 542, NEXT_MONTH_Y = 279, ADD_TASKS_X = 178, ADD_TASKS_Y = 279;
    /** Play buttons of the base-work cell and of the first task cell. */
    static final float PLAY_BASE_X = 659, PLAY_BASE_Y = 812, PLAY_TASK_X = 659, PLAY_TASK_Y = 554;
    /** A win against the computer's easy weights; the computer opens at (7,7) and answers (6,6) at (6,7) or (7,6). */
    private static final int[][] WIN = {{6, 6}, {5, 7}, {8, 4}, {7, 4}, {7, 9}, {9, 4}, {4, 9}, {6, 4}, {10, 4}};
    /** Moves away from the computer's line: it makes five before these run out, whatever its weights. */
    private static final int[][] LOSE = {{4, 4}, {10, 10}, {4, 10}, {10, 4}, {4, 7}, {10, 7}, {7, 4}, {7, 10}};

    /** First launch to the main screen, once its assets have loaded. */
    static void toMain() {
        firstRunToMain(null, "avatar1");
        mainScreenReady();
    }

    /** The user buys a business for cash, as SpinOpportunityBusinessDlgActor.Result does; money is then set. */
    static void buy(int assetId, long money) {
        own(assetId, 0);
        MainScreen.baseUserModel.setMoney(money);
        saveUser();
    }

    /** Days for a task, as the allocation dialog's OK writes them. */
    static void allocate(int userAssetTaskId, int days) {
        new BusinessAssetServices(Finance.iSqliteDatabase).addDaysUserAssetTask(userAssetTaskId, 0, days, false);
    }

    /** Goals tab, then Tasks tab: the task list is built again from the database. */
    static String reopenTasks() {
        Device.tap("button-goal");
        Device.frames(10);
        Device.tap("button-task");
        Device.frames(10);
        return Device.screen();
    }

    /** Starts the month and uses the given number of speed-ups on the running countdown. */
    static void startMonthAndUseSpeedUps(int count) {
        Device.tap(NEXT_MONTH_X, NEXT_MONTH_Y);
        for (int i = 0; i < count; i++) {
            tapFor("icon-tab-speed-up", "button-use");
            tapAndWait("button-use");
        }
    }

    static boolean pref(String key) {
        return Gdx.app.getPreferences("My Preferences").getBoolean(key, false);
    }

    static JsonValue first(String sql) {
        return rows(sql).get(0);
    }

    /** The first column of the first row. */
    static long value(String sql) {
        return first(sql).child.asLong();
    }

    /** Taps, then waits until the screen shows the text. */
    static String tapFor(String tap, String text) {
        Device.tap(tap);
        return Device.waitFor(text, 90);
    }

    /** Taps then waits for an alert or dialog to finish fading out. */
    static void tapAndWait(String text) {
        Device.tap(text);
        Device.frames(45);
    }

    static boolean shown(String regex) {
        return Pattern.compile(regex).matcher(Device.screen()).find();
    }

    private static void square(int row, int col) {
        Device.tap(347 + (col - 7) * 91, 638 + (row - 7) * 91);
        Device.frames(10);
    }

    /** Plays the moves until a line of five is drawn, then waits for the result dialog. */
    private static String play(int[][] moves, boolean mirror) {
        for (int[] move : moves) {
            if (shown("light-win")) break;
            square(mirror ? move[1] : move[0], mirror ? move[0] : move[1]);
        }
        for (int i = 0; i < 200 && !shown("you-(win|lost)-dialog"); i++) Device.frames(1);
        return Device.screen();
    }

    /** Opens the minigame from a play button and loses; the result dialog stays up. */
    static String lose(float x, float y) {
        Device.tap(x, y);
        Device.frames(10);
        return play(LOSE, false);
    }

    /**
     * Opens the minigame from a play button and wins it, then goes back to the tasks. The winning
     * line holds against the easy weights, which each game draws with probability 5/7 or so;
     * against other weights the game is left (Back to menu, or Back while it goes on) and opened again.
     */
    static void win(float x, float y) {
        for (int attempt = 0; attempt < 10; attempt++) {
            Device.tap(x, y);
            Device.frames(10);
            square(WIN[0][0], WIN[0][1]);
            boolean mirror = !shown("btn-check-x\\.png +\\(347, 547\\)");
            String screen = play(java.util.Arrays.copyOfRange(WIN, 1, WIN.length), mirror);
            tapAndWait(shown("you-(win|lost)-dialog") ? "btn-back-menu" : "btn-back-default");
            if (screen.contains("you-win-dialog")) return;
        }
        throw new AssertionError("minigame not won");
    }
}
