/*
 * A RadioButton whose compound drawables on any side come from custom attributes and are all drawn
 * as squares of one configurable size. The constructor reads the styleable attributes, then sets
 * the drawables through the overridden setCompoundDrawablesWithIntrinsicBounds. That override
 * replaces each drawable's own size with mDrawableSize on both axes.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.pelletia.maomeng.R;

public class MyRadioButton extends RadioButton {
    /**
     * Side length of each compound drawable in pixels.
     */
    private int mDrawableSize = 30;


    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获取自定义的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        final int N = a.getIndexCount();
        Drawable drawableLeft = null, drawableTop = null, drawableRight = null, drawableBottom = null;

        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // The case numbers are positions in R.styleable.MyRadioButton: 0 is the size, then
            // top, left, bottom and right in that order. Reordering the declared attributes
            // therefore changes which drawable goes where.
            switch (attr) {
                case 0:
                    // If the size attribute is absent, mDrawableSize keeps its default of 30.
                    mDrawableSize = a.getDimensionPixelSize(attr, 30);
                    break;
                case 1:
                    drawableTop = a.getDrawable(attr);
                    break;
                case 2:
                    drawableLeft = a.getDrawable(attr);
                    break;
                case 3:
                    drawableBottom = a.getDrawable(attr);
                    break;
                case 4:
                    drawableRight = a.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }

        // Every value must be read before the TypedArray is recycled.
        a.recycle();

        // 将图片添加到该控件
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }


    /**
     * 设置上下左右图片的尺寸大小
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null sides are skipped. Each drawable that is present is bounded at 0,0 as a
        // mDrawableSize square, so a 48 by 24 image at the default size draws at 30 by 30.
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        // setCompoundDrawables uses the bounds just set, unlike the intrinsic-bounds call this
        // method overrides.
        setCompoundDrawables(left, top, right, bottom);
    }
}
