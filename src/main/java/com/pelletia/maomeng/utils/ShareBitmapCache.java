package com.pelletia.maomeng.utils;

import android.graphics.Bitmap;

/**
 * 分享时用的应用图标，启动时解码好放在这里
 */
public class ShareBitmapCache {
    private static volatile Bitmap bitmap;

    public static void setBitmap(Bitmap bmp) {
        bitmap = bmp;
    }
}
