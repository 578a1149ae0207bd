/*
 * Plays a recorded video in a loop and, when the user taps the toolbar's confirm item, uploads it
 * to Qiniu storage and reports the outcome to the caller. gotoPreviewVideoActivityForResult must
 * be called first, because the video path and upload flag travel in static fields, not in the
 * intent. The confirm item either asks for a video name or goes straight to a token request. The
 * token reply starts the file upload, whose success runs uploadFileInterface, which then returns a
 * result, opens the dynamic-post screen, or registers the video with the server. Network replies
 * reach onEventMainThread and are routed by response bean class.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.natasa.progresspercent.CircularProgress;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamicVedioActivity;
import com.pelletia.maomeng.utils.PortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;

public class PreviewVideoActivity extends BaseActivity {

    /**
     * Result extra key: true after a successful upload path, false when the user leaves by the
     * back key or the navigation icon.
     */
    public static final String HAS_UPDATE = "has_update";

    private static final int REQUEST_CODE = 100;

    /**
     * Both result helpers set this same code whether or not the upload succeeded, so callers must
     * read HAS_UPDATE to tell the cases apart.
     */
    public static final int RESULT_CODE = 92;

    private VideoView videoView;

    /**
     * Static, so the launcher can fill them before onCreate runs; onSaveInstanceState writes them
     * out in case the process restarts and the statics are lost.
     */
    private static boolean TO_UPLOAD = false;
    private static String mVideoPath;
    private String videoName;
    /**
     * Upload credentials taken from the first entry of the token reply; qiniuKey also ends
     * videoUrlPath.
     */
    private String qiniuToken;
    private String qiniuKey;
    /**
     * Public address of the uploaded file, set in uploadFileInterface and passed on to the result,
     * the dynamic-post screen or the server.
     */
    private String videoUrlPath;
    private EditText editText;

    private Toolbar toolbar;
    private CircularProgress circularProgress;
    /**
     * Created on the first upload and reused afterwards; dismissing it restarts playback.
     */
    private MaterialDialog progressDialog;
    /**
     * Built once; later calls to showDialog just show it again, keeping any name already typed.
     */
    private MaterialDialog setNameDialog;
    private TextInputLayout til_video_name;

    public PreviewVideoActivity() {
        pageName = "预览";
    }

    /**
     * Sets the statics before starting the activity, since onCreate reads them instead of intent
     * extras; the result comes back with RESULT_CODE.
     */
    public static void gotoPreviewVideoActivityForResult(Activity currentActivity, String videoPath, boolean toUpload) {
        TO_UPLOAD = toUpload;
        mVideoPath = videoPath;
        Intent intent = new Intent();
        intent.setClass(currentActivity, PreviewVideoActivity.class);
        currentActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * On a success code, keeps the key and token from the first data item, opens the progress
     * dialog and starts the file upload; any other code starts nothing.
     */
    private void handleQiniuData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> respType) {
                QiNiuTokenRes qiniu = (QiNiuTokenRes) response;
                if (qiniu.getCode() == NetResponseType.SUCCESS) {
                    QiNiu niu = qiniu.getData().get(0);
                    qiniuKey = niu.getKey();

                    qiniuToken = niu.getToken();
                    showProgressDialogSafe(PreviewVideoActivity.this);
                    upLoadQiNiu();
                }
            }
        }.dataSeparate(this, netEvent);
    }

    /**
     * Handles the reply to uploadVideo: a success code returns the result and finishes, any other
     * code shows the server message and stays on this screen.
     */
    private void handleUploadVideo(NetEvent netEvent) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                // Dismissing here also resumes playback through the dialog's dismiss listener.
                progressDialog.dismiss();
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> respType) {
                CommonResponse commonResponse = (CommonResponse) response;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    setResultBeforFinish();
                } else {
                    ToastUtils.showLong(commonResponse.getMessage());
                }
            }
        }.dataSeparate(this, netEvent);
    }

    /**
     * Plays mVideoPath with standard controls; the completion listener seeks to 0 and restarts, so
     * the video loops until a dialog pauses it.
     */
    private void initEvent() {
        Uri uri = Uri.parse(mVideoPath);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                videoView.seekTo(0);
                videoView.start();
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the navigation icon reports HAS_UPDATE as false.
                setResultBeforeFinish(false);
                finish();
            }
        });
    }

    private void initViews() {
        videoView = (VideoView) findViewById(R.id.videoView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getBackground().setAlpha(255);
    }

    /**
     * Success exit: copies the URL and name into PerfectInformationActivity's static fields, sets
     * HAS_UPDATE true on the launching intent, returns it and finishes.
     */
    private void setResultBeforFinish() {
        ToastUtils.showLong("视频上传成功!!");
        PerfectInformationActivity.videoUrlPath = videoUrlPath;
        PerfectInformationActivity.videoTitle = videoName;
        Intent intent = getIntent();
        intent.putExtra(HAS_UPDATE, true);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Reuses the launching intent as result data; it does not finish, so callers call finish
     * themselves.
     */
    private void setResultBeforeFinish(boolean isSuccess) {
        Intent intent = getIntent();
        intent.putExtra(HAS_UPDATE, isSuccess);
        setResult(RESULT_CODE, intent);
    }

    /**
     * Playback is paused while the name dialog is open; the dismiss listener added on first build
     * restarts it.
     */
    private void showDialog() {
        if (setNameDialog != null) {
            setNameDialog.show();
            videoView.pause();
            return;
        }
        setNameDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_check_vedioname, true)
                .positiveText("确定")
                .cancelable(false)
                .autoDismiss(false)
                .title("请为该视频命名")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A name with a space, such as "my clip", is rejected first, then one
                        // under 3 characters, such as "ab"; only a name like "clip" closes the
                        // dialog and requests a token. With autoDismiss off, the dialog stays open
                        // on an error.
                        videoName = editText.getText().toString();
                        if (videoName.contains(" ")) {
                            til_video_name.setError("名称不能包含空串");
                        } else if (videoName.length() < 3) {
                            til_video_name.setError("视频名称长度太短");
                        } else {
                            setNameDialog.dismiss();
                            prepareQiniutoken();
                        }
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setNameDialog.dismiss();
                    }
                }).build();
        // The custom view's children can only be looked up after build().
        editText = (EditText) setNameDialog.findViewById(R.id.editText);
        til_video_name = (TextInputLayout) setNameDialog.findViewById(R.id.til_video_name);
        // Shows a live error while fewer than 3 characters are typed; the space rule is checked
        // only on confirm.
        til_video_name.getEditText().addTextChangedListener(new MyTextWatcher(til_video_name, "名称不能少于3个字"));
        setNameDialog.show();
        videoView.pause();
        // Fires on every dismissal, from confirm or cancel.
        setNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!videoView.isPlaying())
                    videoView.start();
            }
        });
    }

    /**
     * Switches a TextInputLayout's error on or off after each edit; the other two callbacks do
     * nothing.
     */
    class MyTextWatcher implements TextWatcher {
        private TextInputLayout mTextInputLayout;
        private String errorInfo;

        public MyTextWatcher(TextInputLayout til, String errorInfo) {
            mTextInputLayout = til;
            this.errorInfo = errorInfo;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the layout's own EditText, not the Editable argument; the 3-character limit
            // matches the confirm check in showDialog.
            if (mTextInputLayout.getEditText().getText().toString().length() < 3) {
                mTextInputLayout.setErrorEnabled(true);
                mTextInputLayout.setError(errorInfo);
            } else {
                mTextInputLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * If the dialog exists, it resets progress to 0 and shows it only when it is not already
     * visible. On the first call it builds and shows it, and only then looks up circularProgress.
     * Both paths pause playback.
     */
    private MaterialDialog showProgressDialogSafe(Activity activity) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                circularProgress.setProgress(0);
                videoView.pause();
                progressDialog.show();
            }
        } else {
            progressDialog = new MaterialDialog.Builder(activity).customView(R.layout.dialog_percent_progress, true)
                    .cancelable(false)
                    .autoDismiss(false)
                    .build();
            videoView.pause();
            progressDialog.show();
            circularProgress = (CircularProgress) progressDialog.findViewById(R.id.circularProgress);
            circularProgress.setProgress(0);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!videoView.isPlaying())
                        videoView.start();
                }
            });
        }
        return progressDialog;
    }

    /**
     * Uses the key and token stored by handleQiniuData. A failure closes the progress dialog so
     * the user can tap confirm again; a success moves on to uploadFileInterface.
     */
    private void upLoadQiNiu() {

        QiniuUploader.getInstance().uploadWithProgress(new File(mVideoPath), qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {

            @Override
            public void uploadOver(boolean isSuccess) {
                PortraitPicker.getInstance().dismissDialog();
                if (isSuccess) {
                    ToastUtils.showLong(getBaseContext(), "视频上传即将完成，请稍等...");
                    uploadFileInterface();
                } else {
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                    progressDialog.dismiss();
                }
            }
        }, new QiniuUploader.ProgressListener() {

            @Override
            public void progressBeat(final double percent) {
                // Posted to the UI handler so the view is always updated on the main thread.
                BaseApplication.getUiHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        // The cast truncates, so 42.9 becomes 42. The bar only moves forward: a
                        // late beat of 35 after 40 is ignored. Any exception is logged, not
                        // thrown.
                        int newProgress = (int) percent;
                        try {
                            int progress = circularProgress.getProgress();
                            if (progress <= newProgress) {
                                circularProgress.setProgress(newProgress);
                            }
                        } catch (Exception e) {
                            LogUtils.log(e);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are null only after a process restart, and only then are they read back, so
        // a fresh launch's values are kept.
        if (mVideoPath == null && savedInstanceState != null) {
            mVideoPath = savedInstanceState.getString("video_path");
            TO_UPLOAD = savedInstanceState.getBoolean("to_upload");
        }
        setContentView(R.layout.activity_preview_video);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initViews must run first, since initToolbar and initEvent use the views it finds.
        initViews();
        initToolbar();
        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("video_path", mVideoPath);
        outState.putBoolean("to_upload", TO_UPLOAD);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hook, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ignores events without a response type, then sends token replies to handleQiniuData and
     * generic replies to handleUploadVideo.
     */
    @Override
    public void onEventMainThread(NetEvent netEvent) {
        if (netEvent.getResponseType() == null) {
            return;
        }

        if (netEvent.getBeanClass() == QiNiuTokenRes.class) {
            handleQiniuData(netEvent);
        } else if (netEvent.getBeanClass() == CommonResponse.class) {
            handleUploadVideo(netEvent);
        }
    }

    /**
     * On releasing back, reports HAS_UPDATE false and finishes; the key event still goes to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultBeforeFinish(false);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // RecorderActivity.FROM_ID selects the flow: for "1" the token is requested at once with
        // no name, otherwise the name dialog comes first.
        if (item.getItemId() == R.id.action_hook) {
            if (RecorderActivity.FROM_ID.equals("1")) {//个人动态
                prepareQiniutoken();
            } else {//个人信息
                showDialog();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreviewVideoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PreviewVideoActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * The reply arrives in onEventMainThread as a QiNiuTokenRes event.
     */
    public void prepareQiniutoken() {
        ApiClient.getInstance(this).getQiNiuToken(getClass());
    }

    /**
     * Runs after the file upload succeeds and sets videoUrlPath to a fixed base address plus
     * qiniuKey. With TO_UPLOAD false it only returns the result. With it true, FROM_ID "1" passes
     * the URL to the dynamic-post screen and finishes without setting a result; any other source
     * registers the name and URL with the server and finishes later in handleUploadVideo.
     */
    public void uploadFileInterface() {
        videoUrlPath = "http://static.cdn.example/" + qiniuKey;
        if (!TO_UPLOAD) {
            setResultBeforFinish();
        } else {
            if (RecorderActivity.FROM_ID.equals("1")) {//个人动态
                ApplyNewDynamicVedioActivity.gotoApplyNewDynamicVedioActivity(this, videoUrlPath);
                if (progressDialog != null)
                    progressDialog.dismiss();
                finish();
            } else {//个人信息
                ApiClient.getInstance(this).uploadVideo(getClass(), videoName, videoUrlPath);
            }
        }
    }
}
