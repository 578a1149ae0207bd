/*
 * Checks connectivity in two ways: whether the currently active network is connected, or whether
 * any network the ConnectivityManager reports is connected; a missing manager means false.
 */
package com.evlavio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 */
public class ConnectivityUtils {

    /**
     * 当前活动网络已连接
     */
    public static boolean isActiveNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 任一网络已连接
     */
    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        // Null entries in the array are skipped, and the first connected network ends the scan
        // with true.
        NetworkInfo[] infos = cm.getAllNetworkInfo();
        if (infos != null) {
            for (NetworkInfo info : infos) {
                if (info != null && info.isConnected())
                    return true;
            }
        }
        return false;
    }
}
