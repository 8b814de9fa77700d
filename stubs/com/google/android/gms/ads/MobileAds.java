package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the ad SDK's entry point (the SDK is not served here).
 */
public class MobileAds {

    /**
     * A new object on every call, unlike the SDK, which hands back one shared instance.
     */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }

    public static void a(Context context, String appId) {
    }
}
