/*
 * Builds horizontal slide animations whose length depends on the screen width.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 幻灯动画
 *
 */
public class SlideAnimations {


    /**
     * On a 1080-pixel-wide screen, sliding from 0 to 540 gives 540 / 1080 * 7000 = 3500 ms; equal
     * x and toX give zero duration.
     */
    public static Animation createSlideAnimation(Context mContext, int x, int toX) {
        TranslateAnimation animation = new TranslateAnimation(x, toX, 0, 0);
        //屏幕一边距离到另一边
        float spaceXX = Math.abs(toX - x);
        //时长按移动距离占屏幕宽度的比例乘以7秒计算
        animation.setDuration((long) (spaceXX * 1.0f / ScreenUtils2.getScreenWidth() * 7000.0f));
        animation.setFillAfter(true);
        return animation;
    }

}
