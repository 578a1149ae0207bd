/*
 * Builds bottom-anchored action sheets: full-width buttons in a white vertical column. The two
 * public methods only choose which buttons appear and hand their ids and labels to build, which
 * adds one button per id, all sharing the caller's listener, and then a cancel button. Tapping an
 * action button does not close the dialog here; the caller's listener has to do that when it
 * should.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

/**
 * 底部弹出的操作框（回复 / 举报 / 删除 / 取消）。返回的 Dialog 尚未显示，由调用者 show；
 * 各按钮的点击交给调用者的 listener（按 id 区分），取消按钮只关闭对话框。
 */
public class ReportDialog {

    /**
     * 内容本身的操作：自己发的显示“删除”，别人发的显示“举报”
     */
    public static Dialog showDialog(Activity activity, View.OnClickListener listener, String memberId) {
        // A null memberId, or one that differs from the current user's id, counts as someone
        // else's content and gets the report button.
        boolean mine = memberId != null && memberId.equals(UserHelper.getUserId());
        if (mine)
            return build(activity, listener, new int[]{R.id.btn_delete}, new String[]{"删除"});
        return build(activity, listener, new int[]{R.id.btn_report}, new String[]{"举报"});
    }

    /**
     * 别人的评论：回复、举报
     */
    public static Dialog showCommentDialog(Activity activity, View.OnClickListener listener) {
        return build(activity, listener, new int[]{R.id.btn_replay, R.id.btn_report}, new String[]{"回复", "举报"});
    }

    /**
     * ids and texts are parallel arrays: the button at index i gets ids[i] and texts[i], so texts
     * must be at least as long as ids.
     */
    private static Dialog build(Activity activity, View.OnClickListener listener, int[] ids, String[] texts) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ids.length; i++) {
            Button button = new Button(activity);
            // The shared listener tells the buttons apart by this id, for example R.id.btn_delete
            // versus R.id.btn_report.
            button.setId(ids[i]);
            button.setText(texts[i]);
            button.setOnClickListener(listener);
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Cancel has no id and its own listener, so the caller's listener never sees it.
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus full width makes the column sit along the bottom edge of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
