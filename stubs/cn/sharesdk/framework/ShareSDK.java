/* Stand-in for ShareSDK's entry point: hands out the four platforms the app shares to (see Platform). */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        getPlatformList();
    }

    public static void stopSDK(Context context) {
    }

    public static synchronized Platform[] getPlatformList() {
        if (platforms.isEmpty()) {
            for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new SinaWeibo()}) {
                platforms.put(p.getName(), p);
            }
        }
        return platforms.values().toArray(new Platform[platforms.size()]);
    }

    /** The platform of that name, or null when there is none. */
    public static Platform getPlatform(String name) {
        getPlatformList();
        synchronized (ShareSDK.class) {
            return platforms.get(name);
        }
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
