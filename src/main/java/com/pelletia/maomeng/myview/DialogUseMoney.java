package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

/**
 * Asks a club member to confirm using the club fund for the activity. Confirming sends what = 3 to the handler. Returned unshown.
 */
public class DialogUseMoney {
    public static Dialog showDialog(Activity activity, Handler handler) {
        return ConfirmDialog.create(activity, handler, "使用社团基金需要团长审核，确定使用吗？", "确定", 3);
    }
}
