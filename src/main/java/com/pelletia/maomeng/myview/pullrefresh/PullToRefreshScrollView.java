/*
 * Provides a ScrollView as the refreshable view; the base addView moves the layout's child inside
 * it. Edge checks compare its scroll offset with the child's height.
 */
package com.pelletia.maomeng.myview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled to refresh (see PullToRefreshBase); its layout child goes inside the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // The view is at its top only when it is not scrolled at all.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // With a 2000 px child in an 800 px view, the end is reached at scrollY 1200. A child
        // shorter than the view makes the limit negative, so the end is always ready, as it is
        // with no child.
        return child == null || sv.getScrollY() >= child.getHeight() - sv.getHeight();
    }
}
