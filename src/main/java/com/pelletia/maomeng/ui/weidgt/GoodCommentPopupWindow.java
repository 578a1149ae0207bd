/*
 * A full-screen, focusable popup over a dimmed background that asks for a review. The "good
 * comment" button opens this app's page in an app market and then closes the popup. The "later"
 * button only closes it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.pelletia.maomeng.R;

/**
 * 求好评弹窗：“去好评”打开应用市场里本应用的页面，“以后再说”关闭
 */
public class GoodCommentPopupWindow extends PopupWindow {
    private final Context context;

    public GoodCommentPopupWindow(Context context) {
        // The popup fills its parent and is focusable, so it takes key events such as Back.
        super(LayoutInflater.from(context).inflate(R.layout.pop_good_comment, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        // Half-transparent black fills the whole popup and dims the screen behind the content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.txt_good_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket();
                dismiss();
            }
        });
        view.findViewById(R.id.txt_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopWindow(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed so the market can start even when the stored context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app can open market links, a toast is shown; the popup still closes because
            // dismiss follows openMarket.
            Toast.makeText(context, "没有找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
