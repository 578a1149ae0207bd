/*
 * Static helpers that read the activity's default display and set text styling on a Button or
 * EditText. The size methods return raw pixel values from the display, and getScreenDensity
 * returns the density scale from DisplayMetrics. None of the methods keep state, so calls can come
 * in any order.
 */
package com.pelletia.maomeng.ui.weidgt.multiplepic;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Activity 辅助类
 */
public class ActivityHelper {

    /**
     * 获取屏幕密度
     *
     * @param ac Activity
     */
    public static float getScreenDensity(Activity ac) {
        // getMetrics fills this object in place; density is the dp-to-pixel scale, for example 2.0
        // means 10dp spans 20 pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ac.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /**
     * 获取屏幕高度
     *
     * @param ac Activity
     */
    public static int getScreenHeight(Activity ac) {

        int h = ac.getWindow().getWindowManager().getDefaultDisplay().getHeight();

        return h;
    }

    /**
     * 获取屏幕大小
     *
     * @param ac Activity
     *
     */
    public static int[] getScreenSize(Activity ac) {

        Display d = ac.getWindow().getWindowManager().getDefaultDisplay();
        // Index 0 holds the width and index 1 the height, both in pixels.
        int[] size = new int[2];
        size[0] = d.getWidth();
        size[1] = d.getHeight();

        return size;
    }

    /**
     * 获取屏幕宽度
     *
     * @param ac Activity
     */
    public static int getScreenWidth(Activity ac) {

        int w = ac.getWindow().getWindowManager().getDefaultDisplay().getWidth();

        return w;
    }

    /**
     * 设置按钮样式
     *
     * @param view
     * @param text 按钮时格式为 "tag_文字"
     */
    public static void SetButtonStyle(View view, String text) {
        // Views that are neither a Button nor an EditText are left unchanged.
        if (view instanceof Button) {
            Button button = (Button) view;
            // "gift_Send" gives tag "gift" and label "Send". For "a_b_c" the label is "b" and "c"
            // is dropped. Text with no underscore gives a one-element array, so reading
            // btnTexts[1] throws ArrayIndexOutOfBoundsException.
            String[] btnTexts = text.split("_");
            button.setTag(btnTexts[0]);
            button.setText(btnTexts[1]);
            button.setTextColor(Color.BLACK);
            // Padding values are raw pixels, not dp, so they look smaller on denser screens.
            button.setPadding(8, 8, 32, 8);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setSingleLine(true);

        } else if (view instanceof EditText) {
            // An EditText gets the whole string unsplit and no tag.
            EditText editText = (EditText) view;
            editText.setTextColor(Color.BLACK);
            editText.setEllipsize(TextUtils.TruncateAt.END);
            editText.setSingleLine(true);
            editText.setText(text);
        }
    }
}
