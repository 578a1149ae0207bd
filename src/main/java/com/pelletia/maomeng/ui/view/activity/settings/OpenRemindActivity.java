/*
 * Lists the user's contacts page by page, each with a switch, in one of two modes held in the
 * static type: openLive edits each row's isAllowPush, and watchLive edits its isAllowSee. initView
 * builds the adapter and titles for the mode and calls onRefresh to load page 0; scrolling near
 * the end calls onLoadMore to fetch further pages, which come back as PushlistInfoRes events to
 * handleData. A row's switch goes to onCheckedChanged, which sends the matching request and
 * records its tag against the row in myPositions, and handleControlData uses that tag to flip the
 * row's flag once the server reports success.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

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

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.PushlistInfoRes;
import com.pelletia.maomeng.ui.adpter.OpenRemindAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.viewholder.OpenMindHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenRemindActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    /**
     * Index of the last page asked for: onRefresh resets it to 0 and onLoadMore adds one before
     * each further request.
     */
    private int pageno = 0;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;       //无数据时的布局
    @Bind(R.id.tv_nodata)
    TextView tvNoData;//无数据的试图
    private RecyclerView.OnScrollListener onScrollListener;
    private OpenRemindAdapter mAdapter;
    /**
     * Static so gotoOpenRemindActivity can set it without an intent extra; every instance reads
     * the value from the latest call, and null or any other string sets no title and sends no list
     * request.
     */
    private static String type; //openLive：开播提醒界面;watchLive：好友看播界面
    /**
     * Each toggle request's tag, which the reply event carries back, maps to the row it was sent
     * for, so every reply flips its own row while others are still pending.
     */
    private Map<String, Integer> myPositions = new HashMap<>(); //区分点击了哪个holder
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public OpenRemindActivity() {
        this.pageName = "消息隐私开关";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_mind);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    /**
     * type is set after startActivity returns; the new screen's onCreate runs later on the main
     * thread, so initView still reads the new value.
     */
    public static void gotoOpenRemindActivity(Context context,String type) {
        Intent intent = new Intent();
        intent.setClass(context, OpenRemindActivity.class);
        context.startActivity(intent);
        OpenRemindActivity.type = type;
    }

    private void initView(){
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 20 items, a downward scroll (dy > 0) that shows index 16 or later
                // calls onLoadMore; scrolling up never does.
                int position = llm.findLastVisibleItemPosition();
                // 接近列表底部时开始加载下一页
                if (position >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    OpenRemindActivity.this.onLoadMore();
                }
            }
        };
        // onCheckedChanged is set when the object is built, so the adapter gets a non-null
        // listener here.
        mAdapter = new OpenRemindAdapter(this,onCheckedChanged);
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
        if("openLive".equals(type)) {
            tvNoData.setText("还没有关注的主播~");
            title.setText("开播提醒");
        } else if("watchLive".equals(type)){
            tvNoData.setText("还没有互粉的好友~");
            title.setText("好友陪看直播设置");
        }
        this.onRefresh();
    }

    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        // All requests here pass OpenRemindActivity.class as their UI class, so events for other
        // screens or without a response type are ignored.
        if (baseEvent.getResponseType() == null || baseEvent.getUIClass() != OpenRemindActivity.class) {
            return;
        }
        // List pages come back as PushlistInfoRes, and switch toggles as CommonResponse.
        if(baseEvent.getBeanClass() == PushlistInfoRes.class){
            handleData(baseEvent);
        }else if(baseEvent.getBeanClass() == CommonResponse.class){
            handleControlData(baseEvent);
        }
    }

    public void handleData(final NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                PushlistInfoRes res = (PushlistInfoRes) result;
                if(res.getCode() == NetResponseType.SUCCESS){
                    List<PushlistInfoRes.Pushlist> PushLists = res.getData();
                    // Page 0 replaces the list, so a refresh drops old rows; later pages are
                    // appended. Only page 0 decides whether the empty-state layout shows, so an
                    // empty later page leaves it as it was.
                    if (pageno == 0) {
                        if (PushLists.size() == 0) {
                            rl_nodata.setVisibility(View.VISIBLE);
                        }else{
                            rl_nodata.setVisibility(View.GONE);
                        }
                        mAdapter.clear();
                    }
                    mAdapter.addAll(PushLists);
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    public void handleControlData(final NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
            }
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                CommonResponse res = (CommonResponse) result;
                // The tag is removed as it is read, so the map holds only pending requests and a
                // repeated reply finds no row.
                Integer myPosition = myPositions.remove(baseEvent.getTag());
                // The request's row has its flag flipped only after the server confirms. A value
                // that is neither Y nor N stays unchanged, and a reply to no request of this
                // screen flips no row.
                if(res.getCode() == NetResponseType.SUCCESS){
                    if(myPosition == null) {
                    } else if("openLive".equals(type)) {
                        if ("N".equals(mAdapter.getItem(myPosition).getIsAllowPush())) {
                            mAdapter.getItem(myPosition).setIsAllowPush("Y");
                        } else if ("Y".equals(mAdapter.getItem(myPosition).getIsAllowPush())) {
                            mAdapter.getItem(myPosition).setIsAllowPush("N");
                        }
                    }else if("watchLive".equals(type)){
                        if ("N".equals(mAdapter.getItem(myPosition).getIsAllowSee())) {
                            mAdapter.getItem(myPosition).setIsAllowSee("Y");
                        } else if ("Y".equals(mAdapter.getItem(myPosition).getIsAllowSee())) {
                            mAdapter.getItem(myPosition).setIsAllowSee("N");
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    // On failure no flag changes; every row is rebound from its stored data before
                    // the server's message is shown.
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenRemindActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenRemindActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 下拉刷新时调用
     */
    @Override
    public void onRefresh() {
        // 加载受阻时不刷新
        if (RecyclerViewHelper.isLoadBlocked(mAdapter) || RecyclerViewHelper.isLoadBlocked(mAdapter)) {
        } else {
            // Back to page 0 so handleData clears the old rows when the reply comes.
            pageno = 0;
            getPageData();
        }
    }


    /**
     * 上拉加载时调用
     */
    @Override
    public void onLoadMore() {
        // 两项检查均未受阻时请求下一页
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter) && !RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            // Incremented before the request, so after a refresh the first load-more asks for page
            // 1.
            pageno++;
            getPageData();
        }
    }

    public void getPageData(){
        // The mode picks the endpoint; the current pageno is sent with either.
        if("openLive".equals(type)) {
            ApiClient.getInstance(this).getPushList(OpenRemindActivity.class, pageno);
        } else if("watchLive".equals(type)){
            ApiClient.getInstance(this).getSecretList(OpenRemindActivity.class, pageno);
        }
    }

    /**
     * Item中switch的点击监听,true:开启;false:关闭
     */
    OpenMindHolder.OnCheckedChangedListener onCheckedChanged = new OpenMindHolder.OnCheckedChangedListener() {
        @Override
        public void onCheckedChanged(boolean isChecked, int position) {
            // A request goes out only when the switch's new position differs from the row's stored
            // flag. Example in openLive mode: flag N and switched on sends openRemind, flag Y and
            // switched off sends stopRemind, and switched on while already Y sends nothing. The
            // returned tag is stored with the row position for handleControlData.
            if("openLive".equals(type)) {
                if (isChecked) {
                    if ("N".equals(mAdapter.getItem(position).getIsAllowPush())) {
                        myPositions.put(ApiClient.getInstance(OpenRemindActivity.this).openRemind(OpenRemindActivity.class, mAdapter.getItem(position).getFriendid()), position);
                    }
                } else {
                    if ("Y".equals(mAdapter.getItem(position).getIsAllowPush())) {
                        myPositions.put(ApiClient.getInstance(OpenRemindActivity.this).stopRemind(OpenRemindActivity.class, mAdapter.getItem(position).getFriendid()), position);
                    }
                }
            }else if("watchLive".equals(type)){
                // watchLive sends the same setFriendSecret call for either direction;
                // handleControlData then inverts whichever value the row holds.
                if (isChecked) {
                    if ("N".equals(mAdapter.getItem(position).getIsAllowSee())) {
                        myPositions.put(ApiClient.getInstance(OpenRemindActivity.this).setFriendSecret(OpenRemindActivity.class,mAdapter.getItem(position).getFriendid()), position);
                    }
                }else{
                    if ("Y".equals(mAdapter.getItem(position).getIsAllowSee())) {
                        myPositions.put(ApiClient.getInstance(OpenRemindActivity.this).setFriendSecret(OpenRemindActivity.class,mAdapter.getItem(position).getFriendid()), position);
                    }
                }
            }
        }
    };
}
