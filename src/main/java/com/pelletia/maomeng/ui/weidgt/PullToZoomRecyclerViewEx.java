/*
 * Lets a RecyclerView's top header be pulled down to stretch and then spring back, with an
 * optional parallax shift as it scrolls away. PullToZoomBase supplies the shared fields
 * (mRootView, mZoomView, mHeaderView) and calls back into isReadyForPullStart, pullHeaderToZoom
 * and smoothScrollToTop. The zoom view and header view sit stacked in one FrameLayout, which is
 * inserted as header 0 of the adapter. That adapter must be a RecyclerViewHeaderAdapter. While the
 * user drags, the container's layout height is raised above mHeaderHeight. On release,
 * ScalingRunnable eases it back frame by frame.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.pelletia.maomeng.ui.weidgt.pulltozoomview.PullToZoomBase;
import com.pelletia.maomeng.ui.weidgt.pulltozoomview.RecyclerViewHeaderAdapter;

public class PullToZoomRecyclerViewEx extends PullToZoomBase<RecyclerView> implements AbsListView.OnScrollListener {

    private static final String TAG = PullToZoomRecyclerViewEx.class.getSimpleName();
    /**
     * Quintic ease-out: f = input - 1, result f^5 + 1. Input 0 gives 0, input 0.5 gives -0.03125 +
     * 1 = 0.96875, and input 1 gives 1, so most of the shrink happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input)
        {
            float f = input - 1.0F;
            return f * (f * f * f * f) + 1.0F;
        }
    };
    /**
     * Holds the zoom view (added first, so drawn underneath) and the header view, and is the
     * single view placed in the adapter's header slot.
     */
    private FrameLayout mHeaderContainer;
    /**
     * Resting header height in pixels, used as the base for stretching and as the divisor for the
     * spring-back scale. It may still be 0 until onLayout or a size setter fills it in.
     */
    private int mHeaderHeight;
    private ScalingRunnable mScalingRunnable;

    public PullToZoomRecyclerViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The listener actually installed on the RecyclerView. The onScroll method further down is
        // only reached if something registers this class as an AbsListView listener.
        mRootView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((mZoomView != null) && (!isHideHeader()) && (isPullToZoomEnabled())) {
                    // Positive f is how many pixels of the header have scrolled off the top. For
                    // example, height 400 and container bottom 300 gives f = 100.
                    float f = mHeaderHeight - mHeaderContainer.getBottom();
                    Log.d(TAG, "onScroll --> f = " + f);
                    if (isParallax()) {
                        if ((f > 0.0F) && (f < mHeaderHeight)) {
                            // Continuing the example, f = 100 gives scrollTo(0, -65), so the
                            // header content moves down at 0.65 of the scroll rate and lags behind
                            // the list.
                            mHeaderContainer.scrollTo(0, -(int)(f*0.65));
                        } else if (mHeaderContainer.getScrollY() != 0) {
                            mHeaderContainer.scrollTo(0, 0);
                        }
                    }

                }
            }
        });
        mScalingRunnable = new ScalingRunnable();
    }

    /**
     * Decides whether a pull may start. An empty or missing adapter counts as being at the top.
     */
    private boolean isFirstItemVisible() {
        if (mRootView != null) {
            RecyclerView.Adapter adapter = mRootView.getAdapter();
            // The layout manager must be a GridLayoutManager or null, otherwise this cast throws.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mRootView.getLayoutManager();
            if (adapter == null || adapter.getItemCount() == 0) {
                return true;
            }
            int[] positions = new int[]{0, 0};
            if (gridLayoutManager != null) {
                positions[0] = gridLayoutManager.findFirstVisibleItemPosition();
            }

            // Only index 0 of positions is ever filled. Positions 0 or 1 count as near the top,
            // and the first child's top is then compared with the RecyclerView's top to confirm it
            // is not scrolled up.
            if (positions.length > 0 && positions[0] <= 1) {
                View firstVisibleChild = mRootView.getChildAt(0);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getTop() >= mRootView.getTop();
                }
            }
        }
        return false;
    }

    /**
     * The adapter must be a RecyclerViewHeaderAdapter or the cast throws. Only the header at index
     * 0 is removed.
     */
    private void removeHeaderView() {
        if (this.mHeaderContainer != null && this.mRootView != null && this.mRootView.getAdapter() != null) {
            RecyclerViewHeaderAdapter recyclerViewHeaderAdapter = (RecyclerViewHeaderAdapter)this.mRootView.getAdapter();
            if (recyclerViewHeaderAdapter.getHeader(0) != null) {
                recyclerViewHeaderAdapter.removeHeaderView(recyclerViewHeaderAdapter.getHeader(0));
            }
        }
    }

    /**
     * Rebuilds the header from scratch: it drops the old header entry, re-stacks the zoom and
     * header views in the container, and re-inserts it. This is done because those views may have
     * changed since the container was last added. It does nothing until an adapter is set.
     */
    private void updateHeaderView() {
        if (this.mHeaderContainer != null && this.mRootView != null && this.mRootView.getAdapter() != null) {
            RecyclerViewHeaderAdapter headerAdapter = (RecyclerViewHeaderAdapter)this.mRootView.getAdapter();
            if (headerAdapter.getHeader(0) != null) {
                headerAdapter.removeHeaderView(headerAdapter.getHeader(0));
            }

            this.mHeaderContainer.removeAllViews();
            if (this.mZoomView != null) {
                this.mHeaderContainer.addView(this.mZoomView);
            }

            if (this.mHeaderView != null) {
                this.mHeaderContainer.addView(this.mHeaderView);
            }

            // Before the container is laid out this reads 0. onLayout then supplies the height on
            // the next pass.
            this.mHeaderHeight = this.mHeaderContainer.getHeight();
            headerAdapter.addHeaderView(new RecyclerViewHeaderAdapter.ExtraItem(0, new RecyclerView.ViewHolder(this.mHeaderContainer) {
                public String toString() {
                    return super.toString();
                }
            }));
        }
    }

    @Override
    protected RecyclerView createRootView(Context context, AttributeSet attrs)
    {
        return new RecyclerView(context, attrs);
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray)
    {
        this.mHeaderContainer = new FrameLayout(getContext());
        if (this.mZoomView != null)
            this.mHeaderContainer.addView(this.mZoomView);
        if (this.mHeaderView != null)
            this.mHeaderContainer.addView(this.mHeaderView);
        final RecyclerViewHeaderAdapter adapter = (RecyclerViewHeaderAdapter) mRootView.getAdapter();
        if(adapter != null) adapter.addHeaderView(new RecyclerViewHeaderAdapter.ExtraItem(0, new RecyclerView.ViewHolder(mHeaderContainer) {
            @Override
            public String toString() {
                return super.toString();
            }
        }));
    }

    @Override
    protected boolean isReadyForPullStart()
    {
        return isFirstItemVisible();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout --> ");
        // Fills the height only while it is still 0, so a size given through setHeaderViewSize or
        // setHeaderLayoutParams is not overwritten.
        if ((this.mHeaderHeight == 0) && (this.mHeaderContainer != null))
            this.mHeaderHeight = this.mHeaderContainer.getHeight();
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if ((this.mZoomView != null) && (!isHideHeader()) && (isPullToZoomEnabled()))
        {
            float f = this.mHeaderHeight - this.mHeaderContainer.getBottom();
            Log.d(TAG, "onScroll --> f = " + f);
            if (isParallax())
            {
                if ((f > 0.0F) && (f < this.mHeaderHeight))
                    this.mHeaderContainer.scrollTo(0, -(int)(f * 0.65D));
                else if (this.mHeaderContainer.getScrollY() != 0)
                    this.mHeaderContainer.scrollTo(0, 0);
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        Log.d(TAG, "onScrollStateChanged --> ");
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue)
    {
        Log.d(TAG, "pullHeaderToZoom --> newScrollValue = " + newScrollValue);
        Log.d(TAG, "pullHeaderToZoom --> mHeaderHeight = " + mHeaderHeight);
        // A drag during the spring-back stops that animation so the two do not both write the
        // container height.
        if ((this.mScalingRunnable != null) && (!this.mScalingRunnable.isFinished()))
            this.mScalingRunnable.abortAnimation();
        ViewGroup.LayoutParams layoutParams = this.mHeaderContainer.getLayoutParams();
        // The absolute value lets either sign of scroll stretch the header. A value of -120 with a
        // 400 px header gives a 520 px container.
        layoutParams.height = (Math.abs(newScrollValue) + this.mHeaderHeight);
        this.mHeaderContainer.setLayoutParams(layoutParams);
    }

    /**
     * Sets the layout manager before the adapter, then inserts the header. The adapter passed here
     * must be a RecyclerViewHeaderAdapter.
     */
    public void setAdapterAndLayoutManager(RecyclerView.Adapter adapter, GridLayoutManager layoutManager)
    {
        mRootView.setLayoutManager(layoutManager);
        mRootView.setAdapter(adapter);
        updateHeaderView();
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams)
    {
        if (this.mHeaderContainer != null)
        {
            this.mHeaderContainer.setLayoutParams(layoutParams);
            // The given height becomes the resting height. It should be an exact pixel size, not a
            // MATCH_PARENT or WRAP_CONTENT constant.
            this.mHeaderHeight = layoutParams.height;
        }
    }

    public void setHeaderView(View headerView)
    {
        if (headerView != null)
        {
            this.mHeaderView = headerView;
            updateHeaderView();
        }
    }

    public void setHeaderViewSize(int width, int height)
    {
        if (this.mHeaderContainer != null)
        {
            ViewGroup.LayoutParams layoutParams = this.mHeaderContainer.getLayoutParams();
            // If the container has no params yet, AbsListView params are created; the width and
            // height set below apply in both cases.
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(width, height);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            this.mHeaderContainer.setLayoutParams(layoutParams);
            this.mHeaderHeight = height;
        }
    }

    public void setHideHeader(boolean hideHeader)
    {
        // Acts only on a real change, so repeated calls do not remove or re-add the header again.
        if (hideHeader != isHideHeader())
        {
            super.setHideHeader(hideHeader);
            if (hideHeader)
                removeHeaderView();
            else
                updateHeaderView();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
    }

    public void setZoomView(View zoomView)
    {
        if (zoomView != null)
        {
            this.mZoomView = zoomView;
            updateHeaderView();
        }
    }

    @Override
    protected void smoothScrollToTop()
    {
        Log.d(TAG, "smoothScrollToTop --> ");
        // Spring-back runs for 200 ms.
        this.mScalingRunnable.startAnimation(200L);
    }

    /**
     * Animates the header from its stretched height back toward mHeaderHeight. It re-posts itself
     * on the view's message queue for each frame until the computed scale reaches 1.
     */
    class ScalingRunnable
            implements Runnable
    {
        protected long mDuration;
        protected boolean mIsFinished = true;
        protected float mScale;
        protected long mStartTime;

        ScalingRunnable()
        {
        }

        public void abortAnimation()
        {
            this.mIsFinished = true;
        }

        public boolean isFinished()
        {
            return this.mIsFinished;
        }

        public void run()
        {
            // Runs only while not finished and only when the start scale is above 1. An
            // unstretched header therefore never changes.
            if ((PullToZoomRecyclerViewEx.this.mZoomView != null) && (!this.mIsFinished) && (this.mScale > 1.0D))
            {
                float f1 = (float) SystemClock.currentThreadTimeMillis();
                float f2 = f1 - this.mStartTime;
                float f3 = f2 / this.mDuration;
                // With a start scale of 1.3 and half the duration gone, this gives 1.3 - 0.3 *
                // 0.96875 ≈ 1.009, which sets a 400 px header to about 403 px.
                float f4 = this.mScale - (this.mScale - 1.0F) * PullToZoomRecyclerViewEx.sInterpolator.getInterpolation(f3);
                ViewGroup.LayoutParams layoutParams = PullToZoomRecyclerViewEx.this.mHeaderContainer.getLayoutParams();
                Log.d(TAG, "ScalingRunnable --> f2 = " + f4);
                // Past the full duration the interpolation slightly exceeds 1, so the scale drops
                // to 1 or below and the loop ends.
                if (f4 > 1.0F)
                {
                    layoutParams.height = ((int)(f4 * PullToZoomRecyclerViewEx.this.mHeaderHeight));
                    PullToZoomRecyclerViewEx.this.mHeaderContainer.setLayoutParams(layoutParams);
                    PullToZoomRecyclerViewEx.this.post(this);
                    return;
                }
                this.mIsFinished = true;
            }
        }

        public void startAnimation(long duration) {
            if (PullToZoomRecyclerViewEx.this.mZoomView != null) {
                this.mStartTime = SystemClock.currentThreadTimeMillis();
                this.mDuration = duration;
                // Start scale is the stretched bottom over the resting height. A bottom of 520
                // over a height of 400 gives 1.3.
                this.mScale = ((float) PullToZoomRecyclerViewEx.this.mHeaderContainer.getBottom() / PullToZoomRecyclerViewEx.this.mHeaderHeight);
                this.mIsFinished = false;
                PullToZoomRecyclerViewEx.this.post(this);
            }
        }
    }
}
