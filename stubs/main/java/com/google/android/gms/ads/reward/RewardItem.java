package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Play services ads RewardItem (not served by any registry).
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
