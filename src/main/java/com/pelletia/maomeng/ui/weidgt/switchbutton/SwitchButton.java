/*
 * Draws a CompoundButton from two drawables. The back drawable is stretched over the whole view,
 * and the thumb is a square whose side equals the view height. The thumb sits at the left edge
 * when unchecked and at the right edge when checked. Clicks toggle the checked state through
 * CompoundButton, and setChecked forces a redraw so the thumb moves.
 */
package com.pelletia.maomeng.ui.weidgt.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：底图（back）铺满控件，滑块（thumb）在关闭时靠左、打开时靠右；点击切换选中状态。
 */
public class SwitchButton extends CompoundButton {
    private Drawable backDrawable;
    private Drawable thumbDrawable;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setBackDrawableRes(int resId) {
        backDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setThumbDrawableRes(int resId) {
        thumbDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (backDrawable != null) {
            backDrawable.setBounds(0, 0, w, h);
            backDrawable.draw(canvas);
        }
        if (thumbDrawable != null) {
            // For example, at width 120 and height 60, the thumb spans 0..60 when unchecked and
            // 60..120 when checked.
            int left = isChecked() ? w - h : 0;
            thumbDrawable.setBounds(left, 0, left + h, h);
            thumbDrawable.draw(canvas);
        }
    }
}
