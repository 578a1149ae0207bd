/*
 * A ViewPager whose page-change animation speed can be changed by swapping its internal scroller
 * for a SpeedScroller through reflection. It also has a helper that finds which child's horizontal
 * screen span contains a touch point. Touch dispatch is passed straight to the standard ViewPager
 * handling.
 */
package com.pelletia.maomeng.ui.weidgt.GalleryViewPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

public class ClipViewPager extends ViewPager{

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns the child whose horizontal screen span contains the touch point, or null
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = this.getChildCount();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            child.getLocationOnScreen(location);
            int left = location[0];
            // Top and bottom come from the pager itself, not the child, so every child is tested
            // against the same vertical band.
            int top = this.getTop();
            int right = location[0] + child.getWidth();
            int bottom = this.getBottom();
            float x = ev.getX();
            float y = ev.getY();
            if(x>left  && x<right && y>top && y<bottom) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控制viewpager切换页面速度
     *
     * @param duraction
     */
    public void setSpeedScroller(int duraction) {

        try {
            // mScroller is a private ViewPager field, so it is reached by reflection; if it cannot
            // be found or set, the exception is swallowed and the pager keeps its default
            // scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            SpeedScroller scroller = new SpeedScroller(this.getContext(), new AccelerateInterpolator());
            mScroller.set(this, scroller);
            // The duration is set on the scroller object that the pager now holds, so later page
            // changes use this duration with accelerating motion.
            scroller.setmDuration(duraction);

        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }

    }

}
