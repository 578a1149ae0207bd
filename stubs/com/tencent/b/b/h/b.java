/* Stand-in for the WeChat OpenSDK's event handler interface (obfuscated name com.tencent.b.b.h.b). */
package com.tencent.b.b.h;

public interface b {
    void onReq(com.tencent.b.b.d.a req);

    void onResp(com.tencent.b.b.d.b resp);
}
