package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services ads InterstitialAd (not served by any registry); the code
 * uses it only as a field type.
 */
public class InterstitialAd {
}
