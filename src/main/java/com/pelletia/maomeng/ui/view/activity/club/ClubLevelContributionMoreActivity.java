/*
 * Shows a club's full contribution ranking in one list. The static helper starts the page and
 * records orgId. onCreate binds the views, settles orgId from the intent or that record, sets up
 * the toolbar and requests the ranking. The reply arrives in onEventMainThread and, when its bean
 * class is ClubLevelMoreRes, goes to handleData, which wraps the reply's data in a rank adapter or
 * toasts the server message.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.ClubLevelMoreRes;
import com.pelletia.maomeng.ui.adpter.ClubContributionRankAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

/**
 * @desc 社团等级贡献
 */
public class ClubLevelContributionMoreActivity extends BaseActivity {
    /**
     * pageName, inherited from BaseActivity, is set before any lifecycle method runs.
     */
    public ClubLevelContributionMoreActivity() {
        pageName = "经验贡献榜";
    }

    /*----------------------------------private var-------------------------------*/
    private ClubContributionRankAdapter club_rank_adapter;
    /**
     * Latest ranking reply. Its data list is passed straight to the adapter.
     */
    private ClubLevelMoreRes clubLevelMoreRes;

    /*----------------------------------view var----------------------------------*/
    @Bind(R.id.list_contribution_more)
    ListView list_contribution_more;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /*----------------------------------param var-------------------------------*/
    private static String orgId;


    /*----------------------------------data proc--------------------------------*/
    public static void gotoClubLevelContributionMoreActivity(Context mContext, String orgId) {
        // orgId is also passed in the intent, so each page reads its own club id when it is
        // created, including after the process is recreated.
        Intent intent = new Intent();
        intent.setClass(mContext, ClubLevelContributionMoreActivity.class);
        intent.putExtra("orgId", orgId);
        mContext.startActivity(intent);
        // Writes the static field shared by every instance of this page. onCreate falls back to it
        // when the intent has no orgId extra.
        ClubLevelContributionMoreActivity.orgId = orgId;

    }

    /*----------------------------------net proc----------------------------------*/
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                clubLevelMoreRes = (ClubLevelMoreRes) data;
                // A new adapter is built for each successful reply, so a repeated reply replaces
                // the list rather than appending to it.
                if (clubLevelMoreRes.getCode() == NetResponseType.SUCCESS) {
                    //数据处理-适配器
                    club_rank_adapter = new ClubContributionRankAdapter
                            (ClubLevelContributionMoreActivity.this,
                                    clubLevelMoreRes.getData());
                    list_contribution_more.setAdapter(club_rank_adapter);
                } else {
                    ToastUtils.showShort(clubLevelMoreRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /*----------------------------------init init---------------------------------*/
    private void initToolbar() {
        // setSupportActionBar must run before getSupportActionBar, and tapping the navigation icon
        // finishes the page.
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

    /*--------------------------------生命周期函数-------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_level_contribution_more);
        ButterKnife.bind(this);
        // The intent extra wins when present. Otherwise orgId keeps whatever the helper or an
        // earlier page last stored, and it stays null if neither set it.
        String extraOrgId = getIntent().getStringExtra("orgId");
        if (extraOrgId != null) {
            orgId = extraOrgId;
        }
        initToolbar();
        initData();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type carry nothing to dispatch, so they are dropped before the
        // bean class check.
        if (event.getResponseType() == null) {
            return;
        }
        if (event.getBeanClass() == ClubLevelMoreRes.class) {
            //更多贡献
            handleData(event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent page start and resume calls here are paired with the end and pause
        // calls in onPause.
        MobclickAgent.onPageStart("ClubLevelContributionMoreActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClubLevelContributionMoreActivity");
        MobclickAgent.onPause(this);
    }

    public void initData() {
        // Sends the static orgId. The reply comes back as a ClubLevelMoreRes event.
        ApiClient.getInstance(ClubLevelContributionMoreActivity.this).getMoreLevelRange
                (ClubLevelContributionMoreActivity.this, ClubLevelContributionMoreActivity.class,
                        orgId);
    }
}
