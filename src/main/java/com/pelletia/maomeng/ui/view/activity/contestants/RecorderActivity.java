/*
 * Records a camera video of up to about a minute and hands it to a preview screen, returning the
 * file path to the caller once the preview reports an update. onResume opens a front or back
 * camera into a CameraPreview. The record button and the chronometer tick both drive
 * recorderOrStop, which either prepares a MediaRecorder on the unlocked camera and starts it, or
 * stops it and locks the camera back. The button, tick listener, pause and exit handlers share the
 * recording flag, the output path and the elapsed-seconds counter countUp; the pause and exit
 * paths discard an unfinished recording and delete its file. Flash, camera facing and the upload
 * choice are static, so they outlive one instance.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.recorderplay.recoder.camera.CameraUtils;
import com.evlavio.recorderplay.recoder.camera.view.CameraPreview;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.iview.NoDoubleClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the delete and show buttons; the record button, toolbar and
 * preview each get their own listener.
 */
public class RecorderActivity extends AppCompatActivity implements View.OnClickListener {

    /** The flash. */
    private static boolean flash = false;

    /** The camera front. */
    private static boolean cameraFront = false;

    /** Passed on to the preview screen. */
    private static boolean TO_UPLOAD = false;

    public static String FROM_ID;

    /** Camera object **/
    private Camera mCamera;

    /** Preview class **/
    private CameraPreview cameraPreview;

    /** Media recorder **/
    private MediaRecorder mediaRecorder;

    /** Check if still recording **/
    private boolean recording = false;

    private Toolbar toolbar;
    private ImageView iv_record;
    private ImageView iv_show, iv_delete;
    private Chronometer chrono;

    /** Video quality **/
    private int quality = CamcorderProfile.QUALITY_480P;

    /**
     * Cleared in onResume when no front camera is found, after which the switch menu item only
     * shows a toast.
     */
    private boolean hasFrontCamera = true;
    /**
     * Taken from the preview's result; decides whether setResultBeforeFinish returns the path or
     * an empty string.
     */
    private boolean hasUpdate = false;

    private static final String TAG = RecorderActivity.class.getSimpleName();

    /**
     * Reported on every exit through setResultBeforeFinish, whether or not a file came out; an
     * empty FILE_PATH means nothing is handed back.
     */
    public static final int RESULT_CODE = 342;
    public static final String FILE_PATH = "file_path";
    private static final int REQUEST_CODE = 237;

