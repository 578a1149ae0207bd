/*
 * Extends EditText so that taps on its left or right compound drawable go to separate listeners
 * instead of text editing. It also offers static helpers that attach drawables at their natural
 * size. The hit tests in onTouchEvent read the drawables' bounds, which the helpers set, so both
 * parts depend on those bounds being sized.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private DrawableLeftListener mLeftListener;
    private DrawableRightListener mRightListener;

    /**
     * Indexes into getCompoundDrawables(), whose array is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_RIGHT = 2;

    // 设置左右图片
    public static void setDrawableLeftRight(Context context, EditText editText,
                                            int lefDrawable, int rightDrawable) {
        Drawable drawableLeft, drawableRight;
        drawableLeft = context.getResources().getDrawable(lefDrawable);
        // setCompoundDrawables uses each drawable's current bounds as they are, so the bounds are
        // set to the minimum size here. Unset bounds would draw at zero size and fail the width
        // checks in onTouchEvent.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        drawableRight = context.getResources().getDrawable(rightDrawable);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        editText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    // 设置右图片
    public static void setDrawableRight(Context context, EditText editText,
                                        int rightDrawable) {
        Drawable drawableRight;
        drawableRight = context.getResources().getDrawable(rightDrawable);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        editText.setCompoundDrawables(null, null, drawableRight, null);
    }

    // 检测点击位置 调用接口回调函数
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // A touch hits the right drawable when it lies within the drawable's width of the
                // view's right edge, with padding ignored. With a view width of 600 and a 48-pixel
                // icon, x from 552 upward hits. The right side is tested before the left.
                if (null != mRightListener) {
                    Drawable drawable = getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawable != null
                            && event.getX() >= (getWidth() - drawable.getBounds().width())) {
                        mRightListener.onDrawableRightClick(this);
                        // Returning false on ACTION_DOWN without calling super declines the
                        // gesture. Later events of that touch then normally skip this view, and
                        // super's text handling does not run for it.
                        return false;
                    }
                }
                if (null != mLeftListener) {
                    Drawable drawable = getCompoundDrawables()[DRAWABLE_LEFT];
                    if (drawable != null
                            && event.getX() <= drawable.getBounds().width()) {
                        mLeftListener.onDrawableLeftClick(this);
                        return false;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.mLeftListener = listener;
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mRightListener = listener;
    }

}
