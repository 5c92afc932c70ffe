/*
 * Callback receiving a login success flag together with a GoogleModel.
 */
package com.valremex.pathstowealth.Commons.Api;

import com.valremex.pathstowealth.Models.ClassNotMapping.GoogleModel;

public interface ILoginResult {
    void loginResultSuccess(boolean isSuccess, GoogleModel googleModel);
}
