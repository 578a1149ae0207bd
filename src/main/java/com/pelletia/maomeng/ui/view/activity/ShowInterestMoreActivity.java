/*
 * Shows the rooms of one interest category in a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, sets the toolbar title from the intent, builds the adapter and
 * requests page 0. Each request goes through ApiClient, and its reply comes back as a NetEvent;
 * onEventMainThread passes it to handleData when the bean class is RecommendRoom. The request
 * methods and the reply handler share pageno and canLoadMore, and the handler reads pageno to
 * decide whether a reply replaces the rows or adds to them.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.RecommendRoom;
import com.pelletia.maomeng.ui.adpter.ShowRecommendAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.viewholder.ShowRecommendItemHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

/**
 * 兴趣更多直播间列表
 */
public class ShowInterestMoreActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.recycler_interest)
    TurRecyclerView mTurRV;

    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private ShowRecommendAdapter mAdapter;

    /**
     * Page most recently requested: onRefresh resets it to 0 and onLoadMore adds 1. handleData
     * reads this field, not any page number carried by the reply.
     */
    private int pageno = 0;

    private String categoryid = "";
    private String  categoryName = "";
    /**
     * Starts false, so no page after 0 can be requested until a successful reply arrives; an empty
     * reply sets it false again.
     */
    private boolean canLoadMore = false;

    public ShowInterestMoreActivity() {
        this.pageName = "兴趣列表";
    }

    /**
     * Both extras are read back by key, categoryid in initData and categoryName in initToolbar, so
     * the keys here must match those.
     */
    public static void gotoShowInterestMoreActivity(Activity context,String categoryid,String categoryName){
        Intent intent = new Intent(context, ShowInterestMoreActivity.class);
        intent.putExtra("categoryName",categoryName);
        intent.putExtra("categoryid",categoryid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_interest_more);

        // Views must be bound before initView sets the title and toolbar, and initData must come
        // last because it ends by sending the first request.
        initSdk();
        initView();
        initData();
    }

    /**
     * Sends the category id and the page number as a string; the reply arrives later through
     * onEventMainThread, not as a return value.
     */
    private  void getData(int pageno){
        ApiClient.getInstance(this).getMoreInterestRooms(getClass(),categoryid,pageno+"");
    }

    private void handleData(NetEvent event){
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseClass) {
                RecommendRoom recommendRoom = (RecommendRoom)object;
                if (recommendRoom.getCode()==NetResponseType.SUCCESS){
                    // Only an empty first page shows the no-data view. Any other successful reply
                    // hides it, including an empty later page such as page 3, whose earlier rows
                    // stay on screen.
                    if (recommendRoom.getData().size()==0&&pageno==0){
                        rlNodata.setVisibility(View.VISIBLE);
                    }else {
                        rlNodata.setVisibility(View.GONE);
                    }
                    canLoadMore = true;
                    // An empty page ends paging and the adapter's loading, so a pull can refresh
                    // again. An empty first page clears the rows and stops the spinner; an empty
                    // later page leaves the rows as they were.
                    if (recommendRoom.getData().size()==0){
                        canLoadMore =false;
                        if (pageno==0){
                            mAdapter.clear();
                            mTurRV.getSwipeRefreshLayout().setRefreshing(false);
                        }
                        mAdapter.stopMore();
                        return;
                    }
                    // For page 0 the old rows are cleared before the new ones are added, so a
                    // refresh replaces the list instead of duplicating it, and the refresh spinner
                    // is stopped.
                    if (pageno==0){
                        mAdapter.clear();
                        mTurRV.getSwipeRefreshLayout().setRefreshing(false);
                    }
                    mAdapter.addAll(recommendRoom.getData());
                }

            }
        }.dataSeparate(this,event);
    }

    private  void initData(){
        categoryid = getIntent().getStringExtra("categoryid");
        mAdapter = new ShowRecommendAdapter(this,onItemClcListener);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount() ;
                int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // With 20 items loaded and the last visible position at 16, 16 >= 20 - 4 holds, so
                // a downward scroll calls onLoadMore; scrolling up (dy <= 0) never does.
                if(lastVisibleItem >= totalItemCount - 4 && dy > 0){ //向下滑动且接近底部时加载更多
                    onLoadMore();
                }
            }
        };
        // 配置RecycleView
        RecyclerViewHelper.setupRecyclerGridCompact(this, mTurRV, mAdapter, this, this, onScrollListener,3);

        // Loads page 0 through the same path a pull-to-refresh uses.
        onRefresh();
    }

    private void initSdk(){
        ButterKnife.bind(this);
    }

    private void initToolbar() {
        categoryName = getIntent().getStringExtra("categoryName");
        // Without a category name, the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(categoryName)){
            tvTitle.setText(categoryName);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        initToolbar();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Replies are filtered by bean class only, so any RecommendRoom reply delivered here is
        // handled as the current page of this list.
        if (event.getBeanClass()==RecommendRoom.class){
            handleData(event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowInterestMoreActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // A refresh is skipped while the helper reports the adapter as busy; otherwise it restarts
        // from page 0.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            return;
        }
        pageno = 0;
        getData(pageno);
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            return;
        }
        // Besides the helper's check, paging waits for the first successful reply and stops after
        // an empty page.
        if (!canLoadMore)return;
        pageno += 1;
        getData(pageno);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShowInterestMoreActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    private ShowRecommendItemHolder.ShowRecommendItemClcListener onItemClcListener = new ShowRecommendItemHolder.ShowRecommendItemClcListener() {
        @Override
        public void onItemClick(RecommendRoom.DataEntity data) {
            // Opens the live room using the tapped entry's ids, avatar, cover and screen type.
            LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(ShowInterestMoreActivity.this,data.getRoomId(),
                    data.getLeancloudRoomId(),data.getAnchorAvatar(),data.getAnchorId(),data.getLiveSquareCover(),data.getScreenType());
        }
    };
}
