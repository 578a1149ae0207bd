/*
 * Builds a centred, modal loading dialog with a looping frame animation. showLoading creates a
 * separate dialog instance and returns it without showing it, so the caller must call show() on
 * the result. dismissSafely lets callers close it without a null check or an exception escaping.
 */
package com.evlavio.base.ui.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.evlavio.base.R;
import com.evlavio.base.utils.log.LogUtils;

/**
 * @description：loadingDialog
 */

public class LoadingDialog extends Dialog {
    private AnimationDrawable animation;
    /**
     * Holds the most recent dialog created by showLoading on this instance, not this dialog
     * itself.
     */
    private LoadingDialog dialog = null;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void dismissSafely(LoadingDialog loadingDialog) {
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public LoadingDialog showLoading(Context context) {
        dialog = new LoadingDialog(context, R.style.MyProgressDialog);
        dialog.setContentView(R.layout.net_progress_layout);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        ImageView loadingImageView = (ImageView) dialog.findViewById(R.id.img_loading);
        // The animation is set as the image background so that getBackground returns it as an
        // AnimationDrawable. setOneShot(false) makes it loop until the dialog is gone.
        loadingImageView.setBackgroundResource(R.drawable.progress_animation);
        animation = (AnimationDrawable) loadingImageView.getBackground();
        animation.setOneShot(false);
        animation.start();
        return dialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) {
            return;
        }

    }
}
