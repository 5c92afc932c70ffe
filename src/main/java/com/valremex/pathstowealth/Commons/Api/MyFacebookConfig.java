/*
 * Fills the inherited GDXFacebookConfig app id and preferences file name when constructed.
 */
package com.valremex.pathstowealth.Commons.Api;

import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;

public class MyFacebookConfig extends GDXFacebookConfig {
    public MyFacebookConfig() {
        APP_ID = "YOUR_FACEBOOK_APP_ID";
        PREF_FILENAME = ".fbSession";
    }
}
