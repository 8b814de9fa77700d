/*
 * Turns a subclass-supplied view into an on-screen sticker that can be dragged, resized, rotated,
 * tapped to show or hide its controls, and deleted. One touch listener is attached to both the
 * sticker frame and the bottom-right scale handle, and it tells them apart by view tag. Dragging
 * the frame moves the sticker with setX/setY, and every ACTION_UP on the frame toggles the border
 * and handles. Dragging the handle grows or shrinks the layout params along the line through the
 * sticker center and rotates the sticker toward the finger. Subclasses are told about these
 * changes through onResizeChanged and onTransformChanged.
 */
package com.seltetor.textonphotoediting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The constructor calls getMainView, so a subclass's override runs before that subclass's own
 * field initializers and constructor body, and those fields are still unset inside it.
 */
public abstract class StickerView extends FrameLayout {

    Context context;
    /**
     * Starts false, so the first tap on the frame hides the border and handles, and each later
     * ACTION_UP flips the state again.
     */
    boolean controlsHidden = false;
    int moveCounter = 0;
    long accumulatedTime;
    long downTime;
    private ImageView deleteIcon;
    private ImageView flipIcon;
    private ImageView scaleIcon;
    private ImageView removeIcon;
    private BorderView borderView;
    private View.OnTouchListener touchListener = new StickerTouchListener();
    /**
     * Last raw screen position seen while dragging the frame; each move event applies only the
     * step since the previous event.
     */
    private float touchDownX = -1;
    private float touchDownY = -1;
    private float moveRawX = -1;
    private float moveRawY = -1;
    private float prevRawX = -1;
    private float prevRawY = -1;
    private double initialHeight = -1;
    private double initialWidth = -1;
    /**
     * Previous raw screen position of the scale-handle drag, used both for the step direction and
     * for the step size.
     */
    private float lastTouchX = -1;
    private float lastTouchY = -1;
    private float originX = -1;
    private float originY = -1;
    /**
     * Sticker center in raw screen coordinates, captured on handle ACTION_DOWN and then held fixed
     * for the rest of that drag.
     */
    private double centerX;
    private double centerY;

