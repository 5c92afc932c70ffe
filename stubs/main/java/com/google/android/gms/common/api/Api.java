package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services Api (not served by any registry): the type of
 * Auth.GOOGLE_SIGN_IN_API.
 */
public class Api<O> {
}
