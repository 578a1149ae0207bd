/*
 * Delegates to PublishDynamicDialog, so the given view is shown at once in a full-width bottom
 * dialog that closes on an outside tap.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 用户主页“更多”里的操作框（拉黑、举报、订阅、发动态…），同发动态框一样从底部弹出
 */
public class ReportDialogNew {

    public static Dialog showDialogWithContentView(Activity activity, View contentView) {
        return PublishDynamicDialog.showDialogWithContentView(activity, contentView);
    }
}
