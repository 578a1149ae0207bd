/*
 * Shows one club's activities in a paged, pull-to-refresh list whose header holds a two-tab bar
 * chart of activity counts. Network replies arrive as NetEvent objects in onEventMainThread, which
 * picks the list, chart or praise handler by the reply's class. The list handler adds pages and
 * advances the page counter. The chart handler fills six-slot height lists that the header's
 * onBindView pads and animates. A praise tap stores the tapped item, its position and its views in
 * fields, so the later reply can update that row.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.domain.bean.ChartOfClubData;
import com.pelletia.maomeng.domain.bean.ChartOfClubItem;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.domain.response.ChartOfClubRes;
import com.pelletia.maomeng.ui.adpter.ActiveListAdapter;
import com.pelletia.maomeng.ui.adpter.ClubActivitiesAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.weidgt.AnimAchartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one club's activities under a header chart, with swipe-to-refresh and paged loading. Chart
 * state and the club id are kept per instance, and the club id arrives in the intent.
 */
public class ClubActivitesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener{
    /**
     * Next page to request. onRefresh sets it to 0, and each successful reply with data adds one:
     * refresh gives 1, and two more loads give 3.
     */
    private int page;
    Toolbar                      toolbar;
    TurRecyclerView              mTurRV;
    private ClubActivitiesAdapter adapter;
    private List<ActiveItem> currentData;
    private static final String  EXTRA_ORGID = "orgid";
    private String               mOrgid;
    /**
     * Both tabs use the same drawable whether selected or not. These arrays are read by the same
     * index as titles when the tabs are built.
     */
    private int[] iconUnselectIds = {R.drawable.ic_empty_page, R.drawable.ic_empty_page};
    private int[] iconSelectIds = {R.drawable.ic_empty_page, R.drawable.ic_empty_page};

    /**
     * Tab position 0 is the week chart and position 1 is the month chart. onTabSelect and
     * onBindView depend on this order.
     */
    private String[] titles = {"最近7天", "最近1个月"};
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    /**
     * Bound from the header view in addHead's onCreateView, not from the activity layout. This
     * field and anim_achart_view stay null until the header is first created.
     */
    @Bind(R.id.ctb)
    CommonTabLayout mCtb;
    @Bind(R.id.anim_achart_view)
    AnimAchartView anim_achart_view;
    private LayoutInflater inflater;
    /**
     * Stays null until the week chart reply succeeds. onResume requests the week chart while this
     * is null.
     */
    private ChartOfClubData oneWeekData ;
    private ChartOfClubData oneMonthData;
    /**
     * Set by zan and read by handleWithNoData when the praise reply arrives. Only one pending tap
     * is kept, so a second tap before the reply replaces all four fields.
     */
    private ActiveItem mActiveitem;
    private int mClickZanPosition;
    private ImageView mZanImageView;
    private TextView mZanTextView;

    /**
     * The club id goes into the intent, so each instance requests its own club.
     */
    public static void gotoClubActivitesActivity(Context ctx, String orgid) {
        Intent toClubAvtivites = new Intent();
        toClubAvtivites.setClass(ctx, ClubActivitesActivity.class);
        toClubAvtivites.putExtra(EXTRA_ORGID, orgid);
        ctx.startActivity(toClubAvtivites);
    }

