package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services ads AdListener (not served by any registry).
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
