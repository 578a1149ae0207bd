/*
 * Shows a paged list of the activities the user created, with pull-to-refresh, load-more and
 * praise actions. Requests go out through ApiClient tagged with ActionCreatedFragment.class, and
 * replies come back as NetEvents in onEventMainThread. That method sends list pages to handleData
 * and plain CommonResponse replies to handleDataWithNoData. The page counter is shared state:
 * onRefresh resets it to 0, each successful list reply advances it, and onLoadMore requests the
 * current value. The row tapped for praise is saved in mPosition before the request, so the later
 * reply knows which row to update.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.HistoryActiveItem;
import com.pelletia.maomeng.domain.response.HistoryActiveListRes;
import com.pelletia.maomeng.ui.adpter.HistoryActiveListAdapter;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 我创建的活动
 */
public class ActionCreatedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Filled by ButterKnife in onViewCreated, and it must be bound before initRecyclerView reads
     * it.
     */
    @Bind(R.id.trv)
    TurRecyclerView mTurRV;

    private HistoryActiveListAdapter adapter;
    /**
     * Holds only the items from the most recent successful list reply, not the whole list.
     */
    private List<HistoryActiveItem> currentData;
    /**
     * Next page number to request. While it is 0, the next successful reply replaces the list
     * instead of appending to it.
     */
    private int page = 0;
    private View rootView;
    /**
     * Adapter index of the row whose praise request is pending; handleDataWithNoData reads it when
     * the reply arrives.
     */
    private int mPosition;

    public ActionCreatedFragment() {
        this.pageName = "历史活动(我创建的)";
        this.pageClassName = "ActionCreatedFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field and passed back on later calls, so the helper receives the
        // view already built.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_action_created, this);
        return rootView;
    }

    @Override
    protected void initCancleVolley(final ClassHolder classHolder) {
        // Registers this fragment's runtime class with the holder supplied by the base class.
        classHolder.setClazz(getClass());
    }

    @Override
    public void onViewCreated(View vRoot) {
        // Binding comes first because initRecyclerView uses mTurRV. The first page is then
        // requested at once, with no login check.
        ButterKnife.bind(this, vRoot);
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);

        // Events without a response type carry nothing to dispatch, so they are dropped.
        if (event.getResponseType() == null)
            return;

        // Only events tagged with this class go on, so replies to requests issued with another UI
        // class never touch this list.
        if (event.getUIClass() != ActionCreatedFragment.class)
            return;
        if (event.getBeanClass() == HistoryActiveListRes.class) {
            handleData(event);
        }
        if (event.getBeanClass() == CommonResponse.class) {
            handleDataWithNoData(event);
        }
    }

    private void initRecyclerView() {
        adapter = new HistoryActiveListAdapter(getContext(), activeListListener);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // More rows load once the last visible row is within four of the end while
                // scrolling down. For example, with 20 items, reaching index 16 with dy > 0 calls
                // onLoadMore, whose own guard decides whether a request is sent.
                if (linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        };

        // The shared helper gets this fragment as both the refresh and the load-more listener,
        // plus the scroll listener built above.
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, adapter, this, this, 25, scrollListener);
    }

    /**
     * Decodes a list reply through ResponseDispatcher. onEnd is overridden to call
     * finishLoadingAlt on the adapter and view after the base handling.
     */
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(adapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                HistoryActiveListRes activeListRes = (HistoryActiveListRes) result;
                if (activeListRes.getCode() == NetResponseType.SUCCESS) {
                    currentData = activeListRes.getData();
                    // A page-0 reply answers onRefresh, so old rows are cleared first. Example:
                    // refresh leaves page at 1 after success, and the next load-more asks for page
                    // 1 and leaves it at 2.
                    if (page == 0) {
                        adapter.clear();
                    }
                    adapter.addAll(currentData);
                    // Only a success code advances the page, so after a failed reply the same page
                    // is asked for again.
                    page++;
                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> responseType) {
                adapter.add(null);
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    /**
     * Handles CommonResponse replies. The server message is toasted whenever the reply reaches
     * onResSuccess, but the row changes only on a success code from the praise API compared here.
     */
    public void handleDataWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                CommonResponse response = (CommonResponse) result;
                ToastUtils.showLong(response.getMessage());
                if (response.getCode() == NetResponseType.SUCCESS
                        && baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")) {
                    // The praise count is raised by one locally and the row is marked praised,
                    // with no reload. mPosition must still point at the row tapped in zan.
                    adapter.getItem(mPosition).setPraiseCount(adapter.getItem(mPosition).getPraiseCount() + 1);
                    adapter.getItem(mPosition).setPraise(true);
                    adapter.notifyItemChanged(mPosition);
                }
            }

            @Override
            public void onResError(Context context, String error, Class<? extends NetResponseType> responseType) {
                adapter.add(null);
            }
        }.dataSeparate(getActivity(), baseEvent);
    }

    @Override
    public void onRefresh() {
        // No request is made while the helper reports the load as blocked.
        if (!RecyclerViewHelper.isLoadBlocked(adapter)) {
            ApiClient.getInstance(getContext())
                    .getMySendActives(ActionCreatedFragment.class, 0);
            // page is reset together with the request, so the reply is handled as the first page
            // and clears the list.
            page = 0;
        }

    }

    //活动点击回调
    ActiveListListener activeListListener = new ActiveListListener<HistoryActiveItem>() {

        @Override
        public void zan(int type, HistoryActiveItem item, int poistion, ImageView zanImageView, TextView zanTextView) {
            // Saved before the request because the reply arrives later in handleDataWithNoData,
            // which has no other way to find the row.
            mPosition = poistion;
            switch (type) {
                // These type values are the same ones comment() routes: 345 to debate detail, 876
                // to the photo wall and 654 to voting. Each sends its own code to praiseComment,
                // and items already praised send nothing.
                case 345:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionCreatedFragment.class, item.getActiveId(), "aa");
                    }
                    break;

                case 876:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionCreatedFragment.class, item.getActiveId(), "ap");
                    }
                    break;

                case 654:
                    //赞
                    if (!item.isPraise()) {
                        ApiClient.getInstance(getContext())
                                .praiseComment(getActivity(), ActionCreatedFragment.class, item.getActiveId(), "av");
                    }
                    break;
            }
        }
        @Override
        public void comment(int type, HistoryActiveItem item, int poistion) {
            // Opens the detail screen that matches the item type and passes the list position
            // along; any other type does nothing.
            switch (type) {
                case 345:
                    DebateDetailActivity.gotoDebateDetailActivity(getContext(), item.getActiveId(), poistion);
                    break;

                case 876:
                    PhotoWallActivity.gotoPhotoWallActivity(getContext(), item.getActiveId(), poistion);
                    break;

                case 654:
                    ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), item.getActiveId(), poistion);
                    break;
            }
        }

        @Override
        public void jubao(int type, HistoryActiveItem item, int poistion) {

        }

    };

    @Override
    public void onLoadMore() {
        // Requests the page counter's current value, and sends nothing while the helper reports
        // loading blocked or no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(adapter)) {
            ApiClient.getInstance(getContext())
                    .getMySendActives(ActionCreatedFragment.class, page);
        }
    }

}
