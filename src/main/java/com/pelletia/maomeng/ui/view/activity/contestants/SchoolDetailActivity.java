/*
 * Shows one school's name with a follow toggle above two tab pages, recommendations and ranking.
 * Follow state lives in the isFollow string and is drawn by showFollow. It starts from the value
 * passed in the intent. A tap sends a follow request, and only the response changes the state:
 * either to the value the server returns or by flipping the current one.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.SchoolIsFollowRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.contestants.SchoolRecommendFragment;
import com.pelletia.maomeng.ui.view.fragment.contestants.SchoolSortFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;
import com.pelletia.maomeng.utils.TabPagerHelper;

import java.util.Arrays;

/**
 * 学校详情：学校名、关注/取消关注，下面是推荐和排名两页
 */
public class SchoolDetailActivity extends BaseActivity {
    /**
     * Tab titles in the same order as the fragments handed to the pager.
     */
    private final String[] titles = {"推荐", "排名"};
    private String universityId;
    /** "Y" 已关注 */
    private String isFollow;
    private TextView txtFollow;

    public SchoolDetailActivity() {
        this.pageName = "学校详情";
    }

    /**
     * The caller passes the follow state it already knows, so the button is right before any
     * request.
     */
    public static void gotoSchoolDetailActivity(Context context, String universityId, String universityName, String isFollow) {
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        intent.putExtra("universityId", universityId);
        intent.putExtra("universityName", universityName);
        intent.putExtra("isFollow", isFollow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        universityId = getIntent().getStringExtra("universityId");
        // May be null when not passed; showFollow then shows the unfollowed label.
        isFollow = getIntent().getStringExtra("isFollow");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("universityName"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtFollow = (TextView) findViewById(R.id.txt_follow);
        // Drawn once from the intent value before any response can change it.
        showFollow();
        txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same request is sent whether following or unfollowing. The label does not
                // change until the response is handled.
                ApiClient.getInstance(SchoolDetailActivity.this).followUniversity(SchoolDetailActivity.class, universityId);
            }
        });

        // The ranking page gets the school id through its setter before the pager takes it; the
        // recommendation page is given none here.
        SchoolSortFragment sortFragment = new SchoolSortFragment();
        sortFragment.setUniversityId(universityId);
        new TabPagerHelper().setupTabs(this, titles, (CommonTabLayout) findViewById(R.id.ctb), (CustomViewPager) findViewById(R.id.viewpager),
                Arrays.<Fragment>asList(new SchoolRecommendFragment(), sortFragment), 0);
    }

    private void showFollow() {
        // Only "Y" counts as followed; "N", null or any other value shows the follow prompt.
        txtFollow.setText("Y".equals(isFollow) ? "已关注" : "+ 关注");
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Any other screen's events, or those with no response type, are ignored.
        if (event.getUIClass() != SchoolDetailActivity.class || event.getResponseType() == null) {
            return;
        }
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                SchoolIsFollowRes res = (SchoolIsFollowRes) obj;
                // A failed request leaves the state and label unchanged.
                if (res.getCode() != NetResponseType.SUCCESS) {
                    return;
                }
                // 服务器回关注后的状态；没有带回时按切换处理
                if (res.getData() != null && !res.getData().isEmpty() && res.getData().get(0).getIsFollow() != null) {
                    isFollow = res.getData().get(0).getIsFollow();
                } else {
                    // Flip example: "Y" becomes "N", while "N" or null becomes "Y".
                    isFollow = "Y".equals(isFollow) ? "N" : "Y";
                }
                showFollow();
            }
        }.dataSeparate(this, event);
    }
}
