/*
 * Shows the user's collected anchors as a paged list in a TurRecyclerView. getPageData requests a
 * page, and the reply returns as a CollectAnchorRes event. handleData adds that reply to the
 * adapter, clearing it first when page is 0 and advancing page after each non-null list.
 * Pull-to-refresh and every resume request page 0 again, while scrolling near the end requests the
 * page held in page. Tapping an avatar records the anchor id and opens BlacklistActivity with it,
 * and an AnchorRes event shows the anchor dialog using that recorded id.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.CollectAnchor;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.CollectAnchorRes;
import com.pelletia.maomeng.ui.adpter.CollectAnchorListAdapter;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.CollectAnchorItemHolder;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * Des:主播收藏页面
 */
public class CollectAnchorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {
    private CollectAnchorListAdapter mAdapter;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    /**
     * Id of the last anchor whose avatar was tapped. handleAnchorDetailData passes it to the
     * dialog.
     */
    private String mAnChorId = "";
    private Anchor mAnchor;
    /**
     * Next page to request. A refresh sets it to 0, and it grows by one only when a successful
     * reply carries a non-null list, so a failed load asks for the same page again.
     */
    private int page = 0;
    public CollectAnchorFragment() {
        pageName = "我的收藏(主播)";
        pageClassName = "CollectAnchorFragment";
    }
    private CollectAnchorItemHolder.CollectAnchorOnItemClcListener onItemClcListener = new CollectAnchorItemHolder.CollectAnchorOnItemClcListener() {
        @Override
        public void onItemClick(CollectAnchor collectAnchor) {
        }
        @Override
        public void onClickAvatar(CollectAnchor collectAnchor) {
            mAnChorId = collectAnchor.getAnchorId();
            BlacklistActivity.gotoBlackListActivity(getContext(),mAnChorId);
        }
    };
    /**
     * 网络请求集合
     */
    @Override
    protected void initCancleVolley(ClassHolder holder) {
        // Gives the holder this fragment's runtime class, the same class that getPageData passes
        // to getMyAttendAnchors.
        holder.setClazz(getClass());
    }
    public void getPageData(int page) {
        ApiClient.getInstance(getContext()).getMyAttendAnchors(CollectAnchorFragment.class,page);
    }
    /**
     * 处理主播详情数据并弹出主播对话框
     */
    public void handleAnchorDetailData(NetEvent event) {
        final ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object resData, Class<? extends NetResponseType> resClazz) {
                AnchorRes res = (AnchorRes) resData;
                // A code of 1 counts as success here. The first anchor in the data list is shown,
                // and a null first entry shows nothing.
                if (1 == res.getCode()) {
                    mAnchor = res.getData().get(0);
                    if (mAnchor != null) {
                        AvatarDialog.getInstance().showCollectAnchorDialog(getActivity(), mAnChorId, mAnchor.getAnchorAvatar(), mAnchor).show();
                    }
                }
            }
        };
        responseDispatcher.dataSeparate(getActivity(), event);
    }
    public void handleData(NetEvent event) {
        final ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // When dispatching ends, RecyclerViewHelper takes the adapter and list out of
                // their loading state.
                RecyclerViewHelper.finishLoadingAlt(mAdapter,mTurRV);
            }
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> resClazz) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object resData, Class<? extends NetResponseType> resClazz) {
                CollectAnchorRes res = (CollectAnchorRes) resData;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<CollectAnchor> list = res.getData();
                    if (list != null) {
                        // page is 0 on a first load or a refresh, so the old rows are replaced;
                        // later pages are appended. Example: after two pages page is 2, a refresh
                        // sets it to 0, and the next reply clears the list before adding rows.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        page++;
                    }
                }
            }
        };
        responseDispatcher.dataSeparate(getActivity(), event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Both reply types can arrive here. Each is routed by its bean class, and events without a
        // response type are ignored.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CollectAnchorRes.class) {
                handleData(event);
            }
            if (event.getBeanClass() == (AnchorRes.class)) {
                handleAnchorDetailData(event);
            }
        }
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_collect_anchor, this);

        return rootView;
    }
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // This flag is static and shared by every CollectAnchorListAdapter. It is set to false
        // before this fragment's adapter is built.
        CollectAnchorListAdapter.isFromBlackFoucs = false;
        mAdapter = new CollectAnchorListAdapter(getActivity(), onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Loading more starts once the last visible row is within four of the end while
                // scrolling down. Example: with 20 items the trigger is 16, so seeing row 16 with
                // dy > 0 calls onLoadMore; scrolling up never does.
                int triggerLoadMoreItem = recyclerView.getLayoutManager().getItemCount() - 4;

                if (llm.findLastVisibleItemPosition() >= triggerLoadMoreItem && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This fragment acts as both the refresh listener and the load-more listener, alongside
        // the scroll listener above.
        RecyclerViewHelper.setupRecyclerCompact(getActivity(), mTurRV, mAdapter, this,this,onScrollListener);
        getPageData(0);
    }
    // 上拉
    @Override
    public void onLoadMore() {
        // Skipped when RecyclerViewHelper reports that loading is blocked or that there is no more
        // data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)){
            getPageData(page);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onEnd();
    }
    // 下拉
    @Override
    public void onRefresh() {
        LogUtils.print("refresh=================================");
        // Refresh checks only that loading is not blocked, not whether more data exists, so it
        // still works after the last page.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            LogUtils.print( "refresh=================================");
            getPageData(0);
            // page is reset after the request is issued. The reply handler reads it, sees 0, and
            // clears the old rows.
            page = 0;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 0, so the list reflects changes made while the fragment was
        // paused.
        onRefresh();
    }
}