    public StickerView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    /**
     * Plain Euclidean distance between two points.
     */
    private double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow((y2 - y1), 2) + Math.pow(x2 - x1, 2));
    }

    /**
     * Children are added in the order main view, border, scale handle, remove icon, so later ones
     * draw on top and the handles sit over the border line.
     */
    private void initViews(Context context) {
        borderView = new BorderView(context);
        scaleIcon = new ImageView(context);
        deleteIcon = new ImageView(context);
        flipIcon = new ImageView(context);
        removeIcon = new ImageView(context);
        scaleIcon.setImageResource(R.drawable.zoominout);
        deleteIcon.setImageResource(R.drawable.remove);
        flipIcon.setImageResource(R.drawable.flip);
        removeIcon.setImageResource(R.drawable.remove);
        this.setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        scaleIcon.setTag("iv_scale");
        deleteIcon.setTag("iv_delete");
        flipIcon.setTag("iv_flip");
        removeIcon.setTag("iv_dd");
        // Inset of half a handle (10dp), so the border line runs through the handle centers. At
        // 480dpi, 20dp is 60px and inset is 30.
        int inset = (dpToPx(20, getContext())) / 2;
        // Initial square sticker of 100dp, centered by gravity; at 480dpi this is 300px.
        int size = dpToPx(100, getContext());
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        LayoutParams mainImageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainImageViewParams.setMargins(inset, inset, inset, inset);
        LayoutParams bImageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bImageViewParams.setMargins(inset, inset, inset, inset);
        // Each handle is a 20dp square pinned to a corner; because the inset is half a handle, the
        // handle centers sit on the border's corners.
        LayoutParams scaleMLayoutParams = new LayoutParams(dpToPx(20, getContext()), dpToPx(20, getContext()));
        scaleMLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        LayoutParams deleteMLayoutParams = new LayoutParams(dpToPx(20, getContext()), dpToPx(20, getContext()));
        deleteMLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.setLayoutParams(params);
        this.addView(getMainView(), mainImageViewParams);
        this.addView(borderView, bImageViewParams);
        this.addView(scaleIcon, scaleMLayoutParams);
        this.addView(removeIcon, deleteMLayoutParams);
        this.setOnTouchListener(touchListener);
        scaleIcon.setOnTouchListener(touchListener);
        removeIcon.setOnClickListener(new DeleteListener());
    }

    /**
     * Scales by densityDpi/160 and truncates; 20dp at 480dpi gives 20 * 3 = 60px.
     */
    private static int dpToPx(float dp, Context context) {
        float px = dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }

    /**
     * Called once, from the constructor, to get the content view that fills the inset area.
     */
    abstract protected View getMainView();

    protected void onTransformChanged() {
    }

    /**
     * Receives true after a growth step and false after a shrink step of the scale handle.
     */
    protected void onResizeChanged(boolean showOrHide) {
    }

    /**
     * initViews creates the flip icon but never adds it to this layout; this accessor hands it to
     * subclasses.
     */
    protected View getImageViewFlip() {
        return flipIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("WrongConstant")
    public void setControlItemsHidden(boolean isHidden) {
        int visibility;
        if (isHidden) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        borderView.setVisibility(visibility);
        scaleIcon.setVisibility(visibility);
        deleteIcon.setVisibility(visibility);
        flipIcon.setVisibility(visibility);
        removeIcon.setVisibility(visibility);
    }

    /**
     * Detaches the whole sticker from its parent, which must be a ViewGroup for the cast to
     * succeed.
     */
    class DeleteListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            ((ViewGroup) StickerView.this.getParent()).removeView(StickerView.this);
        }
    }

    private class BorderView extends View {
        public BorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            LayoutParams params = (LayoutParams) this.getLayoutParams();
            Log.v("com.knef.stickerView", "params.leftMargin: " + params.leftMargin);
            Rect rec = new Rect();
            // Parent coordinates become local ones here. With the inset as margin, getLeft() is the
            // inset, so left becomes 0 and right becomes (W - inset) - inset, the view's own width.
            rec.left = getLeft() - params.leftMargin;
            rec.top = getTop() - params.topMargin;
            rec.right = getRight() - params.rightMargin;
            rec.bottom = getBottom() - params.bottomMargin;

            Paint paint = new Paint();
            paint.setStrokeWidth(6.0f);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rec, paint);
        }
    }

    /**
     * One instance serves the frame and the scale handle. Because it always returns true, the
     * handle consumes its own gestures and the frame's branch never sees them.
     */
    class StickerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!v.getTag().equals("DraggableViewGroup"))
                if (v.getTag().equals("iv_scale")) {

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v("com.knef.stickerView", "iv_scale action down");
                            originX = getX();
                            originY = getY();
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                            initialWidth = getLayoutParams().width;
                            initialHeight = getLayoutParams().height;
                            prevRawX = event.getRawX();
                            prevRawY = event.getRawY();
                            // Adds the parent's offset and the sticker's offset to half the width,
                            // so the center can be compared with the raw screen coordinates of the
                            // events.
                            centerX = ((View) getParent()).getX() + getX() + getWidth() / 2f;
                            int statusHeight = 0;
                            int resourceId = getResources()
                                    .getIdentifier("status_bar_height", "dimen", "android");
                            if (resourceId > 0) {
                                statusHeight = getResources().getDimensionPixelSize(resourceId);
                            }
                            // Raw Y counts from the top of the screen, including the status bar,
                            // but view Y does not, so the status bar height is added; for example,
                            // parent Y 0, sticker Y 200, status bar 72 and height 300 give 200 +
                            // 72 + 150 = 422.
                            centerY = (double) (((View) getParent()).getY() + getY()) + statusHeight + getHeight() / 2f;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.v("com.knef.stickerView", "iv_scale action move");
                            moveRawX = event.getRawX();
                            moveRawY = event.getRawY();
                            // Degrees between the direction of this finger step and the direction
                            // from the center to the previous touch point. A value near 0 means
                            // the finger is moving straight outward, and a value near 180 means it
                            // is moving straight inward.
                            double angle_diff = Math.abs(Math.atan2(event.getRawY() - lastTouchY, event.getRawX() - lastTouchX) - Math.atan2(lastTouchY - centerY, lastTouchX - centerX)) * 180 / Math.PI;
                            Log.v("com.knef.stickerView", "angle_diff: " + angle_diff);

                            double rawDistance = distance(centerX, centerY, lastTouchX, lastTouchY);
                            double currentRawDistance = distance(centerX, centerY, event.getRawX(), event.getRawY());
                            // 100dp, for example 300px at 480dpi. Shrinking is allowed only while
                            // both sides exceed half of it, 150px, and one step can still take
                            // them below that.
                            int minHeightWidth = dpToPx(100, getContext());
                            // Resize only when the drag runs roughly along the line through the center
                            if (currentRawDistance > rawDistance && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                                // The step is the larger axis movement, rounded; a move of dx 4.6
                                // and dy -2 gives 5. Width and height change by the same amount,
                                // so a square sticker stays square.
                                double relativeDifference = Math.round(Math.max((double) Math.abs(event.getRawX() - lastTouchX), (double) Math.abs(event.getRawY() - lastTouchY)));
                                // The parent must hand out RelativeLayout params, or this cast
                                // throws ClassCastException.
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) StickerView.this.getLayoutParams();
                                lp.width = (int) (lp.width + (relativeDifference));
                                lp.height = (int) (lp.height + (relativeDifference));
                                StickerView.this.onResizeChanged(true);
                            } else if (currentRawDistance < rawDistance && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) {
                                if (getLayoutParams().width > minHeightWidth / 2 && getLayoutParams().height > minHeightWidth / 2) {
                                    double relativeDifference = Math.round(Math.max((double) Math.abs(event.getRawX() - lastTouchX), (double) Math.abs(event.getRawY() - lastTouchY)));
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                                    lp.width = (int) (lp.width - relativeDifference);
                                    lp.height = (int) (lp.height - relativeDifference);
                                    StickerView.this.onResizeChanged(false);
                                }
                            }
                            // Direction of the finger from the center, converted to degrees in
                            // (-180, 180].
                            double angle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX);
                            angle = angle * 180 / Math.PI;
                            Log.v("com.knef.stickerView", "log angle: " + angle);
                            // Subtracting 45 keeps the bottom-right handle, which sits at 45
                            // degrees from the center when unrotated in y-down coordinates, under
                            // the finger; a finger directly right of the center (0 degrees) gives
                            // a rotation of -45.
                            StickerView.this.setRotation((float) angle - 45);
                            Log.v("com.knef.stickerView", "getRotation(): " + StickerView.this.getRotation());

                            StickerView.this.onTransformChanged();
                            prevRawX = moveRawX;
                            prevRawY = moveRawY;
                            // Stored after the checks above, so the next move is compared against
                            // this event rather than against ACTION_DOWN.
                            lastTouchX = event.getRawX();
                            lastTouchY = event.getRawY();
                            postInvalidate();
                            // The new lp width and height take effect only after a new layout
                            // pass.
                            requestLayout();
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.v("com.knef.stickerView", "iv_scale action up");
                        default:
                            break;
                    }
                }
            // Only the frame reaches this switch; the scale handle must not move the sticker.
            if (v.getTag().equals("DraggableViewGroup"))
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.v("com.knef.stickerView", "sticker view action down");
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    long timeElapsed = System.currentTimeMillis() - downTime;
                    accumulatedTime += timeElapsed;
                    moveCounter = 0;
                    accumulatedTime = 0;
                    Log.v("com.knef.stickerView", "sticker view action move");

                    // Moves the sticker by the step since the last event; a touch going from raw x
                    // 500 to 512 adds 12 to X, and then 512 becomes the new reference.
                    float moveY = event.getRawY() - touchDownY;
                    setX(getX() + (event.getRawX() - touchDownX));
                    setY(getY() + moveY);
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // This runs on every frame ACTION_UP, so finishing a drag also toggles the
                    // controls, just as a tap does.
                    if (controlsHidden) {
                        controlsHidden = false;
                        StickerView.this.setControlItemsHidden(false);
                    } else {
                        controlsHidden = true;
                        StickerView.this.setControlItemsHidden(true);
                    }
                    Log.v("com.knef.stickerView", "sticker view action up");
                default:
                    break;
            }
            return true;
        }
    }
}
