// Stand-in for LeanCloud's AVAnalytics page tracking: there is no analytics service, the calls are only logged.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

public class AVAnalytics {
    public static void onResume(Context context) {
        Log.d("AVAnalytics", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d("AVAnalytics", "onPause " + context.getClass().getName());
    }
}
