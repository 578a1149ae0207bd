/*
 * The same share window on white, with the text color also used by ShareContestantPopupWindow. The
 * one-argument constructor gives a portrait window without report, and the three-argument one
 * passes orientation and report listener through.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;

import com.pelletia.maomeng.ui.view.iview.ReportListener;

/**
 * 白底的分享弹窗（竖屏、资讯页用）
 */
public class ShareWhitePopupWindow extends SharePopupWindow {

    public ShareWhitePopupWindow(Context context) {
        this(context, false, null);
    }

    public ShareWhitePopupWindow(Context context, boolean isLandscape, ReportListener reportListener) {
        super(context, isLandscape, reportListener);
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
