/*
 * Shows a certification screen with a background image loaded from the user's audit URL and a
 * button. Tapping the button either reports the current review state or opens the certification
 * flow. Callers enter through gotoAnchorCertificationActivity, which stores the audit status in a
 * static field instead of the intent. As a result, the screen reads whatever status the most
 * recent goto call passed.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class AnchorCertificationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_anchor_certification_bg)
    ImageView img_anchor_certification_bg;
    @Bind(R.id.img_anchor_certification)
    ImageView img_anchor_certification;

    private static String mAuditStatus;//认证状态

    public static void gotoAnchorCertificationActivity(Activity activity, String AuditStatus) {
        Intent intent = new Intent();
        intent.setClass(activity, AnchorCertificationActivity.class);
        activity.startActivity(intent);
        mAuditStatus = AuditStatus;
    }

    private void initToolbar() {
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
        setContentView(R.layout.activity_anchor_certification);
        ButterKnife.bind(this);
        initToolbar();
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(AnchorCertificationActivity.this).load(UserHelper.getAuditUrl()).into(img_anchor_certification_bg);
    }

    @OnClick(R.id.img_anchor_certification)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_anchor_certification:
                // Comparing through the literal avoids a null check. A null status, like any value
                // other than U or S, falls through to starting certification. For example, U shows
                // the under-review toast and S shows the already-certified toast.
                if ("U".equals(mAuditStatus)) {
                    ToastUtils.showShort("你的认证资料正在审核中，请耐心等待。");
                } else if ("S".equals(mAuditStatus)) {
                    ToastUtils.showShort("你已经成为了星光认证主播。");
                } else {
                    //开始认证
                    RenzhengActicityNew.gotoRenzhengActicityNew(AnchorCertificationActivity.this);
                }
                break;
            default:
                break;
        }
    }
}
