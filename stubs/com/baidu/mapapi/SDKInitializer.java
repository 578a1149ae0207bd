/* Stand-in for the Baidu map SDK's initializer: the map stand-ins need no set-up, so this does nothing. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
