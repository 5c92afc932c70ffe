/*
 * Callback pair for back-menu and replay clicks, mirroring ILostActorListenner.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public interface IWinActorListenner {
    void clickBackMenu();
    void clickReplay();
}
