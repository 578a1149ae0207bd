/*
 * Plays a GIF on an ImageView: setBytes loads the bytes into a GifDecoder, and startAnimation runs
 * the frame loop of run() on a new thread. Each decoded frame is handed to the main thread through
 * the shared frame field and a main-looper Handler. The running flag ends the loop from either
 * side. Playback stops on detach and resumes on reattach. With an end listener set, it stops after
 * animationCount passes and clears the image.
 */
package com.pelletia.maomeng.gifhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class GifImageView extends ImageView implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Bitmap frame;
    private GifDecoder decoder;
    private Thread thread;
    private boolean running;
    /**
     * When true, run() posts recycleRunnable and returns without playing; recycleRunnable sets it
     * back to false.
     */
    private boolean released;
    private FrameFilter onFrameAvailable = null;
    /**
     * -1 means use each frame's own delay; a positive value replaces it, but only for frames whose
     * delay exceeds their decode time.
     */
    private long framesDisplayDuration = -1L;
    private int animationCount = 1;
    private OnAnimationEndListener animationEndListener;
    private boolean resumeOnAttach;


    private final Runnable updateImageRunnable = new Runnable() {

        @Override
        public void run() {
            // Posted from the worker, so by the time this runs the bitmap may already have been
            // recycled or cleared.
            if (frame == null || frame.isRecycled()) {
                return;
            }

            GifImageView.this.setImageBitmap(frame);
        }
    };

    private final Runnable recycleRunnable = new Runnable() {

        @Override
        public void run() {
            if (frame != null && !frame.isRecycled()) {
                frame.recycle();
            }
            frame = null;
            decoder = null;
            thread = null;
            released = false;
        }
    };
    private Runnable clearImageRunnable = new Runnable() {
        @Override
        public void run() {
            GifImageView.this.setImageBitmap(null);
        }
    };

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the bytes given to setBytes on a worker thread; a call while playing does nothing.
     */
    public void startAnimation() {
        if (!running) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Unlike detach, this resets animationCount to 1. run() calls it from the worker thread at the
     * end of the last pass, where the interrupt only flags the worker itself.
     */
    private void stopAnimation() {
        running = false;
        animationCount = 1;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remembers whether playback was on so onAttachedToWindow can restart it; animationCount
        // is kept, but the pass counter in run() restarts at 1.
        resumeOnAttach = running;
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAnimation();
        }
    }

    public long getFramesDisplayDuration() {
        return framesDisplayDuration;
    }

    /**
     * Reads from decoder directly, so it needs a prior successful setBytes; decoder is null before
     * that, after an OutOfMemoryError, or after recycleRunnable.
     */
    public int getGifHeight() {
        return decoder.getHeight();
    }

    public int getGifWidth() {
        return decoder.getWidth();
    }


    public FrameFilter getOnFrameAvailable() {
        return onFrameAvailable;
    }

    @Override
    public void run() {
        int n;
        int ix = 1;
        if (released) {
            handler.post(recycleRunnable);
            return;
        }
        // Clearing running lets a later startAnimation create a new thread once bytes are set.
        if (decoder == null) {
            running = false;
            return;
        }
        n = decoder.getFrameCount();
        do {
            for (int i = 0; i < n && running; i++) {
                long decodeTime = 0L;
                try {
                    long nanoTime = System.nanoTime();
                    GifImageView.this.frame = GifImageView.this.decoder.nextFrame();
                    decodeTime = (System.nanoTime() - nanoTime) / 1000000L;
                    if (GifImageView.this.onFrameAvailable != null) {
                        GifImageView.this.frame = GifImageView.this.onFrameAvailable.filter(GifImageView.this.frame);
                    }
                    if (!running) {
                        break;
                    }
                    handler.post(GifImageView.this.updateImageRunnable);
                } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                    // A bad frame is logged and not posted; the loop still advances and sleeps as
                    // for a good one.
                    Log.w("GifDecoderView", arrayIndexOutOfBoundsException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    Log.w("GifDecoderView", illegalArgumentException);
                }

                if (!running) {
                    break;
                }

                GifImageView.this.decoder.advance();
                try {
                    // frame delay minus the time spent decoding the frame
                    int max = (int) (GifImageView.this.decoder.getDelay() - decodeTime);
                    // A 100 ms delay with 30 ms of decoding sleeps 70 ms; 120 ms of decoding gives
                    // -20 and no sleep, even if framesDisplayDuration is set.
                    if (max > 0) {
                        if (framesDisplayDuration > 0) {
                            Thread.sleep(framesDisplayDuration);
                        } else {
                            Thread.sleep(max);
                        }
                    }
                } catch (Exception e) {
                }

                // On a pass's last frame, ix is compared with animationCount: with a count of 3,
                // playback stops after the third pass. Without a listener nothing stops. The
                // listener runs on this worker thread.
                if (i == n - 1) {
                    if (animationEndListener != null && ix == animationCount) {
                        stopAnimation();
                        handler.post(clearImageRunnable);
                        animationEndListener.onAnimationEnd();
                    }
                    ++ix;
                }
            }
        } while (running);
    }

    public void setAnimationCount(int animationCount) {
        if (animationCount <= 0) {
            this.animationCount = 1;
        } else {
            this.animationCount = animationCount;
        }
    }

    /**
     * Replaces the decoder without stopping a running thread; advance is called once here because
     * run() calls nextFrame before each advance.
     */
    public void setBytes(byte[] bytes) {
        decoder = null;
        decoder = new GifDecoder();
        try {
            decoder.read(bytes);
            decoder.advance();
        } catch (OutOfMemoryError e) {
            decoder = null;
            Log.e("GifDecoderView", e.getMessage(), e);
        }
    }

    public void setFramesDisplayDuration(long framesDisplayDuration) {
        this.framesDisplayDuration = framesDisplayDuration;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void setOnFrameAvailable(FrameFilter onFrameAvailable) {
        this.onFrameAvailable = onFrameAvailable;
    }

    public interface OnAnimationEndListener {

        void onAnimationEnd();
    }

    public interface FrameFilter {

        Bitmap filter(Bitmap bitmap);
    }
}
