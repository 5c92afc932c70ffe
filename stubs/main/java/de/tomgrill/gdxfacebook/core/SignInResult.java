package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's SignInResult (not served by any registry).
 */
public class SignInResult {
    private final GDXFacebookAccessToken accessToken;

    public SignInResult(GDXFacebookAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public GDXFacebookAccessToken getAccessToken() {
        return accessToken;
    }
}
