/*
 * Collects a contestant's introduction, a picture and a video, uploads the picture, and submits
 * everything in one request. A picture picked through PortraitPicker reaches prepareQiniutoken,
 * which requests an upload token; the token response is routed through onEventMainThread to
 * handleQiniuData and then upLoadQiNiu, which on success stores the picture's URL in imageNetPath.
 * A recording comes back from RecorderActivity in onActivityResult and is previewed by
 * setVideoViewShow. When started through gotoPerfectInformationActivityFailOrChecking, the static
 * flags make onCreate fetch the earlier submission, which prefills the form and then shows
 * rejection notices or locks the form. The upload button validates the form and sends it, and a
 * success response closes the screen with RESULT_OK.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.CompetitorInfoBean;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.CompetitorInfoRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewActivity;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.PortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;

/**
 * 完善信息
 */
public class PerfectInformationActivity extends BasePermissionActivity implements PortraitPicker.TokenCallback {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_introduction)
    EditText etIntroduction;
    @Bind(R.id.tv_count_limit)
    TextView tvCountLimit;
    @Bind(R.id.iv_student_card)
    ImageView ivStudentCard;
    /**
     * Holds the picture file handed to prepareQiniutoken until the token arrives and upLoadQiNiu
     * can send it.
     */
    private File mImageFile;
    @Bind(R.id.iv_record)
    ImageView ivRecord;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_checkbox_description)
    TextView tvCheckboxDescription;
    @Bind(R.id.rl_video)
    RelativeLayout rl_video;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.btn_upload)
    Button btn_upload;

    /**
     * Either a local recording path or the server's video URL. It drives the preview and is passed
     * to FullPlayActivity; when empty, no preview is shown.
     */
    private String filePath;
    /**
     * Public URL of the picture, taken from the server in setInfo or built from the upload key.
     * perfectInformation refuses to submit while it is empty.
     */
    private String imageNetPath;
    private String qiniuToken;
    /**
     * Set by the token response and cleared when an upload fails.
     */
    private String qiniuKey;
    /**
     * This is the video URL sent with the request. It is static, so it is shared by all instances,
     * which is why onCreate clears it, and iv_close clears it as well.
     */
    public static String videoUrlPath = "";
    public static String videoTitle;
    @Bind(R.id.topView)
    View topView;
    @Bind(R.id.bottomView)
    View bottomView;

    @Bind(R.id.tv_text_substandard)
    TextView tvTextSubstandard;
    @Bind(R.id.tv_pic_substandard)
    TextView tvPicSubstandard;
    @Bind(R.id.tv_video_substandard)
    TextView tvVideoSubstandard;
    /**
     * These are static because the static launcher sets them before the activity instance exists.
     * onDestroy resets both so that a later plain launch starts with an empty form.
     */
    private static boolean mFail = false;
    private static boolean mChecking = false;

    /**
     * Sets the page label inherited from the base activity.
     */
    public PerfectInformationActivity() {
        pageName = "完善信息(选手)";
    }

    /**
     * Binding has to come first because initToolbar and initEvent use the bound fields. The static
     * video values are cleared before the lookup so that nothing left by an earlier instance
     * survives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        initToolbar();
        initEvent();
        //这里清空videoUrlPath和标题, 有新数据才去赋值
        videoUrlPath = "";
        videoTitle = "";
        getCheckInfo();
    }

    /**
     * Resetting the flags here keeps a later launch through gotoPerfectInformationActivity in
     * plain mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mChecking = false;
        mFail = false;
    }

    /**
     * Polls every 200 ms after playback starts. As soon as the video reports playing it pauses,
     * leaving a still frame, and polling stops. Polling also stops if videoView is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoView != null && videoView.isPlaying()){
                videoView.pause();
            } else if (videoView != null && !videoView.isPlaying()){
                mHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
    };

    /**
     * The earlier submission is only fetched in fail or checking mode. Its response comes back as
     * a NetEvent carrying CompetitorInfoRes.
     */
    private void getCheckInfo() {
        if (mChecking || mFail) {
            ApiClient.getInstance(this).getCompetitorInfo(this, getClass());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the preview each time the screen returns, for example after FullPlayActivity,
        // without touching the video rejection notice.
        setVideoViewShow(false);
        //友盟统计
        MobclickAgent.onPageStart("PerfectInformationActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("PerfectInformationActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Any edit hides the text rejection notice, so changing the introduction clears a type A
     * rejection.
     */
    private void initEvent() {

        String text = "申请成为猫盟主播<br>我已阅读 <font color='red'>《<a href='http://www.baidu.com'>猫盟主播协议</a>》</font>";
        Spanned fromHtml = Html.fromHtml(text);
        tvCheckboxDescription.setText(fromHtml);

        etIntroduction.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 130 characters truncates the text to 100. That setText fires
                // this watcher again with 100 characters, so the counter ends at 100-100 = 0.
                String str = etIntroduction.getText().toString();
                if (str.length() > 100) {
                    etIntroduction.setText(str.substring(0, 100));
                    tvCountLimit.setText("0");
                } else {
                    tvCountLimit.setText(100 - str.length() + "");
                }
                tvTextSubstandard.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The back arrow finishes without setting a result.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type are ignored, and the bean class decides which handler runs.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == QiNiuTokenRes.class) {
                //获取七牛token
                handleQiniuData(event);
            } else if (event.getBeanClass() == CommonResponse.class) {
                //完善信息
                handlePerfectInformation(event);
            } else if (event.getBeanClass() == CompetitorInfoRes.class) {
                //获取参赛者信息
                handleCompetitorInfo(event);
            }
        }
    }

    /**
     * Runs in fail or checking mode. setInfo comes before setFailInfo because its setText triggers
     * the watcher, which hides the text notice; setFailInfo can then show it again.
     */
    private void handleCompetitorInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object rsp, Class<? extends NetResponseType> reqClass) {
                LogUtils.printObject(rsp);
                CompetitorInfoRes res = (CompetitorInfoRes) rsp;
                // Only the first data entry is used. The fields are prefilled first. Then in fail
                // mode the notice matching the reason is shown, in checking mode the form is locked.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    CompetitorInfoBean competitorInfoBean = res.getData().get(0);
                    setInfo(competitorInfoBean);
                    // If both flags are set, fail mode wins and the form is not locked.
                    if (mFail) {
                        String failReason = competitorInfoBean.getFailReason();
                        setFailInfo(failReason);
                    } else if (mChecking) {
                        setCheckingInfo();
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * A non-success code only shows a toast and keeps the form open for another try. Success asks
     * LoginManager for a re-login and returns RESULT_OK to the caller, which started this screen
     * with request code 1.
     */
    private void handlePerfectInformation(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object rsp, Class<? extends NetResponseType> reqClass) {
                CommonResponse commonResponse = (CommonResponse) rsp;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showLong("个人信息完善成功！正在审核中...");
                    LoginManager.getInstance().notifyReLogin(true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showLong("个人信息完善失败!");
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Takes the first token entry and starts the upload right away.
     */
    private void handleQiniuData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object rsp, Class<? extends NetResponseType> reqClass) {
                QiNiuTokenRes res = (QiNiuTokenRes) rsp;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiNiu = res.getData().get(0);
                    // The old URL is kept until the upload with the key just received succeeds.
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    upLoadQiNiu();
                }
            }
        }.dataSeparate(this, event);
    }


    /**
     * Dispatch target for every listener added by the binder. The videoView id is listed but has
     * no case, so it falls through to default.
     */
    @OnClick({R.id.iv_student_card, R.id.iv_record, R.id.videoView, R.id.iv_close, R.id.tv_checkbox_description, R.id.btn_upload, R.id.rl_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_student_card:
                // Opens the picture source dialog. The result comes back through onActivityResult,
                // which passes it to PortraitPicker with this activity as the TokenCallback.
                PortraitPicker.getInstance().showSourceDialog(this);
                break;
            case R.id.iv_record:
                //录制视频
                RecorderActivity.gotoRecorderActivityForResult(this, false, "2");
                break;
            case R.id.rl_video:
                // On Lollipop and later, the full-screen player opens with a shared-element
                // transition from videoView, using the transition name from resources. Older
                // versions start it without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String transitionName = getResources().getString(R.string.share_videoview);
                    FullPlayActivity.gotoFullPlayActivityByAnimation(this, videoView, transitionName, filePath);
                } else {
                    FullPlayActivity.gotoFullPlayActivity(this, filePath);
                }
                break;
            case R.id.iv_close:
                //清除本地数据
                filePath = "";
                videoUrlPath = "";
                rl_video.setVisibility(View.GONE);
                ivRecord.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_checkbox_description:
                //==============猫盟主播协议
                BannerWebViewActivity.gotoBannerWebViewActivity(this, "http://www.app.example/agreements.html");
                break;
            case R.id.btn_upload:
                perfectInformation();
                break;
            default:
                break;
        }
    }

    /**
     * 完善信息
     */
    private void perfectInformation() {
        // Checks run in this order: a picture URL (stored or uploaded), at least 20 trimmed characters,
        // no rejection notice still visible, and a video URL. Only then is the request sent.
        if (TextUtils.isEmpty(imageNetPath)) {
            ToastUtils.showLong( "图片为空or图片上传失败");
            return;
        }
        // Length is measured after trimming, so 25 characters made up of 19 letters and 6 spaces
        // is rejected.
        String introduction = etIntroduction.getText().toString().trim();
        if (introduction.length() < 20) {
            ToastUtils.showLong( "个人信息描述不能少于20字");
        } else if (tvPicSubstandard.getVisibility() == View.VISIBLE) {
            ToastUtils.showLong( "图片不合格，请重新上传～");
        } else if (tvTextSubstandard.getVisibility() == View.VISIBLE) {
            ToastUtils.showLong( "描述不合格");
        } else if (tvVideoSubstandard.getVisibility() == View.VISIBLE) {
            ToastUtils.showLong( "视频不合格，请重新上传～");

        } else if (TextUtils.isEmpty(videoUrlPath)) {
            ToastUtils.showLong( "视频不能为空");
        } else {
            // The checkbox does not block submission; its state is simply sent as the last
            // argument.
            ApiClient.getInstance(this).updateAnchorInfo(getClass(), introduction, imageNetPath, videoUrlPath, videoTitle, checkbox.isChecked());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RecorderActivity.RESULT_CODE brings a new recording path in FILE_PATH. true also hides
        // the video rejection notice. Any other result goes to PortraitPicker.
        if (resultCode == RecorderActivity.RESULT_CODE) {
            filePath = data.getStringExtra(RecorderActivity.FILE_PATH);
            setVideoViewShow(true);
        } else {
            PortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, ivStudentCard, this);
        }
    }

    /**
     * Keeps the file and requests a token. The response is routed to handleQiniuData because its
     * bean class is QiNiuTokenRes.
     */
    @Override
    public void prepareQiniutoken(File file) {
        mImageFile = file;
        ApiClient.getInstance(this).getQiNiuToken(PerfectInformationActivity.class);
    }

    /**
     * The picker's dialog is dismissed whatever the outcome. After a failure imageNetPath keeps
     * its previous value, so an earlier picture URL still counts at submit. Progress reports are
     * ignored.
     */
    private void upLoadQiNiu() {
        QiniuUploader.getInstance().uploadWithProgress(mImageFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean isSuccess) {
                PortraitPicker.getInstance().dismissDialog();
                if (isSuccess) {
                    ToastUtils.showLong( getBaseContext(), "上传成功");
                    tvPicSubstandard.setVisibility(View.GONE);
                    imageNetPath = "http://static.cdn.example/" + qiniuKey;
                } else {
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                    qiniuKey = null;
                }
            }
        }, new QiniuUploader.ProgressListener() {
            @Override
            public void progressBeat(double percent) {
            }
        });
    }

    /**
     * Uses request code 1 and leaves the static flags as they are.
     */
    public static void gotoPerfectInformationActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PerfectInformationActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The flags are set before the intent starts so that onCreate already sees them and calls
     * getCheckInfo.
     */
    public static void gotoPerfectInformationActivityFailOrChecking(Activity activity, boolean isFail, boolean isChecking) {
        mChecking = isChecking;
        mFail = isFail;
        Intent intent = new Intent();
        intent.setClass(activity, PerfectInformationActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Hides topView, then shows the notice for the reason code: A for text, B for picture, C for
     * video. Any other code shows no notice but still leaves the form unlocked.
     */
    private void setFailInfo(String str) {
        topView.setVisibility(View.GONE);
        if (str.equals("A")) {
            tvTextSubstandard.setVisibility(View.VISIBLE);
        } else if (str.equals("B")) {
            tvPicSubstandard.setVisibility(View.VISIBLE);
        } else if (str.equals("C")) {
            tvVideoSubstandard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty click listener makes topView consume taps that land on it, and bottomView is made
     * neither focusable nor clickable.
     */
    private void setCheckingInfo() {
        topView.setVisibility(View.VISIBLE);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bottomView.setFocusable(false);
        bottomView.setClickable(false);
    }

    /**
     * filePath takes the server URL so the preview streams the earlier video. Passing false leaves
     * the video notice as it is. If the picture fails to load, Glide shows the default head image.
     */
    private void setInfo(CompetitorInfoBean bean) {
        etIntroduction.setText(bean.getIntroduce());
        videoTitle = bean.getVideoTitle();
        imageNetPath = bean.getPicture();
        videoUrlPath = bean.getVideoUrl();
        Glide.with(getBaseContext()).load(bean.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.boy_default_head).dontAnimate().fitCenter().into(ivStudentCard);
        filePath = bean.getVideoUrl();
        setVideoViewShow(false);
    }

    /**
     * Does nothing when filePath is empty. Seeking to 100 ms prepares a frame. On Lollipop and
     * later, playback starts and mHandler pauses it as soon as it is playing.
     */
    private void setVideoViewShow(boolean isOver) {
        if (!TextUtils.isEmpty(filePath)) {
            if (isOver){
                tvVideoSubstandard.setVisibility(View.GONE);
            }
            rl_video.setVisibility(View.VISIBLE);//显示视频控件
            ivRecord.setVisibility(View.GONE);//隐藏录制按钮
            Uri uri = Uri.parse(filePath);
            videoView.setVideoURI(uri);
            videoView.seekTo(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                videoView.start();
                mHandler.sendEmptyMessageDelayed(0, 200);
            }

        }
    }
}
