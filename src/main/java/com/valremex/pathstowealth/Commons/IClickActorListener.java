/*
 * Callbacks for confirm, cancel, show-dialog and close actions on an actor.
 */
package com.valremex.pathstowealth.Commons;

public interface IClickActorListener {
    void ConfirmActor();
    void CancelActor();
    void ShowDialogActor();
    void CloseActor();

}
