/*
 * Static helpers that wire a TurRecyclerView with a layout manager and adapter, and optionally
 * with a divider or spacing decoration, load-more footers, a refresh listener and a scroll
 * listener. Each setup method follows the same order: spinner colors, layout manager, adapter,
 * then the optional extras. Several public variants just forward to setupRecyclerWithDecoration,
 * setupRecyclerGrid, setupRecyclerLinearFully or setupRecyclerLinearSpacing, fixing one argument.
 * The remaining helpers end a load, by resetting the adapter state and the refresh spinner, or
 * tell whether a new load may start.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.swipe.MyRecycleView;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecorationLinear;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;

public class RecyclerViewHelper {

    /**
     * Recycler setup with custom decoration size.
     *
     * @param context        The context to use for resources
     * @param recyclerView   The TurRecyclerView to configure
     * @param adapter        The adapter to set
     * @param loadMoreLis    Listener for load more events
     * @param refreshListener Listener for refresh events
     * @param decorationSize Size of item decoration (0 to disable)
     * @param scrollListener Listener for scroll events
     */
    public static void setupRecyclerWithDecoration(Context context, TurRecyclerView recyclerView,
                                                   TurRecyclerArrayAdapter adapter,
                                                   TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                                   SwipeRefreshLayout.OnRefreshListener refreshListener,
                                                   int decorationSize,
                                                   RecyclerView.OnScrollListener scrollListener) {
        // Sets the four colors the pull-to-refresh spinner cycles through. Every setup path in
        // this class begins this way.
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light);
        // Unlike the grid and linear variants further down, this path takes its layout manager
        // from MyRecycleView.
        recyclerView.setLayoutManager(new MyRecycleView(context));
        recyclerView.setAdapter(adapter);

        // A decorationSize of exactly 0 skips the divider. Any other value, negatives included, is
        // passed to setSize unchanged.
        if (decorationSize != 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(1);
            itemDecoration.setSize(decorationSize);
            itemDecoration.setColor(context.getResources().getColor(R.color.toolbarColor));
            // addItemDecoration appends, so running setup twice on the same view stacks a second
            // divider on top of the first.
            recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        }

        // The loading footer and the no-more footer are attached only together, and only when a
        // load-more listener is given. Passing null leaves the list with neither footer.
        if (loadMoreLis != null) {
            adapter.setMore(R.layout.footer_list_loading, loadMoreLis);
            adapter.setNoMore(R.layout.view_nomore);
        }

        // Unlike the other setup methods, this one passes the refresh listener through even when
        // it is null.
        recyclerView.setRefreshListener(refreshListener);

        // A null scroll listener is skipped, so any listener already set on the view stays in
        // place.
        if (scrollListener != null) recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Simplified setup with default decoration size.
     */
    public static void setupRecyclerDefault(Context context, TurRecyclerView recyclerView,
                                            TurRecyclerArrayAdapter adapter,
                                            TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                            SwipeRefreshLayout.OnRefreshListener refreshListener,
                                            RecyclerView.OnScrollListener scrollListener) {
        // Same as setupRecyclerWithDecoration with the divider size fixed at 20.
        setupRecyclerWithDecoration(context, recyclerView, adapter, loadMoreLis,
                refreshListener, 20, scrollListener);
    }

    /**
     * Configures a recycler view with grid layout.
     *
     * @param context         The context to use
     * @param recyclerView    The TurRecyclerView to configure
     * @param adapter         The adapter to set
     * @param loadMoreLis     Listener for load more events
     * @param refreshListener Listener for refresh events
     * @param scrollListener  Listener for scroll events
     * @param spanCount       Number of columns in grid
     */
    public static void setupRecyclerGrid(Context context,
                                         TurRecyclerView recyclerView,
                                         TurRecyclerArrayAdapter adapter,
                                         TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                         SwipeRefreshLayout.OnRefreshListener refreshListener,
                                         RecyclerView.OnScrollListener scrollListener,
                                         int spanCount) {
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light);
        // Lays items out in spanCount columns. GridLayoutManager throws IllegalArgumentException
        // for spanCount below 1. The grid path adds no divider.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(adapter);

        // Same footer rule as the decorated setup: both footers, or neither, depending on whether
        // loadMoreLis is null.
        if (loadMoreLis != null) {
            adapter.setMore(R.layout.footer_list_loading, loadMoreLis);
            adapter.setNoMore(R.layout.view_nomore);
        }

        // Here a null refresh listener is skipped, unlike in setupRecyclerWithDecoration.
        if (refreshListener != null) recyclerView.setRefreshListener(refreshListener);

        if (scrollListener != null) recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Finishes loading state for adapter and recycler view.
     */
    public static void finishLoading(TurRecyclerArrayAdapter adapter, TurRecyclerView recyclerView) {
        // Both arguments must be non-null. If either is null, nothing happens, and the refresh
        // spinner keeps its current state.
        if (adapter != null && recyclerView != null) {
            adapter.onEnd();
            // Stops the pull-to-refresh indicator after the adapter's onEnd call, so both loading
            // signals are cleared together.
            recyclerView.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Checks if data loading should be blocked.
     */
    public static boolean isLoadBlocked(TurRecyclerArrayAdapter adapter) {
        // A null adapter counts as blocked, so a caller can guard a load with this single check.
        return adapter == null || adapter.cannotStartLoading();
    }

    /**
     * Setup recycler with item decoration size 3.
     */
    public static void setupRecyclerCompact(Context context, TurRecyclerView recyclerView,
                                          TurRecyclerArrayAdapter adapter,
                                          TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                          SwipeRefreshLayout.OnRefreshListener refreshListener,
                                          RecyclerView.OnScrollListener scrollListener) {
        // Same as setupRecyclerWithDecoration with the divider size fixed at 3.
        setupRecyclerWithDecoration(context, recyclerView, adapter, loadMoreLis,
                refreshListener, 3, scrollListener);
    }

    /**
     * Setup recycler with grid layout.
     */
    public static void setupRecyclerGridCompact(Context context,
                                               TurRecyclerView recyclerView,
                                               TurRecyclerArrayAdapter adapter,
                                               TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                               SwipeRefreshLayout.OnRefreshListener refreshListener,
                                               RecyclerView.OnScrollListener scrollListener,
                                               int spanCount) {
        // Passes every argument unchanged to setupRecyclerGrid.
        setupRecyclerGrid(context, recyclerView, adapter, loadMoreLis,
                refreshListener, scrollListener, spanCount);
    }

    /**
     * Finishes loading state for adapter and recycler view.
     */
    public static void finishLoadingAlt(TurRecyclerArrayAdapter adapter, TurRecyclerView recyclerView) {
        // Behaves exactly like finishLoading: onEnd, then the spinner is turned off, and only when
        // both arguments are non-null.
        if (adapter != null && recyclerView != null) {
            adapter.onEnd();
            recyclerView.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Checks if data loading should be blocked or there is no more data.
     */
    public static boolean isLoadBlockedOrNoMore(TurRecyclerArrayAdapter adapter) {
        // Short-circuits in order. A null adapter returns true without any call, then isNomore is
        // checked, and cannotStartLoading runs only when the first two are false.
        return adapter == null || adapter.isNomore() || adapter.cannotStartLoading();
    }

    /**
     * Setup linear recycler with fully linear layout manager.
     */
    public static void setupRecyclerLinearFully(Context context, TurRecyclerView recyclerView,
                                               TurRecyclerArrayAdapter adapter,
                                               TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                               SwipeRefreshLayout.OnRefreshListener refreshListener,
                                               RecyclerView.OnScrollListener scrollListener) {
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_light);
        // Uses FullyLinearLayoutManager instead of the plain LinearLayoutManager used by
        // setupRecyclerLinearSpacing.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        if (refreshListener != null) recyclerView.setRefreshListener(refreshListener);

        if (scrollListener != null) recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Setup recycler with space decoration for linear layout.
     */
    public static void setupRecyclerLinearSpacing(Context context, TurRecyclerView recyclerView,
                                                  TurRecyclerArrayAdapter adapter,
                                                  TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                                  SwipeRefreshLayout.OnRefreshListener refreshListener,
                                                  RecyclerView.OnScrollListener scrollListener,
                                                  int spacingPx) {
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_light);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // spacingPx goes straight to SpaceItemDecorationLinear. Unlike decorationSize in
        // setupRecyclerWithDecoration, 0 does not skip it, so the decoration is always added.
        SpaceItemDecorationLinear spaceItemDecorationLinear = new SpaceItemDecorationLinear(spacingPx);
        // Each call appends another decoration to the inner RecyclerView, so calling this twice on
        // one view doubles the spacing.
        recyclerView.getRecyclerView().addItemDecoration(spaceItemDecorationLinear);

        if (refreshListener != null) recyclerView.setRefreshListener(refreshListener);

        if (scrollListener != null) recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Default setup for linear recycler.
     */
    public static void setupRecyclerLinearDefault(Context context, TurRecyclerView recyclerView,
                                                 TurRecyclerArrayAdapter adapter,
                                                 TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                                 SwipeRefreshLayout.OnRefreshListener refreshListener,
                                                 RecyclerView.OnScrollListener scrollListener) {
        // Passes every argument unchanged to setupRecyclerLinearFully.
        setupRecyclerLinearFully(context, recyclerView, adapter, loadMoreLis,
                refreshListener, scrollListener);
    }

    /**
     * Setup linear recycler with spacing decoration.
     */
    public static void setupRecyclerLinearSpacingAlt(Context context, TurRecyclerView recyclerView,
                                                     TurRecyclerArrayAdapter adapter,
                                                     TurRecyclerArrayAdapter.OnLoadMoreListener loadMoreLis,
                                                     SwipeRefreshLayout.OnRefreshListener refreshListener,
                                                     RecyclerView.OnScrollListener scrollListener,
                                                     int spacingPx) {
        // Passes every argument unchanged to setupRecyclerLinearSpacing.
        setupRecyclerLinearSpacing(context, recyclerView, adapter, loadMoreLis,
                refreshListener, scrollListener, spacingPx);
    }
}
