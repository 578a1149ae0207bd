/*
 * At most one page exists at a time: instantiateItem, given this view as the container, makes the
 * current page, and destroyItem removes it before the next one is made. A vertical move longer
 * than 20 dp is intercepted from the children. On release, its direction picks current + 1 or
 * current - 1, while a shorter touch becomes a click. Of the listener, only onPageSelected is
 * called.
 */
package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Pages stacked vertically, one shown at a time: a swipe up shows the next page, a swipe down the
 * previous one; setCurrentItem switches in code. The listener hears each page selected.
 */
public class VerticalViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    /**
     * Index of the shown page; it stays 0 when the adapter is missing or empty.
     */
    private int current;
    /**
     * The object instantiateItem returned for current, kept so it can be handed back to
     * destroyItem; null when no page exists.
     */
    private Object currentPage;
    private float downY = -1;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        // The old page is destroyed through the old adapter before the swap, since only that
        // adapter knows its object.
        if (this.adapter != null && currentPage != null) {
            this.adapter.destroyItem(this, current, currentPage);
        }
        removeAllViews();
        this.adapter = adapter;
        currentPage = null;
        current = 0;
        // Page 0 is made at once, but the listener is not told of this first selection.
        if (adapter != null && adapter.getCount() > 0) {
            currentPage = adapter.instantiateItem(this, 0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Out-of-range indices are ignored, so a swipe past either end leaves the page as it is.
        // For example, with a count of 3 and current at 2, a swipe up asks for 3 and returns here.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        if (currentPage != null) {
            // The old page is destroyed before the new one is made, so only one page lives at a
            // time.
            adapter.destroyItem(this, current, currentPage);
        }
        current = item;
        currentPage = adapter.instantiateItem(this, item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Either direction counts; at density 2.0 the threshold is 40 px.
        return ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
                && Math.abs(ev.getY() - downY) > 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down that arrives here was not taken by any child; returning true keeps the later
        // events of the gesture coming.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            float dy = ev.getY() - downY;
            downY = -1;
            float min = 20 * getResources().getDisplayMetrics().density;
            // A swipe up gives a negative dy. At density 2.0, a down at y=500 and an up at y=450
            // give dy=-50, which is below -40, so the next page is shown; an up at y=470 gives
            // dy=-30, which counts as a click.
            if (dy < -min) {
                setCurrentItem(current + 1, true);
            } else if (dy > min) {
                setCurrentItem(current - 1, true);
            } else {
                // A short tap runs the view's click handling, so an OnClickListener set on this
                // pager still fires.
                performClick();
            }
        }
        return true;
    }
}
