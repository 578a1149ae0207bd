package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * Asks whether to clear the cached files. Confirming sends what = 2 to the handler. Returned unshown.
 */
public class DialogClearCache {
    public static Dialog showDialog(Activity activity, Handler handler) {
        return ConfirmDialog.create(activity, handler, "确定清除本地缓存吗？", "清除", 2);
    }
}
