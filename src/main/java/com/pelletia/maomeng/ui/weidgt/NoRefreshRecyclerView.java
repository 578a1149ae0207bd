/*
 * Wraps a vertical RecyclerView in a LinearLayout and requests more items as the list scrolls near
 * its end; pull-to-refresh is not connected. The attribute constructor inflates the layout,
 * creates the layout manager and attaches the scroll listener. A RefreshLoadMoreListener receives
 * onLoadMore. The caller must call setLoadMoreCompleted when each load finishes, because
 * isLoadMore blocks further requests until then. setPullLoadMoreEnable(false) stops requests
 * altogether.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;

public class NoRefreshRecyclerView extends LinearLayout {

    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    private RefreshLoadMoreListener mRefreshLoadMoreListner;
    private RecyclerView recyclerView;
    /**
     * Whether loading more is enabled; stays true until the caller sets it otherwise.
     */
    private boolean hasMore = true;
    private boolean isRefresh = false;
    /**
     * Set when a load-more request fires and cleared only by setLoadMoreCompleted.
     */
    private boolean isLoadMore = false;

    public NoRefreshRecyclerView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and builds the list; the single-argument
     * constructor leaves recyclerView and layoutManager unset.
     */
    public NoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.pulltorecyclerview, this, true);

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);

        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // 加载更多
                if(hasMore && lastVisibleItem >= totalItemCount - 4 && !isLoadMore) {
                    isLoadMore = true;
                    loadMore();
                }
            }
        };

        mRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // isRefresh stays true until stopRefresh, so repeated refresh signals are dropped
                // in the meantime.
                if(!isRefresh){
                    isRefresh = true;
                    refresh();
                }
            }
        };


        recyclerView.setHasFixedSize(true);


        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setOnScrollListener(mScrollListener);
    }

    private RecyclerView.OnScrollListener mScrollListener;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public boolean getPullLoadMoreEnable() {
        return hasMore;
    }

    public boolean getPullRefreshEnable() {
        return false;
    }

    /**
     * With no listener nothing is requested, but the scroll handler has already set isLoadMore, so
     * setLoadMoreCompleted is still needed to allow the next request.
     */
    public void loadMore() {
        if (mRefreshLoadMoreListner != null) {
            if (hasMore) {
                mRefreshLoadMoreListner.onLoadMore();
            }
        }
    }

    public void refresh() {
        if (mRefreshLoadMoreListner != null) {
            mRefreshLoadMoreListner.onRefresh();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setLoadMoreCompleted() {
        isLoadMore = false;
    }

    public void setLoadMoreListener() {
        // Attaches again the same scroll listener created in the constructor.
        recyclerView.setOnScrollListener(mScrollListener);
    }

    @Override
    public void setOrientation(int orientation) {
        // layoutManager is null until the constructor body creates it, so orientation changes that
        // arrive earlier are ignored.
        if (layoutManager == null) {
            return;
        }
        // The orientation applies to the list, not to this LinearLayout. Any value other than
        // HORIZONTAL means vertical.
        if (orientation != HORIZONTAL) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
    }

    public void setPullLoadMoreEnable(boolean isPullLoadMoreEnable) {
        hasMore = isPullLoadMoreEnable;
    }

    public void setPullRefreshEnable(boolean isPullRefreshEnable) {

    }

    public void setRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        mRefreshLoadMoreListner = listener;
    }

    public void stopRefresh() {
        isRefresh = false;
    }

    public interface RefreshLoadMoreListener {
        public void onLoadMore();

        public void onRefresh();
    }

}
