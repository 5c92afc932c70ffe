/*
 * Direction tags that CheckWin writes into its enumWin field.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public enum  EnumWin {
    none,
    col,
    row,
    crossLeft,
    crossRight
}
