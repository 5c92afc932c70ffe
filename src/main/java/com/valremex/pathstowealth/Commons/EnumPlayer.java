/*
 * Player slots a game can refer to, with none meaning no player.
 */
package com.valremex.pathstowealth.Commons;

public enum EnumPlayer {
    none,
    com,
    player1,
    player2,

}
