/*
 * Keeps one shared instance whose context is replaced on every getInstance call. init then builds
 * a new, unshown AlertDialog from that context, and the caller must call show on it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * 直播中断网时弹出的提示框；init 每次按当前页面新建一个（尚未显示）
 */
public class DialogNoWifi {
    private static DialogNoWifi instance;
    private Context context;

    private DialogNoWifi() {
    }

    public static DialogNoWifi getInstance(Context context) {
        if (instance == null)
            instance = new DialogNoWifi();
        // Overwritten on each call, so init always uses the context from the latest getInstance.
        instance.context = context;
        return instance;
    }

    public Dialog init() {
        return new AlertDialog.Builder(context)
                .setTitle("网络已断开")
                .setMessage("当前没有可用网络，请检查网络设置")
                .setPositiveButton("知道了", null)
                .create();
    }
}
