/*
 * Shows a title dialog with an image loaded from a URL, a text and a spinning decoration; its
 * button closes the dialog and opens DesignationActivity. A receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS closes the dialog when the reason is the home key. The receiver is
 * registered in the constructor, registered again in show() if it was released, and released on
 * dismissal. The animation starts in show() and is cleared by the dismiss listener.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.mine.DesignationActivity;

public class DesignaltionDialog implements View.OnClickListener {
    private Dialog dialog;
    private ImageView img_designation_title;
    private ImageView img_rotate;
    private TextView text_designation_context;
    private TextView text_designatin_use;
    private Context context;

    private Animation operatingAnim;
    private CloseSystemDialogsReceiver mCloseSystemDialogsReceiver;
    private Window mWindow;

    public DesignaltionDialog(Context context, String photoUrl, String content) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_designation, null);
        mWindow = dialog.getWindow();
        // The window type is set here in the constructor, before the dialog is first shown and its
        // window added.
        mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mCloseSystemDialogsReceiver = new CloseSystemDialogsReceiver();
        // Each instance registers its own receiver on the application context. The receiver is
        // unregistered whenever the dialog is dismissed.
        BaseApplication.getApplication().registerReceiver(mCloseSystemDialogsReceiver,
                intentFilter);
        WindowManager.LayoutParams windowManager = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window takes 90% of the screen in each direction, truncated to whole pixels, so a
        // 1080 by 1920 display gives 972 by 1728.
        windowManager.width = (int) (dm.widthPixels * 0.9);
        windowManager.height = (int) (dm.heightPixels * 0.9);

        // Assigning flags replaces every flag already in the attributes with only dim-behind, and
        // the amount dims what lies under the dialog to half.
        windowManager.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowManager.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(windowManager);

        img_designation_title = (ImageView) view.findViewById(R.id.img_designation_title);
        text_designation_context = (TextView) view.findViewById(R.id
                .text_designation_context);
        text_designatin_use = (TextView) view.findViewById(R.id.text_designatin_use);
        img_rotate = (ImageView) view.findViewById(R.id.img_rotate);
        text_designation_context.setText(content);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Glide.with(context).load(photoUrl).into(img_designation_title);
        text_designatin_use.setOnClickListener(this);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // A linear interpolator keeps the rotation at constant speed, with no easing at the ends
        // of each turn.
        operatingAnim.setInterpolator(new LinearInterpolator());
        // Every dismissal path runs this listener, whether the button, back, an outside touch or
        // the home key, so the animation stops and the receiver is released.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                img_rotate.clearAnimation();
                releaseReceiver();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The null check and the reset make repeated calls harmless. On the home key both onReceive
     * and the dismiss listener call this, and only the first call unregisters.
     */
    private void releaseReceiver() {
        if (null != mCloseSystemDialogsReceiver) {
            BaseApplication.getApplication().unregisterReceiver(mCloseSystemDialogsReceiver);
            mCloseSystemDialogsReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_designatin_use:
                dialog.dismiss();
                DesignationActivity.gotoDesignationActivity(context);
                break;
        }
    }

    public void show() {
        // Registers again after an earlier dismissal released the receiver, so a reused instance
        // still reacts to the home key.
        if (null == mCloseSystemDialogsReceiver) {
            mCloseSystemDialogsReceiver = new CloseSystemDialogsReceiver();
            BaseApplication.getApplication().registerReceiver(mCloseSystemDialogsReceiver,
                    new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        dialog.show();
        if (null != operatingAnim) {
            img_rotate.startAnimation(operatingAnim);
        }
    }

    /**
     * 监听Home键
     */
    private class CloseSystemDialogsReceiver extends BroadcastReceiver {
        /**
         * These are the extra key and the value the broadcast is checked against. Only the
         * home-key reason closes the dialog, and other reasons are ignored.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    if (null != dialog) {
                        dialog.dismiss();
                        // 与注册时使用同一个Context注销
                        releaseReceiver();
                    }
                }
            }
        }
    }

}
