/*
 * Names the screens and features that can each show a help dialog.
 */
package com.valremex.pathstowealth.Commons;

public enum EnumHelpDialog {
    MainScreen,
    Shop,
    Profile,
    SpinningWheel
}
