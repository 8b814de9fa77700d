package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad SDK's rewarded video listener (the SDK is not served here), with the
 * methods that Home overrides.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdFailedToLoad(int errorCode);

    void l();

    void m();

    void n();

    void o();

    void p();

    void q();

    void onRewarded(RewardItem reward);
}
