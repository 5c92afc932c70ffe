/*
 * Stores money, energy and motivation for the user made on first run, then relaunches so the main
 * screen reads them back. It checks the header, then each tab by what it shows and hides, then
 * opens and closes the help dialog.
 */
package com.valremex.pathstowealth;

import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.CRUD.UserServices;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends GameTestBase {

    /** The header shows the stored user; the Tasks, Assets and Goals tabs; the help dialog. */
    @Test
    public void headerTabsAndHelp() {
        firstRunToMain("Ann", "avatar7");
        UserServices userServices = new UserServices(Finance.iSqliteDatabase);
        BaseUserModel user = userServices.getUserInfo();
        user.setMoney(12500);
        user.setEnergy(80);
        user.setMotivation(35);
        userServices.updateUserInfor(user);
        // Closing and relaunching makes the header load the stored row instead of the running
        // game's user.
        Device.close();
        Device.launch();
        Device.waitFor("== MainScreen", 1200);
        String main = mainScreenReady();
        // 12,500 in money shows as $12.5K.
        assertTrue(main.contains("avatar7") && main.contains("\"Ann\"") && main.contains("\"$12.5K\""));
        assertTrue(main.contains("\"10 days\"") && main.contains("\"80%\"") && main.contains("\"35%\""));
        assertTrue(main.contains("button-task-active") && main.contains("\"Teaching\""));

        Device.tap("button-assets");
        String assets = Device.screen();
        // The Assets tab is marked active and the Teaching task of the Tasks tab is no longer
        // shown.
        assertTrue(assets.contains("button-assets-active") && !assets.contains("\"Teaching\""));
        Device.tap("button-goal");
        assertTrue(Device.screen().contains("\"Financial freedom\""));
        Device.tap("button-task");
        String tasks = Device.screen();
        // Back on Tasks, Teaching returns and the Goals tab's Financial freedom cell is gone.
        assertTrue(tasks.contains("\"Teaching\"") && !tasks.contains("\"Financial freedom\""));

        Device.tap("icon-help");
        assertTrue(Device.waitFor("\"Main screen\"", 60).contains("Tasks tab to assign tasks"));
        Device.tap("btn-close");
        Device.frames(60);
        assertFalse(Device.screen().contains("\"Main screen\""));
    }
}
