/* Stand-in for the Alipay SDK's context holder (obfuscated name com.alipay.sdk.f.b): the app context (a) and a device id (c()). */
package com.alipay.sdk.f;

import android.content.Context;

import java.util.UUID;

public class b {
    private static final b instance = new b();

    public Context a;
    private String deviceId;

    public static b a() {
        return instance;
    }

    /** An id for this install, made once per process. */
    public synchronized String c() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
