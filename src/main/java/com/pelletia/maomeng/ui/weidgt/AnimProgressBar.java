/*
 * A plain ProgressBar with smooth upward animation: the constructors set the internal max to 800,
 * and the public setters and getters scale by TIMES (8). Public progress 0–100 therefore maps to
 * internal 0–800, while getMax always answers 100. scrollToWithAnim drops straight to a lower goal
 * and counts up to a higher one.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 添加平滑滚动的普通进度条
 */

public class AnimProgressBar extends ProgressBar {
    public static final int TOTAL_TIME = 800;//动画时间
    public static final int TIME_COUNT_INTERVAL = 10;//多少毫秒刷新一次
    public static final int TIMES = 8;
    private CountDownTimer countDownTimer;
    public AnimProgressBar(Context context) {
        super(context);
        super.setMax(TOTAL_TIME);
    }

    public AnimProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMax(TOTAL_TIME);
    }

    public AnimProgressBar(Context context, AttributeSet attrs, int defStyle) {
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

    public void scrollToWithAnim(final int goalPro) {
        if (goalPro > 100) {
            setProgress(TOTAL_TIME);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            final int startPro = super.getProgress();
            // This is the distance in internal units and also the timer length in milliseconds.
            // Going from 25 (internal 200) to 75 (internal 600) runs 400 ms at one unit per
            // millisecond, so a full 0–100 sweep takes 800 ms.
            final int creasePro = goalPro * TIMES - startPro;
            if (creasePro < 0) {
                setProgress(goalPro);
            } else {
                countDownTimer = new CountDownTimer(creasePro, TIME_COUNT_INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long past = creasePro - millisUntilFinished;
                        int value = startPro + (int) past;
                        // Writes internal units directly, going past this class's setProgress so
                        // the value is not multiplied by TIMES again.
                        AnimProgressBar.super.setProgress(value);
                    }

                    @Override
                    public void onFinish() {
                        // Ticks can stop short of the goal, so onFinish sets it exactly through
                        // the scaling setProgress.
                        AnimProgressBar.this.setProgress(goalPro);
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
