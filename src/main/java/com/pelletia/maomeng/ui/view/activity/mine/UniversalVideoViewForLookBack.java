/*
 * Replay variant of UniversalVideoView that accepts the replay controller type. Playback, flags
 * and callbacks are all inherited unchanged.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.universalvideoview.UniversalMediaControllerForLookBack;

/**
 * 回放用的播放区域：控制器换成带进度拖动的回放控制器，其余同 UniversalVideoView
 */
public class UniversalVideoViewForLookBack extends UniversalVideoView {

    /**
     * Adds nothing, so any implementation is a UniversalVideoView.VideoViewCallback and can be
     * passed to setVideoViewCallback.
     */
    public interface VideoViewCallback extends UniversalVideoView.VideoViewCallback {
    }

    public UniversalVideoViewForLookBack(Context context) {
        super(context);
    }

    public UniversalVideoViewForLookBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An overload, not an override, chosen by the controller's type. It stores into the same
     * inherited mediaController field.
     */
    public void setMediaController(UniversalMediaControllerForLookBack controller, Object onBianjiClickListener,
                                   String playerId, String userId) {
        mediaController = controller;
    }
}
