/*
 * Compound list view: a SwipeRefreshLayout holding a RecyclerView fills the frame, and optional
 * progress, empty and error views are added over it, hidden until chosen. show picks one of these
 * views or the list, makes the other views GONE and the list INVISIBLE, and always stops the
 * refresh spinner. An observer registered on the current adapter calls update when the data
 * changes, and update shows either the empty view or the list based on the item count.
 * Pull-to-refresh stays disabled until a refresh listener is set.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新的列表：SwipeRefreshLayout 包着 RecyclerView，另有进度、空、错误三个可选视图。
 * 适配器数据变化后，无数据时显示空视图（有的话），否则显示列表。
 */
public class TurRecyclerView extends FrameLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View progressView;
    private View emptyView;
    private View errorView;
    private RecyclerView.OnScrollListener externalScrollListener;

    /**
     * Only full changes, inserts and removals re-check emptiness; range changes and moves do not.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public TurRecyclerView(Context context) {
        this(context, null);
    }

    public TurRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // Off until setRefreshListener supplies a listener, so a pull does nothing before then.
        swipeRefreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        // Lets items scroll into the list's padding instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        // Detaching the observer from the old adapter stops that adapter's later changes from
        // toggling the empty view.
        if (old != null)
            old.unregisterAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(observer);
        // Evaluates the new adapter at once; a null adapter leaves the views as they were.
        update();
    }

    /**
     * 设置适配器并先显示进度视图，直到数据到来
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // Must follow setAdapter, whose update would show the list or the empty view; the progress
        // view then stays until the next observed change.
        showProgress();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setEnabled(listener != null);
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 显示下拉刷新的转圈（不是由手势触发的刷新）
     */
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public void startRefreshing() {
        showRefreshing();
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Replaces only the listener set through this method; listeners added with addOnScrollListener
     * stay attached.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (externalScrollListener != null)
            recyclerView.removeOnScrollListener(externalScrollListener);
        externalScrollListener = listener;
        if (listener != null)
            recyclerView.addOnScrollListener(listener);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    private View inflate(@LayoutRes int res) {
        // Passing this as the parent gives the view FrameLayout layout params without attaching
        // it.
        return LayoutInflater.from(getContext()).inflate(res, this, false);
    }

    private View replace(View old, View view) {
        if (old != null)
            removeView(old);
        if (view != null) {
            // A view can have only one parent, so it is taken out of any other parent before being
            // added here.
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            view.setVisibility(GONE);
            // Added after the refresh layout, so it draws above the list.
            addView(view);
        }
        return view;
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
        // Re-evaluates at once so that an adapter that is already empty shows the new view;
        // progress and error views wait for an explicit show call.
        update();
    }

    public void setEmptyView(@LayoutRes int res) {
        setEmptyView(inflate(res));
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setProgressView(View view) {
        progressView = replace(progressView, view);
    }

    public void setProgressView(@LayoutRes int res) {
        setProgressView(inflate(res));
    }

    public View getProgressView() {
        return progressView;
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view);
    }

    public void setErrorView(@LayoutRes int res) {
        setErrorView(inflate(res));
    }

    public View getErrorView() {
        return errorView;
    }

    private void show(View shown) {
        // Any switch of view ends the refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
        if (progressView != null)
            progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        if (emptyView != null)
            emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        if (errorView != null)
            errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the list measured and laid out while another view is
        // shown.
        recyclerView.setVisibility(shown == recyclerView ? VISIBLE : INVISIBLE);
    }

    public void showRecycler() {
        show(recyclerView);
    }

    public void showEmpty() {
        // Without an empty view the list itself is shown; showProgress and showError fall back the
        // same way.
        show(emptyView != null ? emptyView : recyclerView);
    }

    public void showProgress() {
        show(progressView != null ? progressView : recyclerView);
    }

    public void showError() {
        show(errorView != null ? errorView : recyclerView);
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null)
            return;
        // For the array adapter only data items count, not the headers, footers or load-more slot
        // that getItemCount would include.
        int count = adapter instanceof com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter
                ? ((com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter) adapter).getCount()
                : adapter.getItemCount();
        boolean hasHeader = adapter instanceof com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter
                && ((com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter) adapter).getHeadersCount() > 0;
        // For example, an array adapter with 0 items and 1 header shows the list; with 0 items, no
        // header and an empty view set, it shows the empty view.
        if (count == 0 && !hasHeader && emptyView != null)
            showEmpty();
        else
            showRecycler();
    }
}
