/*
 * Shows a paged list of one club's anchors and lets the user follow or unfollow each anchor.
 * onCreate reads the club id, binds views, wires the adapter and starts loading page 0. Each list
 * or follow request is sent through ApiClient tagged with this class. The reply comes back as a
 * NetEvent in onEventMainThread, which sends it by bean class to handleData or
 * subscriptionAnchorHandleData. pageno is shared by the refresh, load-more and response paths, and
 * mClubAnchor/mPosition carry the tapped row from the click until its response arrives.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ClubAnchor;
import com.pelletia.maomeng.domain.response.ClubAnchorRes;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.ui.adpter.ClubAnchorsAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.ClubAnchorsItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ClubAnchorsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;

    private ClubAnchorsAdapter mAdapter;

    /**
     * Club id read from the launching intent in onCreate; each instance keeps its own.
     */
    private String mOrgId;

    /**
     * Zero-based page index. onRefresh resets it to 0, onLoadMore raises it before requesting, and
     * handleData's onEnd lowers it again when that page did not load.
     */
    private int pageno = 0;

    {
        pageName = "社团主播";
    }

    public static void gotoClubAnchorsActivity(Context activity, String orgId) {
        Intent intent = new Intent();
        intent.setClass(activity, ClubAnchorsActivity.class);
        intent.putExtra("orgId", orgId);
        activity.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds only the most recently received page, because handleData overwrites it with each
     * response.
     */
    List<ClubAnchor> clubs = new ArrayList<>();

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClubAnchorsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_anchors);
        // The id must be read before onRefresh at the end of onCreate, because every page request
        // sends it.
        mOrgId = getIntent().getStringExtra("orgId");
        // Binding has to come before initToolbar and the recycler setup, since both use the bound
        // toolbar and mTurRV.
        ButterKnife.bind(this);
        initToolbar();
        mAdapter = new ClubAnchorsAdapter(this, onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 items, bottom position 16 gives 16 >= 20 - 4, so a downward
                // scroll (dy > 0) asks for the next page early.
                int curBottomPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemTotalCount = recyclerView.getLayoutManager().getItemCount();
                //滑动距下3个item时预加载并且必须向上
                int offset = 4;
                if (curBottomPosition >= itemTotalCount - offset && dy > 0) {
                    // Repeated scroll events can call this many times; onLoadMore returns early
                    // whenever RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter) is true.
                    onLoadMore();

                }
            }
        };
        // The activity registers itself as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        onRefresh();
    }

    /**
     * Row callbacks from the adapter. A tap on the item itself does nothing; the follow button
     * toggles the follow state.
     */
    private ClubAnchorsItemHolder.ClubAnchorsOnItemClcListener onItemClcListener = new ClubAnchorsItemHolder.ClubAnchorsOnItemClcListener() {
        @Override
        public void onItemClick(ClubAnchor clubData) {
        }

        @Override
        public void cancleFocus(ClubAnchor clubData, int position) {
            // These are saved so the later SubscriptionAnchorRes response knows which row to flip.
            // Only one pending toggle is tracked, and a second tap before the reply replaces it.
            mClubAnchor = clubData;
            mPosition = position;
            // An anchor already followed gets a cancel request, otherwise a follow request. Both
            // replies arrive as SubscriptionAnchorRes.
            if (clubData.isAttend()) {
                ApiClient.getInstance(ClubAnchorsActivity.this).cancelAttendAnchor(ClubAnchorsActivity.this,
                        ClubAnchorsActivity.class, clubData.getAnchorId());
            } else {
                ApiClient.getInstance(ClubAnchorsActivity.this).attendAnchor(ClubAnchorsActivity.this,
                        ClubAnchorsActivity.class, clubData.getAnchorId());
            }
        }
    };

    private ClubAnchor mClubAnchor;
    private int mPosition;

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) return;
        // The page number is raised before the request so getPageData asks for the next page. If
        // that page fails, onEnd in handleData lowers it again.
        ++pageno;
        getPageData();

    }

    @Override
    public void onRefresh() {
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) return;
        // Page 0 makes handleData clear the adapter before adding, so a refresh replaces the list
        // instead of appending to it.
        pageno = 0;
        getPageData();

    }

    public void getPageData() {
        // The request is tagged with this class; the result arrives asynchronously in
        // onEventMainThread.
        ApiClient.getInstance(this).getClubAnchors(ClubAnchorsActivity.class, mOrgId, pageno);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped before any routing.
        if (event.getResponseType() == null) return;

        // The two checks are independent ifs, so each event goes only to the handler for its bean
        // class.
        if (event.getBeanClass() == ClubAnchorRes.class) {
            handleData(event);
        }
        if (event.getBeanClass() == SubscriptionAnchorRes.class) {
            subscriptionAnchorHandleData(event);
        }
    }

    private void subscriptionAnchorHandleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                SubscriptionAnchorRes subscriptionAnchorRes = (SubscriptionAnchorRes) res;
                // The server message is shown as a toast for every response, whether it succeeded
                // or not.
                ToastUtils.showLong(subscriptionAnchorRes.getMessage());
                if (subscriptionAnchorRes.getCode() == NetResponseType.SUCCESS) {
                    // The new state is derived from mClubAnchor as it was at tap time and written
                    // to the adapter item at mPosition. notifyItemChanged then redraws only that
                    // row.
                    if (mClubAnchor.isAttend()) {
                        mAdapter.getItem(mPosition).setAttend(false);
                    } else {
                        mAdapter.getItem(mPosition).setAttend(true);
                    }
                    mAdapter.notifyItemChanged(mPosition);
                } else {
                    ToastUtils.showShort(subscriptionAnchorRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            // Set only when a successful page has been added. onEnd uses it to decide whether to
            // roll pageno back.
            private boolean loaded;

            @Override
            protected void onEnd() {
                super.onEnd();
                // Example: page 2 fails, so pageno goes from 2 back to 1 and the next load-more
                // asks for page 2 again. Page 0 is never lowered below zero.
                if (!loaded && pageno > 0) --pageno;
                RecyclerViewHelper.finishLoadingAlt(
                        mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                ClubAnchorRes data = (ClubAnchorRes) res;
                if (data.getCode() == NetResponseType.SUCCESS) {
                    loaded = true;
                    clubs = data.getData();
                    // A refresh (page 0) empties the adapter first; later pages append to it.
                    if (pageno == 0) mAdapter.clear();
                    mAdapter.addAll(clubs);
                }
            }
        }.dataSeparate(this, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session that onResume opened, using the same page name.
        MobclickAgent.onPageEnd("ClubAnchorsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClubAnchorsActivity");
        MobclickAgent.onResume(this);
    }
}
