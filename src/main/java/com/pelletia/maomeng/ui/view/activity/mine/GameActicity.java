/*
 * Shows the rel_yc and rel_linggirl rows, hiding each one whose member flag is "N", plus a status
 * label for rel_yc. The member data arrives only through a static field that gotoGameActivity sets
 * before startActivity; onCreate and onclick both read it. onCreate maps the status letters I, S,
 * A and F to a label, and onclick maps the same letters to a destination screen. onActivityResult
 * sets the label to its pending text when a request coded INFORMATION returns RESULT_OK.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class GameActicity extends BaseActivity {


    @Bind(R.id.fanhui)
    ImageView fanhui;
    @Bind(R.id.yc_state)
    TextView yc_state;
    @Bind(R.id.ling_state)
    TextView ling_state;
    @Bind(R.id.rel_linggirl)
    RelativeLayout rel_linggirl;
    @Bind(R.id.rel_yc)
    RelativeLayout rel_yc;

    /**
     * Request code matched in onActivityResult; only this code changes yc_state.
     */
    public static final int INFORMATION = 1;

    /**
     * Static and set only by gotoGameActivity. onCreate closes the screen when it is null, so the
     * screen must be opened through that launcher.
     */
    private static MemberInfo memberInfo;

    public static void gotoGameActivity(
            Context activityContext, MemberInfo memberInfos) {
        memberInfo = memberInfos;
        Intent intent = new Intent(activityContext, GameActicity.class);
        activityContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, or any other request code, leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GameActicity.INFORMATION:
                    yc_state.setVisibility(View.VISIBLE);
                    yc_state.setText("待审");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (memberInfo == null) {
            // Returning here skips setContentView and bind, so the bound fields stay null on this
            // path.
            finish();
            return;
        }
        setContentView(R.layout.activity_game_acticity);
        ButterKnife.bind(this);


        // Only the exact string "N" hides the row; null or any other value shows it.
        if ("N".equals(memberInfo.getIsYcCompetitor())) {//隐藏
            rel_yc.setVisibility(View.GONE);
        } else {//显示
            rel_yc.setVisibility(View.VISIBLE);
        }

        if ("N".equals(memberInfo.getIsLingGril())) {//隐藏
            rel_linggirl.setVisibility(View.GONE);
        } else {//显示
            rel_linggirl.setVisibility(View.VISIBLE);
        }

        //yc  I:不完整  F：失败  S：通过  A：待审核

        if ("I".equals(memberInfo.getYcCompetitorStatus())) {
            // Each matched status makes yc_state visible and sets its label. A status outside I,
            // S, A and F matches no branch and leaves yc_state as the layout defined it.
            yc_state.setVisibility(View.VISIBLE);
            yc_state.setText("缺失");
        } else if ("S".equals(memberInfo.getYcCompetitorStatus())) {
            yc_state.setVisibility(View.VISIBLE);
            yc_state.setText("通过");
        } else if ("A".equals(memberInfo.getYcCompetitorStatus())) {
            yc_state.setVisibility(View.VISIBLE);
            yc_state.setText("待审");
        } else if ("F".equals(memberInfo.getYcCompetitorStatus())) {
            yc_state.setVisibility(View.VISIBLE);
            yc_state.setText("驳回");
        }


    }

    @OnClick({R.id.fanhui, R.id.rel_yc, R.id.rel_linggirl})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fanhui://返回
                finish();
                break;
            case R.id.rel_yc:
                if ("I".equals(memberInfo.getYcCompetitorStatus())) {//不完整跳到完善资料界面
                    PerfectInformationActivity.gotoPerfectInformationActivity(this);
                } else if ("S".equals(memberInfo.getYcCompetitorStatus())) {//通过跳转主页
                    ContestantHomePageActivity.gotoContestantHomePageActivity(GameActicity.this, UserHelper.getUserId());
                } else if ("A".equals(memberInfo.getYcCompetitorStatus())) {//待审核
                    // A and F both open the information screen, with its two boolean flags in
                    // opposite order. A status outside the four letters makes the tap do nothing.
                    PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(this, false, true);
                } else if ("F".equals(memberInfo.getYcCompetitorStatus())) {//失败
                    PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(this, true, false);
                }
                break;
            case R.id.rel_linggirl:
                // The URL comes from UserHelper, not from memberInfo, and the second argument is
                // an empty string.
                ShopWebActivity.gotoShopWebActivity(this, UserHelper.getlinGirlUrl(), "");
                break;
        }
    }
}
