/* Stand-in for the WeChat OpenSDK's pay request (obfuscated name com.tencent.b.b.g.a); fields c..i as the callers fill them. */
package com.tencent.b.b.g;

public class a extends com.tencent.b.b.d.a {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
