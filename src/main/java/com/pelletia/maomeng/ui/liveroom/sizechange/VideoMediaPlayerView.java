/*
 * Adds to StreamMediaPlayerView a callback contract with onQualityChanged and a paused flag that
 * the host toggles; the flag itself does not stop or restart playback.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点播（新闻视频）的播放器视图：与直播的 StreamMediaPlayerView 相同的小窗/全屏切换与返回键处理，
 * 另有清晰度切换回调和随界面的暂停/恢复。
 */
public class VideoMediaPlayerView extends StreamMediaPlayerView {

    public interface PlayerViewCallback extends StreamMediaPlayerView.PlayerViewCallback {
        void onQualityChanged();
    }

    /**
     * Starts false, and only onPause and onResume change it, so isPaused reports the host's last
     * lifecycle call.
     */
    private boolean paused;

    public VideoMediaPlayerView(Context context) {
        super(context);
    }

    public VideoMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
