package com.languagekbd.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the maker's library screen of the same name (no registry serves it). It opens the
 * activity whose class name the splash stored under "main_class" in the "X1" preferences. The ad
 * ids are placeholders for the ad SDK stand-in, not real ids.
 */
public class ExitActivity extends Activity {
    public static String adAppId = "placeholder-app-id";
    public static String rewardedAdUnitId = "placeholder-rewarded-unit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainClass = getSharedPreferences("X1", MODE_PRIVATE).getString("main_class", null);
        startActivity(new Intent().setClassName(this, mainClass));
        finish();
    }
}
