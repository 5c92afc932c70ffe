package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services ads AdRequest (not served by any registry).
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
