package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * Offers to download the sister app MaoChao, which is not installed. Confirming sends what = 1 to the handler. Returned unshown.
 */
public class DialogDownLoad1 {
    public static Dialog showDialog(Activity activity, Handler handler) {
        return ConfirmDialog.create(activity, handler, "您还没有安装猫超，是否下载？", "下载", 1);
    }
}
