package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad SDK's reward (the SDK is not served here).
 */
public interface RewardItem {
}
