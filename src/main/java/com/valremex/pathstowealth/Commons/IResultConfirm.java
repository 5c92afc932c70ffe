/*
 * Callback carrying the yes-or-no outcome of a confirmation.
 */
package com.valremex.pathstowealth.Commons;

public interface IResultConfirm {
    void Result(boolean success);
}
