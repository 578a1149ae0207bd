/*
 * Builds a full-width Dialog that slides from the bottom, with an action button and a cancel
 * button. The action button shows showTxt and runs the caller's listener. The cancel button
 * dismisses the dialog. The dialog is returned unshown, so the caller must call show().
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelletia.maomeng.R;

public class IosBottomDialog {
    public static Dialog init(Activity context, View.OnClickListener clickListener, String showTxt) {
        View view = context.getLayoutInflater().inflate(
                R.layout.info_gl_modify_avatar_choose_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the full display height to push the window toward the bottom edge.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited layout params to the dialog's window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        Button choose_img = (Button) view.findViewById(R.id.info_gl_choose_img);
        // The caller's listener is attached as is. Tapping this button does not dismiss the
        // dialog; only cancel or an outside touch does.
        choose_img.setOnClickListener(clickListener);
        choose_img.setText(showTxt);
        Button choose_cancel = (Button) view.findViewById(R.id.info_gl_choose_cancel);
        choose_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
