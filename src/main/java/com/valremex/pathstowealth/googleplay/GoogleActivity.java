/*
 * Drives Google sign-in for the launcher activity. login() builds a GoogleApiClient, or asks for
 * the GET_ACCOUNTS permission first, then starts the sign-in screen for a result. The launcher
 * forwards that result to activityResult, which turns the account into a GoogleModel and reports
 * it through the ILoginResult given to setiLoginResult. Permission answers come back through
 * activityRequestPermissionResult, which calls login() again when all of them were granted. The
 * client is shared state: it is rebuilt on each login and disconnected on stop and logout.
 */
package com.valremex.pathstowealth.googleplay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.valremex.pathstowealth.AndroidLauncher;
import com.valremex.pathstowealth.Commons.Api.IGoogleService;
import com.valremex.pathstowealth.Commons.Api.ILoginResult;
import com.valremex.pathstowealth.Models.ClassNotMapping.GoogleModel;

public class GoogleActivity implements IGoogleService, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, IActivityResultHandle {

    /**
     * Request code passed to startActivityForResult; activityResult ignores results carrying any
     * other code.
     */
    private static final int RC_SIGN_IN = 9001;
    String TAG = "GoogleActivity";
    /**
     * Passed to requestIdToken, so the ID token returned with the account is issued for this
     * server client ID.
     */
    String serverClientID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    AndroidLauncher app;
    private GoogleApiClient mGoogleApiClient;
    private ILoginResult iLoginResult;
    /**
     * Read by initGoogleApiClient as an alternative to the live permission check.
     */
    private boolean checkPermission;

    String [] permission = new String [] {Manifest.permission.GET_ACCOUNTS};
    public GoogleActivity(AndroidLauncher app) {
        this.app = app;
    }

    /**
     * Below API 23 (M) nothing is requested. The answer arrives in
     * activityRequestPermissionResult, which does not check the request code 0.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app.requestPermissions( permission, 0);

        }

    }

    public void setiLoginResult(ILoginResult iLoginResult) {
        this.iLoginResult = iLoginResult;
    }

    /**
     * Returns true only when GET_ACCOUNTS is already granted; in the rationale branch the result
     * stays false.
     */
    private boolean checkPermission() {
        boolean result = false;
        int permissionResult = ContextCompat.checkSelfPermission(app, Manifest.permission.GET_ACCOUNTS);
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            result =true;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(app, Manifest.permission.GET_ACCOUNTS)) {

        }
        return result;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);

    }

    @Override
    public void login() {

        // Exceptions from building the client or starting the intent are only logged, so the
        // ILoginResult callback is never called in that case.
        try {
            initGoogleApiClient();
            // On a first call without the permission the client stays null and no screen starts;
            // sign-in resumes when the permission callback calls login() again.
            if (app != null && this.mGoogleApiClient != null) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.mGoogleApiClient);
                app.startActivityForResult(signInIntent, RC_SIGN_IN);
                Log.d(TAG, "login");
            }
        } catch (Exception e) {
            Log.d(TAG, "login " +e);
        }
    }

    @Override
    public void logout() {
        System.out.println("actitvityStop");

        // Does nothing if login never built a client.
        if (this.mGoogleApiClient != null) {
            Auth.GoogleSignInApi.signOut(this.mGoogleApiClient);
            this.mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(TAG, "onConnected");
        System.out.println("mGoogleApiClient.connect: " + mGoogleApiClient.isConnected());
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended");

    }


    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, String.valueOf(requestCode));
        Log.d(TAG, String.valueOf(resultCode));
        Log.d(TAG, String.valueOf(data));

        if (requestCode == RC_SIGN_IN) {
            // A non-OK result code reports false. An OK code with a null or unsuccessful sign-in
            // result reports nothing at all.
            if (resultCode == app.RESULT_OK) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    // The arguments are the ID token, given name, display name, email, an empty
                    // string and the photo URL. "?sz=200" is appended to the photo URL, so
                    // ".../photo.jpg" becomes ".../photo.jpg?sz=200"; a missing photo gives "".
                    GoogleModel googleModel = new GoogleModel(acct.getIdToken(),
                            acct.getGivenName(),
                            acct.getDisplayName(),
                            acct.getEmail(),
                            "",
                            acct.getPhotoUrl() != null ? acct.getPhotoUrl() + "?sz=200" : ""
                    );
                    // iLoginResult must have been set through setiLoginResult before any sign-in
                    // result arrives, or this call fails.
                    this.iLoginResult.loginResultSuccess(true, googleModel);
                }

            } else {
                // The task is only logged; the caller gets false with a null model.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                Log.d(TAG, "task : " + task);
                Log.d(TAG, "resultCode : " + resultCode);
                this.iLoginResult.loginResultSuccess(false, null);
            }

        }
    }

    @Override
    public void actitvityStop() {
        System.out.println("actitvityStop");

        if (this.mGoogleApiClient != null) {
            this.mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void activityRequestPermissionResult(int requestCode,
                                  String[] permissions,
                                          int[] grantResults) {
        System.out.println("activityRequestPermissionResult");
        System.out.println("--------------------------------");
        System.out.println("--------------------------------");
        System.out.println("--------------------------------");

        // An empty permissions array does nothing. grantResults is read in step with permissions,
        // and the loop stops at the first entry not granted.
        if (permissions.length > 0) {
            Boolean isOk = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] !=  PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                    break;
                }
            }

            if (isOk) {
                Log.d(TAG, "Permission OK");
                // Retrying login now finds the permission granted, so the client is built and the
                // sign-in screen starts.
                this.login();
            } else {
                Log.d(TAG, "Need Permission");

            }

        }
    }

    /**
     * When the permission is missing, this only requests it and leaves the current client
     * untouched.
     */
    private void initGoogleApiClient() {

        if (checkPermission() || checkPermission) {
            GoogleSignInOptions gsos = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .requestId()
                    .requestIdToken(serverClientID)
                    .build();

            // The previous client is disconnected before being replaced, so repeated logins do not
            // leave old connections open.
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
            mGoogleApiClient = new GoogleApiClient.Builder(app)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gsos)
                    .addScope(new Scope(Scopes.PROFILE))
                    .build();

            // SIGN_IN_MODE_OPTIONAL connects without forcing sign-in; the sign-in screen itself is
            // started by login().
            mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
        } else {
            requestPermission();
        }




    }
}
