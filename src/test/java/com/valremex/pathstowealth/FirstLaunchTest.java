/*
 * Checks the first launch's screens in order: the splash background at once, then the loading
 * spinner, then the first tutorial page, by which time three careers are stored.
 */
package com.valremex.pathstowealth;

import org.junit.Test;

import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirstLaunchTest extends GameTestBase {

    @Test
    public void splashThenLoadingThenTutorial() {
        assertTrue(Device.screen().startsWith("== SplashScreen\n  ProfileAsset/backgrounds/flashbg.png"));
        assertTrue(Device.waitFor("== LoadingScreen", 200).contains("CommonAsset/ic_loading.png"));
        String tutorial = Device.waitFor("button skip", 1200);
        assertTrue(tutorial.contains("WheelAsset/tutorial1.jpg"));
        assertEquals(3, rows("SELECT * FROM base_career").size);
    }
}