    public ClubActivitesActivity() {
        pageName="社团活动";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_activites);
        // Read before initRecyclerView and onRefresh, because every list and chart request sends
        // mOrgid.
        mOrgid = getIntent().getStringExtra(EXTRA_ORGID);
        mTurRV = (TurRecyclerView) findViewById(R.id.trv);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // The adapter must exist before onRefresh runs, because onRefresh checks the adapter's
        // state before requesting page 0.
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageEnd("ClubActivitesActivity");
        MobclickAgent.onPause(this);
        adapter.onEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClubActivitesActivity");
        MobclickAgent.onResume(this);
        // Only the week chart is fetched here. The month chart waits until its tab is selected.
        // Once oneWeekData is set, later resumes skip this request.
        if(oneWeekData == null){
            getOneWeekData();
        }
    }

    private void initRecyclerView() {
        mTurRV.getSwipeRefreshLayout().setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light);
        mTurRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClubActivitiesAdapter(this,mActiveListListener);
        // The header's onCreateView inflates with this inflater, so it is set before addHead.
        inflater = LayoutInflater.from(this);
        addHead();
        mTurRV.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1);
        dividerItemDecoration.setSize(25);
        dividerItemDecoration.setColor(getResources().getColor(R.color.toolbarColor));
        mTurRV.getRecyclerView().addItemDecoration(dividerItemDecoration);
        // Registers this activity as the load-more listener. The scroll listener below is a second
        // path into onLoadMore, and the checks in onLoadMore decide whether a request is sent.
        adapter.setMore(R.layout.footer_list_loading, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        mTurRV.setRefreshListener(this);
        mTurRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dy>0表示向下滑动
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires while scrolling down once the last visible row is within four rows of the
                // end. For example, with 20 rows and row 16 visible, 16 >= 16 holds. It fires on
                // each such scroll step, so it relies on onLoadMore's checks to limit requests.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    onLoadMore();
                }

            }

        });
    }

    private void addHead() {
        adapter.addHeader(new TurRecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View head_view = inflater.inflate(R.layout.club_activites_head,null);
                ButterKnife.bind(ClubActivitesActivity.this,head_view);
                for (int i = 0; i < titles.length; i++) {
                    tabs.add(new TabEntity(titles[i], iconSelectIds[i], iconUnselectIds[i]));
                }
                mCtb.setTabData(tabs);
                mCtb.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // If the data is already loaded, the chart animates from memory. Selecting
                        // the month tab before month data exists requests that data; the chart is
                        // drawn later, when handleClubData's onEnd notifies the adapter and
                        // onBindView runs. Selecting the week tab without week data does nothing.
                        if(oneWeekData != null && position == 0) {
                            anim_achart_view.setRectHeightAnim(oneWeekHeight,getMax(oneWeekHeight));
                        }else if (oneMonthData != null && position == 1){
                            anim_achart_view.setRectHeightAnim(oneMonthHeight,getMax(oneMonthHeight));
                        }else if(oneMonthData == null && position == 1){
                            getOneMonthData();
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                // The chart fills the screen width and a quarter of the screen height plus 100 dp.
                // On a screen 1920 px high, that is 480 px plus 100 dp.
                anim_achart_view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenW(),ScreenUtils.getScreenH()/4+ AndroidUtils.dpToPx(100)));

                return head_view;
            }

            @Override
            public void onBindView(View headerView) {
                // Redraws the chart for the current tab whenever the header is rebound, for
                // example after chart data arrives.
                int tab = mCtb.getCurrentTab();

                if(oneWeekData != null && tab == 0){
                    int max =getMax(oneWeekHeight);
                    // Six heights are padded to eight by adding the current maximum twice, e.g.
                    // [2,5,0,1,3,4] becomes [2,5,0,1,3,4,5,5]. Because the lists belong to this
                    // screen, this happens once per instance. Later set() calls on indexes 0 to 5 still work on
                    // the longer list.
                    if(oneWeekHeight.size() == 6){
                        oneWeekHeight.add(max);
                        oneWeekHeight.add(max);
                    }
                    anim_achart_view.setRectHeightAnim(oneWeekHeight,max);
                }else if (oneMonthData != null && tab == 1){
                    int max = getMax(oneMonthHeight);
                    if(oneMonthHeight.size() == 6){
                        oneMonthHeight.add(max);
                        oneMonthHeight.add(max);
                    }
                    anim_achart_view.setRectHeightAnim(oneMonthHeight,max);
                }

            }
        });
    }

    /**
     * Returns the largest value, or 0 for an empty list or one with no positive values. For
     * example, [2,5,0,1,3,4] gives 5. The result sets the chart's scale.
     */
    private int getMax(List<Integer> listData) {
        int max = 0;
        for (int i = 0; i <listData.size() ; i++) {
            int h = listData.get(i);
            if(h > max){
                max= h;
            }
        }
        return max;


    }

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

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events without a response type are ignored. Otherwise the bean class picks the handler,
        // so list pages, chart data and praise replies each reach their own method. Other classes
        // get only the superclass handling.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == ActiveListRes.class) {
                handleData(event);
            }else if(event.getBeanClass() == ChartOfClubRes.class){
                handleClubData(event);
            }else if(event.getBeanClass() == CommonResponse.class){
                handleWithNoData(event);
            }
        }
    }
    /**
     * Six bars laid out in pairs: even indexes hold club counts and odd indexes hold university
     * counts. Indexes 0/1 are for type 654, 2/3 for 345 and 4/5 for 876. The initializer block starts
     * them at 0 so set() never goes out of range.
     */
    private List<Integer> oneWeekHeight = new ArrayList<>();
    private List<Integer> oneMonthHeight =new ArrayList<>();
    {
        for (int i = 0; i < 6; i++) {
            oneWeekHeight.add(0);
            oneMonthHeight.add(0);
        }
    }

    /**
     * Holds the tag returned by the week request, which handleClubData compares against. The month
     * request's tag is not kept.
     */
    private String oneWeekTag;

    private void getOneWeekData() {
        // The true flag marks the request whose reply fills the week data; getOneMonthData sends
        // false.
        oneWeekTag = ApiClient.getInstance(this).getClubActiveDetail(this,ClubActivitesActivity.class,mOrgid,true);
    }
    private void getOneMonthData() {
        ApiClient.getInstance(this).getClubActiveDetail(this,ClubActivitesActivity.class,mOrgid,false);
    }

    /**
     * Both chart requests use the same response class, so they are told apart by the event tag:
     * the week request's tag fills the week data and any other fills the month data.
     */
    private void handleClubData(final NetEvent event) {
        new ResponseDispatcher(){

            @Override
            protected void onEnd() {
                super.onEnd();
                // Notifying the adapter rebinds the header, and its onBindView draws the updated
                // heights.
                if(adapter !=null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> clazz) {
                ChartOfClubRes clubRes = (ChartOfClubRes)obj;
                // Only the first element of the returned data is used.
                if(clubRes.getCode() ==NetResponseType.SUCCESS){
                    if(event.getTag().equals(oneWeekTag)){
                        oneWeekData = clubRes.getData().get(0);
                        setOneHeight();
                    }else{
                        oneMonthData = clubRes.getData().get(0);
                        setOneMonth();
                    }
                }
            }


        }.dataSeparate(this,event);

    }

    /**
     * Copies week counts into the six slots by the type code from ActiveListAdapter.checkType.
     * Club counts go to even slots and university counts to odd slots. Types other than 345, 654
     * and 876 are skipped. A slot with no matching item keeps its earlier value, and a later item
     * of the same type overwrites an earlier one. For example, a club item of type 345 with 7
     * activities sets slot 2 to 7.
     */
    private void setOneHeight() {
        List<ChartOfClubItem> orgCounts = oneWeekData.getOrgCounts();
        for (int i = 0; i < orgCounts.size(); i++) {
            ChartOfClubItem chartOfClubItem =  orgCounts.get(i);
            int type = ActiveListAdapter.checkType(chartOfClubItem.getActiveType());
            switch (type){
                case 345:
                    oneWeekHeight.set(2,chartOfClubItem.getActiveNum());
                    break;
                case 654:
                    oneWeekHeight.set(0,chartOfClubItem.getActiveNum());
                    break;
                case 876:
                    oneWeekHeight.set(4,chartOfClubItem.getActiveNum());
                    break;
            }
        }
        List<ChartOfClubItem> universityCounts = oneWeekData.getUniversityCounts();
        for (int i = 0; i < universityCounts.size(); i++) {
            ChartOfClubItem chartOfClubItem =  universityCounts.get(i);
            int type = ActiveListAdapter.checkType(chartOfClubItem.getActiveType());
            switch (type){
                case 345:
                    oneWeekHeight.set(3,chartOfClubItem.getActiveNum());
                    break;
                case 654:
                    oneWeekHeight.set(1,chartOfClubItem.getActiveNum());
                    break;
                case 876:
                    oneWeekHeight.set(5,chartOfClubItem.getActiveNum());
                    break;
            }
        }
    }
    /**
     * Uses the same type-to-slot mapping as setOneHeight, but writes into the month list.
     */
    private void setOneMonth() {
        List<ChartOfClubItem> orgCounts = oneMonthData.getOrgCounts();
        for (int i = 0; i < orgCounts.size(); i++) {
            ChartOfClubItem chartOfClubItem =  orgCounts.get(i);
            int type = ActiveListAdapter.checkType(chartOfClubItem.getActiveType());
            switch (type){
                case 345:
                    oneMonthHeight.set(2,chartOfClubItem.getActiveNum());
                    break;
                case 654:
                    oneMonthHeight.set(0,chartOfClubItem.getActiveNum());
                    break;
                case 876:
                    oneMonthHeight.set(4,chartOfClubItem.getActiveNum());
                    break;
            }
        }
        List<ChartOfClubItem> universityCounts = oneMonthData.getUniversityCounts();
        for (int i = 0; i < universityCounts.size(); i++) {
            ChartOfClubItem chartOfClubItem =  universityCounts.get(i);
            int type = ActiveListAdapter.checkType(chartOfClubItem.getActiveType());
            switch (type){
                case 345:
                    oneMonthHeight.set(3,chartOfClubItem.getActiveNum());
                    break;
                case 654:
                    oneMonthHeight.set(1,chartOfClubItem.getActiveNum());
                    break;
                case 876:
                    oneMonthHeight.set(5,chartOfClubItem.getActiveNum());
                    break;
            }
        }
    }


    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                adapter.onEnd();
                // Stops the pull-to-refresh spinner once the list reply has been handled.
                mTurRV.getSwipeRefreshLayout().setRefreshing(false);
                NewVoteActivity.hasRefreshed();
            }

            @Override
            public void onResError(Context ctx, String errMsg, Class<? extends NetResponseType> clazz) {
                adapter.add(null);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> clazz) {
                ActiveListRes activeListRes = (ActiveListRes) obj;
                if (activeListRes.getCode() == NetResponseType.SUCCESS) {
                    // A null data list leaves both the rows and page unchanged, so the next load
                    // requests the same page again.
                    currentData = activeListRes.getData();
                    if (null != currentData) {
                        // Page 0 replaces the list, so old rows are removed only when the refresh
                        // reply arrives. For example, a refresh clears the list, adds the new rows
                        // and sets page to 1.
                        if (page == 0) {
                            adapter.clear();
                        }
                        adapter.addAll(currentData);
                        page++;
                    }
                }
            }
        }.dataSeparate(this, event);

    }

    public void handleWithNoData(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> clazz) {
                CommonResponse commonResponse = (CommonResponse)obj;
                // The server message is shown whatever the code. Only on success are the stored
                // row and views updated; this relies on zan having set mZanImageView and
                // mZanTextView first.
                ToastUtils.showLong(commonResponse.getMessage());
                if(commonResponse.getCode() ==NetResponseType.SUCCESS){
                    if(mActiveitem != null){
                        // Updates the adapter's item at the stored position with one more praise
                        // and the praised flag.
                        adapter.getItem(mClickZanPosition).setPraiseCount(mActiveitem.getPraiseCount()+1);
                        adapter.getItem(mClickZanPosition).setPraise(true);
                        mZanTextView.setText("赞 "+mActiveitem.getPraiseCount());
                    }
                    mZanImageView.setImageResource(R.drawable.icon_zan_red);
                }

            }
        }.dataSeparate(this,event);
    }


    @Override
    public void onLoadMore() {
        if (!adapter.cannotStartLoading() && !adapter.isNomore()) {
            // Requests the current page for this club. page advances only when the reply is
            // handled.
            ApiClient.getInstance(this).getClubActiveList(ClubActivitesActivity.class, mOrgid, page);
        }
    }

    @Override
    public void onRefresh() {
        if (!adapter.cannotStartLoading()) {
            // Page 0 is requested before page is reset. The reply comes later as an event, and by
            // then page is 0, so handleData clears the list.
            ApiClient.getInstance(this).getClubActiveList(ClubActivitesActivity.class, mOrgid, 0);
            page = 0;
        }
    }

    /**
     * Row callbacks from the adapter. In comment, the type code picks the detail screen to open,
     * and the row position is passed along; types outside the four cases open nothing.
     */
    ActiveListListener mActiveListListener = new ActiveListListener<ActiveItem>(){

        @Override
        public void comment(int type, ActiveItem activeItem, int position) {
            switch (type) {
                case 345:
                    DebateDetailActivity.gotoDebateDetailActivity(ClubActivitesActivity.this, activeItem.getActiveId(),position);
                    break;
                case 765:
                    if (adapter != null) {
                        ActivitiesQuizActivity.gotoActivitiesQuizActivity(ClubActivitesActivity.this, activeItem.getActiveId(),position);
                    }
                    break;
                case 654:
                    ActivitiesVoteActivity.gotoActivitiesVoteActivity(ClubActivitesActivity.this, activeItem.getActiveId(),position);
                    break;
                case 876:
                    PhotoWallActivity.gotoPhotoWallActivity(ClubActivitesActivity.this, activeItem.getActiveId(),position);
                    break;
            }
        }

        // Does nothing for any type.
        @Override
        public void jubao(int type, ActiveItem activeItem, int position) {

        }

        @Override
        public void zan(int type, ActiveItem activeItem, int position, ImageView image,TextView textView) {
            // Stored before the request so handleWithNoData can update this row and its views when
            // the reply arrives.
            mZanImageView= image;
            mZanTextView = textView;
            mActiveitem= activeItem;
            mClickZanPosition = position;

            // Already praised items send nothing. Each type sends its own short code string, and
            // types outside the four cases send no request.
            if (!activeItem.isPraise() ){
                switch (type) {
                    case 345:
                        ApiClient.getInstance(ClubActivitesActivity.this).praiseComment(ClubActivitesActivity.this,ClubActivitesActivity.class, activeItem.getActiveId(), "aa");
                        break;
                    case 765:
                        ApiClient.getInstance(ClubActivitesActivity.this).praiseComment(ClubActivitesActivity.this,ClubActivitesActivity.class, activeItem.getActiveId(), "as");
                        break;
                    case 654:
                        ApiClient.getInstance(ClubActivitesActivity.this).praiseComment(ClubActivitesActivity.this,ClubActivitesActivity.class, activeItem.getActiveId(), "av");
                        break;
                    case 876:
                        ApiClient.getInstance(ClubActivitesActivity.this).praiseComment(ClubActivitesActivity.this,ClubActivitesActivity.class, activeItem.getActiveId(), "ap");
                        break;
                }
            }
        }
    };
}
