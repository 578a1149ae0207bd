/*
 * On/off switch drawn from bitmaps, with a thumb that can be dragged or tapped. The view's size is
 * the track bitmap's size. The thumb's x offset ranges from 0 to maxOffset. A drag that begins on
 * the thumb snaps it to the nearer end when the finger lifts, while a tap with no drag toggles it
 * through onClick. Both paths end in applyCheckedState, which swaps the track, places the thumb
 * and notifies the listener.
 */
package com.evlavio.base.ui.wedgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evlavio.base.R;

public class SwitchButton extends View implements View.OnClickListener {
    private Bitmap normal;
    private Bitmap thumb;
    private Bitmap pressed;
    private Bitmap track;
    private Bitmap activatedTrack;
    private Bitmap trackNormal;
    private Paint paint;
    private boolean checked = false;
    private float thumbX;
    /**
     * Track width minus thumb width. With a 100 px track and a 40 px thumb, the thumb moves
     * between 0 and 60.
     */
    private int maxOffset;
    private int downX;
    private int lastX;
    private OnStateChangeListener listener;
    /**
     * Cleared once a gesture moves more than 1 px from where it started, so a drag does not also
     * toggle through onClick.
     */
    private boolean clickable = true;
    private boolean canDrag = true;

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.switch_thumb_disabled);
        normal = BitmapFactory.decodeResource(getResources(), R.drawable.switch_thumb_disabled);
        pressed = BitmapFactory.decodeResource(getResources(), R.drawable.switch_thumb_disabled_pressed);

        track = BitmapFactory.decodeResource(getResources(), R.drawable.switch_track);
        activatedTrack = BitmapFactory.decodeResource(getResources(), R.drawable.switch_track_activited);
        trackNormal = BitmapFactory.decodeResource(getResources(), R.drawable.switch_track);

        maxOffset = track.getWidth() - thumb.getWidth();
        setOnClickListener(this);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so layout sizes such as match_parent have no effect
        // on the drawn size.
        setMeasuredDimension(track.getWidth(), track.getHeight());
    }

    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(track, 0, 0, paint);
        canvas.drawBitmap(thumb, thumbX, 0, paint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getX();
                clickable = true;
                thumb = pressed;
                // Dragging is allowed only if the press lands on the thumb where it currently
                // sits. Elsewhere the thumb stays still and only a tap can toggle.
                canDrag = isTouchOnThumb(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = (int) (event.getX() - lastX);
                lastX = (int) event.getX();
                if (canDrag) {
                    thumbX += dX;
                }
                if (Math.abs(event.getX() - downX) > 1) {
                    clickable = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!clickable && canDrag) {
                    // Snaps to the nearer end using integer half of maxOffset. With maxOffset 60,
                    // a thumb at x >= 30 turns on.
                    if (thumbX >= maxOffset / 2)
                        checked = true;
                    else
                        checked = false;
                    applyCheckedState();
                }
                thumb = normal;
                break;
        }

        clampThumb();
        // Consumes every event. super.onTouchEvent is still called first, which drives the click
        // that reaches onClick.
        return true;
    }

    private boolean isTouchOnThumb(MotionEvent event) {
        int width = thumb.getWidth();
        int widthF = getWidth();
        int eventX = (int) event.getX();
        if (checked) {
            // When on, the thumb sits at the right end. With a 100 px view and a 40 px thumb, only
            // x > 60 counts as on the thumb.
            return !(widthF - width >= eventX);
        } else {
            return eventX <= width;
        }
    }

    private void applyCheckedState() {
        if (checked) {
            thumbX = maxOffset;
            track = activatedTrack;
            if (listener != null) {
                // The listener is told on every apply, even if the state has not changed, for
                // example after a drag that returns to the same end.
                listener.onStateChanged(true);
            }
        } else {
            track = trackNormal;
            thumbX = 0;
            if (listener != null) {
                listener.onStateChanged(false);
            }
        }

        clampThumb();
    }

    private void clampThumb() {
        if (thumbX < 0) {
            thumbX = 0;
        }

        if (thumbX > maxOffset) {
            thumbX = maxOffset;
        }

        // Every touch and state change ends here, so clamping and redraw always happen together.
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isOn);

    }

    @Override
    public void onClick(View v) {
        if (clickable) {

            checked = !checked;

            applyCheckedState();

        }
    }
}
