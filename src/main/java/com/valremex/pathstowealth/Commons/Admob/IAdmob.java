/*
 * Contract for ad display: one interstitial call and one on/off switch.
 */
package com.valremex.pathstowealth.Commons.Admob;

public interface IAdmob {
    void showInterstitialAd(boolean isAllowRemove);
    void showAds(boolean isShow);
}
