package com.valremex.pathstowealth;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizUserSpeedUpModel;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertTrue;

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

    /**
     * Gives the user catalog asset assetId as the wheel's buy dialogs do in their Result: a
     * business bought with a bank loan of debt, or an investment at 100 %.
     */
    protected static void own(int assetId, long debt) {
        SpinServices spin = new SpinServices(Finance.iSqliteDatabase);
        for (BizAssetModel asset : spin.getLstAsset()) {
            if (asset.getId() != assetId) continue;
            if (asset.getType() == 1) {
                long interest = Math.round(debt / 100f);
                assertTrue(spin.addUserAssset(asset, debt, interest, 0, 100, 0) && spin.addUserAssetTask(asset));
                MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney() - (asset.getPrice() - debt));
                MainScreen.baseUserModel.setTotal_debt(MainScreen.baseUserModel.getTotal_debt() + debt);
                MainScreen.baseUserModel.setTotal_interest(MainScreen.baseUserModel.getTotal_interest() + interest);
                MainScreen.baseUserModel.setCash_follow(MainScreen.baseUserModel.getCash_follow() - interest);
                MainScreen.baseUserModel.setTotal_expense(MainScreen.baseUserModel.getTotal_expense() + asset.getExpense() + interest);
            } else {
                assertTrue(spin.addUserAssset(asset, 0L, 0L, 0, 100, 100));
                MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney() - asset.getPrice());
            }
            MainScreen.baseUserModel.setTotal_asset(MainScreen.baseUserModel.getTotal_asset() + 1);
            saveUser();
        }
    }

    /** Saves the current user as the game's screens do. */
    protected static void saveUser() {
        assertTrue(new UserServices(Finance.iSqliteDatabase).updateUserInfor(MainScreen.baseUserModel));
    }

    /** Speed-up items, as the ad reward (MainScreen.ResultAdmob) grants them. */
    protected static void giveSpeedUps(int speedUpId, int total) {
        BizUserSpeedUpModel model = new BizUserSpeedUpModel();
        model.setUser_id(MainScreen.baseUserModel.getId());
        model.setSpeed_up_id(speedUpId);
        model.setTotal((short) total);
        assertTrue(new SpeedUpServices(Finance.iSqliteDatabase).addSpeedUpUser(model));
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
