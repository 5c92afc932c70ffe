package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's GDXFacebookSystem (not served by any registry).
 */
public class GDXFacebookSystem {
    public static GDXFacebook install(GDXFacebookConfig config) {
        return new GDXFacebook();
    }
}
