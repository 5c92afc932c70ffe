/*
 * Two play-mode constants, pvsp and pvsc, with no behavior.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public enum  EnumTypePlay {
    pvsp,
    pvsc

}
