/*
 * Dialog title constants: x, o, youWon and youLost.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public enum EnumTitleDialog {
    x,
    o,
    youWon,
    youLost

}
