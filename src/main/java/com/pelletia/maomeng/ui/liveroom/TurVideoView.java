/*
 * Hosts a single player view as its only child and forwards every playback call to it through the
 * TurVideoI interface. At construction it creates a TurSurfaceView, adds it as a child and
 * registers itself as that player's listener. The player's readyToPlay and playInterrupt callbacks
 * come back here and are relayed to whichever listener was set through setVideoPlayListener. The
 * inner player stays null only when the layout editor is rendering, so each forwarding method
 * checks it first. A static helper also reports whether the app's main process is in the
 * foreground.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import com.evlavio.base.utils.log.LogUtils;

/**
 * Wraps the actual player view and forwards playback calls and callbacks to it.
 */

public class TurVideoView extends FrameLayout implements TurVideoI, TurVideoI.VideoPlayListener {
    public static final String TAG = "TurVideoView";
    /**
     * The wrapped player, assigned only by addPlayView; it is null in edit mode, which is why
     * every forwarding method checks it.
     */
    private TurVideoI mVideoView;

    public TurVideoView(Context context) {
        super(context);
        addPlayView();
    }

    /**
     * Skips creation while the layout editor is rendering so the preview never builds a real
     * player; otherwise the player is added as a child, which requires the TurVideoI
     * implementation to also be a View for the cast to succeed.
     */
    private void addPlayView() {
        if (isInEditMode()) {
            return;
        } else {
            mVideoView = initSpVideoView();
            this.addView((View) mVideoView);
        }
    }

    public TurVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addPlayView();
    }

    public TurVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addPlayView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TurVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        addPlayView();
    }

    /**
     * Builds the surface-based player and registers this wrapper as its listener, so ready and
     * interrupt events pass through readyToPlay and playInterrupt here.
     */
    private TurVideoI initSpVideoView() {
        TurVideoI mVideoView;
        TurTXVideoView mTurTXVideoView = new TurTXVideoView(getContext());
        mVideoView = new TurSurfaceView(getContext());
        Log.e(TAG, "软解开启");
        // Registering the wrapper rather than the outer listener means the outer listener can be
        // set or replaced later, because readyToPlay and playInterrupt read the field at the
        // moment each event fires.
        mVideoView.setVideoPlayListener(this);
        return mVideoView;
    }

    /**
     * True only when this app's main process is running with foreground importance.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not being in the foreground.
        if (processes == null) {
            return false;
        }
        String currentPackageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && !TextUtils.isEmpty(info.processName) && info.processName.equals(currentPackageName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void changeRateStream(String url) {
        if (mVideoView != null)
            mVideoView.changeRateStream(url);
    }

    @Override
    public String getDataSource() {
        // Yields an empty string rather than null when there is no player, so callers can call
        // string methods on the result directly.
        return mVideoView != null ? mVideoView.getDataSource() : "";
    }

    @Override
    public boolean isPlaying() {
        return mVideoView != null ? mVideoView.isPlaying() : false;
    }

    @Override
    public void linkSourceStream(String url) {
        LogUtils.log(TAG, "linkSourceStream : " + url);
        // Tries to create the player on demand if it is missing, so a stream can be linked without
        // a separate setup call.
        if (mVideoView == null) {
            addPlayView();
        }
        mVideoView.linkSourceStream(url);
    }

    @Override
    public void onResume() {
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    @Override
    public void pause() {
        Log.e(TAG, "pause");

        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void pauseOrResetForReUse() {
        Log.e(TAG, "pauseOrResetForReUse");
        if (mVideoView != null) {
            mVideoView.pauseOrResetForReUse();
        }
    }

    /**
     * Callback from the inner player; it is forwarded to the outer listener and silently dropped
     * if none is set.
     */
    @Override
    public void playInterrupt() {
        if (mVideoPlayListener != null) {
            mVideoPlayListener.playInterrupt();
        }

    }

    @Override
    public void reTry() {
        if (mVideoView != null) {
            mVideoView.reTry();
        }

    }

    @Override
    public void readyToPlay() {
        if (mVideoPlayListener != null) {
            mVideoPlayListener.readyToPlay();
        }

    }

    @Override
    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }

    }


    @Override
    public void reset() {
        if (mVideoView != null) {
            mVideoView.reset();
        }
    }

    @Override
    public void setTop() {
        if (mVideoView != null) {
            mVideoView.setTop();
        }
    }

    /**
     * Only stores the listener, because the inner player keeps reporting to this wrapper; passing
     * null stops the relaying of events.
     */
    @Override
    public void setVideoPlayListener(VideoPlayListener mVideoPlayListener) {
        this.mVideoPlayListener = mVideoPlayListener;
    }

    /**
     * Outer listener that receives the relayed events; it is package-private and set only through
     * setVideoPlayListener.
     */
    VideoPlayListener mVideoPlayListener;

}
