/*
 * Plays a stream with a KSYMediaPlayer drawn onto a Surface that wraps this TextureView's
 * SurfaceTexture, and reports readiness and interruption to one VideoPlayListener. The view keeps
 * its own reference to the texture. While it holds one, it keeps TextureView from releasing it on
 * destroy, so reinitTextureView can put the same texture back later. linkSourceStream rebuilds a
 * released player and binds it, reloads a playing source, or sets the source and prepares;
 * onPrepared starts playback. Error -1004 and rate changes pause at once, then after delayTime
 * drop the held texture, reset the player and relink.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

/**
 * TextureView 视屏播放器
 */

class TurTXVideoView extends TextureView implements TextureView.SurfaceTextureListener,TurVideoI,TurVideoI.VideoPlayListener{

    private static final String TAG = "TurVideoView";
    private String mDataSource;
    /**
     * Follows window visibility; when false, reTry and changeRateStream do nothing, not even
     * pause.
     */
    private boolean mVisible;

    public TurTXVideoView(Context context) {
        super(context);
        initTextureView();
    }
    public TurTXVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextureView();
    }

    public TurTXVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextureView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TurTXVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTextureView();
    }

    /**
     * Texture held across detach; while null, the next onSurfaceTextureAvailable adopts the
     * texture it is given and onSurfaceTextureDestroyed lets TextureView release it.
     */
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Surface handed to the player; it wraps mSurfaceTexture and is replaced whenever that texture
     * is.
     */
    private Surface mSurface = null;
    private VideoPlayListener mVideoPlayListener;
    /**
     * Static, so all instances of this class share one queue; tasks use the view as token so each
     * view cancels only its own.
     */
    public static final Handler mHandler = new Handler();
    /**
     * Below Jelly Bean no player is built and ksyMediaPlayer stays null. Also runs from
     * linkSourceStream after release, so a fresh player gets the same listeners.
     */
    private void initTextureView(){
        if(isInEditMode()){return;}
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setSurfaceTextureListener(this);
            setKeepScreenOn(true);
                /* create media player */
                ksyMediaPlayer = new KSYMediaPlayer.Builder(getContext()).build();
                ksyMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
                ksyMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
                ksyMediaPlayer.setOnErrorListener(mOnErrorListener);
                ksyMediaPlayer.setScreenOnWhilePlaying(true);
                ksyMediaPlayer.setBufferTimeMax(5.0f);
                ksyMediaPlayer.setCodecFlag(4096);
        }
    }

    /**
     * Clearing the texture too means a destroyed texture is then released by TextureView and the
     * next one is adopted fresh.
     */
    private void videoPlayEnd(){
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }
        mSurfaceTexture = null;
    }

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            playInterrupt();
        }
    };
    private KSYMediaPlayer ksyMediaPlayer;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            Log.e(TAG, "onPrepared");
            mVideoWidth = ksyMediaPlayer.getVideoWidth();
            mVideoHeight = ksyMediaPlayer.getVideoHeight();
            //设置可拉伸模式
            ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            readyToPlay();
            ksyMediaPlayer.start();
            //以下这些回调方法可有可无
            KSYMediaMeta metaData = KSYMediaMeta.parse(ksyMediaPlayer.getMediaMeta());
            if (metaData != null) {
                if (metaData.mHttpConnectTime > 0) {
                    double httpconnecttime = Double.valueOf(metaData.mHttpConnectTime).doubleValue();
                    int i = (int) httpconnecttime;
                    Log.e(TAG, "HTTP Connection Time: " + i);
                }
                int analyzeDnsTime = metaData.mAnalyzeDnsTime;
                if (analyzeDnsTime > 0) {
                    Log.e(TAG, "DNS time: " + analyzeDnsTime);
                }
            }
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {


            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (i != mVideoWidth || i1 != mVideoHeight) {
                    mVideoWidth = iMediaPlayer.getVideoWidth();
                    mVideoHeight = iMediaPlayer.getVideoHeight();
                    if (ksyMediaPlayer != null) {
                        // 根据视频尺寸，计算缩放后的界面大小
                        ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                }
            }

        }
    };
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            long bufferedDuration = ksyMediaPlayer.getDuration() * i / 100;
        }
    };
    /**
     * Only -1004 also drops the held texture and schedules reTry, so the relink binds a freshly
     * adopted texture.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
            switch (framework_err) {
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.e(TAG, "OnErrorListener, Error Unknown:" + framework_err + ",extra:" + impl_err);
                    break;
                default:
                    Log.e(TAG, "OnErrorListener, Error:" + framework_err + ",extra:" + impl_err);
            }
            if (framework_err == -1004) {
                mSurfaceTexture = null;
                reTry();
            }
            return false;
        }
    };
    /**
     * Unlike TurSurfaceView, no reload codes are handled; every code is only logged.
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            Log.d(TAG, "onInfo, what:" + i + ",extra:" + i1);
            return false;
        }
    };

    public void readyToPlay() {
        if (mVideoPlayListener != null) {
            mVideoPlayListener.readyToPlay();
        }
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.mVideoPlayListener = videoPlayListener;
    }

    private int delayTime = 8000;
    /**
     * Playing A, a call with B reloads B with true and a call with A reloads with false. Any call
     * while not playing sets the source and prepares again.
     */
    public void linkSourceStream(String s){
        mDataSource = s;
        if(ksyMediaPlayer==null){
            initTextureView();
            // The texture may already exist, and then onSurfaceTextureAvailable will not fire
            // again, so calling it here binds the new player to the surface.
            if(isAvailable()){
                onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
            }
        }
        if(!TextUtils.isEmpty(getDataSource())) {
            if (ksyMediaPlayer.isPlaying()) {
                ksyMediaPlayer.reload(s, !s.equals(getDataSource()));
                return;
            }
        }
        // No reset flag is checked, unlike TurSurfaceView; the retry task resets the player before
        // calling in.
        try {
            ksyMediaPlayer.setDataSource(s);
            ksyMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public String getDataSource() {
        return ksyMediaPlayer!=null?ksyMediaPlayer.getDataSource():"";
    }

    @Override
    public void reTry(){
        if(mVisible) {
            ksyMediaPlayer.pause();
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // The first queued task to run clears every other pending retry or rate change
                    // of this view on the shared static handler, so only one relink happens.
                    mHandler.removeCallbacksAndMessages(TurTXVideoView.this);
                    // Clearing the held texture first makes reinitTextureView skip
                    // setSurfaceTexture, so the next surface callback adopts the view's current
                    // texture.
                    TurTXVideoView.this.mSurfaceTexture = null;
                    TurTXVideoView.this.ksyMediaPlayer.reset();
                    reinitTextureView();
                    linkSourceStream(mDataSource);
                }
            }, TurTXVideoView.this, SystemClock.uptimeMillis() + delayTime);
        }
    }

    @Override
    public void changeRateStream(final String s){
        if(mVisible) {
            ksyMediaPlayer.pause();
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacksAndMessages(TurTXVideoView.this);
                    TurTXVideoView.this.mSurfaceTexture = null;
                    TurTXVideoView.this.ksyMediaPlayer.reset();
                    reinitTextureView();
                    linkSourceStream(s);
                }
            }, TurTXVideoView.this, SystemClock.uptimeMillis() + delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        setKeepScreenOn(false);
        mHandler.removeCallbacksAndMessages(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
    }

    @Override
    public void onResume() {
        if (hasPauseOrResetForReUse) {
            reinitTextureView();
            if (ksyMediaPlayer != null) {
                if (!ksyMediaPlayer.isPlaying()) {
                    ksyMediaPlayer.start();
                }
            }
            hasPauseOrResetForReUse = false;
        } else {
            reinitTextureView();
        }
    }

    @Override
    public void pause() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.pause();
        }
    }


    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(this);
        videoPlayEnd();
    }

    @Override
    public void reset() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        return ksyMediaPlayer!=null?ksyMediaPlayer.isPlaying():false;
    }

    @Override
    public void setTop() {
    }

    private boolean hasPauseOrResetForReUse = false;

    @Override
    public void pauseOrResetForReUse() {
        hasPauseOrResetForReUse = true;
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.pause();
        }
    }

    @Override
    public void playInterrupt() {
        if (mVideoPlayListener != null) {
            mVideoPlayListener.playInterrupt();
        }
    }

    /**
     * Runs from TextureView and directly from linkSourceStream; a second call with a texture
     * already held only rebinds the same Surface to the player.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, "mSurfaceTexture == " + (TurTXVideoView.this.mSurfaceTexture == null ? " null" : " not null"));
        // 保留已有的SurfaceTexture，仅在没有时使用新的
        if (TurTXVideoView.this.mSurfaceTexture == null) {
            TurTXVideoView.this.mSurfaceTexture = surface;
            // The old Surface wraps the previous texture, so it is released before a new one is
            // built.
            if (TurTXVideoView.this.mSurface != null) {
                TurTXVideoView.this.mSurface.release();
                TurTXVideoView.this.mSurface = null;
            }
        }
        // The Surface is rebuilt whenever a new texture is taken, so it wraps the held texture.
        // The player gets that Surface on every call.
        if (TurTXVideoView.this.mSurface == null) {
            TurTXVideoView.this.mSurface = new Surface(TurTXVideoView.this.mSurfaceTexture);
        }
        if (null != TurTXVideoView.this.ksyMediaPlayer) {
            TurTXVideoView.this.ksyMediaPlayer.setSurface(TurTXVideoView.this.mSurface);
        }
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * TextureView releases the texture itself only when this returns true, which happens once
     * mSurfaceTexture has been cleared by release(), a retry or a -1004 error.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.e(TAG, "onSurfaceTextureDestroyed");
        // 仍持有SurfaceTexture时不让系统释放，以便重新挂载
        return TurTXVideoView.this.mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * setSurfaceTexture needs API 16. The held texture is given back only when the view has none
     * available, such as after it returns to a window.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void reinitTextureView() {
        setSurfaceTextureListener(this);
        if(!isAvailable()
                &&mSurfaceTexture!=null
                ) {
            setSurfaceTexture(mSurfaceTexture);
        }
    }
}
