/*
 * Shows a paged list of debate arguments for one activity and one side, with a fixed set of top
 * items shown above the loaded pages, and lets the user praise an argument. A static launcher
 * stores the activity id, the side and the top items in static fields, and the toolbar and page
 * requests read them. The refreshing list calls onRefresh and onLoadMore, which request a page.
 * Replies arrive through onEventMainThread, which sends list replies to handleData and praise
 * replies to diggHandleData. Both handlers pass the top list and the loaded list back to the
 * adapter.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MoreDebate;
import com.pelletia.maomeng.domain.response.MoreDebateListRes;
import com.pelletia.maomeng.ui.adpter.ActivesDebatePointAdapter;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDebatePointActivity extends BaseActivity
        implements RefreshRecyclerView.RefreshLoadMoreListener {

    @Bind(R.id.prrv)
    RefreshRecyclerView prrv;
    @Bind(R.id.toolbar)
    Toolbar             toolbar;
    @Bind(R.id.title)
    TextView            title;

    /**
     * Static so the launcher can fill it before an instance exists; it is cleared and refilled on
     * each launch.
     */
    private static List<MoreDebate> topMoreDebates = new ArrayList<>();
    /**
     * Items from the loaded pages: page 0 replaces the contents and later pages append to them.
     */
    private        List<MoreDebate> nowMoreDebates = new ArrayList<>();
    /**
     * Zero-based page index, sent as a string; onRefresh resets it to 0 and onLoadMore increments
     * it before each request.
     */
    private        int              mPageno        = 0;

    /**
     * Static and set by the launcher: the id sent with every page request, and the side, where "Y"
     * picks the positive title.
     */
    private static String mActiveid;
    private static String mSelecttype;

    private ActivesDebatePointAdapter club_choose_adapter;

    private MoreDebateListRes moreDebateListRes;

    /**
     * mPosition and mTopPosition remember which row was tapped, so the praise reply updates the
     * right item in the list chosen by isDiggTop.
     */
    private int mPosition;
    private int mTopPosition;

    private Boolean isDiggTop;

    {
        pageName = "论据";
    }

    private void GetDebateMoreList(String activeId, String selectType, String pageno) {
        ApiClient.getInstance(this).getMoreArguDesc(ActivitiesDebatePointActivity.class, activeId, selectType, pageno);
    }

    private void PraiseArgu(String arguid) {
        ApiClient.getInstance(this).praiseArgument(this, ActivitiesDebatePointActivity.class, arguid);
    }

    /**
     * startActivity only queues the launch, so when this is called on the main thread the statics
     * below are set before the new instance's onCreate reads them.
     */
    public static void gotoActivitiesDebatePointActivity(Activity activity, String activeid, String selectType, List<MoreDebate> topBeans) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivitiesDebatePointActivity.class);
        activity.startActivity(intent);
        mActiveid = activeid;
        mSelecttype = selectType;
        // Copies the caller's items into the shared list instead of keeping a reference to the
        // caller's list.
        topMoreDebates.clear();
        topMoreDebates.addAll(topBeans);
    }

    /**
     * On a success code, a non-empty page is stored and an empty page sets the footer to no-more.
     * In both cases the loading and refreshing indicators stop and the adapter redraws. Example: a
     * refresh returns 10 items and a load-more returns 5, so nowMoreDebates holds 15.
     */
    private void handleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object responseBean, Class<? extends NetResponseType> responseType) {
                moreDebateListRes = (MoreDebateListRes) responseBean;
                if (moreDebateListRes.getCode() == NetResponseType.SUCCESS) {
                    if (moreDebateListRes.getData().size() != 0) {
                        if (mPageno == 0) {
                            nowMoreDebates.clear();
                        }
                        nowMoreDebates.addAll(moreDebateListRes.getData());
                    } else {
                        club_choose_adapter.setFooterNoMore();
                    }
                    prrv.setLoadMoreCompleted();
                    prrv.stopRefresh();

                    club_choose_adapter.notifyData(topMoreDebates, nowMoreDebates);
                }
            }
        }.dataSeparate(this, netEvent);

    }

    /**
     * On success, marks the remembered item as praised and adds one to its count, for example 4
     * becomes 5. The item is taken from the top list when isDiggTop is true and from the loaded
     * list otherwise. On failure the server message is shown as a toast.
     */
    private void diggHandleData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object responseBean, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) responseBean;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    if (isDiggTop) {
                        topMoreDebates.get(mTopPosition).setPraise(true);
                        topMoreDebates.get(mTopPosition).setPraiseCount(topMoreDebates.get(mTopPosition).getPraiseCount()+1);
                    } else {
                        nowMoreDebates.get(mPosition).setPraise(true);
                        nowMoreDebates.get(mPosition).setPraiseCount(nowMoreDebates.get(mPosition).getPraiseCount()+1);
                    }
                    club_choose_adapter.notifyData(topMoreDebates, nowMoreDebates);
                } else {
                    ToastUtils.showShort(commonResponse.getMessage());
                }
            }
        }.dataSeparate(this, netEvent);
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
        // "Y" selects the positive-side title; any other value, null included, selects the
        // negative one.
        if ("Y".equals(mSelecttype)) {
            title.setText(R.string.positive_debatepoint);
        } else {
            title.setText(R.string.negative_debatepoint);
        }

    }

    /**
     * The listener and the adapter are set before refresh(), so both are in place when refreshing
     * starts.
     */
    public void initRecyclerView() {

        club_choose_adapter = new ActivesDebatePointAdapter();
        prrv.setRefreshLoadMoreListener(this);
        prrv.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        prrv.setAdapter(club_choose_adapter);
        prrv.refresh();


        // Each tap records which row and which list were tapped, then sends a praise request only
        // if that item is not already praised.
        club_choose_adapter.setOnItemClickListener(new ActivesDebatePointAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                isDiggTop=false;
                mPosition = position;
                if (!nowMoreDebates.get(position).getPraise()){
                    PraiseArgu(nowMoreDebates.get(position).getArguId());
                }
            }

            @Override
            public void onTopClick(int twoPosition) {
                isDiggTop = true;
                mTopPosition = twoPosition;
                if (!topMoreDebates.get(twoPosition).getPraise()){
                    PraiseArgu(topMoreDebates.get(twoPosition).getArguId());
                }

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initToolbar and initRecyclerView, because both use
        // toolbar, title and prrv.
        setContentView(R.layout.activity_activities_debate_point);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Only events with a response type are handled, and the bean class picks the handler, so
        // page replies and praise replies share one entry point.
        if (netEvent.getResponseType() != null) {
            if (netEvent.getBeanClass() == MoreDebateListRes.class) {
                handleData(netEvent);
            }
            if (netEvent.getBeanClass() == CommonResponse.class) {
                diggHandleData(netEvent);
            }
        }

    }

    @Override
    public void onLoadMore() {
        club_choose_adapter.setFooterLoading();
        // The page number is advanced before the request, so the first load-more after a refresh
        // asks for "1".
        mPageno += 1;
        GetDebateMoreList(mActiveid, mSelecttype, mPageno + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivitiesDebatePointActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // Resetting the page to 0 makes handleData replace the loaded list instead of appending to
        // it.
        mPageno = 0;
        GetDebateMoreList(mActiveid, mSelecttype, mPageno + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ActivitiesDebatePointActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }
}
