/*
 * Builds the JSON body for a "device"/"findAccount" request. The first override passes those two
 * strings to the parent's static helper. The second starts from the incoming object and adds
 * device and client identifiers before serializing it.
 */
package com.alipay.sdk.e.a;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class b extends com.alipay.sdk.e.d {
    @Override
    protected final JSONObject a() {
        return com.alipay.sdk.e.d.a("device", "findAccount");
    }

    @Override
    protected final String a(String str, JSONObject jsonObject) {
        com.alipay.sdk.f.b sdkContext = com.alipay.sdk.f.b.a();
        JSONObject request = com.alipay.sdk.util.c.a(new JSONObject(), jsonObject);
        com.alipay.sdk.g.b tidInfo = com.alipay.sdk.g.b.a();
        try {
            // The tid key is added only when that value is non-empty.
            if (!TextUtils.isEmpty(tidInfo.a)) {
                request.put("tid", tidInfo.a);
            }
            request.put("utdid", sdkContext.c());
            request.put("app_key", "APP_KEY_PLACEHOLDER");
            request.put("new_client_key", tidInfo.b_3);
            request.put("imei", com.alipay.sdk.util.b.a(sdkContext.a).b());
            request.put("imsi", com.alipay.sdk.util.b.a(sdkContext.a).a());
        } catch (JSONException e) {
        }
        // A JSONException is swallowed, so keys put before the failing one remain and the string
        // is still returned.
        return request.toString();
    }
}
