/*
 * Callback reporting whether a speed-up was used, with its time value.
 */
package com.valremex.pathstowealth.Commons;

public interface IResultUseSpeed {
    void UseSpeedUp(boolean success, int time);
}
