package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's GDXFacebookGraphRequest (not served by any registry); the stand-in
 * GDXFacebook answers every request as the node "me".
 */
public class GDXFacebookGraphRequest {
    public GDXFacebookGraphRequest setNode(String node) {
        return this;
    }

    public GDXFacebookGraphRequest putField(String key, String value) {
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        return this;
    }
}
