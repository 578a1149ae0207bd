/*
 * Reads the default display's metrics into a fresh DisplayMetrics and returns the pixel width and
 * height.
 */
package com.pelletia.maomeng.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ActivityHelper {
    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
