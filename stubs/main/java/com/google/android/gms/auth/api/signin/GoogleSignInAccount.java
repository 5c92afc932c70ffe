/*
 * Holds the five sign-in values given to its package-private constructor and returns each
 * unchanged from its getter.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for Google Play services GoogleSignInAccount (not served by any registry).
 */
public class GoogleSignInAccount {
    private final String idToken;
    private final String givenName;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String idToken, String givenName, String displayName, String email, Uri photoUrl) {
        this.idToken = idToken;
        this.givenName = givenName;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
