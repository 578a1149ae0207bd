package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.universalvideoview.UniversalMediaController;

/**
 * 选手视频的播放区域（UniversalVideoView 的改版）。这里没有解码器：只记下片源和播放状态，
 * 开始/暂停/全屏切换照常回调给页面，不出画面，也不会 prepared / 播完。
 */
public class UniversalVideoView extends FrameLayout {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(IMediaPlayer mediaPlayer);

        void onStart(IMediaPlayer mediaPlayer);

        void onBufferingStart(IMediaPlayer mediaPlayer);

        void onBufferingEnd(IMediaPlayer mediaPlayer);

        /** 视频上的分享按钮（setShare(true) 时显示） */
        void onShareClick(boolean isLandscape);
    }

    private Uri videoUri;
    private boolean playing;
    private boolean share;
    private VideoViewCallback videoViewCallback;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    protected FrameLayout mediaController;

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller, UniversalMediaController.b onBianjiClickListener,
                                   String playerId, String userId) {
        mediaController = controller;
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        playing = false;
    }

    public Uri getVideoURI() {
        return videoUri;
    }

    public void start() {
        if (videoUri == null) {
            return;
        }
        playing = true;
        if (videoViewCallback != null) {
            videoViewCallback.onStart(null);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (videoViewCallback != null) {
            videoViewCallback.onPause(null);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void setFullscreen(boolean fullscreen) {
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }
}
