/*
 * Callbacks a login flow uses to report sign-in, sign-up and password-reset success and to request
 * the matching dialog; sign-in passes leaderboard entries.
 */
package com.valremex.pathstowealth.Commons;

import com.valremex.pathstowealth.Models.ClassNotMapping.LeaderBoardInfo;

import java.util.ArrayList;

public interface ILoginListener {

    void loginSuccess(ArrayList<LeaderBoardInfo> dataIn);

    void signupSuccess();

    void showSignupDialog();

    void showSigninDialog();

    void showForgotPasswordDialog();

    void forgotPasswordSuccess();


}
