/*
 * Hosts the libGDX game in an Android activity. onCreate builds the Finance game object, gives it
 * its platform services (Google sign-in, the SQLite store, a date picker, screen size, ads and
 * text input), then puts the game view inside a RelativeLayout. Activity-result, stop and
 * permission callbacks are passed on to the listener, which onCreate sets to the GoogleActivity
 * before anything else. Pause, resume and destroy are passed on to the banner and rewarded-video
 * ads when those fields are set.
 */
package com.valremex.pathstowealth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.valremex.pathstowealth.Commons.CalendarResult;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.LoginResult;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.googleplay.AndroidAdmob;
import com.valremex.pathstowealth.googleplay.GoogleActivity;
import com.valremex.pathstowealth.googleplay.IActivityResultHandle;

public class AndroidLauncher extends AndroidApplication{
    public GoogleActivity googleActivity;
    private AndroidSqlite androidSqlite;
    public RelativeLayout layout;
    private AdView adView;
    private IActivityResultHandle listener;
    public AndroidAdmob androidAdmob;
    public RewardedVideoAd mRewardedVideoAd;
    private static final String TAG = "AndroidLauncher";
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        googleActivity = new GoogleActivity(this);
        // The listener must be set before any result, stop or permission callback arrives, because
        // those overrides call it without a null check.
        setSomeEventListener(googleActivity);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Building the helper opens the database at once, since its constructor calls
        // getReadableDatabase and onCreate.
        AndroidSqlite androidSqlite = new AndroidSqlite(this);
        Finance finance = new Finance(androidSqlite);
        finance.googleService = googleActivity;
        finance.calendarResult = new CalendarResult();
        finance.iDatePicker = new CalendarControl(this,finance.calendarResult);
        // The true flag is passed through unchanged; the pixel sizes come from the current display
        // metrics.
        finance.sizeUtils = new SizeUtils(dm.widthPixels,dm.heightPixels,true);
        finance.loginResult = new LoginResult();
        // The same LoginResult object is held by both the GoogleActivity and Finance, so sign-in
        // outcomes written by one are read by the other.
        googleActivity.setiLoginResult(finance.loginResult);// xử lý kết quả login google
        // finance.resultAdmob is read from Finance here, so it must already exist when this line
        // runs.
        finance.iAdmob = new AndroidAdmob(this,finance.resultAdmob);// xử lý quảng cáo
        // initializeForView returns the view instead of setting it as content, so the layout can
        // also hold other views, such as the banner added in initAdView.
        View gameView = initializeForView(finance, config);// view game
        layout.addView(gameView);

        finance.iTextInputManager = new TextInputCustomManager(this);
        // Set last so the layout already contains the game view when it is shown.
        setContentView(layout);
    }

    public void setSomeEventListener(IActivityResultHandle listener){
        this.listener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        listener.activityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        listener.actitvityStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        listener.activityRequestPermissionResult(requestCode,permissions,grantResults);
    }

    /**
     * Builds a smart banner using the unit id in ConvertMoney.adsBanner, adds it to the same
     * layout on top of the game view and starts loading. After this the adView field is non-null,
     * which is what the lifecycle methods below check for.
     */
    private void initAdView(){
        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "Ad loading ...");
            }
        });
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ConvertMoney.adsBanner);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(12);
        adParams.addRule(14);
        layout.addView(adView, adParams);

        adView.loadAd(new AdRequest.Builder().build());
        // Sets the layout as the content view again after the banner has been added to it.
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        if (mRewardedVideoAd != null) mRewardedVideoAd.resume(this);
    }

    @Override
    protected void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume, which calls super first.
        if (adView != null) adView.pause();
        if (mRewardedVideoAd != null) mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.pause();
        if (mRewardedVideoAd != null) mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
