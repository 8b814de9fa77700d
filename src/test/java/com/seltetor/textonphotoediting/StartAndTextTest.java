/*
 * Follows the app from start to Home. It covers the stored version code, the splash's counters and
 * chain of screens, back during the splash delay, text settings reaching Home, dragging the text,
 * and Vector2D.angleBetween.
 */
package com.seltetor.textonphotoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.languagekbd.common.AppState;
import com.languagekbd.mylibrary.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class StartAndTextTest {

    @Test
    public void appStartStoresTheVersionCode() {
        Application app = RuntimeEnvironment.getApplication();
        // The application class is mApp, whose start writes the version code.
        assertTrue(app instanceof mApp);
        // Key and value are read as the app spells them.
        assertEquals("2", app.getSharedPreferences("MyPref", 0).getString("VersonCode", null));
    }

    @Test
    public void splashCountsTheLaunchAndLeadsThroughTheStartScreensToTheTextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences x1 = app.getSharedPreferences("X1", 0);
        // Seeded at 4 so that the splash's increment shows as 5.
        x1.edit().putInt("send_notyification", 4).commit();
        // Seeded at 7 to show that the splash resets it to 0.
        AppState.counter = 7;
        Activity splash = Robolectric.buildActivity(wallpaper_SplashScreenActivity.class).setup().get();
        assertEquals(0, AppState.counter);
        assertEquals(5, x1.getInt("send_notyification", 0));
        assertEquals(MainActivity.class.getName(), x1.getString("main_class", null));
        assertEquals("2", x1.getString("virsioncode", null));
        assertEquals("splesh", x1.getString("splash_not", null));
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Fullscreen is checked as a bit in the window flags.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The timer's thread starts the next screen, then finishes the splash.
        Screens.waitFor(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The order is splash, ExitActivity, MainActivity and then Textpage.
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        // Each hop is built from the intent the previous activity started.
        Activity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        next = shadowOf(exit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Textpage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashDelayOpensNoNextScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(wallpaper_SplashScreenActivity.class).setup().get();
        // Back is pressed inside the 3 s delay.
        splash.onBackPressed();
        // Sleeping 3.5 s lets the delay pass in real time; idling then runs anything the timer
        // posted.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        // No screen was started, and the splash still finishes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTextReachesHomeWithItsColourSizeAndFont() {
        // The colour picker's top right corner is red, its top left white.
        Object[][] choices = {{"Hello", 1f, Color.RED, 45, R.id.Radioserif, "fonts/DejaVuSerif.ttf"},
                {"Second words", 0f, Color.WHITE, 20, R.id.Radiosans, "fonts/DejaVuSans.ttf"}};
        for (Object[] choice : choices) {
            // A fresh Textpage each round; colour and size carry over in static fields, so each
            // row sets its own.
            Textpage page = Robolectric.buildActivity(Textpage.class).setup().get();
            Textpage.inputText.setText((String) choice[0]);
            page.findViewById(R.id.Btncolor).performClick();
            // On the top row, x 1 picks red and x 0 picks white.
            Screens.pickColour((Float) choice[1], 0, AlertDialog.BUTTON_POSITIVE);
            ((SeekBar) page.findViewById(R.id.Seeksize)).setProgress((Integer) choice[3]);
            page.findViewById((Integer) choice[4]).performClick();
            page.findViewById(R.id.Btnnext).performClick();

            Intent toHome = shadowOf(page).getNextStartedActivity();
            assertEquals(Home.class.getName(), toHome.getComponent().getClassName());
            // The extra is the checked button's tag, the asset path.
            assertEquals(choice[5], toHome.getStringExtra("fontStyle"));
            Home home = Robolectric.buildActivity(Home.class, toHome).setup().get();
            TextView name = home.findViewById(R.id.Textname);
            assertEquals(choice[0], name.getText().toString());
            assertEquals(choice[2], name.getCurrentTextColor());
            // Progress 45 is expected as 45 sp converted to pixels with the display metrics.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (Integer) choice[3],
                    home.getResources().getDisplayMetrics()), name.getTextSize(), 0.01f);
            // The typeface's family name is the asset path it was loaded from.
            assertEquals(choice[5], ((ShadowLegacyTypeface) Shadow.extract(name.getTypeface())).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void homeTextDragsWithTheFinger() throws Exception {
        TextView name = Screens.home("drag me").findViewById(R.id.Textname);
        float x = name.getX(), y = name.getY();
        // The moves of (+30,-15) and (+10,+5) add up to +40 and -10; UP without a move changes
        // nothing.
        Screens.touch(name, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(name, MotionEvent.ACTION_MOVE, 130, 85);
        Screens.touch(name, MotionEvent.ACTION_MOVE, 140, 90);
        Screens.touch(name, MotionEvent.ACTION_UP, 140, 90);
        assertEquals(x + 40, name.getX(), 0.01f);
        assertEquals(y - 10, name.getY(), 0.01f);
    }

    @Test
    public void angleBetweenIsSignedInDegreesAndNormalisesBothVectors() {
        Vector2D a = new Vector2D(3, 0), b = new Vector2D(0, 4);
        // (3,0) and (0,4) are at right angles, giving 90.
        assertEquals(90f, Vector2D.angleBetween(a, b), 1e-4f);
        // Both vectors were normalised in place: 3 became 1 and 4 became 1.
        assertEquals(1f, a.x, 1e-6f);
        assertEquals(1f, b.y, 1e-6f);
        // Going from (1,1) to (2,0) turns clockwise, so the angle is negative.
        assertEquals(-45f, Vector2D.angleBetween(new Vector2D(1, 1), new Vector2D(2, 0)), 1e-4f);
    }
}
