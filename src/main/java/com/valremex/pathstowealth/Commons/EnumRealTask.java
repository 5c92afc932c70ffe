/*
 * Kinds of real task: main, necessary and spin.
 */
package com.valremex.pathstowealth.Commons;

public enum  EnumRealTask {
    Main,
    Necessary,
    Spin
}
