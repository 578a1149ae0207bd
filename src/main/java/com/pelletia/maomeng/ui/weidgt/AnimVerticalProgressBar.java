/*
 * A progress bar whose measured size is fixed to a drawable's bitmap size. It uses the same
 * scaled-progress scheme as the other animated bars: internal max 1000, public 0–100 multiplied or
 * divided by TIMES (10), and getMax fixed at 100. scrollToWithAnim counts up with a CountDownTimer
 * and jumps straight down to a lower goal. For goals above 100 it sets TOTAL_TIME through the
 * scaling setter.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;

/**
 * 添加平滑滚动的 竖向的进度条
 * 控件尺寸取自图片的大小，在 view的 onmesure方法中设置
 */

public class AnimVerticalProgressBar extends ProgressBar {
    public static final int TOTAL_TIME = 1000;//动画时间
    public static final int TIME_COUNT_INTERVAL = 10;//多少毫秒刷新一次
    public static final int TIMES = 10;
    private CountDownTimer countDownTimer;
    private int viewWidth;
    private int viewHeight;

    public AnimVerticalProgressBar(Context context) {
        super(context);
        super.setMax(TOTAL_TIME);
        initView(context);
    }

    public AnimVerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setMax(TOTAL_TIME);
        initView(context);
    }

    public AnimVerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setMax(TOTAL_TIME);
        initView(context);
    }

    /**
     * get the size of the image and set the size;
     */
    private void initView(Context context) {
        // The cast needs the resource to resolve to a BitmapDrawable. The width and height read
        // here are what onMeasure reports.
        Bitmap tempBmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.bottom_me_selector)).getBitmap();
        viewWidth = tempBmp.getWidth();
        viewHeight = tempBmp.getHeight();
        LogUtils.log("" + viewHeight);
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


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout parameters cannot resize this view. viewWidth
        // and viewHeight must already be set, which initView does in every constructor.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void scrollToWithAnim(final int goalPro) {
        if (goalPro > 100) {
            // A running animation is stopped, so it cannot end on its older goal.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            setProgress(TOTAL_TIME);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            final int startPro = super.getProgress();
            // With goal 40 starting from internal 100, creasePro is 300. The timer runs 300 ms,
            // and each tick sets internal progress to 100 plus the elapsed milliseconds.
            final int creasePro = goalPro * TIMES - startPro;
            if (creasePro < 0) {
                setProgress(goalPro);
            } else {
                countDownTimer = new CountDownTimer(creasePro, TIME_COUNT_INTERVAL) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long past = creasePro - millisUntilFinished;
                        int value = startPro + (int) past;
                        // Goes past this class's setProgress so the value stays in internal units
                        // instead of being multiplied by TIMES again.
                        AnimVerticalProgressBar.super.setProgress(value);
                    }

                    @Override
                    public void onFinish() {
                        // Sets the exact goal through the scaling setter, since the last tick may
                        // land below it.
                        AnimVerticalProgressBar.this.setProgress(goalPro);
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
