/*
 * Callbacks that the launcher activity forwards to a sign-in handler: activity stop, activity
 * results and answers to permission requests.
 */
package com.valremex.pathstowealth.googleplay;

import android.content.Intent;

public interface IActivityResultHandle {
    void actitvityStop();
    void activityResult(int requestCode, int resultCode, Intent data);
    void activityRequestPermissionResult(int requestCode,
                                            String[] permissions,
                                            int[] grantResults);
}
