/*
 * Classifies the active network as none, WiFi, mobile or another connected network, and offers a
 * dialog whose positive button opens the system wireless settings. isNetworkAvailable is just a
 * type check against TYPE_NONE.
 */
package com.evlavio.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络类型与网络设置
 */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * 0 无网络，1 WiFi，2 移动网络，3 其他已连接网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network, or a network that is not connected all yield
        // TYPE_NONE; a connected ethernet network, for example, reaches the last line and yields
        // TYPE_OTHER.
        if (info == null || !info.isConnected())
            return TYPE_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return TYPE_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE)
            return TYPE_MOBILE;
        return TYPE_OTHER;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != TYPE_NONE;
    }

    public static void showNetworkSettingsDialog(final Context context) {
        // Passing null as the cancel listener keeps the default behavior, where the button only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("当前没有可用网络，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // The new-task flag lets startActivity succeed when context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
