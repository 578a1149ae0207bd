/*
 * Wraps one KSYMediaPlayer per view and drives it with two flags. prepared is set when the player
 * reports ready; wantPlay is set by start and cleared by pause or completion. setVideoURI resets
 * the player and prepares the new source asynchronously, and a start made before that finishes is
 * carried out from the prepared callback. Start, pause and fullscreen changes go to the page's
 * VideoViewCallback, and prepared and completion events go on to the outside listeners. The player
 * is released when the view leaves the window.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.universalvideoview.UniversalMediaController;

import java.io.IOException;

/**
 * 选手视频的播放区域（UniversalVideoView 的改版）。片源交给播放器（KSYMediaPlayer），不出画面：
 * prepared 后若已要求播放（start）就开始，播完回调 OnCompletionListener；开始/暂停/全屏切换照常回调给页面。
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
    private boolean prepared, wantPlay;
    /**
     * Built in a field initializer, which runs after the FrameLayout constructor, so getContext()
     * already returns the view's context.
     */
    private final KSYMediaPlayer player = new KSYMediaPlayer.Builder(getContext()).build();
    private boolean share;
    private VideoViewCallback videoViewCallback;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    protected FrameLayout mediaController;

    {
        // The outside listener runs before the deferred start, so it can call pause() to clear
        // wantPlay and keep playback from starting.
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (wantPlay) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Cleared so that a later prepare on this view does not start playback by itself.
                wantPlay = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
    }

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
        // Cleared before the reset, so a start() made while the new source prepares only records
        // the wish.
        prepared = false;
        player.reset();
        // A null URI, or a source rejected with IOException, returns without prepareAsync, so
        // prepared stays false and start() only sets wantPlay.
        if (uri == null) {
            return;
        }
        try {
            player.setDataSource(uri.toString());
        } catch (IOException e) {
            return;
        }
        player.prepareAsync();
    }

    public Uri getVideoURI() {
        return videoUri;
    }

    public void start() {
        wantPlay = true;
        // Example: setVideoPath then start() returns here with wantPlay true. onPrepared then
        // calls start() again, which reaches player.start() and reports onStart.
        if (!prepared || player.isPlaying()) {
            return;
        }
        player.start();
        if (videoViewCallback != null) {
            videoViewCallback.onStart(player);
        }
    }

    public void pause() {
        // Cleared even when nothing is playing, so a pending prepare will not start the video.
        wantPlay = false;
        if (!player.isPlaying()) {
            return;
        }
        player.pause();
        if (videoViewCallback != null) {
            videoViewCallback.onPause(player);
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With prepared cleared, a later start() returns before touching the released player.
        prepared = false;
        wantPlay = false;
        player.release();
    }
}
