package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's GDXFacebookConfig (not served by any registry).
 */
public class GDXFacebookConfig {
    public String APP_ID;
    public String PREF_FILENAME;
}
