/*
 * On process start, opens the private "MyPref" preferences, keeps their editor in a static field
 * and stores the version code "2" under the key "VersonCode".
 */
package com.seltetor.textonphotoediting;

import android.app.Application;
import android.content.SharedPreferences;

public class mApp extends Application {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static String versionCode;


    /**
     * Depends on onCreate having set the static editor first; commit writes synchronously.
     */
    public static void saveVersionCode(String code) {
        editor.putString("VersonCode", code);
        editor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();
        versionCode = String.valueOf(2);
        saveVersionCode(versionCode);
    }
}
