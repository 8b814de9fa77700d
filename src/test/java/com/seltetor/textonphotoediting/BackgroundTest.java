/*
 * Checks Home's background gallery, whose positions map to actions: 0 takes a photo, 1 picks an
 * image, 2 opens a colour picker and 3 onward set built-in pictures. Each test gets Home through
 * Screens.home, clicks gallery items directly and feeds results back through Robolectric's
 * activity shadow. Btnimage toggles the gallery between visible and gone.
 */
package com.seltetor.textonphotoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    @Test
    public void galleryTogglesLoadsThumbnailsAndSetsBuiltInBackgrounds() throws Exception {
        Home home = Screens.home("text");
        Gallery gallery = home.findViewById(R.id.gallery1);
        // The first click shows the gallery, which starts hidden.
        home.findViewById(R.id.Btnimage).performClick();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Thumbnails fill in off the main thread, so the test waits until the first cell has an
        // image before clicking.
        Screens.waitFor(() -> gallery.getChildCount() > 0
                && ((ImageView) gallery.getChildAt(0).findViewById(R.id.iv_wallpaper_grid)).getDrawable() != null);

        // Position 3 is the first built-in background, shown stretched with FIT_XY; the gallery
        // stays open for further choices.
        gallery.performItemClick(null, 3, 3);
        ImageView background = home.findViewById(R.id.Imgimage);
        assertEquals(R.mipmap.ff1, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_XY, background.getScaleType());
        assertEquals(View.VISIBLE, gallery.getVisibility());
        home.findViewById(R.id.Btnimage).performClick();
        assertEquals(View.GONE, gallery.getVisibility());
    }

    @Test
    public void colourPickerOkSetsTheBackgroundColourAndCancelKeepsIt() throws Exception {
        Home home = Screens.home("text");
        Gallery gallery = home.findViewById(R.id.gallery1);
        ImageView background = home.findViewById(R.id.Imgimage);
        home.findViewById(R.id.Btnimage).performClick();
        // Unlike a picture, the colour item hides the gallery.
        gallery.performItemClick(null, 2, 2);
        assertEquals(View.GONE, gallery.getVisibility());
        // Column 1 of the top row is red, as StartAndTextTest notes.
        Screens.pickColour(1, 0, AlertDialog.BUTTON_POSITIVE);
        // A colour replaces any picture: the drawable is cleared and the colour becomes the view's
        // background.
        assertNull(background.getDrawable());
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());

        // Opened again to check that the picker starts from the last chosen colour.
        gallery.performItemClick(null, 2, 2);
        // the picker opens on the last colour chosen
        assertEquals(Color.RED, ((ColorDrawable) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor).getBackground()).getColor());
        // Cancelling after touching white still leaves red.
        Screens.pickColour(0, 0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void pickedImageGoesToTheBackgroundOrIntoTheOpenBubbleEditor() throws Exception {
        Home home = Screens.home("text");
        // Robolectric's MediaStore hands back a stand-in bitmap for any URI.
        Intent result = new Intent().setData(Uri.parse("content://media/external/images/media/7"));

        home.findViewById(R.id.Btnimage).performClick();
        ((Gallery) home.findViewById(R.id.gallery1)).performItemClick(null, 1, 1);
        // Position 1 starts a chooser that wraps a GET_CONTENT request for images.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent ask = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        // Delivering the result makes the picked image the background, cropped to fill.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, result);
        ImageView background = home.findViewById(R.id.Imgimage);
        assertNotNull(((BitmapDrawable) background.getDrawable()).getBitmap());
        assertEquals(ImageView.ScaleType.CENTER_CROP, background.getScaleType());

        // Btn opens the bubble editor, and BtnImg there asks for an image through the same kind of
        // chooser.
        home.findViewById(R.id.Btn).performClick();
        home.findViewById(R.id.BtnImg).performClick();
        chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clearing the background first shows that the second result went to the editor's ImgImage
        // and not to Imgimage.
        background.setImageDrawable(null);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, result);
        assertNull(background.getDrawable());
        assertNotNull(((BitmapDrawable) ((ImageView) home.findViewById(R.id.ImgImage)).getDrawable()).getBitmap());
    }

    @Test
    public void cameraPhotoBecomesTheBackgroundAndNoPhotoToasts() throws Exception {
        Home home = Screens.home("text");
        home.findViewById(R.id.Btnimage).performClick();
        ((Gallery) home.findViewById(R.id.gallery1)).performItemClick(null, 0, 0);
        // The camera intent carries an EXTRA_OUTPUT URI; the test writes a 200 by 100 JPEG there
        // as the photo.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Data is null, since the photo is read from the EXTRA_OUTPUT URI.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        ImageView background = home.findViewById(R.id.Imgimage);
        Bitmap photo = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The loaded photo is expected at 2000 by 1000, ten times the written size each way.
        assertEquals(1000, photo.getHeight());
        assertEquals(2000, photo.getWidth());
        assertEquals(ImageView.ScaleType.CENTER_CROP, background.getScaleType());

        ((Gallery) home.findViewById(R.id.gallery1)).performItemClick(null, 0, 0);
        capture = shadowOf(home).getNextStartedActivityForResult().intent;
        // Nothing was written for this second request, so Home toasts and keeps the earlier photo.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
        assertNotNull(background.getDrawable());
    }
}
