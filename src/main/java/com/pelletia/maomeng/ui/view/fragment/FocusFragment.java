/*
 * Shows a pull-to-refresh, paged list of collected anchors for the anchor id given through
 * setAnchorId. The view is inflated once and kept, then initView wires the adapter, the refresh
 * and load-more callbacks and a scroll listener, and asks for page 0. Replies arrive as NetEvents,
 * and only those tagged with this class and a CollectAnchorRes body reach handleData. handleData
 * clears the adapter for page 0, appends the rows and advances the shared page counter. Refresh
 * resets that counter to 0, and load-more requests whatever page it holds.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.CollectAnchor;
import com.pelletia.maomeng.domain.response.CollectAnchorRes;
import com.pelletia.maomeng.ui.adpter.CollectAnchorListAdapter;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class FocusFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {


    private String mAnchorId;
    private View rootView;
    private CollectAnchorListAdapter mAdapter;
    private TurRecyclerView recyclerView;
    /**
     * Next page index to request. At 0 the next successful reply replaces the list instead of
     * appending, and each applied non-null reply moves it up by one.
     */
    int page = 0;

    public FocusFragment() {
        pageName = "关注";
        pageClassName = "FocusFragment";
    }

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initView(view);
    }

    private void initView(View view) {
        recyclerView = (TurRecyclerView) view.findViewById(R.id.recycler_view);
        // This sets a static flag on the adapter class, so it holds for every
        // CollectAnchorListAdapter instance, not only the one built below.
        CollectAnchorListAdapter.isFromBlackFoucs = true;
        mAdapter = new CollectAnchorListAdapter(getActivity(), null);
        // Load the next page when scrolling down within the last 4 items
        RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only on downward scrolls. With 20 items, a last visible position of 16 or
                // more calls onLoadMore, which returns early when RecyclerViewHelper reports the
                // adapter's load blocked or finished.
                if (mLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        RecyclerViewHelper.setupRecyclerCompact(getActivity(), recyclerView, mAdapter, this, this, mOnScrollListener);
        // This is the first load, and it reads mAnchorId right away.
        getPageData(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is kept in rootView, which is passed back in on the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.recycler_only, this);
        return rootView;
    }

    public void getPageData(int page) {
        // The parameter shadows the page field. The request uses only the argument; the field is
        // advanced later, in handleData.
        ApiClient.getInstance(getContext()).getAttendAnchors(getClass(), mAnchorId, page);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type are dropped before any class check.
        if (event.getResponseType() == null) {
            return;
        }
        Class clazz = event.getUIClass();
        // Identity checks on both the UI class and the bean class keep replies for other screens
        // or other requests out of handleData.
        if (clazz == FocusFragment.class) {
            Class beanClas = event.getBeanClass();
            if (beanClas == CollectAnchorRes.class) {
                handleData(event);
            }
        }
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recyclerView);
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> clazz) {
                CollectAnchorRes response1 = (CollectAnchorRes) response;
                // A reply with a non-success code, or a null data list, leaves both the adapter
                // and page unchanged.
                if (response1.getCode() == NetResponseType.SUCCESS) {
                    List<CollectAnchor> list = response1.getData();
                    if (list != null) {
                        // Example: after a refresh page is 0, so old rows are cleared, the new
                        // ones are added and page becomes 1. The next load-more asks for page 1
                        // and appends.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        page = page + 1;
                    }
                }
            }

            @Override
            public void onResError(Context ctx, String msg, Class<? extends NetResponseType> clazz) {
                // On failure the list is marked as having no more instead of clearing what is already shown.
                mAdapter.add(null);
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onEnd();
    }

    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        getPageData(0);
        // Resetting page makes handleData clear the list when the page-0 reply is applied, instead
        // of appending to it.
        page = 0;
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        // Requests the counter's current value. The counter only advances when a reply is applied,
        // so after a failed reply it still points at the same page.
        getPageData(page);
    }

    public void setAnchorId(String anchorId) {
        // initView issues the first request with whatever value is held here, so set it before the
        // view is created.
        this.mAnchorId = anchorId;
    }
}
