/*
 * A popup holding one padded text with white characters on a fixed background color, sized to its
 * content. show places it below the anchor's bottom-left corner, and being focusable with a
 * background set, it closes on an outside tap or the back key.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 说明文字的气泡：show(anchor) 显示在 anchor 下方，点外面关闭
 */
public class TipsDialog extends PopupWindow {

    public TipsDialog(Context context, String tips) {
        super(context);
        TextView text = new TextView(context);
        // 10 dp on each side, converted to pixels.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(0xEE333333);
        text.setTextColor(Color.WHITE);
        text.setText(tips);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
