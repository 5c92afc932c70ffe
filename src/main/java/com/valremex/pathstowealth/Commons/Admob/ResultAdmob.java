/*
 * Forwards each ResultAdmob(log, statusCode) call to an IResultAdmob delegate given by constructor
 * or setter; calling it before any delegate is set throws NullPointerException.
 */
package com.valremex.pathstowealth.Commons.Admob;

public class ResultAdmob implements IResultAdmob {
    private IResultAdmob iResultAdmob;
    public ResultAdmob() {}
    public ResultAdmob(IResultAdmob iResultAdmob) {
        this.iResultAdmob = iResultAdmob;
    }

    public void setiResultAdmob(IResultAdmob iResultAdmob) {
        this.iResultAdmob = iResultAdmob;
    }

    @Override
    public void ResultAdmob(String log, int statusCode) {
        iResultAdmob.ResultAdmob(log, statusCode);
    }
}
