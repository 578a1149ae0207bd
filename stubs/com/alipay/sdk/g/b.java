/* Stand-in for the Alipay SDK's terminal-id store (obfuscated name com.alipay.sdk.g.b): tid (a) and client key (b_3), empty until registered. */
package com.alipay.sdk.g;

public class b {
    private static final b instance = new b();

    public String a;
    public String b_3;

    public static b a() {
        return instance;
    }
}
