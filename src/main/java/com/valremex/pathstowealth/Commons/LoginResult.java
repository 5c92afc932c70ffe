/*
 * Relays login results to a delegate. loginResultSuccess first keeps the received GoogleModel in a
 * public field for later reads, then forwards both arguments. setiLoginResult must be called
 * before any result arrives, or the forward dereferences null.
 */
package com.valremex.pathstowealth.Commons;

import com.valremex.pathstowealth.Commons.Api.ILoginResult;
import com.valremex.pathstowealth.Models.ClassNotMapping.GoogleModel;

public class LoginResult implements ILoginResult {
    public ILoginResult iLoginResult;
    public GoogleModel googleModel ;
    public void setiLoginResult(ILoginResult iLoginResult){
        this.iLoginResult = iLoginResult;
    }

    @Override
    public void loginResultSuccess(boolean success, GoogleModel model) {
        googleModel = model;
        iLoginResult.loginResultSuccess(success, model);
    }
}
