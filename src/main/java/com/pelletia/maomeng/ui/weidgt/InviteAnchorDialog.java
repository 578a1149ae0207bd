/*
 * Wraps an AlertDialog that shows an invite prompt with a title, a countdown line, accept and
 * refuse buttons and a close icon. init must run first to create the dialog. show then displays
 * it, installs the layout, looks up the views, applies annotation-driven colors to the refuse
 * button, sizes the window to 265×142 dp and wires the clicks. Accept and refuse clicks go to the
 * registered listener together with the dialog. The close icon dismisses the dialog directly.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TextColor;
import com.pelletia.maomeng.utils.TextColorHelper;

public class InviteAnchorDialog {
    private Context context;
    private AlertDialog alertDialog;

    private TextView tvTitle;
    private TextView tvCountDown;

    private TextView tvAccept;

    /**
     * State colors for the refuse button; show passes this class and tvRefuse to
     * TextColorHelper.applyTextColors once the view has been looked up.
     */
    @TextColor(normalColor = Color.WHITE, pressedColor = Color.WHITE,
            focusedColor = 0xFFFF4F4F, disabledColor = 0xFFFF4F4F)
    private TextView tvRefuse;
    private ImageView imgClose;

    private OnBtnClickListener onBtnClickListener;

    /**
     * 取消Dialog显示
     */
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Null until show has looked up the views, so countdown updates only work after show.
     */
    public TextView getTvCountDown() {
        return tvCountDown;
    }

    /**
     * 初始化
     */
    public InviteAnchorDialog init(Context context) {
        // The dialog is created here but not shown; until init runs, alertDialog is null and show
        // does nothing.
        alertDialog = new AlertDialog.Builder(context).create();
        this.context = context;
        return this;
    }

    /**
     * 返回Dialog显示状态
     */
    public boolean isShow() {
        // Reports false before init has created the dialog.
        return alertDialog != null ? alertDialog.isShowing() : false;
    }

    /**
     * 设置监听接口
     */
    public InviteAnchorDialog setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
        return this;
    }

    /**
     * 显示dialog并设置标题
     */
    public void show(String title) {
        if (alertDialog != null) {
            // The window content is replaced only after show(), because the AlertDialog installs
            // its own layout when it is first shown. Each call re-inflates the layout and re-finds
            // the views.
            alertDialog.show();
            alertDialog.getWindow().setContentView(R.layout.dialog_invite_anchor);
            //初始化
            tvAccept = (TextView) alertDialog.getWindow().findViewById(R.id.tv_accept);
            tvRefuse = (TextView) alertDialog.getWindow().findViewById(R.id.tv_refuse);
            imgClose = (ImageView) alertDialog.getWindow().findViewById(R.id.img_close);
            tvTitle = (TextView) alertDialog.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            tvCountDown = (TextView) alertDialog.findViewById(R.id.tv_countdown);
            TextColorHelper.applyTextColors(this.getClass(), tvRefuse); //应用textview动态颜色
            // Display metrics are initialized from the init context before dpToPx turns 265×142 dp
            // into window pixels.
            ScreenUtils2.initDisplayMetrics(context);
            alertDialog.getWindow().setLayout(ScreenUtils2.dpToPx(265.0F), ScreenUtils2.dpToPx(142.0F));
            // 设置点击事件
            if (tvAccept != null)
                tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view and dialog are passed on, so the listener decides whether to
                        // dismiss.
                        onBtnClickListener.onAcceptClick(v, alertDialog);
                    }
                });
            if (tvRefuse != null)
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBtnClickListener.onRefuseClick(v, alertDialog);
                    }
                });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon dismisses without notifying the listener.
                    alertDialog.dismiss();
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void onAcceptClick(View view, AlertDialog alertDialog);

        void onRefuseClick(View view, AlertDialog alertDialog);
    }

}
