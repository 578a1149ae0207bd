/*
 * Shows whether the member has a phone number bound, and links to the bind-number and
 * change-password screens. The caller's MemberInfo reaches this screen through a static field set
 * in gotoAccountSecurityActivity. initData, called from onCreate, uses that field to choose the
 * labels and to show or hide the change-password row. A RESULT_OK return with request code
 * ACTION_BIND_PHONE switches the screen to its bound state using the returned number.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.ChangePasswordActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BindNumberActivity;

public class AccountSecurityActivity extends BaseActivity {

    /**
     * The field is static, so every instance shares it and it outlives the activity. The intent
     * carries no extras, so this field is the only way member data reaches the screen.
     */
    private static MemberInfo myMemberInfo;

    public AccountSecurityActivity() {
        this.pageName = "账户安全";
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_bind)
    TextView text_bind;
    @Bind(R.id.text_phone)
    TextView text_phone;
    @Bind(R.id.relative_change_password)
    RelativeLayout relative_change_password;


    public static void gotoAccountSecurityActivity(Context context, MemberInfo memberInfo) {
        Intent intent = new Intent();
        intent.setClass(context, AccountSecurityActivity.class);
        context.startActivity(intent);
        // It is set after startActivity. The launch is asynchronous, so when this is called on the
        // main thread the new screen's onCreate runs after the assignment.
        myMemberInfo = memberInfo;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(com.pelletia.maomeng.R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.text_bind, R.id.relative_change_password})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_bind:
                BindNumberActivity.gotoBindNumberActivity(this);
                break;
            case R.id.relative_change_password:
                ChangePasswordActivity.gotoPasswordActivity(this);
                break;
        }
    }

    private void initData() {
        // Without member data the screen closes at once rather than showing an undetermined state.
        if (myMemberInfo == null) {
            finish();
            return;
        }
        String isBind = myMemberInfo.getIsBandPhone();
        // "Y".equals also covers null: any other value, such as null or "y", takes the unbound
        // branch and hides the change-password row.
        if ("Y".equals(isBind)) {
            text_bind.setText("更换绑定");
            text_phone.setText("已绑定" + myMemberInfo.getPhone());
            relative_change_password.setVisibility(View.VISIBLE);
        } else {
            text_bind.setText("绑定");
            // In the unbound branch text_phone keeps its layout text.
            relative_change_password.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AccountSecurityActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountSecurityActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Only results that carry this request code update the screen.
     */
    public static final int ACTION_BIND_PHONE = 0x3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the screen as it was. On success text_phone becomes
        // the bound prefix followed by the BINDPHONE extra, and the labels switch to the bound
        // state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_BIND_PHONE:
                    text_phone.setText("已绑定" + data.getStringExtra("BINDPHONE"));
                    text_bind.setText("更换绑定");
                    relative_change_password.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
