/*
 * A ViewPager that sizes its height to its tallest child instead of filling the height it is
 * offered.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child is measured with a very large AT_MOST height, so it reports its natural
            // height; for example, children of 300 and 450 pixels give a pager height of 450.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST));
            if (child.getMeasuredHeight() > height) {
                height = child.getMeasuredHeight();
            }
        }

        // With no children, or only zero-height ones, the height from the standard measurement is
        // kept.
        if (height > 0) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
