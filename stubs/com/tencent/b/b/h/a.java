/* Stand-in for the WeChat OpenSDK's app api (obfuscated name com.tencent.b.b.h.a): register the app id, send a request, handle a callback intent. */
package com.tencent.b.b.h;

import android.content.Intent;

public interface a {
    /** Registers the app id with WeChat. */
    boolean a(String appId);

    /** Sends a request (pay) to WeChat; false when it could not be sent. */
    boolean a(com.tencent.b.b.d.a req);

    /** Hands a callback intent from WeChat to the handler; false when the intent carries no WeChat answer. */
    boolean a(Intent intent, b handler);
}
