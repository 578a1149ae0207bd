/* Stand-in for the KSYun live/video player. There is no decoder here: a source is kept, but preparing or
 * reloading it reports onError(MEDIA_ERROR_UNKNOWN) on the main thread, so the player never starts playing.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public class KSYMediaPlayer implements IMediaPlayer {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    private KSYMediaPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        final OnErrorListener l = onError;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onError(KSYMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        prepareAsync();
    }

    public void start() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    public void release() {
        reset();
    }

    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** Meta of the opened stream; null, as nothing is ever opened. */
    public Bundle getMediaMeta() {
        return null;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setCodecFlag(int flag) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }
}
