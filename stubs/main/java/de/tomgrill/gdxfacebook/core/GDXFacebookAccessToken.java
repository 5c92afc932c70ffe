package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's GDXFacebookAccessToken (not served by any registry).
 */
public class GDXFacebookAccessToken {
    private final String token;

    public GDXFacebookAccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
