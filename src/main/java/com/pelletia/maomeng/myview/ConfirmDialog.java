/*
 * Builds a two-button confirm dialog from dialog_old_confirm, filled with the caller's message and
 * confirm-button text.
 */
package com.pelletia.maomeng.myview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelletia.maomeng.R;

/**
 * The question dialogs of the old screens (DialogPrompt, DialogClearCache, ...): a message with cancel
 * and confirm. Confirm dismisses it and sends `what` to the caller's handler. Returned unshown.
 */
class ConfirmDialog {
    /**
     * what is any code the caller's handler tells apart; handler must be non-null by the time
     * confirm is pressed.
     */
    static Dialog create(Activity activity, final Handler handler, String message, String confirm, final int what) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_old_confirm, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside closes it like cancel, with no message sent.
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) view.findViewById(R.id.tv_confirm_message)).setText(message);
        Button ok = (Button) view.findViewById(R.id.btn_confirm_ok);
        ok.setText(confirm);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the empty message is queued, so the handler runs after the
                // dialog has been told to close.
                dialog.dismiss();
                handler.sendEmptyMessage(what);
            }
        });
        view.findViewById(R.id.btn_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; the handler hears nothing.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
