/*
 * Shows a paged ranking list whose kind comes from the integer "type" launch extra. onCreate binds
 * views, reads the type and sets the title, then builds the adapter and loads page 0.
 * Pull-to-refresh reloads from page 0, while scrolling near the end or the adapter's load-more
 * callback requests the next page. Replies come back through onEventMainThread, and handleData
 * either replaces or extends the list.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.domain.response.RankMoreRes;
import com.pelletia.maomeng.ui.adpter.BillboardAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendBillboardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Values for the "type" extra; -1 means no extra was passed.
     */
    public static final int TYPE_MONTH_RANK = 0;
    public static final int TYPE_ALL_RANK = 1;
    public static final int TYPE_MONTH_RECOMMEND = 2;
    public static final int TYPE_ALL_RECOMMEND = 3;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.tv_head_title)
    TextView tvHeadTitle;

    private BillboardAdapter adapter;
    /**
     * Holds only the most recent page's items; the adapter keeps the whole list.
     */
    private List<RankItem> list = new ArrayList<>();
    /**
     * Zero-based page index; at 0 the next reply replaces the list.
     */
    private int pageno = 0;
    private int mType = -1;

    /**
     * Sends the page request for mType. Only the two rank types have a request, so for types 2, 3
     * and -1 nothing is sent.
     */
    private void getPageData() {
        switch (mType) {
            case TYPE_MONTH_RANK:
                ApiClient.getInstance(this).getMonthRankMore(RecommendBillboardActivity.class,pageno);
                break;
            case TYPE_ALL_RANK:
                ApiClient.getInstance(this).getTotalRankMore(RecommendBillboardActivity.class,pageno);
                break;
        }
    }

    /**
     * @param context
     * @param type    榜单类型，取 TYPE_* 常量之一
     */
    public static void gotoRecommendBillboardActivity(Context context, int type) {
        Intent intent = new Intent(context, RecommendBillboardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Needs mType, so it runs after initToolbar. The scroll listener asks for more once the last
     * visible position is within 4 of the end while scrolling down; with 20 items that happens at
     * position 16.
     */
    private void initData() {
        adapter = new BillboardAdapter(this, mType);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        RecyclerViewHelper.setupRecyclerLinearFully(this, mTurRV, adapter, this, this, onScrollListener);
        // Loads the first page.
        onRefresh();
    }

    private void initSdk() {
        ButterKnife.bind(this);
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives -1, which gets the generic title.
        mType = getIntent().getIntExtra("type", -1);
        switch (mType){
            case -1:
                pageName = "排名";
                tvHeadTitle.setText("排名");
                break;
            case TYPE_MONTH_RANK:
                pageName = "本月排名";
                tvHeadTitle.setText("本月排名");
                break;
            case TYPE_ALL_RANK:
                pageName = "排名总榜";
                tvHeadTitle.setText("排名总榜");
                break;
            case TYPE_MONTH_RECOMMEND:
                pageName = "本月推荐";
                tvHeadTitle.setText("本月推荐");
                break;
            case TYPE_ALL_RECOMMEND:
                pageName = "推荐总榜";
                tvHeadTitle.setText("推荐总榜");
                break;
        }
    }

    private void initView() {
        initToolbar();
    }

    /**
     * A success reply for page 0 clears the adapter before adding, so a refresh replaces the list,
     * while later pages are appended. The onEnd override ends the loading state through
     * RecyclerViewHelper.
     */
    public void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(adapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> respType) {
                RankMoreRes rankMoreRes = (RankMoreRes) response;
                if (rankMoreRes.getCode() == NetResponseType.SUCCESS) {
                    list = rankMoreRes.getData();
                    if (pageno == 0) {
                        adapter.clear();
                    }
                    adapter.addAll(list);
                }
            }
        }.dataSeparate(this, netEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView uses them, and initView sets mType before initData
        // builds the adapter.
        setContentView(R.layout.activity_recommend_billboard);
        initSdk();
        initView();
        initData();
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        if (netEvent.getResponseType() == null) {
            return;
        }

        if (netEvent.getBeanClass() == RankMoreRes.class) {
            handleData(netEvent);
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("loadMore");
        // Stops when loading is blocked, when there is no more data, or once the adapter holds 100
        // items. Otherwise it moves to the next page and fetches it.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(adapter) && adapter.getCount() < 100) {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendBillboardActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        LogUtils.log("refresh");
        // Resets to page 0 unless a load is blocked; the no-more state is not checked here.
        if (!RecyclerViewHelper.isLoadBlocked(adapter)) {
            pageno = 0;
            getPageData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendBillboardActivity");
        MobclickAgent.onResume(this);
    }
}
