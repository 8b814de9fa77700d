/*
 * Builds each activity from the intent the previous one started, resolving the class from the
 * intent's component name, and polls the application's queue of started activities between
 * screens. Only Textpage ends the loop; a screen that starts nothing within the polling limit
 * fails the test.
 */
package com.seltetor.textonphotoediting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a device's launcher would: it opens the manifest's launcher
 * activity, lets time pass, and follows each activity that the app starts, printing each screen,
 * up to the text page. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so the first screen is whichever activity it marks
        // as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (true) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent keeps any extras the previous screen added.
            Robolectric.buildActivity(screen, intent).setup();
            System.out.println("screen: " + screen.getName());
            if (screen == Textpage.class) {
                return;
            }
            // The splash opens the next screen from a timer thread after 3 s.
            for (int i = 0; (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                // At 100 polls of 100 ms, about 10 seconds, the screen counts as stuck.
                if (i == 100) {
                    throw new AssertionError(screen.getName() + " started no screen");
                }
                Thread.sleep(100);
                // Idling runs whatever the timer thread has posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
