/*
 * Covers Home's locked features and the save path. Frames and saving open an unlock dialog until a
 * reward arrives, while layers work from the start. unlockDialog clicks a button and returns the
 * dialog it opened, and press clicks a dialog button and drains the main looper. onRewarded is
 * called directly as if a video had been watched. Once saving is unlocked, the capture travels
 * into sharesave, which writes it to a file and shares that file.
 */
package com.seltetor.textonphotoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.languagekbd.ads.BannerFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockAndSaveTest {

    /**
     * Fails unless the click opened a dialog that is still showing.
     */
    private static Dialog unlockDialog(Home home, int button) {
        home.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling runs work the button posted, such as the ad request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unlockDialogClosesOnEachPathAndTheLockStays() throws Exception {
        Home home = Screens.home("text");
        Dialog dialog = unlockDialog(home, R.id.Btnframe);
        assertEquals("Watch a Short Video to Unlock This Feature", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.lock, shadowOf(((ImageView) dialog.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // OK while online closes the dialog and leaves AdManager log lines.
        press(dialog, R.id.dialogButtonOK);
        // online, no rewarded video is ever loaded by the ad stand-in: the interstitial is asked for
        assertFalse(dialog.isShowing());
        assertFalse(ShadowLog.getLogsForTag("AdManager").isEmpty());

        // Btndone opens the same dialog, and cancel closes it.
        dialog = unlockDialog(home, R.id.Btndone);
        press(dialog, R.id.dialogButtoncancel);
        assertFalse(dialog.isShowing());

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, OK toasts the offline message instead.
        shadowOf(network).setActiveNetworkInfo(null);
        dialog = unlockDialog(home, R.id.Btnframe);
        press(dialog, R.id.dialogButtonOK);
        assertFalse(dialog.isShowing());
        assertEquals("Internet Not Connected...", ShadowToast.getTextOfLatestToast());

        // After all three paths the frames gallery is still hidden and nothing was started, so the
        // lock held.
        assertEquals(View.GONE, home.findViewById(R.id.gallery2).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The banner fragment sits in myContainer_fbBanner.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.myContainer_fbBanner) instanceof BannerFragment);
    }

    @Test
    public void rewardUnlocksFramesWhichSetAndClearTheFrame() throws Exception {
        Home home = Screens.home("text");
        Dialog dialog = unlockDialog(home, R.id.Btnframe);
        // Rewarding while the frame dialog is open closes it and writes 11 under videoloaded1,
        // leaving videoloaded2 at 0.
        home.onRewarded(null);
        assertFalse(dialog.isShowing());
        assertEquals(11, home.getSharedPreferences("lock_video", 0).getInt("videoloaded1", 0));
        assertEquals(0, home.getSharedPreferences("lock_video", 0).getInt("videoloaded2", 0));

        Gallery frames = home.findViewById(R.id.gallery2);
        // Once unlocked, the frame button toggles the gallery.
        home.findViewById(R.id.Btnframe).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        ImageView frame = home.findViewById(R.id.Imgframe);
        // Position 3 sets f3 and position 0 clears the frame.
        frames.performItemClick(null, 3, 3);
        assertEquals(R.mipmap.f3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        frames.performItemClick(null, 0, 0);
        assertNull(frame.getDrawable());
        home.findViewById(R.id.Btnframe).performClick();
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void layersToggleSetAndClear() throws Exception {
        Home home = Screens.home("text");
        Gallery layers = home.findViewById(R.id.gallery3);
        // Layers need no unlock: the first click shows the gallery.
        home.findViewById(R.id.Btnlayer).performClick();
        assertEquals(View.VISIBLE, layers.getVisibility());
        ImageView layer = home.findViewById(R.id.Imglayer);
        // Position 6 sets f28 and position 0 clears the layer.
        layers.performItemClick(null, 6, 6);
        assertEquals(R.drawable.f28, shadowOf(layer.getDrawable()).getCreatedFromResId());
        layers.performItemClick(null, 0, 0);
        assertNull(layer.getDrawable());
        home.findViewById(R.id.Btnlayer).performClick();
        assertEquals(View.GONE, layers.getVisibility());
    }

    @Test
    public void rewardUnlocksSavingWhichCapturesSavesAndShares() throws Exception {
        Home home = Screens.home("text");
        unlockDialog(home, R.id.Btndone);
        // A reward while the save dialog is open leaves videoloaded1 at 0, so the save unlock does
        // not touch the frame key.
        home.onRewarded(null);
        assertEquals(0, home.getSharedPreferences("lock_video", 0).getInt("videoloaded1", 0));
        // Once unlocked, Done captures screensort into Home.shareBitmap and opens sharesave.
        home.findViewById(R.id.Btndone).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(sharesave.class.getName(), open.getComponent().getClassName());
        View screen = home.findViewById(R.id.screensort);
        // The capture has screensort's size.
        assertEquals(screen.getWidth(), Home.shareBitmap.getWidth());
        assertEquals(screen.getHeight(), Home.shareBitmap.getHeight());

        sharesave share = Robolectric.buildActivity(sharesave.class, open).setup().get();
        assertTrue(((BitmapDrawable) ((ImageView) share.findViewById(R.id.Imgshow)).getDrawable()).getBitmap().sameAs(Home.shareBitmap));
        share.findViewById(R.id.Btnsave).performClick();
        // The saved path is read back out of the toast text.
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("Saved to "));
        File file = new File(saved.substring("Saved to ".length()));
        // PNG keeps every pixel, so the decoded file equals the capture.
        assertTrue(BitmapFactory.decodeFile(file.getPath()).sameAs(Home.shareBitmap));

        // Share after Save reuses that file and writes no other.
        share.findViewById(R.id.Btnshare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI's path ends with the saved file's name.
        assertTrue(stream.getPath().endsWith(file.getName()));
        // A non-null type shows that the FileProvider resolves the URI.
        assertNotNull(share.getContentResolver().getType(stream));
    }
}
