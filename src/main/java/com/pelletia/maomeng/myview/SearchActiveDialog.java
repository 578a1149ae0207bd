/*
 * Builds, without showing it, a full-screen Dialog in the transparentFrameWindowStyle theme that
 * holds the activity_search_active layout, pinned to the top of the screen and cancelled by a
 * touch outside it.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelletia.maomeng.R;

public class SearchActiveDialog {

    /**
     * The caller must call show() on the returned dialog; ctx supplies both the inflater and the
     * dialog's context.
     */
    public static Dialog showDialog(Activity ctx) {

        View view = ctx.getLayoutInflater().inflate(R.layout.activity_search_active, null);

        Dialog dlg = new Dialog(ctx, R.style.transparentFrameWindowStyle);


        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        Window window = dlg.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Zero offsets together with top gravity place the dialog flush against the top edge.
        wl.x = 0;
        wl.y = 0;
        // 铺满整个屏幕
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.FILL_PARENT;

        // 设置显示位置
        window.setGravity(Gravity.TOP);

        // 设置点击框外部可消失
        dlg.setCanceledOnTouchOutside(true);

        return dlg;
    }
}
