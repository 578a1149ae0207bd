/*
 * Keeps progress internally at TIMES (10) times the public 0–100 scale: setProgress and setMax
 * multiply by TIMES, getProgress divides, and getMax always reports 100. scrollToWithAnim first
 * pulls the goal back by half the inner bitmap's width. It then jumps straight down to a lower
 * goal or counts up to a higher one with a CountDownTimer.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;

/**
 * 添加平滑滚动的横向进度条
 */

public class AnimHorizontalProgressBar extends HorizontalProgressBarWithNumber {
    public static final int TOTAL_TIME = 1000;//动画时间
    public static final int TIME_COUNT_INTERVAL = 10;//多少毫秒刷新一次
    public static final int TIMES = 10;
    private CountDownTimer countDownTimer;

    public AnimHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMax(TOTAL_TIME);
    }
    public AnimHorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setMax(TOTAL_TIME);
    }

    @Override
    public int getMax() {
        return 100;
    }

    @Override
    public int getProgress() {
        return super.getProgress() / TIMES;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void scrollToWithAnim(int goalPro) {
        int innerwidth = bitmapInner.getWidth();
        int screenwidth = ScreenUtils.getScreenW() - AndroidUtils.dpToPx(30 + 30 + 15 * 2);
        // Half of bitmapInner's width, as a percentage of the screen width less 90 dp. A 60-pixel
        // bitmap on a 900-pixel track gives 60 * 100 / 900 = 6, halved to 3, so a goal of 50
        // becomes 47. The shift is skipped when it would leave zero or less.
        int dv = innerwidth * getMax() / screenwidth;
        dv = dv / 2;
        if (goalPro - dv > 0) {
            goalPro = goalPro - dv;
        }
        if (goalPro > 100) {
            setProgress(TOTAL_TIME);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            final int startPro = super.getProgress();
            final int creasePro = goalPro * TIMES - startPro;
            if (creasePro < 0) {
                setProgress(goalPro);
            } else {
                final int UIGoalPro = goalPro;
                // creasePro is both the internal distance and the timer length in milliseconds, so
                // progress rises one internal unit per millisecond. Ticks write raw units through
                // super.setProgress, while onFinish passes the public goal through the scaling
                // setProgress.
                countDownTimer = new CountDownTimer(creasePro, TIME_COUNT_INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long past = creasePro - millisUntilFinished;
                        int value = startPro + (int) past;
                        AnimHorizontalProgressBar.super.setProgress(value);
                    }

                    @Override
                    public void onFinish() {
                        AnimHorizontalProgressBar.this.setProgress(UIGoalPro);
                    }
                };
                countDownTimer.start();
            }
        }
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max * TIMES);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress * TIMES);
    }
}
