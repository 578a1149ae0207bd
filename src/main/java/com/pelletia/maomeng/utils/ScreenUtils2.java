/*
 * Keeps screen width, height and density in static fields filled from the application's
 * DisplayMetrics. getScreenWidth and getScreenHeight fill all three fields on first use while
 * their own field is still 0. getDensity and dpToPx never fill them, so density stays 0 until
 * initDisplayMetrics or one of those two getters has run.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evlavio.base.BaseApplication;

public class ScreenUtils2 {


    private static  int screenWidth,screenHeight;
    private static float density;

    public static int getScreenWidth() {
        if (screenWidth==0)
        {
            initDisplayMetrics(BaseApplication.getApplication());
        }
        return screenWidth;
    }


    /**
     * Rounds half up for positive input. For example, density 2.75 and dp 10 give 27.5 + 0.5 =
     * 28.0, cast to 28. Before the metrics are loaded, density is 0, so the result is 0.
     */
    public static  int dpToPx(float dp) { return (int)(getDensity() * dp + 0.5F); }

    /**
     * Overwrites all three cached values at once. They are not refreshed later, for example after
     * a rotation, unless this is called again.
     */
    public static void initDisplayMetrics(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth  = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density      = dm.density;
    }

    public static  int getScreenHeight()
    {
        if (screenHeight==0)
        {
            initDisplayMetrics(BaseApplication.getApplication());
        }
        return screenHeight;
    }

    public static  int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name. When the id is not found it stays 0 and the
        // method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float getDensity() {
        return density;
    }
}
