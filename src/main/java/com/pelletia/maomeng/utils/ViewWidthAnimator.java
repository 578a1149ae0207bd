/*
 * Grows a container's width from zero in fixed steps. configure computes the step and the frame
 * count from the duration and frame rate. start runs a background loop that adds one step to the
 * shared layout params, posts a message so the Handler applies them on the thread that created the
 * animator, and then sleeps one frame. A final message calls the end listener and clears running.
 * configure must be called before start, since start uses the layout params it stores.
 */
package com.pelletia.maomeng.utils;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

public class ViewWidthAnimator {
    private int duration;
    ViewGroup container;
    private int targetWidth;
    private int frameRate;

    public ViewWidthAnimator configure(int duration, int targetWidth, int frameRate, ViewGroup container, OnAnimationEndListener l){
        this.duration = duration;
        this.targetWidth = targetWidth;
        this.container = container;
        this.frameRate = frameRate;
        this.listener = l;
        layoutParams = container.getLayoutParams();
        // frameCount uses integer math. A result of zero, such as 10 ms at 60 fps, makes the
        // division below throw ArithmeticException. widthStep truncates, so 300 px over 90 frames
        // steps 3 px and the width ends at 90 × 3 = 270 px.
        int frameCount = duration * frameRate / 1000;
        this.widthStep = this.targetWidth / frameCount;
        // The frame count is also the number of steps, so 1500 ms at 60 fps gives 90 here.
        this.totalFrames = frameCount;
        return this;
    }

    private boolean running = false;
    private int currentFrame = 0;
    private int totalFrames = 0;
    private int widthStep;

    private ViewGroup.LayoutParams layoutParams;

    private OnAnimationEndListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    container.setLayoutParams(layoutParams);
                    break;
                case 2:
                    if(listener !=null){
                        listener.onAnimationEnd();
                    }
                    running = false;
                    break;
                default:
                    break;
            }
        }
    };

    public void start() {
        if (!running) {
            // Resets the width and the frame counter so a finished animation can be replayed. A
            // call made while the animation is running is ignored.
            layoutParams.width = 0;
            currentFrame = 0;
            container.setLayoutParams(layoutParams);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    while (currentFrame <= totalFrames) {
                        // The background thread changes the same LayoutParams object that the
                        // Handler later passes to setLayoutParams. The view picks up the new width
                        // only when a what=1 message is handled.
                        layoutParams.width += widthStep;
                        currentFrame++;
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        try {
                            // The frame delay is 1000 / frameRate ms in integer math, so 16 ms at
                            // 60 fps, and 90 frames take about 1440 ms plus message latency.
                            Thread.sleep(1000 / frameRate);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (currentFrame == totalFrames) {
                            running = false;
                            Message end= new Message();
                            end.what = 2;
                            handler.sendMessage(end);
                            break;
                        }
                    }
                }
            };
            new Thread(runnable).start();
            // running is set after the thread starts, and it is cleared both by the loop and by
            // the end message.
            running = true;
        }
    }

    public interface OnAnimationEndListener{
        void onAnimationEnd();
    }
}
