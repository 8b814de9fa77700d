/*
 * Moves a view by each touch event's change in raw screen position.
 */
package com.seltetor.textonphotoediting;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view along with the finger.
 */
public class DragTouchListener implements View.OnTouchListener {
    private float lastRawX;
    private float lastRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setX(v.getX() + event.getRawX() - lastRawX);
            v.setY(v.getY() + event.getRawY() - lastRawY);
        }
        // Updated on every event, DOWN included, so a finger that lands at x 100 and moves to 130
        // shifts the view 30 pixels.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return true;
    }
}
