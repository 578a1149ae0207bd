/*
 * Shows the user's anchor application state and lets them open the application form.
 * gotoRenzhengActivity hands over a MemberInfo through a static field, not through the intent.
 * onCreate picks the label text, colour and icon from UserHelper.isAnchor() or from the
 * application status letter. onResume relabels the screen once after ApplyNewAnchorActivity sets
 * its refresh flag. onclick opens the form only for an unapplied or rejected status.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class RenzhengActicity extends BaseActivity {
    /**
     * Static, so onCreate reads whatever the most recent gotoRenzhengActivity call stored.
     */
    private static MemberInfo memberInfo;

    public static void gotoRenzhengActivity(Context act, MemberInfo mMemberInfo) {
        Intent intent = new Intent(act, RenzhengActicity.class);
        memberInfo = mMemberInfo;

        act.startActivity(intent);
    }

    @Bind(R.id.txt_state)
    TextView txt_state;
    @Bind(R.id.rel_renzheng)
    RelativeLayout rel_renzheng;
    @Bind(R.id.fanhui)
    ImageView fanhui;
    /**
     * Set to true in every onCreate; onclick requires it to be true before opening the form.
     */
    public static boolean canApply;
    @Bind(R.id.icon_zhankai)
    ImageView icon_zhankai;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        ButterKnife.bind(this);
        canApply = true;
        toolbar.getBackground().setAlpha(255);
        // Anchors get the verified look without touching memberInfo, so this branch works even
        // when memberInfo is null.
        if (UserHelper.isAnchor()) {
            //已是主播
            icon_zhankai.setVisibility(View.GONE);
            txt_state.setText("已认证");
            Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.icon_biaoshi);
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set to
            // its minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            txt_state.setCompoundDrawables(drawableLeft, null, null, null);
            txt_state.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            // Without memberInfo there is no status to show, so the screen closes. The return
            // skips the status checks below.
            if (memberInfo == null) {
                finish();
                return;
            }
            // Comparing with the constant first means a null status matches no branch, and the
            // label keeps its layout text.
            if ("F".equals(memberInfo.getAnchorApplyStatus())) {
                //申请失败
                txt_state.setText("主播申请驳回");
                txt_state.setTextColor(getResources().getColor(R.color.theme_red));
                txt_state.setCompoundDrawables(null, null, null, null);
            } else if ("N".equals(memberInfo.getAnchorApplyStatus())) {
                //没有申请过
                txt_state.setText("立即申请");
                txt_state.setTextColor(getResources().getColor(R.color.theme_red));
                txt_state.setCompoundDrawables(null, null, null, null);
            } else if ("U".equals(memberInfo.getAnchorApplyStatus())) {
                //正在审核
                txt_state.setText("主播申请审核中");
                icon_zhankai.setVisibility(View.GONE);
                txt_state.setTextColor(getResources().getColor(R.color.txt_gray));
                txt_state.setCompoundDrawables(null, null, null, null);

            } else if ("S".equals(memberInfo.getAnchorApplyStatus())) {
                //已认证
                icon_zhankai.setVisibility(View.GONE);
                txt_state.setText("已认证");
                Drawable drawableLeft = getResources().getDrawable(
                        R.drawable.icon_biaoshi);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                txt_state.setCompoundDrawables(drawableLeft, null, null, null);
                txt_state.setTextColor(getResources().getColor(R.color.theme_red));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag belongs to ApplyNewAnchorActivity and is reset here, so the relabel happens
        // once each time it is set.
        if (ApplyNewAnchorActivity.isNeedRefreshMinePage) {
            //申请成功后，要自己刷新
            txt_state.setText("主播申请审核中");
            txt_state.setTextColor(getResources().getColor(R.color.txt_black));
            txt_state.setCompoundDrawables(null, null, null, null);
            ApplyNewAnchorActivity.isNeedRefreshMinePage = false;
        }
    }

    @OnClick({R.id.fanhui, R.id.rel_renzheng})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rel_renzheng:
                //跳转到认证界面

                if (memberInfo != null && ("N".equals(memberInfo.getAnchorApplyStatus()) || "F".equals(memberInfo.getAnchorApplyStatus())) && canApply) {
                    ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(this, memberInfo.getIsBandPhone(), memberInfo.getPhone(), memberInfo.getAnchorApplyStatus());
                }


                break;
            case R.id.fanhui:
                finish();

                break;
        }
    }


}
