package com.pelletia.maomeng.ui.weidgt.GalleryViewPage;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The Scroller ClipViewPager installs in its ViewPager: every scroll it runs takes mDuration
 * milliseconds, whatever duration the pager asks for.
 */
public class SpeedScroller extends Scroller {

    private int mDuration = 1500;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
