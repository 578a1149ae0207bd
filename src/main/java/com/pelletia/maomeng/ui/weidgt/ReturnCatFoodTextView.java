/*
 * A TextView whose text color and outline both use R.color.theme_red, with the outline drawn by a
 * GradientDrawable that has 2 dp rounded corners.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelletia.maomeng.R;

/**
 * 商品“返 N% 小鱼”标签：主题红色文字，圆角红色描边。
 */
public class ReturnCatFoodTextView extends TextView {

    public ReturnCatFoodTextView(Context context) {
        this(context, null);
    }

    public ReturnCatFoodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.theme_red);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        // The stroke is one density unit wide but never under 1 px: at density 0.75 the cast gives
        // 0, and Math.max raises it to 1.
        background.setStroke(Math.max(1, (int) density), color);
        setBackgroundDrawable(background);
        setTextColor(color);
    }
}
