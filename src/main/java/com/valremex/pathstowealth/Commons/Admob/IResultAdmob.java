package com.valremex.pathstowealth.Commons.Admob;

/**
 * interface to get result of ads
 */

public interface IResultAdmob {
    /**
     * Reports one ad outcome as a log text and a status code.
     */
    void ResultAdmob(String log, int statusCode);
}
