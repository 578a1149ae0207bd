/*
 * Shows the activities the user took part in as a paged list with pull-to-refresh, load-more and
 * praise buttons. onRefresh asks for page 0 and onLoadMore for the current page. Results arrive as
 * NetEvents in onEventMainThread, which keeps only events addressed to this class. List responses
 * go to handleData, which appends the items and advances page, and plain responses go to
 * handleDataWithNoData, which marks a praise on the row that was tapped.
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
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 说明: 我参加的活动
 */
@SuppressWarnings("unchecked")
public class ActionAttendFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener{
    @Bind(R.id.trv)
    TurRecyclerView mTurRV;
    private HistoryActiveListAdapter adapter;
    private View                     rootView;
    /**
     * Index of the next page to request. It goes up only after a successful list response and is
     * reset by onRefresh.
     */
    private int page = 0;
    /**
     * Set by zan and read when the praise response arrives, so a second tap before the first reply
     * overwrites the row that will be updated.
     */
    private int mPosition;
    private List<HistoryActiveItem> currentData;

    public ActionAttendFragment() {
        super();
        pageName = "历史活动(我参加的)";
        pageClassName = "ActionAttendFragment";
    }

    ActiveListListener activeListListener = new ActiveListListener<HistoryActiveItem>() {
        @Override
        public void comment(int activeType, HistoryActiveItem historyActiveItem, int position) {
            // Each activeType value opens its own detail screen with the item's active id and row
            // position; any other value does nothing.
            switch (activeType) {
                case 345:
                    DebateDetailActivity.gotoDebateDetailActivity(getContext(), historyActiveItem.getActiveId(), position);
                    break;
                case 654:
                    ActivitiesVoteActivity.gotoActivitiesVoteActivity(getContext(), historyActiveItem.getActiveId(), position);
                    break;
                case 765:
                    if (adapter != null)
                        ActivitiesQuizActivity
                                .gotoActivitiesQuizActivity(getContext(), historyActiveItem.getActiveId(), position);
                    break;
                case 876:
                    PhotoWallActivity.gotoPhotoWallActivity(getContext(), historyActiveItem.getActiveId(), position);
                    break;
            }
        }

        @Override
        public void zan(int activeType, HistoryActiveItem historyActiveItem, int position, ImageView zan, TextView zanCount) {
            mPosition = position;
            // An item that is already praised sends no request. Its position is still recorded
            // above, though, and so is the position for an unknown activeType.
            if (historyActiveItem.isPraise()) return;
            switch (activeType) {
                case 345:
                    ApiClient.getInstance(getContext())
                            .praiseComment(getActivity(), ActionAttendFragment.class, historyActiveItem.getActiveId(), "aa");
                    break;
                case 654:
                    ApiClient.getInstance(getContext())
                            .praiseComment(getActivity(), ActionAttendFragment.class, historyActiveItem.getActiveId(), "av");
                    break;
                case 765:
                    ApiClient.getInstance(getContext())
                            .praiseComment(getActivity(), ActionAttendFragment.class, historyActiveItem.getActiveId(), "as");
                    break;
                case 876:
                    ApiClient.getInstance(getContext())
                            .praiseComment(getActivity(), ActionAttendFragment.class, historyActiveItem.getActiveId(), "ap");
                    break;
            }
        }

        @Override
        public void jubao(int position, HistoryActiveItem debateHistoryItem, int holderPosition) {

        }
    };

    private void initRecyclerView() {
        adapter = new HistoryActiveListAdapter(getContext(), activeListListener);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more when scrolling down and the last visible row is within the final
                // four. For example, with 20 items and the last visible index at 16, 16 >= 20 - 4
                // triggers onLoadMore.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerWithDecoration(getContext(), mTurRV, adapter, this, this, 25, onScrollListener);
    }

    public void handleData(NetEvent baseEvent) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(adapter, mTurRV);
            }


            @Override
            public void onResError(Context context, String errMsg, Class<? extends NetResponseType> resClassType) {
                adapter.add(null);
            }

            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> resClassType) {
                HistoryActiveListRes res = (HistoryActiveListRes) bean;

                if (res.getCode() == NetResponseType.SUCCESS) {


                    currentData = res.getData();


                    // On page 0 the old rows are cleared before adding. After onRefresh, the first
                    // response therefore replaces the list instead of appending to it.
                    if (page == 0) adapter.clear();

                    adapter.addAll(currentData);
                    page++;

                }
            }
        }.dataSeparate(getActivity(), baseEvent);
    }

    public void handleDataWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher() {


            @Override
            public void onResError(Context context, String errMsg, Class<? extends NetResponseType> resClassType) {
                adapter.add(null);
            }

            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> resClassType) {
                CommonResponse string = (CommonResponse) bean;

                // The message is shown for every successful response, whatever its code. Only the
                // praise endpoint then changes local data.
                ToastUtils.showLong(string.getMessage());
                if (string.getCode() == NetResponseType.SUCCESS) {
                    if (baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")) {
                        // Adds one to the praise count of the row at mPosition, marks it praised
                        // and redraws only that row, without reloading the list.
                        adapter.getItem(mPosition).setPraiseCount((adapter.getItem(mPosition).getPraiseCount() + 1));
                        adapter.getItem(mPosition).setPraise(true);
                        adapter.notifyItemChanged(mPosition);
                    }
                }
            }
        }.dataSeparate(getActivity(), baseEvent);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_action_attend, this);

        return rootView;
    }

    @Override
    public void onEventMainThread(final NetEvent event) {
        super.onEventMainThread(event);
        // Drops events that have no response type or that were requested for another UI class, and
        // then dispatches on the bean class.
        if (event.getResponseType() == null || event.getUIClass() != ActionAttendFragment.class) {
            return;
        }
        if (event.getBeanClass() == HistoryActiveListRes.class) {
            handleData(event);
        }
        if (event.getBeanClass() == CommonResponse.class) {
            handleDataWithNoData(event);
        }


    }


    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(adapter)) return;

        // Sends the current page value. A successful response increments it, so repeated calls ask
        // for successive pages.
        ApiClient.getInstance(getContext()).getMyAttendActives(ActionAttendFragment.class, page);


    }


    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(adapter)) return;

        // Page is reset after the request is sent but before the reply arrives, so handleData sees
        // page 0 and clears the list. For example, after two loads page is 2; a refresh sets it to
        // 0, and the reply clears the list, adds the items and leaves page at 1.
        ApiClient.getInstance(getContext()).getMyAttendActives(ActionAttendFragment.class, 0);
        page = 0;
    }

    @Override
    public void onViewCreated(View view) {
        // The bind must run before initRecyclerView, which passes mTurRV to the helper. onRefresh
        // then loads the first page.
        ButterKnife.bind(this, view);


        initRecyclerView();
        onRefresh();
    }

}
