/*
 * Puts a vertical linear RecyclerView inside a pull-to-refresh layout and forwards both gestures
 * to one RefreshLoadMoreListener. Pulling down calls onRefresh through the swipe layout, and every
 * scroll callback runs checkLoadMore, which asks for more once the last item is visible. The
 * loadingMore flag and the refreshing state keep the two from overlapping, and the caller ends
 * each phase with stopRefresh or setLoadMoreCompleted.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 下拉刷新、滑到底部加载更多的列表。加载更多在 setLoadMoreCompleted 之前不会再次触发。
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    public interface RefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private RefreshLoadMoreListener listener;
    /**
     * True from the moment onLoadMore is requested until setLoadMoreCompleted; while it is true no
     * further load is requested.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null)
                    listener.onRefresh();
            }
        });
        // onScrolled also arrives after a layout with zero deltas, so a list short enough to show
        // its last item requests a load without any scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The instanceof check also accepts subclasses such as GridLayoutManager; any other layout
        // manager turns loading more off.
        if (listener == null || loadingMore || isRefreshing() || adapter == null || adapter.getItemCount() == 0
                || !(lm instanceof LinearLayoutManager))
            return;
        // With 10 items, a last visible position of 9 meets 9 >= 10 - 1, so one load is requested;
        // position 8 does not.
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loadingMore = true;
            // onScrolled also comes inside a layout pass: a list changed there would not be laid out again
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the layout manager, so one set earlier through setLayoutManager is dropped.
     */
    public void setOrientation(int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 显示刷新并通知 onRefresh
     */
    public void refresh() {
        // setRefreshing(true) only shows the spinner and doesn't call the OnRefreshListener, so
        // the listener is called directly here.
        setRefreshing(true);
        if (listener != null)
            listener.onRefresh();
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    /**
     * Must follow every onLoadMore, also when it fails or brings nothing new, or loading more
     * stays off.
     */
    public void setLoadMoreCompleted() {
        loadingMore = false;
    }
}
