/*
 * Play states: none, player1Win, player2Win, comWin, or draw.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public enum EnumPlayStatus {
    none,
    player1Win,
    player2Win,
    comWin,
    draw
}
