package com.valremex.pathstowealth.googleplay;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valremex.pathstowealth.AndroidLauncher;
import com.valremex.pathstowealth.Commons.Admob.IAdmob;
import com.valremex.pathstowealth.Commons.Admob.ResultAdmob;
import com.valremex.pathstowealth.Commons.ConvertMoney;

/**
 * Shows the rewarded video ad for the game. The ad is kept in the launcher, which forwards its
 * lifecycle, and each earned reward is handed to ResultAdmob on libGDX's thread.
 */
public class AndroidAdmob implements IAdmob, RewardedVideoAdListener {
    private AndroidLauncher launcher;
    private ResultAdmob resultAdmob;

    public AndroidAdmob(AndroidLauncher launcher, ResultAdmob resultAdmob) {
        this.launcher = launcher;
        this.resultAdmob = resultAdmob;
        launcher.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(launcher);
        launcher.mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        launcher.mRewardedVideoAd.loadAd(ConvertMoney.adsRewardedVideo, new AdRequest.Builder().build());
    }

    /**
     * Called from the game thread; the ad is shown on Android's UI thread. An ad that has not
     * loaded yet is asked for again instead.
     */
    @Override
    public void showInterstitialAd(boolean isAllowRemove) {
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (launcher.mRewardedVideoAd.isLoaded()) {
                    launcher.mRewardedVideoAd.show();
                } else {
                    loadRewardedVideoAd();
                }
            }
        });
    }

    /**
     * No banner is used.
     */
    @Override
    public void showAds(boolean isShow) {
    }

    @Override
    public void onRewarded(final RewardItem reward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                resultAdmob.ResultAdmob(reward.getType(), reward.getAmount());
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded as soon as this one is closed.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
