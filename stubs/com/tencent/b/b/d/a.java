/* Stand-in for the WeChat OpenSDK's base request (obfuscated name com.tencent.b.b.d.a, as the app calls it). */
package com.tencent.b.b.d;

public abstract class a {
}
