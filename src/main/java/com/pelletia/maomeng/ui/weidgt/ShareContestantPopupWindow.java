/*
 * A portrait share window with no report listener, so it never offers report, drawn on white with
 * the same text color as ShareWhitePopupWindow.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;

/**
 * 选手、视频、商城页的分享弹窗（白底，无举报）
 */
public class ShareContestantPopupWindow extends SharePopupWindow {

    public ShareContestantPopupWindow(Context context) {
        super(context, false, null);
    }

    @Override
    protected int backgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected int textColor() {
        return 0xFF333333;
    }
}
