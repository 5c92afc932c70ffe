package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Play services internal helper zzahn (not served by any registry):
 * runOnUiThread posts the Runnable to Android's main thread.
 */
public class zzahn {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
