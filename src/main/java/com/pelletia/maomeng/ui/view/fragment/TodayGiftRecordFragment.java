/*
 * Shows one anchor's gift records as a paged, pull-to-refresh list with the single biggest gift on
 * top. Start-up and refresh first request the biggest gift; when that reply succeeds, the list is
 * cleared on page 0, the top item is added, and only then is the current history page requested
 * and appended. Replies come back as NetEvents to onEventMainThread, which routes them by request
 * address to handleTopData or handleData. pageno is the shared cursor: refresh resets it to 0,
 * load-more increments it, and both handlers read it.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.pelletia.maomeng.domain.bean.GiftRecord;
import com.pelletia.maomeng.domain.response.GiftRecordRes;
import com.pelletia.maomeng.ui.adpter.GiftRecordAdapter;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.viewholder.GiftRecordItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TodayGiftRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.recycler)
    TurRecyclerView mTurRV;
    @Bind(R.id.tv_gift)
    TextView tvGift;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNoData;
    @Bind(R.id.tv_nodata)
    TextView tvNoData;

    View rootView;
    /**
     * Static, so every instance of this fragment shares the last value read from the "giftsNum"
     * argument.
     */
    private static String mGiftsNum = "";
    private String anchorId;
    /**
     * Zero-based history page to request; 0 also marks the first page, which clears the list and
     * decides the no-data view.
     */
    private int pageno = 0;
    private GiftRecordAdapter mAdapter;
    /**
     * Replaced by the list of each history reply, so it holds only the latest page, not the whole
     * list.
     */
    List<GiftRecord> giftRecords = new ArrayList<>();  //当天排行榜

    /**
     * Item clicks open the blacklist screen for the clicked id, tagged with
     * GiftRecordActivity.from.
     */
    private GiftRecordItemHolder.GiftRecordOnItemClcListener onItemClcListener = new GiftRecordItemHolder.GiftRecordOnItemClcListener() {
        @Override
        public void onItemClick(String id) {
            BlacklistActivity.gotoBlackListActivityForResult(getActivity(), id, GiftRecordActivity.from);
        }
    };

    /**
     * Needs arguments holding "giftsNum" and "anchorId". The adapter is built before setup so
     * RecyclerViewHelper can attach it, and the first load starts last.
     */
    private void initData(View view) {
        mGiftsNum = getArguments().getString("giftsNum");
        anchorId = getArguments().getString("anchorId");
        tvNoData.setText("还没有收到礼物");
        mAdapter = new GiftRecordAdapter(getActivity(), onItemClcListener,true);
        tvGift.setText(mGiftsNum + "");
        RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more trigger: with 20 items, a last visible position of 16 is at least 20 −
                // 4, so a downward scroll (dy > 0) calls onLoadMore; an upward scroll never does.
                // The cast assumes a LinearLayoutManager.
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                final int resvered = 4;
                if (pos >= totalCount - resvered && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // This fragment is both the refresh and the load-more listener, so a pull-down calls
        // onRefresh and the adapter's load-more calls onLoadMore.
        RecyclerViewHelper.setupRecyclerWithDecoration(getActivity(), mTurRV, mAdapter, this, this, 0,
                mOnScrollListener);
        initTopData();
    }

    private void initTopData() {
        // Tagged with this fragment's class; the reply is handled in handleTopData.
        ApiClient.getInstance(getActivity()).getBiggestGift(getClass(), anchorId);
    }

    public void getPageData() {
        // Tagged with GiftRecordActivity.class; since onEventMainThread matches only on the
        // request address, the reply reaches handleData whatever this tag is.
        ApiClient.getInstance(getActivity()).getGiftHistory(GiftRecordActivity.class, anchorId, pageno);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Runs at the dispatcher's end hook and passes the adapter and list to
                // RecyclerViewHelper.finishLoadingAlt for this reply.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                GiftRecordRes giftRecordRes = (GiftRecordRes) data;
                int code = giftRecordRes.getCode();
                if (code == 1) {
                    giftRecords = giftRecordRes.getData();
                    // Appends instead of replacing; page 0 comes after the clear in handleTopData,
                    // so the list becomes the top item followed by each page in order.
                    mAdapter.addAll(giftRecords);
                    // Only page 0 decides the empty view, and only from this page's size; a top
                    // item added earlier does not count.
                    if (pageno == 0) {
                        if (giftRecords.size() == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                        } else {
                            rlNoData.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }.dataSeparate(getActivity(), event);
    }

    public void handleTopData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                GiftRecordRes giftRecordRes = (GiftRecordRes) data;
                int code = giftRecordRes.getCode();
                if (code == 1) {
                    if (pageno == 0) {  //page为0清除一次之前的
                        mAdapter.clear();
                    }
                    // Only the first entry of the biggest-gift reply is shown; an empty reply adds
                    // nothing but still goes on to load the page.
                    if(giftRecordRes.getData().size() != 0){
                        mAdapter.add(giftRecordRes.getData().get(0));
                    }
                    // Requesting the page here keeps the top item ahead of the history items; a
                    // top reply whose code is not 1 loads no page.
                    getPageData();
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the returned view in rootView and passes it back to the helper on the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_today_gift_record, TodayGiftRecordFragment.this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored; the two independent checks key on the
        // request address alone.
        if (event.getResponseType() != null) {
            if (event.getApi().equals("https://core.example/api/v1/live/gifthist")) {
                handleData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/live/bigestgift")) {
                handleTopData(event);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Skips while loading is blocked or the adapter reports no more data; otherwise advances
        // pageno before requesting, so the next page is fetched.
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)){
            return;
        } else {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 0 through the top-gift request, whose success clears the list
        // and reloads page 0.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)){
            return;
        }else {
            pageno = 0;
            initTopData();
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Views must be bound before initData, which writes to tvNoData, tvGift and mTurRV.
        ButterKnife.bind(this, view);
        initData(view);
    }
}
