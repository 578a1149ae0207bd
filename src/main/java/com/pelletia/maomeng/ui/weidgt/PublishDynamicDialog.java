/*
 * Builds a titleless dialog around a view the caller supplies, pins it to the bottom of the screen
 * at full width, makes it close on an outside tap, shows it and returns it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 发动态的选择框（拍照片 / 拍视频），从底部弹出，内容由调用方给出
 */
public class PublishDynamicDialog {

    public static Dialog showDialogWithContentView(Activity activity, View contentView) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so a view still attached to an earlier dialog is
        // detached first; this lets a caller reuse the same content view every time.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the window spans the full width and wraps the content's
            // height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
