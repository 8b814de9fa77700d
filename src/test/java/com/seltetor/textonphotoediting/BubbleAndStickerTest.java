/*
 * Covers the bubble editor and the stickers it produces. addBubble opens the editor, presses OK
 * and returns the newest child of screensort, which the tests treat as the sticker just added.
 * Touches go through Screens.touch, so each event's local and raw coordinates are the same
 * numbers.
 */
package com.seltetor.textonphotoediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleAndStickerTest {

    private static StickerImageView addBubble(Home home) {
        home.findViewById(R.id.Btn).performClick();
        // Drains the main looper so anything Home posts when the editor opens runs before OK.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.Btnok).performClick();
        ViewGroup screen = home.findViewById(R.id.screensort);
        // Relies on OK appending the new sticker as the last child.
        return (StickerImageView) screen.getChildAt(screen.getChildCount() - 1);
    }

    @Test
    public void bubbleEditorPicksShapesDragsAndAddsOneStickerForEachOk() throws Exception {
        Home home = Screens.home("text");
        View editor = home.findViewById(R.id.Relbuble);
        home.findViewById(R.id.Btn).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        ((Gallery) home.findViewById(R.id.gallery4)).performItemClick(null, 2, 2);
        ImageView bubble = home.findViewById(R.id.Imgbuble);
        // Gallery position 2 shows shape_3.
        assertEquals(R.drawable.shape_3, shadowOf(bubble.getDrawable()).getCreatedFromResId());
        View inner = home.findViewById(R.id.Imgsetbuble);
        Screens.touch(inner, MotionEvent.ACTION_DOWN, 10, 10);
        // Down at (10,10), then a move to (25,40), shifts the inner view by 15 and 30 from its
        // start at 0,0.
        Screens.touch(inner, MotionEvent.ACTION_MOVE, 25, 40);
        assertEquals(15, inner.getX(), 0.01f);
        assertEquals(30, inner.getY(), 0.01f);

        ViewGroup screen = home.findViewById(R.id.screensort);
        int before = screen.getChildCount();
        StickerImageView sticker = addBubble(home);
        assertEquals(View.GONE, editor.getVisibility());
        View sorted = home.findViewById(R.id.Relsort);
        // The bubble bitmap has Relsort's width, so the capture covers that view.
        assertEquals(sorted.getWidth(), Home.bubbleBitmap.getWidth());
        ImageView shown = (ImageView) sticker.getMainView();
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(Home.bubbleBitmap));
        addBubble(home);
        // Two OK presses add exactly two stickers.
        assertEquals(before + 2, screen.getChildCount());

        home.findViewById(R.id.Btn).performClick();
        // The first back closes the open editor without finishing; only the second finishes Home.
        home.onBackPressed();
        assertEquals(View.GONE, editor.getVisibility());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void stickerMovesScalesTurnsTogglesItsHandlesAndIsRemoved() throws Exception {
        Home home = Screens.home("text");
        StickerImageView sticker = addBubble(home);
        shadowOf(Looper.getMainLooper()).idle();
        // Handles are found by tag, not by id.
        View handle = sticker.findViewWithTag("iv_scale");
        float x = sticker.getX(), y = sticker.getY();
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(sticker, MotionEvent.ACTION_MOVE, 120, 90);
        // Down at (100,100) and a move to (120,90) shift the sticker by +20 and -10.
        assertEquals(x + 20, sticker.getX(), 0.01f);
        assertEquals(y - 10, sticker.getY(), 0.01f);
        // Lifting after a drag hides the handles; the tap that follows, with no move, shows them
        // again.
        Screens.touch(sticker, MotionEvent.ACTION_UP, 120, 90);
        assertEquals(View.INVISIBLE, handle.getVisibility());
        Screens.touch(sticker, MotionEvent.ACTION_DOWN, 120, 90);
        Screens.touch(sticker, MotionEvent.ACTION_UP, 120, 90);
        assertEquals(View.VISIBLE, handle.getVisibility());

        // the handle's drags count from the sticker's centre in raw screen pixels
        Resources res = home.getResources();
        View screen = (View) sticker.getParent();
        // Centre in raw screen pixels: the parent's offset plus the sticker's offset plus half its
        // size, with the status bar height added to y as well.
        float cx = screen.getX() + sticker.getX() + sticker.getWidth() / 2f;
        float cy = screen.getY() + sticker.getY() + sticker.getHeight() / 2f
                + res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        int size = sticker.getLayoutParams().width;
        // The handle starts 50 right and 50 down from the centre, at 45 degrees.
        Screens.touch(handle, MotionEvent.ACTION_DOWN, cx + 50, cy + 50);
        Screens.touch(handle, MotionEvent.ACTION_MOVE, cx + 60, cy + 64);
        // Moving it to 60,64 grows width and height by 14 and turns its direction to about 46.8
        // degrees, so the rotation must be more than half a degree off zero.
        assertEquals(size + 14, sticker.getLayoutParams().width);
        assertEquals(size + 14, sticker.getLayoutParams().height);
        assertNotEquals(0f, sticker.getRotation(), 0.5f);
        // Scaling and turning leave the position from the earlier drag unchanged.
        assertEquals(x + 20, sticker.getX(), 0.01f);
        assertEquals(y - 10, sticker.getY(), 0.01f);
        Screens.touch(handle, MotionEvent.ACTION_MOVE, cx + 40, cy + 40);
        // Going back to 40,40 leaves the size 10 below where it began.
        assertEquals(size - 10, sticker.getLayoutParams().width);

        // The iv_dd handle removes the sticker from its parent.
        sticker.findViewWithTag("iv_dd").performClick();
        assertEquals(null, sticker.getParent());
    }
}
