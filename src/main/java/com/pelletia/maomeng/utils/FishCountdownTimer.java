/*
 * Drives a cooldown display for a tappable image. While the timer ticks, the label shows the
 * formatted remaining time in white and the image cannot be clicked. On finish, the label turns
 * red at zero, the image becomes clickable and the listener is asked to start an animation. Each
 * tick also stores the remaining milliseconds as the label's tag, so other code can read the
 * current time from the view. The timer length comes from the static duration at the moment a
 * timer is built.
 */
package com.pelletia.maomeng.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class FishCountdownTimer extends CountDownTimer {
    public static long duration;
    /**
     * Both values are computed once, when the class loads, as the clock seconds in milliseconds
     * plus 100 ms: 300 seconds gives 300100. duration is public and mutable, and each constructor
     * reads its current value, so a change affects only timers built afterward.
     */
    public static final long DEFAULT_DURATION;
    private ImageView imageView;
    private TextView timeText;
    private boolean fishFlag;

    static {
        DEFAULT_DURATION = UserHelper.getCatClock() * 1000 + 100L;
        duration = UserHelper.getCatClock() * 1000 + 100L;
    }

    public FishCountdownTimer() {
        super(duration, 1000);
    }

    private FishAnimListener listener;

    public void bind(ImageView imageView, TextView timeText, FishAnimListener animListener, boolean fishFlag){
        this.imageView = imageView;
        this.timeText = timeText;
        this.fishFlag = fishFlag;
        this.listener = animListener;
        // Seeds the tag with the stored fish time, which stays until the first tick or onFinish
        // overwrites it.
        this.timeText.setTag(FishTimeStore.getFishTime(imageView.getContext()));
    }

    @Override
    public void onFinish() {
        if (imageView == null || timeText == null) {
            return;
        }
        // Color and clickability change only when they differ from the wanted state, which skips
        // redundant view updates.
        if (timeText.getCurrentTextColor() != Color.RED) {
            timeText.setTextColor(Color.RED);
        }
        if (!imageView.isClickable()) {
            imageView.setClickable(true);
        }
        timeText.setText(TimeFormatUtils.formatTime(0));
        // The tag is reset to 0L, a Long, which matches the type written on each tick.
        timeText.setTag(0L);
        if(listener!=null){
            // fishFlag picks the animation delay: 0 ms when set, 1000 ms otherwise.
            if (fishFlag) {
                listener.startFishAnim(0);
            } else {
                listener.startFishAnim(1000);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (imageView == null || timeText == null) {
            return;
        }
        if (timeText.getCurrentTextColor() != Color.WHITE) {
            timeText.setTextColor(Color.WHITE);
        }
        if (imageView.isClickable()) {
            imageView.setClickable(false);
        }
        timeText.setText(TimeFormatUtils.formatTime(millisUntilFinished));
        timeText.setTag(millisUntilFinished);
        if (imageView.getDrawable() != imageView.getContext().getResources().getDrawable(R.drawable.fish_no)) {
        }
    }

    public interface FishAnimListener{
        void startFishAnim(int delayMillis);
    }
}
