/* Stand-in for the KSYun player's KSYMediaMeta: timing facts of the opened stream, read from the player's meta bundle. */
package com.ksyun.media.player;

import android.os.Bundle;

public class KSYMediaMeta {
    public long mHttpConnectTime;
    public int mAnalyzeDnsTime;

    /** null when there is no meta (nothing opened). */
    public static KSYMediaMeta parse(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        KSYMediaMeta meta = new KSYMediaMeta();
        meta.mHttpConnectTime = bundle.getLong("http_connect_time");
        meta.mAnalyzeDnsTime = bundle.getInt("analyze_dns_time");
        return meta;
    }
}
