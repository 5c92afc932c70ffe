package com.google.android.gms.common;

/**
 * Stand-in for Google Play services ConnectionResult (not served by any registry); the code uses
 * it only as a parameter type.
 */
public class ConnectionResult {
}
