/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): no payment service here, so every
 * payment comes back unpaid (resultStatus 6001, cancelled). Only a test may set another outcome, through
 * setResultStatusForTest. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "6001";
    private static volatile String resultStatus = CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payments report (9000 paid, 8000 waiting, 6001 cancelled...). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? CANCELLED : status;
    }

    /** Runs the payment for orderInfo; returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
