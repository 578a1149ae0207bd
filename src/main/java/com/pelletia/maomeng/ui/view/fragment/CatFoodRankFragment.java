/*
 * Shows a paged ranking list of either anchors or audience members, chosen by the isAudience flag
 * set through setData before the view is built. onViewCreated binds the views, and initView builds
 * one of two adapters and then calls onRefresh to request page 0. getPageData sends the anchor or
 * audience rank request and keeps the returned tag in NetFlag. onEventMainThread routes only the
 * matching reply to handleData or handAudienceData, which clear the list on page 0 and append on
 * later pages. Scrolling near the end and the load-more callback request the next page.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.pelletia.maomeng.domain.bean.AnchorFound;
import com.pelletia.maomeng.domain.bean.AudienceRankItem;
import com.pelletia.maomeng.domain.response.AnchorFoundRes;
import com.pelletia.maomeng.domain.response.AudienceRes;
import com.pelletia.maomeng.ui.adpter.AnchorFoundListAdapter;
import com.pelletia.maomeng.ui.adpter.AudienceFoundListAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CatFoodRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * gifttype, before and isAudience are static, so the latest setData call on any instance
     * applies to every instance of this fragment.
     */
    private static boolean isAudience = false;// 主播还是观众？ false 主播  true 观众
    private static String gifttype = "";
    private static String before = "";
    View rootView;

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @Bind(R.id.tv_nodata)
    TextView tvNoData;
    private RecyclerView.OnScrollListener onScrollListener;
    private AnchorFoundListAdapter mAdapter;//主播排行
    List<AudienceRankItem> audiens = new ArrayList<>();//观众
    List<AnchorFound> anchors = new ArrayList<>();//主播
    /**
     * Zero-based page index: 0 means the next reply replaces the list, and any larger value means
     * the reply is appended.
     */
    private int pageno = 0;
    private String mType = "";
    private AudienceFoundListAdapter aAdapter;
    /**
     * Holds the tag returned by the latest request. Replies whose tag is not this same object are
     * ignored, so a reply to an earlier request cannot fill the list.
     */
    private String NetFlag = "";//避免多重网络相互调用


    private void initView() {
        // Any gifttype other than "C" or "G", including the empty default, leaves isCat false.
        boolean isCat = false;
        if ("C".equals(gifttype)) {
            //猫粮
            isCat = false;
        } else if ("G".equals(gifttype)) {
            //鱼干
            isCat = true;
        }

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition();
                // Requests more once the last visible position is within four of the end while
                // scrolling down; with 20 items that happens from position 16 on. The dy > 0 check
                // keeps upward scrolls from loading.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager()
                        .getItemCount() - 4
                        && dy > 0) {
                    //在最后四个item的时候可以开始加载更多
                    onLoadMore();
                }
            }
        };
        // Only one adapter is built per call, chosen by the static isAudience as it stands at this
        // moment.
        if (isAudience == true) {

            aAdapter = new AudienceFoundListAdapter(getActivity(),
                    new AudienceFoundListAdapter.OnClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 点击观众
                            AudienceRankItem item = aAdapter.getItem(position);
                            BlacklistActivity.gotoBlackListActivity(getActivity(), item.getMemberId());
                        }
                    }, isCat);
            RecyclerViewHelper.setupRecyclerWithDecoration(getActivity(),
                    mTurRV, aAdapter, this, this, 0, onScrollListener);
        } else {
            mAdapter = new AnchorFoundListAdapter(getActivity(),
                    new AnchorFoundListAdapter.OnClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //直播排行的item点击事件
                            AnchorFound item = mAdapter.getItem(position);
                            // Opens the live room only for live status "O". Status "S" opens
                            // BlacklistActivity with the anchor id, and any other status does
                            // nothing.
                            String liveStatus = item.getLiveStatus();
                            if ("O".equals(liveStatus)) {
                                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(), item.getRoomId()
                                        , item.getLeancloudRoomId(), item.getAvatarUrl()
                                        , item.getAnchorId(), item.getLiveSquareCover(), item.getScreenType());
                            } else if ("S".equals(liveStatus)) {
                                BlacklistActivity.gotoBlackListActivity(getActivity(), item.getAnchorId());
                            }
                        }

                        @Override
                        public void onAvatarItemClick(View view, int position) {
                            // 点击头像
                            AnchorFound item = mAdapter.getItem(position);
                            BlacklistActivity.gotoBlackListActivity(getActivity(), item.getAnchorId());
                        }
                    }, isCat, isAudience);
            RecyclerViewHelper.setupRecyclerWithDecoration(getContext(),
                    mTurRV, mAdapter, this, this, 0, onScrollListener);
        }
        tvNoData.setText("还没人上榜哦~");
        // Loads page 0 right away, so setData must have run before the view is created.
        onRefresh(); // 刷新本页信息
    }

    /**
     * The parameter shadows the static field, and both callers pass the field. The anchor and
     * audience APIs take the same values in different argument orders.
     */
    public void getPageData(boolean isAudience) {
        if (!isAudience) {
            Log.e("kkk", "调用主播排行接口:pageno==>" + pageno + ";mType==>" + mType + ";gifttype==>" + gifttype + ";before==>" + before);
            NetFlag = ApiClient
                    .getInstance(getContext())
                    .getAnchorRankList(getClass(), pageno, mType, gifttype, before);
        } else {
            Log.e("kkk", "调用观众排行接口:pageno==>" + pageno + ";mType==>" + mType + ";gifttype==>" + gifttype + ";before==>" + before);
            NetFlag = ApiClient
                    .getInstance(getContext())
                    .getRankData(getClass(), gifttype, mType, pageno, before);
        }
    }

    /**
     * Must be called before onViewCreated, since initView reads isAudience and gifttype once to
     * choose the adapter and isCat.
     */
    public void setData(String gifttype, String mType, boolean isAudience, String before) {

        this.gifttype = gifttype;
        this.mType = mType;
        this.isAudience = isAudience;//主播清单false 观众清单true
        this.before = before;
        Log.e("kkk", "mType==>" + mType + ";gifttype==>" + gifttype + ";before==>" + before + ";isAudience==>" + isAudience);
    }

    /**
     * Handles the audience reply. It has the same shape as handleData but uses aAdapter and the
     * reply's list.
     */
    public void handAudienceData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(aAdapter, mTurRV);
            }


            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                AudienceRes audienceRes = (AudienceRes) res;
                if (audienceRes.getCode() == NetResponseType.SUCCESS) {
                    // On page 0 the empty view reflects only this page, and the adapter is cleared
                    // before the add, so a refresh replaces the list rather than appending to it.
                    audiens = audienceRes.getList();
                    if (pageno == 0) {
                        if (audiens.size() == 0) {
                            rl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        aAdapter.clear();
                    }
                    aAdapter.addAll(audiens);

                }

            }

        }.dataSeparate(getActivity(), event);
    }

    /**
     * Handles the anchor rank reply. onEnd hands mAdapter and the list to
     * RecyclerViewHelper.finishLoadingAlt, and a non-success code adds nothing.
     */
    public void handleData(NetEvent event) {

        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }


            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                AnchorFoundRes anchorFoundRes = (AnchorFoundRes) res;
                if (anchorFoundRes.getCode() == NetResponseType.SUCCESS) {
                    anchors = anchorFoundRes.getData();
                    if (pageno == 0) {
                        if (anchors.size() == 0) {
                            rl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addAll(anchors);
                }

            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        // Gives the holder this class, which is the same class every request here is tagged with
        // through getClass().
        classHolder.setClazz(getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {

        // Events without a response type are dropped. The rest are routed by bean class and must
        // carry the tag of the latest request.
        if (event.getResponseType() != null) {
            if ((event.getBeanClass() == AnchorFoundRes.class)
                    && NetFlag == event.getTag()) {
                handleData(event);
            } else if ((event.getBeanClass() == AudienceRes.class)
                    && NetFlag == event.getTag()) {
                handAudienceData(event);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter) || !RecyclerViewHelper.isLoadBlocked(aAdapter)) {
            // The page is advanced before the request, so the reply handler sees pageno above 0
            // and appends; for example, after page 0 this asks for page 1.
            pageno = pageno + 1;
            getPageData(isAudience);
        }
    }

    @Override
    public void onRefresh() {

        if (!RecyclerViewHelper.isLoadBlocked(mAdapter) || !RecyclerViewHelper.isLoadBlocked(aAdapter)) {
            // Resetting to 0 makes the reply clear the adapter and recompute the empty view.
            pageno = 0;
            getPageData(isAudience);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cleared first, so no view from an earlier creation is passed to
        // getOrInflateView.
        rootView = null;
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.activity_anchor_found, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come before initView, which uses mTurRV and tvNoData.
        ButterKnife.bind(this, view);
        initView();
    }

}
