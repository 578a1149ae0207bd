/*
 * Animates the bar chart by calling setRectHeight every 15 ms for one second, with each target
 * scaled by the elapsed share, then once more with the exact targets. A new animation cancels the
 * running timer so two timers never write heights at once.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的 柱形状View，
 */
public class AnimAchartView extends AchartView {
    public static final int TOTAL_TIME = 1000;//动画时间
    public static final int TIME_COUNT_INTERVAL = 15;//多少毫秒刷新一次
    public static final int TIMES = TOTAL_TIME / TIME_COUNT_INTERVAL;
    private CountDownTimer countDownTimer;

    public AnimAchartView(Context context) {
        super(context);
    }

    public AnimAchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimAchartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectHeightAnim(final List<Integer> list, final int max) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(TOTAL_TIME, TIME_COUNT_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                List<Integer> tempList = new ArrayList<>();
                // TIMES is 1000 / 15 = 66. With 985 ms left, 985 / 15 is 65, so times is 1 and a
                // target of 300 draws as 300 * 1 / 66 = 4.
                int times = (int) (TIMES - millisUntilFinished / TIME_COUNT_INTERVAL);
                for (int i = 0; i < list.size(); i++) {
                    tempList.add(list.get(i) * times / TIMES);
                }
                setRectHeight(tempList, max);
            }

            @Override
            public void onFinish() {
                setRectHeight(list, max);
            }
        };
        countDownTimer.start();
    }
}
