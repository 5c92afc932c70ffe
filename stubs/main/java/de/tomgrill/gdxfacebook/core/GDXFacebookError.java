package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's GDXFacebookError (not served by any registry); the code uses it
 * only as a parameter type.
 */
public class GDXFacebookError {
}
