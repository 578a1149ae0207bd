package com.pelletia.maomeng.utils;

import android.content.Context;
import android.graphics.Color;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕帮助类：读取弹幕文件、准备弹幕控件、发送弹幕，并随页面生命周期暂停/恢复/释放弹幕控件。
 */
public class DanmakuHelper {

    public static BaseDanmakuParser loadParser(InputStream stream) {
        return new BaseDanmakuParser().load(stream);
    }

    public static DanmakuContext prepareView(Context context, DanmakuView danmakuView, BaseDanmakuParser parser) {
        DanmakuContext danmakuContext = DanmakuContext.create()
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f);
        if (danmakuView != null) {
            danmakuView.prepare(parser, danmakuContext);
        }
        return danmakuContext;
    }

    /**
     * 添加一条弹幕：withBorder 加边框（自己发的），isAdmin 用管理员颜色。
     */
    public static void addDanmaku(boolean islive, DanmakuContext danmakuContext, DanmakuView danmakuView, BaseDanmakuParser parser,
            String text, boolean withBorder, boolean isAdmin) {
        if (danmakuContext == null || danmakuView == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.createDanmaku();
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = islive;
        danmaku.time = danmakuView.getCurrentTime() + 1200;
        danmaku.textSize = 25f;
        danmaku.textColor = isAdmin ? Color.RED : Color.WHITE;
        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);
    }

    public static void onResume(DanmakuView danmakuView) {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public static void onPause(DanmakuView danmakuView) {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public static void onDestroy(DanmakuView danmakuView) {
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    public static void onBackPressed(DanmakuView danmakuView) {
        if (danmakuView != null) {
            danmakuView.release();
        }
    }
}
