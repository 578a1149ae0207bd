/*
 * Shows a titleless dialog from the layout dialog_player_show with two buttons: one closes it and
 * opens PerfectInformationActivity for the given activity, and the other just closes it. Every way
 * the dialog closes runs the one dismiss listener, which calls onDismiss on the host activity when
 * that activity implements dialogDismiss.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;

/**
 * 选手审核通过的提示：可去完善选手资料。关掉时告诉实现了 dialogDismiss 的宿主界面
 */
public class PlayerShowDialog extends Dialog {

    /**
     * The constructor's activity is checked with instanceof, so a host that doesn't implement this
     * interface just gets no callback.
     */
    public interface dialogDismiss {
        void onDismiss();

        void onReload();
    }

    public PlayerShowDialog(final Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_player_show);
        findViewById(R.id.btn_perfect_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener, so the host gets onDismiss on
                // this path too.
                dismiss();
                PerfectInformationActivity.gotoPerfectInformationActivity(activity);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Back key, outside tap and both buttons all end here, so this is the one place
                // the host is told.
                if (activity instanceof dialogDismiss) {
                    ((dialogDismiss) activity).onDismiss();
                }
            }
        });
    }
}
