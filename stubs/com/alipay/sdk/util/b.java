/* Stand-in for the Alipay SDK's device info (obfuscated name com.alipay.sdk.util.b): SIM ids, empty here (no telephony). */
package com.alipay.sdk.util;

import android.content.Context;

public class b {
    private b() {
    }

    public static b a(Context context) {
        return new b();
    }

    /** The subscriber id (IMSI). */
    public String a() {
        return "";
    }

    /** The device id (IMEI). */
    public String b() {
        return "";
    }
}
