/*
 * Callbacks that LostActor fires when its back-menu or replay image is clicked.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

public interface ILostActorListenner {
    void clickLostBackMenu();
    void clickLostReplay();
}
