/*
 * A ListView-based pull-to-zoom: the zoom view and the header view are stacked in a FrameLayout
 * that sits in the list's header. A pull sets that container's height to the base height plus the
 * pull, and release animates it back over 200 ms. The base height comes from
 * setHeaderLayoutParams, or, if still 0, from the container's height after the first layout.
 */
package com.pelletia.maomeng.ui.weidgt.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表版的下拉放大：头图和头部放在列表的 header 里
 */
public class PullToZoomListViewEx extends PullToZoomBase<ListView> {
    /**
     * Created in handleStyledAttributes during the base constructor; it holds the zoom view and
     * the header view.
     */
    private FrameLayout mHeaderContainer;
    /**
     * Base header height that pulls grow from and release returns to; 0 until set or measured.
     */
    private int mHeaderHeight;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        mHeaderContainer = new FrameLayout(getContext());
        fillHeaderContainer();
        // Added once as a list header, so the container is list position 0.
        mRootView.addHeaderView(mHeaderContainer);
    }

    private void fillHeaderContainer() {
        // Rebuilt from scratch with the zoom view first and the header view second, so the header
        // is drawn on top of the zoom image.
        mHeaderContainer.removeAllViews();
        if (mZoomView != null) {
            detach(mZoomView);
            mHeaderContainer.addView(mZoomView);
        }
        if (mHeaderView != null) {
            detach(mHeaderView);
            mHeaderContainer.addView(mHeaderView);
        }
    }

    private static void detach(View view) {
        // A view can have only one parent and addView throws if it already has one, so any
        // previous parent releases it first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        // This height becomes the base used by pullHeaderToZoom and smoothScrollToTop.
        mHeaderHeight = layoutParams.height;
    }

    @Override
    public void setHeaderView(View headerView) {
        // A null argument is ignored and the current view is kept.
        if (headerView != null) {
            mHeaderView = headerView;
            fillHeaderContainer();
        }
    }

    @Override
    public void setZoomView(View zoomView) {
        if (zoomView != null) {
            mZoomView = zoomView;
            fillHeaderContainer();
        }
    }

    @Override
    public void setHideHeader(boolean hideHeader) {
        // Acts only on a real change; hiding the container also disables pulls through canPull.
        if (hideHeader != isHideHeader()) {
            super.setHideHeader(hideHeader);
            mHeaderContainer.setVisibility(hideHeader ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Falls back to the measured height only while no base has been set.
        if (mHeaderHeight == 0 && mHeaderContainer != null) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list or one with no adapter counts as being at its top.
        if (mRootView.getAdapter() == null || mRootView.getCount() == 0) {
            return true;
        }
        // Position 0 is the header container; the list counts as at its top when its first child's
        // top is not above mRootView's top.
        if (mRootView.getFirstVisiblePosition() <= 1) {
            View first = mRootView.getChildAt(0);
            return first != null && first.getTop() >= mRootView.getTop();
        }
        return false;
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Grows the header by the size of the pull; e.g. base 600 and a pull of -150 give 750.
        lp.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Nothing to animate when the header is already at or below its base height.
        if (lp == null || lp.height <= mHeaderHeight) {
            return;
        }
        // Animates the shared layout params from the current height back to the base over 200 ms,
        // re-applying them on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
