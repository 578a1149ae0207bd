/*
 * Receives WeChat payment results and routes them back to the screen that started the payment.
 * handleIntent passes each result to onResp. MaoMengApplication.getUSEWXPAY() names the calling
 * screen, and static instance fields of those screens are used to close or reopen them. After
 * handling a response the activity always finishes itself.
 */
package com.pelletia.maomeng.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.MyOrderBean;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.ConfirmOrderActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public static void gotoWXPayEntryActivity(Context context) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_layout);

        // handleIntent dispatches the launching intent to onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the running activity
        // receives another result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        LogUtils.log("errorCode = " + resp.errCode);
        // An errCode of 0 counts as success; every other code takes the failure branch.
        if (resp.errCode == 0) {
            if ("VIPActivity".equals(MaoMengApplication.getUSEWXPAY())) {
            } else if ("RechargeFishActivity".equals(MaoMengApplication.getUSEWXPAY())) {//充值
                //支付成功之后,关闭activity
                RechargeFishActivity.instance.finish();
            } else if ("ConfirmOrderActivity".equals(MaoMengApplication.getUSEWXPAY())) {
                ConfirmOrderActivity.goBack();
            } else if ("ShopWebActivity".equals(MaoMengApplication.getUSEWXPAY())) {
                // The current shop page is finished before a new one is opened on the success URL.
                ShopWebActivity.instance.finish();
                ShopWebActivity.gotoShopWebActivity(this, UserHelper.getSuccessUrl(), "", true);
            } else if ("LiveAudienceViewActivityNew".equals(MaoMengApplication.getUSEWXPAY())) {

            }
            //成功
            ToastUtils.showLong("支付成功");
        } else {
            // On failure the caller is chosen by which instance is non-null, not by the stored
            // screen name. While a recharge screen exists, nothing is closed.
            if (RechargeFishActivity.instance == null) {
                if (ConfirmOrderActivity.instance != null) {
                    ConfirmOrderActivity.goBack();
                } else if (ShopWebActivity.instance != null) {
                    ShopWebActivity.instance.finish();
                    ShopWebActivity.gotoShopWebActivity(this, UserHelper.getFailUrl(), "", true);
                }
            }
            //失败
            EventBus.getDefault().post(new MyOrderBean());
            ToastUtils.showLong("支付失败");
        }
        finish();
    }
}
