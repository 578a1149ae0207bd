/* Stand-in for the KSYun live/video player. There is no decoder here and nothing is drawn, but once it has a
 * source it reports on the main thread what the player reports: prepareAsync gives onPrepared, start gives the
 * first frame (onInfo MEDIA_INFO_VIDEO_RENDERING_START), reload gives MEDIA_INFO_RELOADED and plays on. A video file
 * ends with onCompletion PLAY_MS after it was (re)started; a live stream (rtmp/rtsp, .flv, .m3u8) plays until it is reset.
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
    /** How long a video file plays. */
    static final long PLAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared, playing;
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared(KSYMediaPlayer.this);
                }
            }
        });
    }

    public void reload(String path, boolean flushBuffer) {
        dataSource = path;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onInfo != null) {
                    onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_RELOADED, 0);
                }
                start();
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfo != null) {
                    onInfo.onInfo(KSYMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
        if (!dataSource.matches("(?i)(rtmp|rtsp)://.*|[^?#]*\\.(flv|m3u8)([?#].*)?")) {
            handler.postDelayed(ended, PLAY_MS);
        }
    }

    private final Runnable ended = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (onCompletion != null) {
                onCompletion.onCompletion(KSYMediaPlayer.this);
            }
        }
    };

    /**
     * Unlike the KSYun player, a pause here keeps no position. A later start sends the first-frame
     * notice again and gives a video file a full PLAY_MS once more.
     */
    public void pause() {
        playing = false;
        handler.removeCallbacks(ended);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = playing = false;
    }

    /**
     * Release only resets, so the object stays usable. The KSYun player frees its native player on
     * release, and it cannot be used afterwards.
     */
    public void release() {
        reset();
    }

    /**
     * This method and the width and height getters below always return 0. The KSYun player reports
     * the stream's length in milliseconds and its frame size.
     */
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

    /**
     * This setter and the five below have no effect here.
     */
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

    /**
     * This listener, like the size-change and error listeners below, is stored but never called in
     * this stub.
     */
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
