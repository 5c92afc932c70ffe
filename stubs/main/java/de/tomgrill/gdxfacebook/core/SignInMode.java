package de.tomgrill.gdxfacebook.core;

/**
 * Stand-in for gdx-facebook's SignInMode (not served by any registry).
 */
public enum SignInMode {
    READ
}
