/*
 * Base live-streaming screen that relays camera and streaming SDK callbacks to a shared
 * CameraStreamingManager, which must be assigned before the first onResume. Start and stop
 * requests go through mHandler on the main looper, and each request cancels every queued message
 * before posting its own after 50 ms. The start itself then runs on a new thread. State callbacks
 * record a status text and log lines, set mIsReady once the camera is ready, and schedule a
 * restart two seconds after an I/O error. Tap-to-focus and pinch zoom act only after mIsReady is
 * set, and zoom updates are throttled through the same handler.
 */
package com.pelletia.maomeng.ui.view.activity.live.streaming;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pili.pldroid.streaming.CameraStreamingManager;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.ui.activity.BaseActivity;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.live.streaming.ui.RotateLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MMBaseStreamingActivity extends BaseActivity implements
		CameraStreamingManager.StreamingStateListener, CameraStreamingManager.StreamingSessionListener,
		CameraPreviewFrameView.Listener {

    private static final String TAG = "MMBaseStreamingActivity";

    /**
     * Minimum gap between zoom updates, which is one frame at 30 fps.
     */
    private static final int ZOOM_MINIMUM_WAIT_MILLIS = 33; //33ms, 30fps
    private static final int MSG_SET_ZOOM = 2;


    //当前流状态信息
    protected String mStatusMsgContent;

    protected static final int MSG_START_STREAMING = 0;
    protected static final int MSG_STOP_STREAMING = 1;

    protected JSONObject mJSONObject;
    protected RotateLayout mRotateLayout;

    //七牛直播库提供流管理对象
    protected CameraStreamingManager mCameraStreamingManager;

    private Runnable mVideoReconnect;

    /**
     * Set true after a start attempt and cleared if that start fails. A failed stop sets it back
     * to true.
     */
    protected boolean mShutterButtonPressed = false;

    /**
     * Gains one line for each I/O error or disconnect reported to onStateChanged, starting from a
     * single newline.
     */
    protected String mLogContent = "\n";

    /**
     * Becomes true when state 1 arrives and gates both focus taps and zoom. Nothing in this class
     * resets it.
     */
    protected boolean mIsReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_record);
        getStreamJson();
    }

    private void getStreamJson(){
        try {
            // Parses a fixed stream description into mJSONObject. If parsing fails, the trace is
            // printed and mJSONObject stays null.
            mJSONObject = new JSONObject("{\"id\":\"z1.demohub.56c682e2d409d28e7f03caf8\",\"createdAt\":\"2016-02-19T10:50:10.082+08:00\",\"updatedAt\":\"2016-03-31T11:31:30.883+08:00\",\"title\":\"56c682e2d409d28e7f03caf8\",\"hub\":\"demohub\",\"disabledTill\":0,\"disabled\":true,\"publishKey\":\"YOUR_PUBLISH_KEY\",\"publishSecurity\":\"static\",\"hosts\":{\"publish\":{\"rtmp\":\"pili-publish.demoasdfhub.example\"},\"live\":{\"hdl\":\"pili-liveasdf-hdl.demohub.example\",\"hls\":\"pili-live-hls.demohub.example\",\"http\":\"pili-live-hasdfls.demohub.example\",\"rtmp\":\"pili-live-rtmp.demohub.example\"},\"playback\":{\"hls\":\"pili-playbaasdfck.demohub.example\",\"http\":\"pili-playback.demohub.example\"},\"play\":{\"http\":\"pili-live-hls.demohubda.example\",\"rtmp\":\"pili-live-rtmpasdf.demohub.example\"}}}");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraStreamingManager.destroy();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // Falls back to software video encoding and restarts the stream, then returns true to
        // report the failure as handled.
        mCameraStreamingManager.updateEncodingType(CameraStreamingManager.EncodingType.SW_VIDEO_CODEC);
        mCameraStreamingManager.startStreaming();
        return true;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        Log.e(TAG, "onRestartStreamingHandled");
        return mCameraStreamingManager.startStreaming();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //直播前"只"执行一次准备工作
        if(isFirstIn){
            // Only the first onResume sends resume to the manager. Later resumes only restore the
            // keep-screen-on flag.
            mCameraStreamingManager.resume();
        }

        isFirstIn = false;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Cleared after the first onResume and never set again, so the manager's resume runs once per
     * activity instance.
     */
    private boolean isFirstIn = true;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean ret = false;

        Log.e(TAG, "onSingleTapUp X:" + e.getX() + ",Y:" + e.getY());
        // Before the camera is ready, the tap is not consumed and the method returns false.
        if (mIsReady) {
            setFocusAreaIndicator();
            // Tap coordinates are truncated to whole pixels after the focus indicator is bound.
            mCameraStreamingManager.doSingleTapUp((int) e.getX(), (int) e.getY());
            ret = true;
        }

        return ret;
    }

    @Override
    public void onStateChanged(int state, Object extra) {
        Log.e(TAG, "onStateChanged state:" + state);
        // state codes reported by the streaming SDK
        switch (state) {
            case 0:
                LogUtils.log("Videostate1");
                mStatusMsgContent = getString(R.string.toast_camera_preparing);
                break;
            case 1:
                mIsReady = true;
                // The maximum zoom is captured once here, and onZoomValueChanged scales every
                // pinch factor against it.
                mMaxZoom = mCameraStreamingManager.getMaxZoom();
                LogUtils.log("Videostate2");
                mStatusMsgContent = getString(R.string.toast_camera_start);
                break;
            case 2:
                mStatusMsgContent = getString(R.string.toast_camera_starting_stream);
                LogUtils.log("Videostate3");
                break;
            case 3:
                mStatusMsgContent = getString(R.string.toast_camera_on_live);
                LogUtils.log("Videostate4");
                break;
            case 4:
                mStatusMsgContent = getString(R.string.toast_camera_end_live);
                LogUtils.log("Videostate5");
                break;
            case 5:
                LogUtils.log("Videostate6");
                mLogContent += "IOERROR\n";
                //直播过程中出现错误,稍微延迟一下再重新启动流
                mStatusMsgContent = getString(R.string.toast_camera_start);
                // Posted on the application UI handler rather than mHandler, so the
                // removeCallbacksAndMessages call in startStreaming does not cancel this restart.
                // Each error posts its own restart 2000 ms later.
                BaseApplication.getUiHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startStreaming();
                    }
                }, 2000);
                break;
            case 17:
                LogUtils.log("Videostate11");
                Log.e(TAG, "Open Camera Fail. id:" + extra);
                break;
            case 14:
                LogUtils.log("Videostate12");
                mLogContent += "DISCONNECTED\n";
                break;
            case -1:
                LogUtils.log("Videostate7");
                mStatusMsgContent = getString(R.string.toast_camera_start);
                break;
            case 10:
                LogUtils.log("Videostate8");
                break;
            case 11:
                LogUtils.log("Videostate9");
                break;
            case 16:
                LogUtils.log("Videostate10");
                break;
            default:
                break;
        }

        Log.e(TAG, "流状态：：：" + mStatusMsgContent);

    }

    @Override
    public boolean onStateHandled(int i, Object o) {
        return false;
    }

    /**
     * Written by onZoomValueChanged and read only when the MSG_SET_ZOOM message fires, so the
     * latest value wins.
     */
    int mCurrentZoom = 0;
    private int mMaxZoom = 0;

    @Override
    public boolean onZoomValueChanged(float factor) {
        if (mIsReady && mCameraStreamingManager.isZoomSupported()) {
            // Scales the factor to a zoom index and clamps it to 0..max. With a max of 30, a
            // factor of 0.5 gives 15, 1.2 gives 36 and is clamped to 30, and -0.1 gives -3 and is
            // clamped to 0.
            mCurrentZoom = (int) (mMaxZoom * factor);
            mCurrentZoom = Math.min(mCurrentZoom, mMaxZoom);
            mCurrentZoom = Math.max(0, mCurrentZoom);

            Log.e(TAG, "zoom ongoing, scale: " + mCurrentZoom + ",factor:" + factor + ",maxZoom:" + mMaxZoom);
            // While a zoom message is queued, later factors only update mCurrentZoom and return
            // false. A new message is queued 33 ms ahead only when none is pending.
            if (!mHandler.hasMessages(MSG_SET_ZOOM)) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ZOOM), ZOOM_MINIMUM_WAIT_MILLIS);
                return true;
            }
        }
        return false;
    }

    protected void setFocusAreaIndicator() {
        // Looks up and registers the indicator views on the first call only. Later calls do
        // nothing.
        if (mRotateLayout == null) {
            mRotateLayout = (RotateLayout) findViewById(R.id.focus_indicator_rotate_layout);
            mCameraStreamingManager.setFocusAreaIndicator(mRotateLayout, mRotateLayout.findViewById(R.id.focus_indicator));
        }
    }

    /**
     * Runs on the main looper, so stop and zoom calls reach the manager on the UI thread, while
     * start is moved to a worker thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_STREAMING:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean res;
                            res = mCameraStreamingManager.startStreaming();
                            mShutterButtonPressed = true;
                            Log.e(TAG, "res:" + res);
                            if (!res) {
                                mShutterButtonPressed = false;
                            }
                        }
                    }).start();
                    break;
                case MSG_STOP_STREAMING:
                    boolean res;
                    res = mCameraStreamingManager.stopStreaming();
                    if( !res ){
                        mShutterButtonPressed = true;
                    }
                    break;
                case MSG_SET_ZOOM:
                    mCameraStreamingManager.setZoomValue(mCurrentZoom);
                    break;
                default:
                    Log.e(TAG, "Invalid message");
                    break;
            }
        }
    };

    protected void startStreaming() {
        // Drops every queued start, stop and zoom message, including a pending zoom, so only the
        // newest request runs 50 ms later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_START_STREAMING), 50);
    }

    public void stopStreaming() {
        // Uses the same cancel-then-post pattern as startStreaming, so a stop issued within 50 ms
        // of a start replaces that start.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_STOP_STREAMING), 50);
    }
}
