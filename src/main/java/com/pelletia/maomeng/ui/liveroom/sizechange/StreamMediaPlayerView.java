/*
 * Tracks a player's play mode and lock state and turns controller events into callbacks. Every
 * mode request, whether from setPlayConfig, a back press or the controller, goes through
 * onRequestPlayMode. That method ignores requests while locked and otherwise tells
 * ScreenChangeListener whether window mode is active. Controller hide and show map to hideViews
 * and restoreViews, and play posts the prepared and ready callbacks to the UI thread.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.pelletia.maomeng.ui.liveroom.TurVideoI;

/**
 * 横屏直播的播放器视图：在全屏（MediaPlayMode.PLAY_MODE_FULLSCREEN）和小窗（PLAY_MODE_WINDOW）之间切换，
 * 切换时通知 ScreenChangeListener（小窗时直播间的其他控件可见）；返回键在全屏时退回小窗，小窗时结束播放。
 */
public class StreamMediaPlayerView extends RelativeLayout implements IStreamController {

    public interface ScreenChangeListener {
        void screenChange(boolean visible);
    }

    public interface PlayerViewCallback {
        void onError(int status, String msg);

        void onFinish(int status);

        void hideViews();

        void restoreViews();

        void onPrepared();
    }

    private TurVideoI.VideoPlayListener videoPlayListener;
    private ScreenChangeListener screenChangeListener;
    private PlayerViewCallback playerViewCallback;
    private boolean isStream;
    private int playMode = MediaPlayMode.PLAY_MODE_WINDOW;
    private int bufferTime = Constants.MEDIA_BUFFER_SIZE_DEFAULT;
    private boolean locked;
    private String streamUrl;

    public StreamMediaPlayerView(Context context) {
        super(context);
    }

    public StreamMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPlayListener(TurVideoI.VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    /**
     * @param isStream   直播流
     * @param playMode   初始播放模式（MediaPlayMode）
     * @param bufferTime 缓冲时长（秒）
     */
    public void setPlayConfig(boolean isStream, int playMode, int bufferTime) {
        this.isStream = isStream;
        this.bufferTime = bufferTime;
        // The initial mode goes through the same path as later requests, so the lock applies to it
        // and the screen listener fires.
        onRequestPlayMode(playMode);
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public void onControllerHide(int showTime) {
        if (playerViewCallback != null) {
            playerViewCallback.hideViews();
        }
    }

    @Override
    public void onControllerShow(int showTime) {
        if (playerViewCallback != null) {
            playerViewCallback.restoreViews();
        }
    }

    @Override
    public void onRequestPlayMode(int requestPlayMode) {
        // While locked, no mode changes happen, including the one a back press in full screen asks
        // for.
        if (locked) {
            return;
        }
        playMode = requestPlayMode;
        if (screenChangeListener != null) {
            // true for window mode, false for any other mode.
            screenChangeListener.screenChange(playMode == MediaPlayMode.PLAY_MODE_WINDOW);
        }
    }

    @Override
    public void onRequestLockMode(boolean lock) {
        locked = lock;
    }

    @Override
    public void onBackPress(int mode) {
        // The mode argument decides, not the field; dispatchKeyEvent passes the current playMode.
        // onFinish is called with status 0.
        if (mode == MediaPlayMode.PLAY_MODE_FULLSCREEN) {
            onRequestPlayMode(MediaPlayMode.PLAY_MODE_WINDOW);
        } else if (playerViewCallback != null) {
            playerViewCallback.onFinish(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is handled and consumed, so one press acts once; the key-down
        // and all other keys go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPress(playMode);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 播放流地址（替代播放器不解码不出画面：记下地址，在主线程报告已就绪、开始播放；直播流不会播完）。
     */
    public void play(String streamUrl) {
        this.streamUrl = streamUrl;
        // post queues the callbacks to run later on this view's UI thread; onPrepared comes before
        // readyToPlay.
        post(new Runnable() {
            @Override
            public void run() {
                if (playerViewCallback != null) {
                    playerViewCallback.onPrepared();
                }
                if (videoPlayListener != null) {
                    videoPlayListener.readyToPlay();
                }
            }
        });
    }

    public void onDestroy() {
        // Dropping the listeners turns a still-pending post from play into a no-op.
        videoPlayListener = null;
        screenChangeListener = null;
        playerViewCallback = null;
    }
}
