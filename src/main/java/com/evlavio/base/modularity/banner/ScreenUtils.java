/*
 * Caches screen width, height and density in static fields and serves them, along with dp-to-px
 * conversion, filling the cache from the application on first read.
 */
package com.evlavio.base.modularity.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evlavio.base.BaseApplication;

/**
 * 屏幕尺寸：initScreen 记下屏幕宽高和密度，未初始化时从 Application 读取
 */
public class ScreenUtils {
    private static int screenW;
    private static int screenH;
    private static float density;

    public static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        density = dm.density;
    }

    private static void ensureInit() {
        // A density of zero marks the cache as empty; if there is no application yet, the values
        // stay 0 and dp2px returns 0.
        if (density == 0 && BaseApplication.getApplication() != null)
            initScreen(BaseApplication.getApplication());
    }

    public static int getScreenW() {
        ensureInit();
        return screenW;
    }

    public static int getScreenH() {
        ensureInit();
        return screenH;
    }

    public static int getScreenWidth() {
        return getScreenW();
    }

    public static int dp2px(float dp) {
        ensureInit();
        // Rounds to the nearest pixel for positive input: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
