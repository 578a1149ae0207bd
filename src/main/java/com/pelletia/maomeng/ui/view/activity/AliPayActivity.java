/*
 * Runs one Alipay payment per launch. gotoPay stores the callback and starts this activity with
 * the order string, and onCreate pays on a worker thread. The parsed status is then reported on
 * the main thread before the activity finishes.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：拿服务器签好的订单串调起支付，结果经 AliPayCallbackInterface 交回调用方。
 * resultStatus 9000 成功，8000 等待确认，其余（含 6001 用户取消）失败。
 */
public class AliPayActivity extends Activity {
    private static final String EXTRA_ORDER_INFO = "orderInfo";
    /**
     * Static because a callback cannot travel in an Intent; a second gotoPay before the first ends
     * replaces the pending callback.
     */
    private static AliPayCallbackInterface sCallback;

    public interface AliPayCallbackInterface {
        void paySuccess();

        void payFail();

        void payWaitting();
    }

    public static void gotoPay(Activity activity, String orderInfo, AliPayCallbackInterface callback) {
        sCallback = callback;
        Intent intent = new Intent(activity, AliPayActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderInfo = getIntent().getStringExtra(EXTRA_ORDER_INFO);
        final Handler handler = new Handler(Looper.getMainLooper());
        // 支付要在子线程调
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pay blocks until the payment flow ends and returns the raw result string.
                final String result = new PayTask(AliPayActivity.this).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(resultStatus(result));
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * 从 "resultStatus={9000};memo={...};result={...}" 里取出 resultStatus
     */
    private static String resultStatus(String result) {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        // Example: "resultStatus={6001};memo={...}" splits into "resultStatus={6001}", which loses
        // its prefix and braces to give "6001", reported as a failure. Empty results, or results
        // without the prefix, give "" and also fail.
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                return part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
        return "";
    }

    private static void report(String status) {
        AliPayCallbackInterface callback = sCallback;
        // Cleared before the call so that each stored callback gets at most one result.
        sCallback = null;
        if (callback == null) {
            return;
        }
        if ("9000".equals(status)) {
            callback.paySuccess();
        } else if ("8000".equals(status)) {
            callback.payWaitting();
        } else {
            callback.payFail();
        }
    }
}
