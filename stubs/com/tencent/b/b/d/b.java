/* Stand-in for the WeChat OpenSDK's base response (obfuscated name com.tencent.b.b.d.b); field a is the error code, 0 = success. */
package com.tencent.b.b.d;

public class b {
    public int a;
}
