package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services ads AdSize (not served by any registry).
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
