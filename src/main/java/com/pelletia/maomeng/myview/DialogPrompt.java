package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * Asks whether to delete the long-pressed photo. Confirming sends what = 1 to the handler. Returned unshown.
 */
public class DialogPrompt {
    public static Dialog showDialog(Activity activity, Handler handler) {
        return ConfirmDialog.create(activity, handler, "确定删除这张图片吗？", "删除", 1);
    }
}
