package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;
import standin.server.GameServer;

/**
 * Starts the game as the start command does: the server stand-in, then AndroidLauncher on the
 * device stand-in, on a fresh install. Tests act through Device as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    @Before
    public void launch() {
        GameServer.start();
        Device.launch();
    }

    @After
    public void close() {
        Device.close();
        GameServer.start();
    }

    /** Rows of a query on the game's own database. */
    protected static JsonValue rows(String sql) {
        String json = Finance.iSqliteDatabase.getList(sql);
        return json.isEmpty() ? new JsonValue(JsonValue.ValueType.array) : new JsonReader().parse(json);
    }

    /** First launch through the tutorial, profile and career screens to the main screen. */
    protected static String firstRunToMain(String name, String avatar) {
        Device.waitFor("button skip", 1200);
        Device.tap("button skip");
        Device.waitFor("Profile Setup", 120);
        if (name != null) Device.type(0, name);
        Device.tap(avatar);
        Device.tap("button-next");
        Device.waitFor("Select a Career", 120);
        Device.tap("button-next");
        return Device.waitFor("== MainScreen", 300);
    }

    /** Waits until MainScreen has loaded its second asset batch and dropped its loading overlay. */
    protected static String mainScreenReady() {
        for (int i = 0; i < 1800 && Device.screen().contains("resources loading"); i++) Device.frames(1);
        return Device.screen();
    }
}
