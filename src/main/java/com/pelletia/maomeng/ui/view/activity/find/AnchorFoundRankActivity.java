/*
 * Shows a paged ranking list of anchors for a period chosen by the caller, and opens a live room
 * or an anchor page from a tapped row. The launcher puts the period in a static field and the gift
 * type in the intent. onCreate binds the views, builds the adapter and list, then calls onRefresh
 * to request page 0. Pull-to-refresh, load-more and scrolling near the end all reach getPageData.
 * Replies come back through onEventMainThread into handleData. pageno is shared state: each
 * request sends it, and handleData reads it to decide between replacing and appending rows.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.net.ResponseType;
import com.evlavio.base.ui.activity.BaseActivity;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.AnchorFound;
import com.pelletia.maomeng.domain.response.AnchorFoundRes;
import com.pelletia.maomeng.ui.adpter.AnchorFoundListAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class AnchorFoundRankActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Page index sent with each request. At 0, handleData clears the list before adding rows.
     */
    int pageno = 0;

    @Bind(R.id.mTurRV)
    TurRecyclerView mTurRV;


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    @Bind(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Static so the period set by the launcher can be read in onCreate. Every instance shares it,
     * so a later launch overwrites it for a screen that is still open.
     */
    private static String mType = "";
    private String gifttype = "";

    AnchorFoundListAdapter mAdapter;

    List<AnchorFound> anchors = new ArrayList<>();

    /**
     * mType is set before startActivity so that initToolbar already sees it when the new screen is
     * created.
     */
    public static void gotoAnchorFoundRankActivity(Context context, String type, String gifttype) {
        AnchorFoundRankActivity.mType = type;
        Intent intent = new Intent();
        intent.setClass(context, AnchorFoundRankActivity.class);
        intent.putExtra("gifttype", gifttype);
        context.startActivity(intent);
    }

    private void initToolbar() {

        // Any other value, including empty or null, falls through to the general title.
        if ("day".equals(mType)) {
            pageName = "今日排名";
            txt_title.setText("今日排名");
        } else if ("week".equals(mType)) {
            pageName = "本周排名";
            txt_title.setText("本周排名");
        } else if ("month".equals(mType)) {
            pageName = "本月排名";
            txt_title.setText("本月排名");
        } else {
            pageName = "主播排名";
            txt_title.setText("主播排名");
        }

        // The back arrow only finishes this screen.
        toolbar.setNavigationIcon(R.drawable.icon_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_found_rank);
        ButterKnife.bind(this);
        initToolbar();

        // Read after initToolbar, which only needs mType. A missing extra gives null, and null
        // leaves isGiftType false.
        gifttype = getIntent().getStringExtra("gifttype");

        // only the "G" gift type switches the adapter to its gift mode
        boolean isGiftType = !"C".equals(gifttype) && "G".equals(gifttype);

        mAdapter = new AnchorFoundListAdapter(this, new AnchorFoundListAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnchorFound anchor = mAdapter.getItem(position);
                // Opens the live audience screen with the room, chat room, avatar, anchor, cover
                // and screen-type values of the tapped row.
                LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(AnchorFoundRankActivity.this, anchor.getRoomId(), anchor.getLeancloudRoomId(), anchor.getAvatarUrl(), anchor.getAnchorId(), anchor.getLiveSquareCover(),anchor.getScreenType());
            }

            @Override
            public void onAvatarItemClick(View view, int position) {
                BlacklistActivity.gotoBlackListActivity(AnchorFoundRankActivity.this, mAdapter.getItem(position).getAnchorId());
            }
        }, isGiftType, false);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the list to use a LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Loads more when the last visible row is within four of the end while scrolling
                // down. For example, with 20 items this fires once row 16 or later is visible and
                // dy is above 0. It can fire on many scroll frames, and onLoadMore checks the
                // helper before each request.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        tvNoData.setText("今天还没人上榜哦~");
        // This activity is passed twice, as the refresh listener and as the load-more listener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);

        // Starts the first load of page 0 as soon as the screen is built.
        onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        ResponseType type = event.getResponseType();
        // Events without a response type are ignored. Of the rest, only AnchorFoundRes events
        // reach handleData.
        if (type == null) {
            return;
        }
        Class beanCls = event.getBeanClass();
        if (beanCls == AnchorFoundRes.class) {
            handleData(event);
        }
    }

    @Override
    public void onLoadMore() {
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            // pageno is raised before the request, so getPageData asks for the next page.
            pageno++;
            getPageData();
        }
    }

    /**
     * 获取页面数据
     */

    public void getPageData() {
        // Sends the page, period and gift type. The reply is handled when an AnchorFoundRes event
        // reaches onEventMainThread.
        ApiClient.getInstance(this).getAnchorRankList(AnchorFoundRankActivity.class, pageno, mType, gifttype, "");
    }

    public void handleData(NetEvent data) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Ends the list's loading state once handling of the reply is over.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object clsObj, Class<? extends com.evlavio.base.net.NetResponseType> clsPath) {
                AnchorFoundRes anchorFoundRes = (AnchorFoundRes) clsObj;
                // A reply whose code is not success adds nothing and keeps the current rows.
                if (anchorFoundRes.getCode() == NetResponseType.SUCCESS) {
                    anchors = anchorFoundRes.getData();
                    // Only the first page replaces the list and decides whether the no-data view
                    // shows. Later pages just append, so an empty later page leaves the list
                    // unchanged.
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
        }.dataSeparate(this, data);
    }

    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            // Resets to page 0 before the request, so the reply replaces the whole list.
            pageno = 0;
            getPageData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started, keeping the analytics start and end calls
        // paired.
        MobclickAgent.onPageEnd("AnchorFoundRankActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AnchorFoundRankActivity");
        MobclickAgent.onResume(this);
    }
}
