/*
 * Callback run when the roll form closes, with a shield flag and a resource value string.
 */
package com.valremex.pathstowealth.Commons;

public interface IResultRollDice {
    void CloseFormRoll(boolean statusShield, String resoureValue);

}
