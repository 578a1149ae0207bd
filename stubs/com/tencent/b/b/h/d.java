/* Stand-in for the WeChat OpenSDK's api factory (obfuscated name com.tencent.b.b.h.d). No WeChat app is
 * present here: registration is kept; a pay request is answered unpaid (error code -2, cancelled, unless a test
 * set another with setPayResult) by starting the app's wxapi.WXPayEntryActivity with that answer, as WeChat
 * would; only an intent that carries a WeChat answer (the extra "_wxapi_baseresp_errcode") reaches the handler.
 */
package com.tencent.b.b.h;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class d {
    public static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    private static int payResult = -2;

    private d() {
    }

    /** For tests only: the error code the next pay requests answer with (0 = paid). */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }

    public static a a(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new Api(app != null ? app : context, appId);
    }

    private static final class Api implements a {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean a(String appId) {
            if (appId == null || appId.length() == 0) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean a(com.tencent.b.b.d.a req) {
            if (!(req instanceof com.tencent.b.b.g.a)) {
                return false;
            }
            // No WeChat app pays here: the answer goes straight to the app's pay result screen.
            Intent intent = new Intent().setComponent(new ComponentName(context,
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            intent.putExtra(EXTRA_ERRCODE, payResult).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean a(Intent intent, b handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                return false;
            }
            com.tencent.b.b.d.b resp = new com.tencent.b.b.d.b();
            resp.a = intent.getIntExtra(EXTRA_ERRCODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}
