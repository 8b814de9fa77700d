package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad SDK's rewarded video (the SDK is not served here): no ad ever loads, so a()
 * answers false, and loadAd calls nothing back.
 */
public class RewardedVideoAd {

    /**
     * Drops the listener, unlike the SDK, which keeps it for its callbacks.
     */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
