/*
 * Collects free-text feedback and submits it to the server. A tap on the submit label trims the
 * input and sends whatever is left through ApiClient.submitSuggestion. The reply comes back as a
 * NetEvent, and onEventMainThread passes it to handleData when its bean class is CommonResponse. A
 * success code shows the server's message and closes the screen. A failure code shows the server's
 * message but keeps the screen and its input for another try. The error callback shows a fixed
 * failure toast.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

public class FellBackActivity extends BaseActivity {

    public FellBackActivity() {
        this.pageName = "意见反馈";
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_fell_back)
    EditText et_fell_back;
    @Bind(R.id.text_commit)
    TextView text_commit;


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

    @OnClick({R.id.text_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_commit:
                // Trimming matters: input of only spaces, such as "   ", becomes empty and is
                // rejected with a toast, so whitespace-only feedback is never sent.
                String fell_back = et_fell_back.getText().toString().trim();
                if (!TextUtils.isEmpty(fell_back)) {
                    // The result does not come back from this call; it arrives later as a
                    // NetEvent.
                    ApiClient.getInstance(FellBackActivity.this).submitSuggestion(this, FellBackActivity.class, fell_back);
                } else {
                    ToastUtils.showLong("输入不能为空!");
                }
                break;
        }
    }

    public static void gotoFellbackActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FellBackActivity.class);
        context.startActivity(intent);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                CommonResponse commonResponse = (CommonResponse) result;
                // Only a success code closes the screen; in both branches the server's own message
                // is shown.
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showLong(commonResponse.getMessage());
                    finish();
                } else {
                    ToastUtils.showLong(commonResponse.getMessage());
                }
            }

            @Override
            public void onResError(Context context, String errorMessage, Class<? extends NetResponseType> clazz) {
                ToastUtils.showLong("反馈信息提交失败~M~");
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() != null) {
            // Any CommonResponse event that reaches this activity is treated as the reply to the
            // feedback submission.
            if (event.getBeanClass() == CommonResponse.class) {
                handleData(event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is loaded at start; the screen only sends data when the user submits.
        setContentView(R.layout.activity_fellback);
        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here matches the one in onPause, so analytics pairs each page start with
        // its end.
        MobclickAgent.onPageStart("FellBackActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FellBackActivity");
        MobclickAgent.onPause(this);
    }

}
