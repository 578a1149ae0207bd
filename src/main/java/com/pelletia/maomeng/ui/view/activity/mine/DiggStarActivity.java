/*
 * Shows a paged list of users who liked a given post, under a header with the like count, and
 * shows an empty-state message when nobody has liked it. gotoDiggStarActivity stores the post id
 * and count in static fields, which getPageData and handleData read later. Pages are 1-based: page
 * holds the next page to request, and handleData advances it after each page it adds. Replies
 * arrive as NetEvents and are handled only when both the UI class and the bean class match.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.domain.response.DynamicRankRes;
import com.pelletia.maomeng.ui.adpter.DiggStarListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.DiggStarHeaderView;
import com.pelletia.maomeng.ui.viewholder.DiggStarItemHolder;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

/**
 * 动态的点赞之星列表
 */
public class DiggStarActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Next page to request, 1-based. handleData increments it after each non-null page.
     */
    private int page = 1;
    private DiggStarListAdapter mAdapter;
    /**
     * Static, so it is shared by every instance. Each call to gotoDiggStarActivity overwrites it
     * and mPraiseCount.
     */
    private static String mDynamicId;
    private static long mPraiseCount;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler_view)
    TurRecyclerView recycler_view;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    public DiggStarActivity() {
        pageName = "点赞之星";
    }

    /**
     * Nothing is put on the Intent. The id and count reach the activity only through the static
     * fields written here.
     */
    public static void gotoDiggStarActivity(Context context, String dynamicId, long praiseCount) {
        Intent intent = new Intent();
        intent.setClass(context, DiggStarActivity.class);
        context.startActivity(intent);
        mDynamicId = dynamicId;
        mPraiseCount = praiseCount;

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The title is turned off so the toolbar shows only its navigation icon.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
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
        setContentView(R.layout.recycler_digg_star);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        DiggStarItemHolder.DiggStartOnItemClcListener diggStartOnItemClcListener = new DiggStarItemHolder.DiggStartOnItemClcListener() {
            @Override
            public void onItemClick(String itemId) {
                BlacklistActivity.gotoBlackListActivity(DiggStarActivity.this, itemId);
            }
        };

        mAdapter = new DiggStarListAdapter(this, diggStartOnItemClcListener);
        // Calls onLoadMore when scrolling down with the last visible position within four of the
        // end. The cast requires setupRecyclerLinearFully to install a FullyLinearLayoutManager.
        RecyclerView.OnScrollListener onscroll = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                FullyLinearLayoutManager layoutManager =
                        (FullyLinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };
        RecyclerViewHelper.setupRecyclerLinearFully(this, recycler_view, mAdapter, this, this, onscroll);

        getPageData(1);
    }

    @Override
    public void onEventMainThread(NetEvent eo) {
        if (eo.getResponseType() != null) {
            // getPageData tags requests with getClass(), so only replies to this screen's requests
            // get through.
            if (eo.getUIClass() == DiggStarActivity.class) {
                if (eo.getBeanClass() == DynamicRankRes.class) {
                    handleData(eo);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdapter.onEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
        }
    }

    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            LogUtils.debug("onRefresh===========>");
            // Requests page 1 and resets page to 1, so handleData rebuilds the header and the
            // empty-state view.
            getPageData(1);
            page = 1;
        }
    }

    @Override
    public void onLoadMore() {
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            LogUtils.debug("onLoadMore===========>");
            // Requests the current page value, which handleData has already advanced past the last
            // page added. For example, after page 1 loads, this asks for 2.
            getPageData(page);
        }
    }

    public void getPageData(int pageno) {
        ApiClient.getInstance(this).getDynamicRank(getClass(), mDynamicId, pageno);
    }

    public void handleData(NetEvent eo) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> cls) {
                DynamicRankRes res = (DynamicRankRes) bean;
                if (1 == res.getCode()) {
                    List<DynamicRank> dynamicRankList = res.getData();
                    // A null list leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    if (dynamicRankList != null) {
                        // For the first page, the items and header are cleared and a new header
                        // with mPraiseCount is added. An empty list then hides the list and shows
                        // "还没人点赞"; otherwise the list is shown.
                        if (page == 1) {
                            mAdapter.clear();
                            mAdapter.clearHeader();
                            mAdapter.addHeader(new DiggStarHeaderView(mPraiseCount));
                            if(dynamicRankList.size()==0){
                                rlNodata.setVisibility(View.VISIBLE);
                                tv_nodata.setText("还没人点赞");
                                recycler_view.setVisibility(View.GONE);
                            }else{
                                rlNodata.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);
                            }
                        }
                        mAdapter.addAll(dynamicRankList);
                        // Advanced for any non-null list, even an empty one.
                        page++;
                    }
                }
            }

            @Override
            public void onResError(Context context, String err, Class<? extends NetResponseType> respCls) {
                mAdapter.add(null);
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recycler_view);
            }
        }.dataSeparate(this, eo);
    }
}
