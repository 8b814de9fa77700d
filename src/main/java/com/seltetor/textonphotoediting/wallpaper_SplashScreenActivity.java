/*
 * Shows a full-screen splash, resets AppState.counter, and records in the "X1" preferences the
 * main class name, an incremented launch counter and two fixed strings. After a 3000 ms delay, a
 * Timer task either finishes the activity (if back was pressed) or starts ExitActivity and
 * finishes.
 */
package com.seltetor.textonphotoediting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.languagekbd.common.AppState;
import com.languagekbd.mylibrary.ExitActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen splash that updates counters in the "X1" preferences and, after 3 s, opens
 * ExitActivity and finishes; if back was pressed by then, it only finishes.
 */
public class wallpaper_SplashScreenActivity extends Activity {

    /**
     * Set on the UI thread in onBackPressed and read on the Timer thread when the delay ends.
     */
    boolean backPressed;

    private int launchCount;

    private Timer timer;

    String mainClassName = "com.seltetor.textonphotoediting.MainActivity";

    private void openExitActivity() {
        // The "startTheme" extra chooses the application context over the activity as the context
        // for the intent.
        Intent exitIntent = getIntent().getBooleanExtra("startTheme", false)
                ? new Intent(getApplicationContext(), ExitActivity.class)
                : new Intent(wallpaper_SplashScreenActivity.this, ExitActivity.class);

        startActivity(exitIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        this.backPressed = true;
        // The default back handling finishes the activity, and the flag then makes the timer task
        // call finish instead of opening ExitActivity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpaper_activity_splash_screen);
        AppState.counter = 0;
        SharedPreferences prefs = getSharedPreferences("X1", MODE_PRIVATE);

        // Counts launches of the splash: a missing value reads as 0, so the first launch stores 1.
        this.launchCount = prefs.getInt("send_notyification", 0) + 1;
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("main_class", mainClassName);
        prefsEditor.putInt("send_notyification", this.launchCount);
        prefsEditor.putString("virsioncode", String.valueOf(2));
        prefsEditor.putString("splash_not", "splesh");
        prefsEditor.commit();
        prefsEditor.apply();

        //### Splash Screen Delay
        timer = new Timer();
        SplashTimerTask splashTimerTask = new SplashTimerTask();
        // The task runs on the Timer's own background thread, not the main thread, so
        // startActivity and finish are called from there.
        timer.schedule(splashTimerTask, 3000);
    }


    class SplashTimerTask extends TimerTask {
        @Override
        public void run() {
            // The task is the timer's only one, so its thread ends here.
            timer.cancel();
            if (backPressed) {
                finish();
            } else {
                openExitActivity();
            }
        }
    }
}
