package com.seltetor.textonphotoediting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: Home as the text page opens it, waiting, touches, the colour picker. */
final class Screens {

    static Home home(String text) throws ReflectiveOperationException {
        // FileProvider caches the storage roots of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection opens it before it is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Home is opened the way the app opens it, so it gets the fontStyle extra and reads the
        // static text fields.
        Textpage page = Robolectric.buildActivity(Textpage.class).setup().get();
        // Set after setup, because onCreate points Textpage.inputText at the new page's box.
        Textpage.inputText.setText(text);
        page.findViewById(R.id.Btnnext).performClick();
        return Robolectric.buildActivity(Home.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /** Waits in real time (timers, Picasso's threads) and on the main looper's clock. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms real time and 250 ms looper time, about 5 s real and 125 s
        // on the looper clock.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    static void touch(View view, int action, float rawX, float rawY) {
        // The event's x and y serve as its raw position too, since it goes straight to the view
        // with no offset applied.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }

    /** Touches the open colour picker's square at shares of its width and height, then presses a button. */
    static void pickColour(float x, float y, int button) {
        // Lets the dialog show and measure, so the square has a size.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // With x 1 and y 0 the touch lands at the square's top right corner.
        touch(square, MotionEvent.ACTION_DOWN, x * square.getMeasuredWidth(), y * square.getMeasuredHeight());
        picker.getButton(button).performClick();
        // Runs whatever the button's listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
