/*
 * Plays a stream with a KSYMediaPlayer drawn onto this SurfaceView's holder and reports readiness
 * and interruption to one VideoPlayListener. Construction builds the player and registers a holder
 * callback. That callback binds the player's display when the surface is created and unbinds it
 * when the surface is destroyed. linkSourceStream is the entry point: it rebuilds a released
 * player, reloads when the player already holds a source, or sets the source and prepares
 * asynchronously, after which onPrepared starts playback. Error -1004 and rate changes queue a
 * delayed task that calls reset(), whose mHasReset flag makes the next linkSourceStream set the
 * source again and rebind the display.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYMediaPlayer;

/**
 * SurfaceView 视屏播放器
 */
class TurSurfaceView extends SurfaceView implements TurVideoI,TurVideoI.VideoPlayListener {

    /**
     * Last URL passed to linkSourceStream; retries and the SUGGEST_RELOAD info code reuse it.
     */
    private String mDataSource;
    /**
     * True only while the window visibility is VISIBLE; when false, reTry and changeRateStream
     * queue nothing, and detaching clears it.
     */
    private boolean mVisible;

    public TurSurfaceView(Context context) {
        super(context);
        initSV();
    }

    public TurSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSV();
    }

    public TurSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSV();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TurSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSV();
    }

    public static final String TAG = "TurVideoView";
    /**
     * Set to null by release() until the next linkSourceStream builds a new one, so most methods
     * check for null first.
     */
    private KSYMediaPlayer ksyMediaPlayer;
    private SurfaceHolder mSurfaceHolder = null;
    private VideoPlayListener mVideoPlayListener;
    /**
     * Static, so every instance shares one queue. Each view posts with itself as token, so a
     * detach drops only its own pending retries.
     */
    public static final Handler mHandler = new Handler();
    /**
     * Builds a fresh player and wires every listener to it; runs from the constructors and again
     * from linkSourceStream after release. The display is bound later, by surfaceCreated or by
     * linkSourceStream after a reset.
     */
    private void initListener(){
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        setKeepScreenOn(true);
                /* create media player */
        ksyMediaPlayer = new KSYMediaPlayer.Builder(getContext()).build();
        ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
        ksyMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        ksyMediaPlayer.setOnErrorListener(mOnErrorListener);
        ksyMediaPlayer.setScreenOnWhilePlaying(true);
        ksyMediaPlayer.setBufferTimeMax(5.0f);
    }
    private void initSV(){
        // Layout-editor previews skip player creation, leaving ksyMediaPlayer null.
        if(isInEditMode()){
            return;
        }
        initListener();
    }

    /**
     * Cleared on destruction so the player stops rendering into a surface that is gone.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
            // A change in surface size reapplies crop-to-fit scaling only while playing;
            // onPrepared sets it for the start.
            if (null != ksyMediaPlayer && ksyMediaPlayer.isPlaying()) {
                ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setDisplay(surfaceholder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            Log.d(TAG, "surfaceDestroyed");
            if(ksyMediaPlayer!=null) {
                ksyMediaPlayer.setDisplay(null);
            }
        }
    };
    /**
     * Clearing the field makes later calls see null and makes linkSourceStream build a new player.
     */
    private void videoPlayEnd(){
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }
    }
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            Log.e(TAG, "OnCompletionListener, play complete.");
            playInterrupt();
        }
    };
    /**
     * Zero until onPrepared reads the real size; size events are ignored until both are positive.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Scaling is set and the listener hears readyToPlay before start(); the metadata that follows
     * is parsed only for logging.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            Log.d(TAG, "onPrepared");
            mVideoWidth = ksyMediaPlayer.getVideoWidth();
            mVideoHeight = ksyMediaPlayer.getVideoHeight();
            //设置可拉伸模式
            ksyMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            readyToPlay();
            ksyMediaPlayer.start();
            KSYMediaMeta metaData = KSYMediaMeta.parse(ksyMediaPlayer.getMediaMeta());
            if (metaData != null) {
                if (metaData.mHttpConnectTime > 0) {
                    double httpconnecttime = Double.valueOf(metaData.mHttpConnectTime).doubleValue();
                    int i = (int) httpconnecttime;
                    Log.d(TAG, "HTTP Connection Time: " + i);
                }
                int analyzeDnsTime = metaData.mAnalyzeDnsTime;
                if (analyzeDnsTime > 0) {
                    Log.d(TAG, "DNS time: " + analyzeDnsTime);
                }
            }
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                // i and i1 are the new width and height: with 640x360 stored, an event of 1280x720
                // rereads the size and reapplies scaling, while one repeating 640x360 does
                // nothing.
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
    /**
     * Logs every code and returns false; only SUGGEST_RELOAD, which reloads the current source,
     * and RELOADED, which tells the listener playback is ready again, change anything.
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int code, int i1) {
            Log.d(TAG, "code : " + code + " ;i1 :" + i1);
            switch (code) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d(TAG, "Buffering Start.");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "Buffering End.");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.e(TAG, "Video Rendering Start");
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.e(TAG, "Audio Rendering Start");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUGGEST_RELOAD:
                    Log.e(TAG, "MEDIA_INFO_SUGGEST_RELOAD");
                    if (ksyMediaPlayer != null) {
                        // Passes false as the second argument, whereas linkSourceStream passes
                        // true only when the URL changes.
                        ksyMediaPlayer.reload(mDataSource,false);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_RELOADED:
                    Log.e(TAG, "MEDIA_INFO_RELOADED");
                    readyToPlay();
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Every error is logged, but only framework code -1004 also schedules a delayed reTry.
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
            if(framework_err == -1004){
                reTry();
            }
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

    /**
     * Milliseconds added to SystemClock.uptimeMillis() when posting retry and rate-change tasks.
     */
    private int delayTime = 1000;
    /**
     * getDataSource reads the player, so the checks below compare s with the previous URL. Playing
     * A, a call with B gives reload(B, true) and a call with A gives reload(A, false). Stopped on
     * A, a call with B gives reload(B, true), while a call with A falls through to the prepare
     * step.
     */
    public void linkSourceStream(String s){
        mDataSource = s;
        if(ksyMediaPlayer==null){
            initListener();
        }
        if(!TextUtils.isEmpty(getDataSource())) {
            if (ksyMediaPlayer.isPlaying()) {
                ksyMediaPlayer.reload(s, !s.equals(getDataSource()));
                return;
            }else{
                if (!s.equals(getDataSource())) {
                    ksyMediaPlayer.reload(s, !s.equals(getDataSource()));
                    return;
                }
            }
        }
        try {
            // A source is set and prepared only after reset() or on a player with none, so
            // repeating the same URL does not prepare again.
            if(mHasReset || TextUtils.isEmpty(ksyMediaPlayer.getDataSource())) {
                ksyMediaPlayer.setDataSource(s);
                ksyMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a reset the stored holder is bound to the player again and the flag is consumed.
        if(mHasReset){
            ksyMediaPlayer.setDisplay(mSurfaceHolder);
            mHasReset = false;
        }
    }
    @Override
    public String getDataSource() {
        return ksyMediaPlayer!=null?ksyMediaPlayer.getDataSource():"";
    }

    @Override
    public void reTry(){
        if(mVisible) {
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    TurSurfaceView.this.reset();
                    linkSourceStream(mDataSource);
                }
            }, TurSurfaceView.this, SystemClock.uptimeMillis() + delayTime);
        }
    }

    @Override
    public void changeRateStream(final String s){
        if(mVisible) {
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    TurSurfaceView.this.reset();
                    linkSourceStream(s);
                }
            }, TurSurfaceView.this, SystemClock.uptimeMillis() + delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        setKeepScreenOn(false);
        mHandler.removeCallbacksAndMessages(this);
        reset();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
    }

    @Override
    public void onResume() {
        if (ksyMediaPlayer != null&&!(TextUtils.isEmpty(getDataSource()))) {
            if (!ksyMediaPlayer.isPlaying()) {
                ksyMediaPlayer.start();
            }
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
        videoPlayEnd();
    }


    @Override
    public boolean isPlaying() {
        return ksyMediaPlayer!=null?ksyMediaPlayer.isPlaying():false;
    }

    @Override
    public void setTop() {
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
    }

    @Override
    public void pauseOrResetForReUse() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.pause();
        }
    }

    @Override
    public void playInterrupt() {
        if(mVideoPlayListener!=null){
            mVideoPlayListener.playInterrupt();
        }
    }
    /**
     * Set by reset() when a player exists; the next linkSourceStream sets the source, rebinds the
     * display and clears it.
     */
    boolean mHasReset = false;

    @Override
    public void reset() {
        if(ksyMediaPlayer!=null) {
            ksyMediaPlayer.reset();
            mHasReset = true;
        }
    }
}
