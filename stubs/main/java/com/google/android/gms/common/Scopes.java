package com.google.android.gms.common;

/**
 * Stand-in for Google Play services Scopes (not served by any registry).
 */
public class Scopes {
    public static final String PROFILE = "profile";
}
