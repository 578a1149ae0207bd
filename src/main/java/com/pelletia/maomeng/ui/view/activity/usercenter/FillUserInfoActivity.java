/*
 * A registration profile screen: the user picks a gender, a student or graduate status, a school,
 * a nickname and an avatar, requests a verification code and submits. The username and MD5
 * password come in through static fields that gotoFillUserInfoActivity sets before it starts the
 * screen. The avatar goes from album or camera to a 200×200 crop, then an upload token request and
 * an upload. Server replies arrive as NetEvents in onEventMainThread and are routed by response
 * bean class to one handler each. Those handlers update the form, store the upload key and token,
 * or finish registration with a success dialog.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.LoginInfo;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.DefaultRes;
import com.pelletia.maomeng.domain.response.LoginRegisRes;
import com.pelletia.maomeng.domain.response.NickNameRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.weidgt.CircleImageView;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.DownloadFileHelper;
import com.pelletia.maomeng.utils.ImageUtils2;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.Md5Util;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FillUserInfoActivity extends UserCenterBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_big_head)
    CircleImageView civ_big_head;
    @Bind(R.id.rl_choice_school)
    RelativeLayout rl_choice_school;
    @Bind(R.id.ll_boy)
    LinearLayout ll_boy;
    @Bind(R.id.ll_girl)
    LinearLayout ll_girl;
    @Bind(R.id.iv_boy)
    ImageView iv_boy;
    @Bind(R.id.iv_girl)
    ImageView iv_girl;
    @Bind(R.id.tv_boy)
    TextView tv_boy;
    @Bind(R.id.tv_girl)
    TextView tv_girl;
    @Bind(R.id.ll_is_student)
    LinearLayout ll_is_student;
    @Bind(R.id.iv_is_student)
    ImageView iv_is_student;
    @Bind(R.id.tv_is_student)
    TextView tv_is_student;
    @Bind(R.id.ll_has_graduate)
    LinearLayout ll_has_graduate;
    @Bind(R.id.iv_has_graduate)
    ImageView iv_has_graduate;
    @Bind(R.id.tv_has_graduate)
    TextView tv_has_graduate;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.et_nickname)
    EditText et_nickname;
    @Bind(R.id.register_code)
    EditText register_code;
    @Bind(R.id.code_get)
    Button code_get;
    /**
     * "Y" while the student row is selected, "N" once the graduate row is; it starts as "Y" to
     * match the student row being the default choice.
     */
    private String isstudent = "Y";

    private Bitmap protraitBitmap;
    /**
     * Camera output location, kept in a field because the camera writes to the file given in
     * EXTRA_OUTPUT and its result intent need not carry the URI.
     */
    private Uri origUri;
    private String theLarge;
    private File protraitFile;
    /**
     * Crop target path and file, set by getUploadTempFile and read later by uploadNewPhoto and
     * upLoadQiNiu.
     */
    private String protraitPath;
    /**
     * Filled from the token response; the key also becomes the tail of the avatar URL in
     * prepareRegist.
     */
    private String qiniuKey;
    private String qiniuToken;

    /**
     * Side length in pixels used when scaling the cropped file for display, matching the crop's
     * outputX and outputY of 200.
     */
    private static final int CROP = 200;
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() +
            "/com_pelletia_maomeng/Portrait/";
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    /**
     * Request code the school picker is expected to return with; onActivityResult reads
     * SCHOOL_NAME and SCHOOL_ID for it.
     */
    public static final int ACTION_CHOICE_SCHOOL = 10;
    private Uri cropUri;

    private String schoolId;
    private String schoolName;
    /**
     * Becomes true once a cropped avatar is shown, so later gender taps stop replacing it with a
     * default head.
     */
    private Boolean HasPic = false;
    private LoadingDialog loadingDialog;
    /**
     * Static so gotoFillUserInfoActivity can set them before the instance exists. They are shared
     * by all instances and are read by prepareAuthCode, prepareRegist and handleRegist.
     */
    public static String mUserName;
    public static String mMD5PassWord;
    public static String mCode;
    /**
     * Current gender selection; true maps to sex 1 and false to sex 2 in prepareRegist.
     */
    private boolean deFaultIsBoy = true;
    private ButtonCountdownTimer countDownBtnHelper;


    public FillUserInfoActivity() {
        pageName = "完善信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_userinfo);
        ButterKnife.bind(this);
        initToolbar();
        // deFaultIsBoy starts true, so passing false here passes the inequality check. The screen
        // therefore opens styled for girl, with the girl default head.
        initBoyOrGirl(false);
        add_regist_self();
        // Must run before onDestroy, which calls onFinish on this helper unconditionally.
        setTimerButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishes the countdown so it does not keep running against the button of a destroyed
        // screen.
        countDownBtnHelper.onFinish();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity_out();
            }
        });
    }

    /**
     * Does nothing when isBoy equals the current selection. Example: with deFaultIsBoy true, a
     * call with true changes nothing, while a call with false restyles both rows and sets the flag
     * to false.
     */
    private void initBoyOrGirl(Boolean isBoy){
        if (deFaultIsBoy != isBoy) {
            if (!HasPic) {
                //没有选择头像的点击男女更换默认图片
                if (isBoy) {
                    civ_big_head.setImageResource(R.drawable.boy_default_head);
                } else {
                    civ_big_head.setImageResource(R.drawable.girl_default_head);
                }
            }
            if (isBoy) {
                iv_boy.setImageResource(R.drawable.boy_blue);
                tv_boy.setTextColor(getResources().getColor(R.color.debate_red));
                iv_girl.setImageResource(R.drawable.girl_gray);
                tv_girl.setTextColor(getResources().getColor(R.color.txt_gray));
                deFaultIsBoy = true;
            } else {
                iv_boy.setImageResource(R.drawable.boy_gray);
                tv_boy.setTextColor(getResources().getColor(R.color.txt_gray));
                iv_girl.setImageResource(R.drawable.girl_red);
                tv_girl.setTextColor(getResources().getColor(R.color.debate_red));
                deFaultIsBoy = false;
            }
        }
    }

    @OnClick({R.id.iv_big_head, R.id.ll_is_student, R.id.ll_has_graduate,
            R.id.ll_boy, R.id.ll_girl, R.id.rl_choice_school,
            R.id.iv_position, R.id.code_get, R.id.btn_register_button
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_big_head:
                // The list index picked in the dialog goes to goToSelectPicture, where 0 means
                // album and 1 means camera.
                new MaterialDialog.Builder(this)
                        .title("选择操作")
                        .items(R.array.choice_image_source)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                goToSelectPicture(i);
                            }
                        }).negativeText(android.R.string.cancel).show();
                break;
            case R.id.ll_is_student:
                //是学生
                isstudent = "Y";
                iv_is_student.setImageResource(R.drawable.icon_xuanzhong);
                tv_is_student.setTextColor(getResources().getColor(R.color.debate_red));
                iv_has_graduate.setImageResource(R.drawable.icon_weixuan);
                tv_has_graduate.setTextColor(getResources().getColor(R.color.txt_gray));
                break;

            case R.id.ll_has_graduate:
                // 已毕业
                isstudent = "N";
                iv_is_student.setImageResource(R.drawable.icon_weixuan);
                tv_is_student.setTextColor(getResources().getColor(R.color.txt_gray));
                iv_has_graduate.setImageResource(R.drawable.icon_xuanzhong);
                tv_has_graduate.setTextColor(getResources().getColor(R.color.debate_red));
                break;

            case R.id.ll_boy:
                initBoyOrGirl(true);
                break;

            case R.id.ll_girl:
                initBoyOrGirl(false);
                break;

            case R.id.rl_choice_school:
                SelectSchoolActivity.gotoActivityForResult(this);
                break;

            case R.id.iv_position:
                SelectSchoolActivity.gotoActivityForResult(this);
                break;

            case R.id.code_get://验证码
                // The countdown starts before the request is sent, so the button is disabled even
                // while the request is still in flight.
                countDownBtnHelper.start();
                prepareAuthCode();
                break;

            case R.id.btn_register_button://注册
                // Kept in the static mCode before validation, so it holds whatever was typed even
                // when the checks below reject it.
                mCode = register_code.getText().toString();
                if (et_nickname.getText().toString().length() == 0) {
                    ToastUtils.showShort(this, "请输入你的昵称");
                } else if (tv_school.getText().toString().length() == 0) {
                    ToastUtils.showShort(this, "请选择你的学校");
                } else if (mCode.contains(" ") || mCode.length() < 6) {
                    ToastUtils.showShort(this, "请输入正确格式的验证码");
                } else {
                    prepareRegist();
                }
                break;
        }
    }

    //获取验证码
    private void prepareAuthCode() {
        // Sends the username stored by gotoFillUserInfoActivity; the reply comes back as a
        // DefaultRes event handled by handleData.
        ApiClient.getInstance(FillUserInfoActivity.this).requestAuthCode(this, RegistCodeActivity.class, mUserName, "86");
    }

    //验证码处理
    private void setTimerButton() {
        // Binds the countdown to the code button and gives it a background to show while it is
        // disabled.
        countDownBtnHelper = new ButtonCountdownTimer();
        countDownBtnHelper.bind(this, code_get);
        countDownBtnHelper.setDisabledBackground(this.getResources().getDrawable(R.drawable.yanzhengkongbai));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves any existing crop, photo or school
        // choice unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Request code 0 is the crop launched by startActionCrop; the crop has already written
            // to protraitFile.
            case 0: //裁剪完成
                uploadNewPhoto();
                break;
            // The camera result is cropped from origUri, since the camera wrote to that file.
            case ACTION_TYPE_PHOTO:
                startActionCrop(origUri);
                break;
            // Request code 2 is the album pick from startImagePick, whose intent carries the
            // chosen image's URI.
            case 2: //相册选图
                startActionCrop(data.getData());
                break;
            case ACTION_CHOICE_SCHOOL:
                schoolName = data.getStringExtra("SCHOOL_NAME");
                schoolId = data.getStringExtra("SCHOOL_ID");
                // An empty school name keeps the current label, while schoolId is still replaced
                // by whatever the picker sent.
                if (!TextUtils.isEmpty(schoolName)) {
                    tv_school.setText(schoolName);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped. The others go to a handler chosen by exact
        // bean class match, and any other class is ignored.
        if (event.getResponseType() != null) {
            //注册
            if (event.getBeanClass() == LoginRegisRes.class) {
                handleRegist(event);
            } else if (event.getBeanClass() == NickNameRes.class) {
                handleNickNameData(event);
            } else if (event.getBeanClass() == DefaultRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == QiNiuTokenRes.class) {
                handleQiniuData(event);
            }
        }
    }

    private void handleData(NetEvent event) {
        // ResponseDispatcher.dataSeparate calls onResSuccess with the parsed bean. A SUCCESS code
        // confirms that the code is being sent; any other code shows the server's message.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                DefaultRes mDefaultRes = (DefaultRes) object;
                if (mDefaultRes.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.show(getBaseContext(), "正在努力为你发送验证码~v~", 1);
                } else {
                    ToastUtils.show(getBaseContext(), mDefaultRes.getMessage(), 1);
                }
            }
        }.dataSeparate(this, event);

    }

    private void handleNickNameData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                // On SUCCESS the message field carries the nickname that is put into the input;
                // otherwise the message is shown as an error toast.
                NickNameRes mNickNameRes = (NickNameRes) object;
                if (mNickNameRes.getCode() == NetResponseType.SUCCESS) {
                    et_nickname.setText(mNickNameRes.getMessage());
                } else {
                    ToastUtils.show(getBaseContext(), mNickNameRes.getMessage(), 1);
                }
            }
        }.dataSeparate(this, event);
    }

    private void prepareNickName() {
        ApiClient.getInstance(FillUserInfoActivity.this).getRandomNickname(this, FillUserInfoActivity.class);
    }

    private void handleQiniuData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                QiNiuTokenRes mQiniuTokenRes = (QiNiuTokenRes) object;
                if (mQiniuTokenRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry of the data list is used. Its key and token are stored
                    // before the upload starts, because upLoadQiNiu reads them from the fields.
                    QiNiu qiNiu = mQiniuTokenRes.getData().get(0);
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    upLoadQiNiu();
                }
            }
        }.dataSeparate(this, event);

    }

    private void prepareQiniutoken() {
        // The reply arrives as a QiNiuTokenRes event, which continues the avatar upload in
        // handleQiniuData.
        ApiClient.getInstance(FillUserInfoActivity.this).getQiNiuToken(FillUserInfoActivity.class);
    }

    private void handleRegist(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                LoginRegisRes mLoeginRegisRes = (LoginRegisRes) object;
                // Every value saved and reported on success comes from the first data entry: its
                // nickname, id and ticket. The id is also shown as the user's rank in the dialog.
                if (mLoeginRegisRes.getCode() == NetResponseType.SUCCESS) {
                    et_nickname.setText(mLoeginRegisRes.getMessage());
                    UserHelper.SaveNamePas(mUserName, mMD5PassWord);//保存用户名和密码
                    UserHelper.SaveNickName(mLoeginRegisRes.getData().get(0).getNickName());
                    UserHelper.SaveIdTicket(mLoeginRegisRes.getData().get(0).getId(), mLoeginRegisRes.getData().get(0).getTicket());

                    ShowDialog(mLoeginRegisRes.getData().get(0).getId());
                    // Notifies LoginManager with true after the session is stored, before the
                    // dialog's delayed or tapped regist_sucess runs.
                    LoginManager.getInstance().notifyReLogin(true);

                    MobclickAgent.onProfileSignIn(mLoeginRegisRes.getData().get(0).getId());


                } else {
                    ToastUtils.show(getBaseContext(), mLoeginRegisRes.getMessage(), 1);
                }
            }
        }.dataSeparate(this, event);

    }

    /**
     * Collects the form values and the stored credentials. sex is 1 when deFaultIsBoy is true and
     * 2 otherwise.
     */
    private void prepareRegist() {
        String username = mUserName;//用户名
        String md5password = mMD5PassWord;//密码
        String registcode = register_code.getText().toString().trim();//验证码
        String deviceno = DeviceUtils.getImei(this);//设备唯一编号
        String nickName;//昵称
        int sex = 1;//性别
        if (deFaultIsBoy) {
            sex = 1;
        } else {
            sex = 2;
        }
        nickName = et_nickname.getText().toString().trim();//昵称
        String idOffSchool = schoolId;
        String schoolName = this.schoolName;
        String avatarUrl = "http://static.avatar-cdn.example/" + qiniuKey;
        if (!TextUtils.isEmpty(qiniuKey) || deFaultIsBoy) {
        } else {
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing may throw once the window is gone, so the exception is logged. The field is
        // cleared either way, and uploadNewPhoto creates a fresh dialog next time.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.log(e);
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name string must be the same as in onPageStart in onResume so the two calls
        // pair up.
        MobclickAgent.onPageEnd("FillUserInfoActivity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FillUserInfoActivity");
        MobclickAgent.onResume(this);
    }


    private void ShowDialog(String rank) {
        // regist_sucess runs after 3000 ms even if the dialog is never answered. Pressing OK first
        // removes the pending runnable and calls it directly, so that path does not run it twice.
        final Runnable regist_sucess_runnable = new Runnable() {
            @Override
            public void run() {
                regist_sucess();
            }
        };
        BaseApplication.getUiHandler().postDelayed(regist_sucess_runnable, 3000);
        // cancelable(false) keeps back presses and outside taps from closing the dialog, which
        // leaves OK or the timeout as the only ways on.
        new MaterialDialog.Builder(this).content("恭喜你成为猫盟第" + rank + "位用户").cancelable(false)
                .positiveText("确定").title("注册成功").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                BaseApplication.getUiHandler().removeCallbacks(regist_sucess_runnable);
                regist_sucess();
            }
        }).show();
    }

    private void startTakePhoto() {
        String path = "";
        // path stays empty when external storage is not mounted, and the empty check below turns
        // that into a toast and an early return.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            path = Environment
                    .getExternalStorageDirectory()
                    .getAbsolutePath() + "/com_pelletia_maomeng/Camera/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showLong(getBaseContext(), "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // The file name is "osc_" plus a 14-digit yyyyMMddHHmmss timestamp plus ".jpg". theLarge
        // keeps the same file as a plain path.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String origName = "osc_" + timeStamp + ".jpg";
        origUri = Uri.fromFile(new File(path, origName));
        theLarge = path + origName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, ACTION_TYPE_PHOTO);
    }

    private void startImagePick() {
        Intent intent;
        // Below KitKat the generic GET_CONTENT chooser is used, and from KitKat on ACTION_PICK on
        // external images is used. Both return with request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    //选择本地图片
    private void goToSelectPicture(int i) {
        // Indices other than 0 or 1 from the dialog do nothing.
        switch (i) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                startTakePhoto();
                break;
        }
    }

    //裁剪大头像
    private void startActionCrop(Uri data) {
        // Asks for a square 1:1 crop scaled to 200×200 and written to a new temp file, returning
        // with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        try {
            // Any exception while preparing the output file or launching the crop shows a failure
            // toast, and no crop result will arrive.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            ToastUtils.showShort("头像上传失败");
        }
    }

    private void uploadNewPhoto() {
        //获取图片
        if (TextUtils.isEmpty(protraitPath) || !protraitFile.exists()) {
            ToastUtils.showLong(this, "图像不存在，上传失败");
        } else {
            protraitBitmap = ImageUtils2.loadScaledBitmap(protraitPath, CROP, CROP);
            civ_big_head.setImageBitmap(protraitBitmap);
            HasPic = true;
        }

        // The dialog is reused when it still exists and shown only if it is hidden, so repeated
        // uploads do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).showLoading(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        prepareQiniutoken();
    }

    private void upLoadQiNiu() {
        // Uploads the cropped file with the key and token from handleQiniuData. When the upload
        // finishes, the listener dismisses the loading dialog and reports the result.
        QiniuUploader.getInstance().upload(protraitFile, qiniuKey, qiniuToken,
                new QiniuUploader.UploadOverListener() {
                    @Override
                    public void uploadOver(boolean success) {
                        if (loadingDialog != null) {
                            try {
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                LogUtils.log(e);
                            }
                        }

                        if (success) {
                            ToastUtils.showLong(getBaseContext(), "上传成功");
                        } else {
                            ToastUtils.showLong(getBaseContext(), "上传失败");
                        }
                    }
                });
    }

    //文件操作
    private Uri getUploadTempFile(Uri uri) {
        // Without mounted storage this returns null after a toast, and startActionCrop then hands
        // the crop a null output.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(FILE_SAVEPATH);
            if (!dir.exists()) {
                dir.mkdirs();// 创建照片的存储目录
            }
        } else {
            ToastUtils.showLong(FillUserInfoActivity.this, "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // Tries a direct path for the source URI first and falls back to a cursor lookup; the path
        // is only used to pick the file extension.
        String thePath = ImageUtils2.getPathFromUri(uri);
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils2
                    .getImagePathFromCursor(this, uri);
        }
        String ext = DownloadFileHelper.getFileExtension(thePath);
        // An empty extension falls back to jpg. Example: osc_crop_ plus the 14-digit timestamp
        // plus ".jpg".
        ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
        String cropFileName = "osc_crop_" + timeStamp + "." + ext;// 照片命名
        // Sets protraitPath, protraitFile and cropUri together; uploadNewPhoto later checks this
        // path and file.
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    /**
     * Must be used to open this screen. It stores the username and the MD5 of the password in the
     * static fields before starting the activity with a slide-left transition.
     */
    public static void gotoFillUserInfoActivity(Activity activity,String username,String password) {
        mUserName=username;
        mMD5PassWord = Md5Util.md5(password);
        Intent intent = new Intent();
        intent.setClass(activity, FillUserInfoActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
