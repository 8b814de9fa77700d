package com.languagekbd.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's ad manager (no registry serves it). unlockTarget names the feature
 * that a reward unlocks; the interstitial is a plain stand-in for the ad service: it shows no ad
 * and lets the caller go on.
 */
public class AdManager {
    public static String unlockTarget = "";

    public static void showInterstitial(Activity activity, boolean reloadAfter) {
        Log.i("AdManager", "interstitial stand-in: no ad shown");
    }
}
