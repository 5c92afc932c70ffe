package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services GoogleSignInApi (not served by any registry). Google sign-in
 * is not rebuilt: the sign-in intent carries the account named by the system properties
 * standin.account.name, standin.account.email and standin.account.id, and the person is taken to
 * choose it. An ActivityMonitor answers the intent with RESULT_OK and that data, so Android
 * delivers the result to the caller's onActivityResult with its own request code, as it does
 * when the chooser activity finishes. The photo URL points at the game server stand-in.
 */
public class GoogleSignInApi {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    /**
     * The instrumentation that has the monitor: each new one (a new test environment) gets one.
     */
    private static Instrumentation monitored;

    public Intent getSignInIntent(GoogleApiClient client) {
        String id = System.getProperty("standin.account.id", "1001");
        String name = System.getProperty("standin.account.name", "Test Player");
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("email", System.getProperty("standin.account.email", "player@example.com"));
        Instrumentation instrumentation = ActivityThread.currentActivityThread().getInstrumentation();
        if (instrumentation != monitored) {
            monitored = instrumentation;
            instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
                @Override
                public Instrumentation.ActivityResult onStartActivity(Intent started) {
                    if (!ACTION_SIGN_IN.equals(started.getAction())) return null;
                    return new Instrumentation.ActivityResult(Activity.RESULT_OK, started);
                }
            });
        }
        return intent;
    }

    /**
     * Each sign-in intent takes the person to choose the account, so there is no cached account
     * to forget.
     */
    public void signOut(GoogleApiClient client) {
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data.getStringExtra("id");
        if (id == null) return new GoogleSignInResult(null);
        String name = data.getStringExtra("name");
        return new GoogleSignInResult(new GoogleSignInAccount("token-" + id, name.split(" ")[0], name,
                data.getStringExtra("email"), Uri.parse("http://api.example:51113/photo/" + id)));
    }
}