    /**
     * Options travel through static fields rather than Intent extras, so they apply to the next
     * instance launched.
     */
    public static void gotoRecorderActivityForResult(Activity activity, boolean toUpload, String fromId) {
        TO_UPLOAD = toUpload;
        FROM_ID = fromId;
        Intent intent = new Intent();
        intent.setClass(activity, RecorderActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        // Keeps the display on, since a screen timeout would pause the activity and onPause
        // discards an unfinished recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Order matters: initViews creates the toolbar and preview that initToolbar and initEvents
        // then use.
        initViews();
        initToolbar();
        initEvents();
    }

    /**
     * Circular reveal animation that hides the count-down view
     */
    private Animator animator;

    /**
     * Only logs the outcome; a failed focus is not retried.
     */
    private Camera.AutoFocusCallback mAutoFocusTakePictureCallback = new Camera.AutoFocusCallback() {
        @Override public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                Log.i("tap_to_focus", "success!");
            } else {
                Log.i("tap_to_focus", "fail!");
            }
        }
    };

    /**
     * Builds one focus area around the touch point through CameraUtils.getFocusRect, switches to
     * auto focus and runs a focus pass; without metering-area support it just runs autofocus on
     * the current settings. Camera.Area weights must lie between 1 and 1000.
     */
    private void focusOnTouch(MotionEvent event) {
        // mCamera is null from onPause until onResume reopens it, and touches then do nothing.
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumMeteringAreas() > 0) {
                Rect rect = CameraUtils.getFocusRect(event.getX(), event.getY(), cameraPreview);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<>();
                //set the rectangular focusing area
                meteringAreas.add(new Camera.Area(rect, 800));
                //Set the focus settings
                parameters.setFocusAreas(meteringAreas);
                mCamera.setParameters(parameters);
                mCamera.autoFocus(mAutoFocusTakePictureCallback);
            } else {
                mCamera.autoFocus(mAutoFocusTakePictureCallback);
            }
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout cameraPrev = (LinearLayout) findViewById(R.id.camera_preview);

        // Initializes the preview class
        cameraPreview = new CameraPreview(this, mCamera);
        cameraPrev.addView(cameraPreview);

        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_record = (ImageView) findViewById(R.id.iv_record);
        iv_show = (ImageView) findViewById(R.id.iv_show);

        chrono = (Chronometer) findViewById(R.id.textChrono);
        chrono.setText("0:00");
        iv_delete.setVisibility(View.INVISIBLE);
        iv_show.setVisibility(View.INVISIBLE);
        tv_CountDown = (TextView) findViewById(R.id.tv_CountDown);
        rl_CountDown = (RelativeLayout) findViewById(R.id.rl_CountDown);

        iv_delete.setOnClickListener(this);
        iv_show.setOnClickListener(this);

        // 255 makes the toolbar background fully opaque.
        toolbar.getBackground().setAlpha(255);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.close_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Same exit path as the back key: an in-progress recording is stopped and its file
                // deleted, then the result is set before finishing.
                releaseBeforFinish();
                setResultBeforeFinish();
                RecorderActivity.this.finish();
            }
        });
    }

    private void initEvents() {
        // Only ACTION_DOWN starts a focus pass; returning true consumes the gesture. Camera calls
        // can throw RuntimeException, hence the catch.
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        focusOnTouch(event);
                    } catch (Exception e) {
                        LogUtils.e("Fail when camera try autofocus");
                    }
                }
                return true;
            }
        });
        // NoDoubleClickListener filters rapid repeat taps. While recording, a tap acts only from
        // three whole seconds on, which also clears the two-second floor in recorderOrStop; it
        // then stops, opens the preview and closes this screen. When idle, countUp of 60 or more
        // means a full recording already exists, so the preview opens instead of a new start.
        // Example: a tap at countUp 2 while recording does nothing.
        iv_record.setOnClickListener(new NoDoubleClickListener() {
            @Override public void onNoDoubleClick(View v) {
                if (recording) {
                    if (countUp >= 3L) {
                        recorderOrStop();
                        PreviewVideoActivity.gotoPreviewVideoActivityForResult(RecorderActivity.this, video_file, TO_UPLOAD);
                        finish();
                    }
                } else {
                    if (countUp >= 60L) {
                        PreviewVideoActivity.gotoPreviewVideoActivityForResult(RecorderActivity.this, video_file, TO_UPLOAD);
                        finish();
                    } else {
                        recorderOrStop();
                    }

                }
            }
        });
    }

    /**
     * Reuses the launching Intent as result data; FILE_PATH holds video_file only after the
     * preview reported an update, otherwise an empty string.
     */
    private void setResultBeforeFinish() {
        Intent data = getIntent();
        data.putExtra(FILE_PATH, hasUpdate ? video_file : "");
        setResult(RecorderActivity.RESULT_CODE, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key cleans up and finishes here; the super call still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseBeforFinish();
            setResultBeforeFinish();
            RecorderActivity.this.finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Replaced by each prepareMediaRecorder call; read by preview launches, delete and the result.
     */
    private String video_file;

    /** Starts or stops recording. **/
    private void recorderOrStop() {
        // Stop branch: stopping under two whole seconds is ignored, since MediaRecorder.stop
        // throws when little or no data was recorded. Afterwards orientation follows the sensor
        // again and releaseMediaRecorder locks the camera back.
        if (recording) {
            if (countUp < 2L) {
                return;
            }
            mediaRecorder.stop(); // stop the recording
            recording = false;
            stopChronometer();
            iv_record.setImageResource(R.mipmap.recorder);
            changeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            releaseMediaRecorder();

        } else {
            // Start branch: MediaRecorder.start is only valid after a successful prepare.
            if (!prepareMediaRecorder()) {
                Toast.makeText(getBaseContext(), "Fail in prepareMediaRecorder()!\n - Ended -", Toast.LENGTH_LONG).show();
                finish();
            }

            // Every caller here runs on the UI thread, so runOnUiThread runs the block at once and
            // start has run before recording is set true.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    try {
                        mediaRecorder.start();
                        // The button stays unclickable until the first chronometer tick re-enables
                        // it, so no stop can come before countUp is updated.
                        iv_record.setClickable(false);
                        startChronometer();
                        // lock the current orientation while recording
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            changeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            changeRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        iv_record.setImageResource(R.mipmap.luzhi_gray);
                    } catch (final Exception ex) {
                        Log.i("---", "Exception in thread");
                        Log.e(TAG, "Exception>>>" + ex);
                    }
                }
            });
            recording = true;
        }

        // Rebuilds the menu so the flash and switch items hide while recording and come back
        // afterwards.
        invalidateOptionsMenu();
    }

    private void changeRequestedOrientation(int o){
        setRequestedOrientation(o);
    }

    /**
     * Find back facing camera.
     *
     * @return the int
     */
    private int findBackFacingCamera() {
        int cameraId = CameraUtils.findBackCameraId();
        // -1 means no such camera; cameraFront changes only when one is found.
        if (cameraId != -1) {
            cameraFront = false;
        }
        return cameraId;
    }

    /**
     * Find front facing camera.
     *
     * @return the int
     */
    private int findFrontFacingCamera() {
        int cameraId = CameraUtils.findFrontCameraId();
        if (cameraId != -1) {
            cameraFront = true;
        }
        return cameraId;
    }

    /**
     * Ignored while recording; the open camera is released before chooseCamera opens the other
     * one.
     */
    private void switchCamera() {
        if (!recording) {
            if (Camera.getNumberOfCameras() > 1) {
                releaseCamera();
                chooseCamera();
            } else {
                Toast.makeText(getBaseContext(), "Sorry, your phone has only one camera!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Chooses a camera. **/
    public void chooseCamera() {
        // Toggles facing: from front it opens the back camera, otherwise the front one, turning
        // the flash flag and preview flash off there. If the wanted camera is missing, mCamera
        // stays null after switchCamera released it.
        if (cameraFront) {
            int cameraId = findBackFacingCamera();
            if (cameraId >= 0) {
                mCamera = Camera.open(cameraId);
                cameraPreview.setCamera(mCamera);
                reloadQualities(cameraId);
            }
        } else {
            int cameraId = findFrontFacingCamera();
            if (cameraId >= 0) {
                mCamera = Camera.open(cameraId);
                if (flash) {
                    flash = false;
                    cameraPreview.setFlashMode("off");
                }
                cameraPreview.setCamera(mCamera);
                reloadQualities(cameraId);
            }
        }
    }

    private void reloadQualities(int cameraId) {
    }

    /** Prepare to record. **/
    private boolean prepareMediaRecorder() {
        // Calls follow the MediaRecorder state order: camera and sources, then output format, then
        // encoders and video size, then output file and limits, then prepare. The camera is
        // unlocked first so the recorder can take it over.
        mediaRecorder = new MediaRecorder();
        if (mCamera != null) {
            mCamera.unlock();
            mediaRecorder.setCamera(mCamera);
            // Step 2: Set sources
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

            // Step 3: Set output format and encoding from a CamcorderProfile
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The profile is read for the camera facing now in use, so size and rate fit what that
            // camera offers at this quality.
            CamcorderProfile camcorderProfile = CamcorderProfile.get(
                    cameraFront ? CameraUtils.findFrontCameraId() : CameraUtils.findBackCameraId(), quality);
            mediaRecorder.setVideoFrameRate(camcorderProfile.videoFrameRate);
            mediaRecorder.setVideoSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            mediaRecorder.setVideoEncodingBitRate(camcorderProfile.videoBitRate);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // In portrait, playback is rotated 270 degrees for the front camera and 90 for the
            // back; landscape keeps the default hint of 0.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (cameraFront) {
                    mediaRecorder.setOrientationHint(270);
                } else {
                    mediaRecorder.setOrientationHint(90);
                }
            }
            // Step 4: Set output file
            video_file = CameraUtils.createVideoFile(getBaseContext()).getPath();
            mediaRecorder.setOutputFile(video_file);
            mediaRecorder.setMaxDuration(CameraUtils.MAX_DURATION);
            mediaRecorder.setMaxFileSize(CameraUtils.MAX_FILE_SIZE);

            // Step 5: Prepare configured MediaRecorder
            try {
                // On failure the recorder is released, which also relocks the camera, and false is
                // returned.
                mediaRecorder.prepare();
            } catch (IllegalStateException e) {
                releaseMediaRecorder();
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                releaseMediaRecorder();
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return true;
    }

    /** When use leave this app **/
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecorderActivity");
        MobclickAgent.onPause(this);
        // toPause stops the countdown runnable. releaseBeforFinish runs before releaseCamera
        // because releasing the recorder relocks mCamera, which must still be open.
        toPause = true;
        releaseBeforFinish();
        releaseCamera();
        stopChronometer();
        if (animator != null) animator.cancel();
    }

    /** Release camera. **/
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Acts only while recording: the unfinished recording is stopped, the chronometer halted, the
     * recorder freed, a long toast shown and the partial file deleted, so a recording left
     * unfinished is not kept.
     */
    private void releaseBeforFinish() {
        if (recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when almost no data was recorded; the file is deleted below anyway.
                Log.e(TAG, "Exception>>>" + e);
            }
            if (chrono != null && chrono.isActivated()) {
                chrono.stop();
            }
            releaseMediaRecorder();
            ToastUtils.showLong("录制已取消，缓存已删除");
            recording = false;
            CameraUtils.deleteFile(video_file);
        }

    }

    /**
     * Releases the MediaRecorder
     */
    private void releaseMediaRecorder() {
        // Reset then release frees the recorder; lock returns the camera to this app for preview
        // and the next recording after prepareMediaRecorder unlocked it.
        if (mediaRecorder != null) {
            mediaRecorder.reset(); // clear recorder configuration
            mediaRecorder.release(); // release the recorder object
            mediaRecorder = null;
            mCamera.lock(); // lock camera for later use
        }
    }

    /** On resume. **/
    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecorderActivity");
        MobclickAgent.onResume(this);
        toPause = false;
        if (!CameraUtils.hasCamera(getBaseContext())) {
            Toast.makeText(this, "Sorry, your phone does not have a camera!", Toast.LENGTH_LONG).show();
            finish();
        }
        // Reopens only when no camera is open, as after onPause. findFrontFacingCamera overwrites
        // cameraFront, so the earlier value is saved first to keep the previous facing.
        if (mCamera == null) {
            releaseCamera();
            boolean frontCamera = cameraFront;
            int cameraToChoose = findFrontFacingCamera();
            // if the front facing camera does not exist
            if (cameraToChoose < 0) {
                hasFrontCamera = false;
                cameraToChoose = findBackFacingCamera();
                if (flash) {
                    cameraPreview.setFlashMode("torch");
                }
            } else if (!frontCamera) {
                cameraToChoose = findBackFacingCamera();
                if (flash) {
                    cameraPreview.setFlashMode("torch");
                }
            }
            // Camera.open throws when the camera cannot be opened; a long toast is shown and the
            // screen closes.
            try {
                mCamera = Camera.open(cameraToChoose);
                cameraPreview.setCamera(mCamera);
                reloadQualities(cameraToChoose);
            } catch (Exception ex) {
                ToastUtils.showLong("请先允许示例应用拍摄视频的权限");
                finish();
            }
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recorder, menu);
        // Items are taken by position, so R.menu.recorder must list the flash item first and the
        // camera switch second.
        MenuItem flashMenuItem = menu.getItem(0);
        MenuItem cameraMenuItem = menu.getItem(1);

        if (flash) {
            flashMenuItem.setIcon(R.mipmap.shanguang_light);
        } else {
            flashMenuItem.setIcon(R.mipmap.shanguang_light_wu);
        }

        if (recording) {
            flashMenuItem.setVisible(false);
            cameraMenuItem.setVisible(false);
        } else {
            if (!flashMenuItem.isVisible()) {
                flashMenuItem.setVisible(true);
            }
            if (!cameraMenuItem.isVisible()) {
                cameraMenuItem.setVisible(true);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Switching is refused without a front camera; after a switch the flash flag is cleared
        // and the menu rebuilt so the flash icon shows off.
        if (id == R.id.action_camera) {
            if (!hasFrontCamera) {
                Toast.makeText(getBaseContext(), "找不到前置摄像头", Toast.LENGTH_LONG).show();
            } else {
                switchCamera();
                flash = false;
                invalidateOptionsMenu();
            }
        } else if (id == R.id.action_light) {
            flashAction();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Whole seconds since the current recording started, updated on each tick; the record button
     * reads it to choose stop, start or preview, and delete resets it to 0.
     */
    private long countUp;

    private void startChronometer() {
        chrono.setVisibility(View.VISIBLE);
        // Taken fresh for each recording; countUp is derived from it rather than from the
        // chronometer base.
        long startTime = SystemClock.elapsedRealtime();
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Integer division drops the fraction. Example: 7400 ms elapsed gives 7, shown as
                // 0:07; 59800 ms gives 59, shown as 0:59.
                countUp = (SystemClock.elapsedRealtime() - startTime) / 1000L;

                String asText = String.format("%01d", countUp / 60) + ":" + String.format("%02d", (countUp % 60));
                // The first tick re-enables the record button that start disabled.
                iv_record.setClickable(true);
                iv_record.setImageResource(R.mipmap.recorder_over);
                // At 60 seconds recording stops on its own, the preview opens and this screen
                // finishes; a tick arriving when not recording just opens the preview.
                if (countUp >= 60L) {
                    if (recording) {
                        recorderOrStop();
                        PreviewVideoActivity.gotoPreviewVideoActivityForResult(RecorderActivity.this, video_file, TO_UPLOAD);
                        finish();
                    } else {
                        PreviewVideoActivity.gotoPreviewVideoActivityForResult(RecorderActivity.this, video_file, TO_UPLOAD);
                        finish();
                    }
                } else {
                    chrono.setText(String.valueOf(asText));
                }
            }
        });
        chrono.start();
    }

    private void stopChronometer() {
        chrono.stop();
    }

    /**
     * Set in onPause and cleared in onResume; while true, the countdown runnable does nothing and
     * stops reposting itself.
     */
    private boolean toPause = false;
    private TextView tv_CountDown;
    private RelativeLayout rl_CountDown;
    private Handler mHandler = new Handler();
    /**
     * Counts down from 5, one step per second: each value is shown with an animation, the overlay
     * starts hiding at 0, and on the step after 0 recording starts and count resets to 5.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!toPause) {
                if (count >= 0) {
                    tv_CountDown.setText(String.valueOf(count));
                    CameraUtils.animateView(tv_CountDown);
                    if (count == 0) {
                        setInvisible();
                    }
                }
                if (count < 0) {
                    recorderOrStop();
                    count = 5;
                } else {
                    mHandler.postDelayed(this, 1000);
                    count--;
                }
            }
        }
    };
    private int count = 5;

    /**
     * From Lollipop on, the overlay shrinks in a circle centred horizontally 60 dp above its
     * bottom edge over one second, then is hidden; older versions hide it at once. The start
     * radius is twice the diagonal, so a 1080 by 1920 view gives about 2203 times 2, near 4406 px,
     * covering the view from that centre.
     */
    private void setInvisible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // get the center for the clipping circle
            int cx = rl_CountDown.getWidth() / 2;
            int cy = rl_CountDown.getHeight() - CameraUtils.dpToPx(getBaseContext(), 60.0F);

            // get the starting radius for the clipping circle
            float finalRadius = (float) Math.hypot(rl_CountDown.getWidth(), rl_CountDown.getHeight()) * 2;

            // create the animator for this view (the circle shrinks to zero)
            animator = ViewAnimationUtils.createCircularReveal(rl_CountDown, cx, cy, finalRadius, 0);
            animator.setDuration(1000);

            // make the view invisible when the animation is done
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rl_CountDown.setVisibility(View.INVISIBLE);
                }
            });

            // start the animation
            animator.start();
        } else {
            rl_CountDown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ignored while recording or on the front camera; otherwise toggles between off and torch
     * through CameraUtils and rebuilds the menu so the icon matches.
     */
    private void flashAction() {
        if (recording || cameraFront) {
            // Do nothing
        } else {
            if (flash) {
                flash = false;
                CameraUtils.setFlashMode(Camera.Parameters.FLASH_MODE_OFF, RecorderActivity.this, cameraPreview, mCamera, cameraFront);

            } else {
                flash = true;
                CameraUtils.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH, RecorderActivity.this, cameraPreview, mCamera, cameraFront);

            }
            invalidateOptionsMenu();
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Deletes the last recorded file and returns the controls to their initial state.
                CameraUtils.deleteFile(video_file);
                iv_delete.setVisibility(View.INVISIBLE);
                iv_show.setVisibility(View.INVISIBLE);
                chrono.setText("0:00");
                // Resetting countUp lets the record button start a new recording instead of
                // opening the preview for the deleted file.
                countUp = 0;
                iv_record.setImageResource(R.mipmap.recorder);
                break;
            case R.id.iv_show:
                // Opens the preview without finishing, so its result returns to onActivityResult
                // here.
                PreviewVideoActivity.gotoPreviewVideoActivityForResult(this, video_file, TO_UPLOAD);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode.
        switch (resultCode) {
            // The preview screen answers with its RESULT_CODE. If it reports has_update, the path
            // is passed up and this screen closes as well.
            case PreviewVideoActivity.RESULT_CODE:
                // Controls are shown again so the user can delete, preview again or record anew.
                iv_record.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.VISIBLE);
                hasUpdate = data.getBooleanExtra(PreviewVideoActivity.HAS_UPDATE, false);
                if (hasUpdate) {
                    setResultBeforeFinish();
                    finish();
                }
                break;
        }
    }
}
