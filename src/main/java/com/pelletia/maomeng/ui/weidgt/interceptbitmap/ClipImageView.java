/*
 * Lets the user drag and pinch-scale an image, then cuts out the part under the square crop frame.
 * The image is drawn through one shared Matrix. onLayout fits it once so it covers the square that
 * ClipView.clipRect computes for this view's size. One-finger moves translate the matrix, and
 * pinches from the ScaleGestureDetector scale it around the pinch focus. clip() renders the view
 * as it currently looks and crops the same clipRect, so the cut matches the overlay only when
 * ClipView is laid out with the same width and height.
 */
package com.pelletia.maomeng.ui.weidgt.interceptbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片；clip() 取出 ClipView 裁剪框下的部分
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The single transform for placement, drags and pinches; every change is post-applied, so each
     * move or scale builds on the ones before it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    /**
     * False until a layout pass with a drawable and a non-zero width has fitted the image;
     * setImageBitmap resets it so each new bitmap is fitted again.
     */
    private boolean placed;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX, ImageView draws through the matrix given to setImageMatrix instead of
        // applying its own fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        placed = false;
        // Forces onLayout to run again, which is where the new bitmap gets placed.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!placed && getDrawable() != null && getWidth() > 0) {
            // 初始时图片铺满裁剪框并居中
            Rect r = ClipView.clipRect(getWidth(), getHeight());
            int dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
            // The larger of the two ratios makes the image cover the square on both axes; e.g. a
            // 1000x1600 view gives a 900 square, and a 2000x1000 image gets max(0.45, 0.9) = 0.9,
            // so it becomes 1800x900, exactly filling the height and overflowing the width.
            float scale = Math.max((float) r.width() / dw, (float) r.height() / dh);
            matrix.setScale(scale, scale);
            // Centres the scaled image in the view, which also centres it on the square; with the
            // numbers above that is (1000-1800)/2 = -400 and (1600-900)/2 = 350, the same top as
            // the square.
            matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
            setImageMatrix(matrix);
            placed = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress is up to date when the move
        // below is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch translate, so a pinch never also drags
                // the image.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last position is updated even when no translation happened, so a drag that
                // continues after a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Claims the whole gesture, so MOVE events and the scale detector keep receiving events.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on reporting onScale for this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public Bitmap clip() {
        // Renders the view, including the current matrix, into a bitmap of the view's size; the
        // view must already have a non-zero width and height, because createBitmap rejects zero
        // sizes.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        Rect r = ClipView.clipRect(getWidth(), getHeight());
        // The result is the square in screen pixels, not in the source bitmap's resolution.
        return Bitmap.createBitmap(whole, r.left, r.top, r.width(), r.height());
    }
}
