/*
 * Extends RecyclerView so that each time scrolling comes to rest with at least one child on
 * screen, it finds the child whose centre lies nearest the view's centre. It then smooth-scrolls
 * by the gap so that child sits centred. Orientation is read from a LinearLayoutManager, and any
 * other layout manager is treated as horizontal.
 */
package com.pelletia.maomeng.ui.weidgt.recyclerviewpage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一页一页翻的 RecyclerView：滑动停下时把离中间最近的一项滚到正中
 */
public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
            snapToCenter();
        }
    }

    private void snapToCenter() {
        boolean horizontal = !(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        int center = horizontal ? getWidth() / 2 : getHeight() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            // The signed distance is already the scroll needed. For example, with width 1000, a
            // child spanning 600..1000 has centre 800, so the list scrolls by 200.
            int distance = childCenter - center;
            if (Math.abs(distance) < Math.abs(closestDistance)) {
                closestDistance = distance;
                closest = child;
            }
        }
        // A zero distance means the child is already centred, so no scroll starts. This is what
        // ends the cycle when the snap's own scroll returns to idle.
        if (closest != null && closestDistance != 0) {
            if (horizontal) {
                smoothScrollBy(closestDistance, 0);
            } else {
                smoothScrollBy(0, closestDistance);
            }
        }
    }
}
