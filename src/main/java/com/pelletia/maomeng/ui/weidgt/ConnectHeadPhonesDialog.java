/*
 * Wraps an AlertDialog that shows the headphone-connection prompt layout, whose one button closes
 * it. Callers chain init(context) before show(); until init runs, show and dismiss do nothing and
 * isShow returns false.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelletia.maomeng.R;

/**
 * 耳机连接提示窗
 */
public class ConnectHeadPhonesDialog {

    private Context context;
    private AlertDialog alertDialog;
    private TextView tv_sure;

    public void dismiss() {
        if (null != alertDialog && alertDialog.isShowing())
            alertDialog.dismiss();
    }

    /**
     * Creates a new, unshown dialog on each call and replaces any earlier one without dismissing
     * it. It returns this so show() can be chained.
     */
    public ConnectHeadPhonesDialog init(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        this.context = context;
        return this;
    }

    public boolean isShow() {
        return alertDialog != null ? alertDialog.isShowing() : false;
    }

    public void show() {
        if (alertDialog != null) {
            // The content view is set after show() because the AlertDialog builds its own window
            // layout when first shown, which would replace a view set earlier. The button is
            // looked up and bound again on every show.
            alertDialog.show();
            alertDialog.getWindow().setContentView(R.layout
                    .dialog_connect_headphones);
            tv_sure = (TextView) alertDialog.getWindow().findViewById(R.id
                    .tv_sure);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

}
