/*
 * Shows and edits the signed-in member's profile: avatar, nickname, gender, school, phone binding,
 * honor and VIP badge. Requests go through ApiClient, and replies come back as NetEvent objects to
 * onEventMainThread, which sends each one to a handler by its bean class. CommonResponse replies
 * are told apart further by comparing the event tag with tags saved when each request was sent. An
 * avatar change runs: pick or shoot, crop screen, upload-token request, upload, profile update. A
 * nickname change first asks the server for a count, then opens the free or paid dialog. Member
 * data sits in a static field that is reloaded on every onResume.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.MineInfoExtra;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.BaseResourceRes;
import com.pelletia.maomeng.domain.response.ChangeNameRes;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.SelectSchoolActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.utils.DownloadFileHelper;
import com.pelletia.maomeng.utils.ImageUtils2;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.utils.text.MaxLengthWatcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Extends BasePermissionActivity, so the EasyPermissions callbacks onPermissionsGranted and
 * onPermissionsDenied arrive in this class.
 */
public class PersonalInformationActivity extends BasePermissionActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rel_avatar)
    RelativeLayout rel_avatar;
    @Bind(R.id.img_avatar)
    ImageView img_avatar;
    @Bind(R.id.rel_catnum)
    RelativeLayout rel_catnum;
    @Bind(R.id.text_catnum)
    TextView text_catnum;
    @Bind(R.id.rel_nickname)
    RelativeLayout rel_nickname;
    @Bind(R.id.text_nickname)
    TextView text_nickname;
    @Bind(R.id.rel_gender)
    RelativeLayout rel_gender;
    @Bind(R.id.text_gender)
    TextView text_gender;
    @Bind(R.id.img_gender)
    ImageView img_gender;
    @Bind(R.id.rel_level)
    RelativeLayout rel_level;
    @Bind(R.id.text_level)
    TextView text_level;
    @Bind(R.id.text_level_sign)
    LevelTextView text_level_sign;
    @Bind(R.id.rel_school)
    RelativeLayout rel_school;
    @Bind(R.id.text_school)
    TextView text_school;
    @Bind(R.id.text_phone)
    TextView text_phone;
    @Bind(R.id.img_zhangkai_nickname)
    ImageView img_zhangkai_nickname;
    @Bind(R.id.img_zhangkai_school)
    ImageView img_zhangkai_school;
    @Bind(R.id.img_zhangkai_gender)
    ImageView img_zhangkai_gender;
    @Bind(R.id.text_shetuan)
    TextView text_shetuan;
    @Bind(R.id.text_bind)
    TextView text_bind;
    @Bind(R.id.rel_honor)
    RelativeLayout rel_honor;
    @Bind(R.id.img_honor)
    ImageView img_honor;
    @Bind(R.id.text_honor)
    TextView text_honor;
    @Bind(R.id.img_vip)
    ImageView img_vip;

    private SpannableStringBuilder builder;

    public PersonalInformationActivity() {
        // Sets the inherited pageName label before any lifecycle method runs.
        pageName = "个人信息修改";
    }

    /**
     * 按钮
     *
     * @param view
     */
    @OnClick({R.id.rel_avatar, R.id.rel_catnum, R.id.rel_level, R.id.rel_vip, R.id.rel_shetuan, R.id.rel_nickname, R.id.rel_gender, R.id.rel_school, R.id.text_bind,R.id.rel_honor})
    public void click(View view) {
        // One handler serves every tappable row. The ids in @OnClick must match the listeners the
        // binder attaches, so a new row needs both its id there and a case here.
        switch (view.getId()) {
            case R.id.text_bind:
                BindNumberActivity.gotoBindNumberActivity(this);
                break;
            case R.id.rel_nickname:
                // No dialog opens yet. The returned tag is kept in getCountFlag so
                // handleUpdateHead can recognise the reply; that reply's message carries the count
                // that chooses between the free and paid nickname dialogs.
                getCountFlag = ApiClient.getInstance(this).claimVipFree(this, PersonalInformationActivity.class, "changename");
                break;
            case R.id.rel_avatar:
                // The tapped item's position goes straight to goToSelectPicture. The item order of
                // R.array.choice_image_source must therefore match ACTION_TYPE_ALBUM (0) and
                // ACTION_TYPE_PHOTO (1).
                new MaterialDialog.Builder(PersonalInformationActivity.this)
                        .title("选择操作")
                        .items(R.array.choice_image_source)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                goToSelectPicture(position);
                            }
                        })
                        .negativeText(android.R.string.cancel)
                        .show();
                break;
            case R.id.rel_vip:
                ChooseVipActivity.gotoChooseVipActivity(this);
                break;
            case R.id.rel_honor:
                DesignationActivity.gotoDesignationActivity(this);
                break;
            case R.id.rel_gender:
                // Gender can be edited only after member info has loaded and while the real-name
                // status is not "S"; otherwise the tap does nothing. Position 0 sends "M" and
                // position 1 sends "W". Choosegender is kept so handleUpdateHead can update the
                // label once the server confirms.
                if (myMemberInfo!=null&&!"S".equals(myMemberInfo.getRealNameApplyStatus())) {
                    new MaterialDialog.Builder(PersonalInformationActivity.this)
                            .title("选择性别")
                            .items(R.array.choice_gender)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    switch (position) {
                                        case 0:
                                            Choosegender = "M";
                                            // The returned tag goes into changeGenderFlag, which
                                            // is how handleUpdateHead later tells this reply apart
                                            // from other CommonResponse replies.
                                            changeGenderFlag = ApiClient.getInstance(PersonalInformationActivity.this).updateUserInfoOptional(PersonalInformationActivity.this, PersonalInformationActivity.class, Choosegender,"", UserHelper.getUserId(), UserHelper.getTicket(), modifyName,"");
                                            break;
                                        case 1:
                                            Choosegender = "W";
                                            changeGenderFlag = ApiClient.getInstance(PersonalInformationActivity.this).updateUserInfoOptional(PersonalInformationActivity.this, PersonalInformationActivity.class, Choosegender,"", UserHelper.getUserId(), UserHelper.getTicket(), modifyName,"");

                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                            .negativeText(android.R.string.cancel)
                            .show();
                }
                break;
            case R.id.rel_shetuan:
                FocusClubActivity.gotoFocusClubActivity(this);
                break;
            case R.id.rel_school:
                // School uses the same guard as gender, but with the anchor application status in
                // place of the real-name status.
                if (myMemberInfo!=null&&!"S".equals(myMemberInfo.getAnchorApplyStatus())) {
                    SelectSchoolActivity.gotoActivityForResult(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去选择图片
     */
    private void goToSelectPicture(int position) {
        // Positions that match neither constant, such as a third list item, fall to default and do
        // nothing.
        switch (position) {
            case ACTION_TYPE_ALBUM:// 选择本地照片
                startImagePickWithPermission();
                break;
            case ACTION_TYPE_PHOTO:// 拍照
                startTakePhotoWithPermission();
                break;
            default:
                break;
        }
    }

    //头像设置
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Portrait/";
    /**
     * Set by startTakePhoto and read when the camera result arrives. It is not kept across
     * activity recreation, which is why the camera case in onActivityResult checks it for null.
     */
    private Uri origUri;// 原图路径
    private Uri cropUri;// 裁剪后图路径
    /**
     * The file that upLoadQiNiu sends. It is set either by getUploadTempFile or from
     * InterceptionBitmapActivity.bitmapFile.
     */
    private File protraitFile;// 图片文件
    private Bitmap protraitBitmap;// 头像Bitmap
    private String protraitPath;// 图片路径
    private String modifyName;
    /**
     * Both are filled by handleQiniuData before upLoadQiNiu runs. prepareUpdateHead later rewrites
     * qiniuKey into the full avatar URL that showHead displays.
     */
    private String qiniuKey;
    private String qiniuToken;
    private LoadingDialog loadingDialog;
    /**
     * These two values serve both as list positions in the avatar dialog and, for
     * ACTION_TYPE_PHOTO, as the request code of the camera intent.
     */
    public static final int ACTION_TYPE_ALBUM = 0;// 相册选择
    public static final int ACTION_TYPE_PHOTO = 1;// 拍照
    public static final int ACTION_BIND_PHONE = 3; //绑定手机号

    /**
     * Output width and height in pixels requested from the system crop screen.
     */
    private static final int CROP = 200;

    private static final int REQUEST_PERMISSION_PHOTO = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private MaterialDialog materialDialog;

    /**
     * Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied and the annotated methods with a matching code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意后请求权限
        ToastUtils.showShort("感谢您的理解~V~");
        // After a grant, the request code re-enters whichever flow asked for permission: gallery
        // or camera.
        switch (requestCode) {
            case REQUEST_PERMISSION_PHOTO:
                startImagePickWithPermission();
                break;
            case REQUEST_PERMISSION_CAMERA:
                startTakePhotoWithPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请放心授权我们官方APP~V~");
    }

    /**
     * 打开本地图库
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_PHOTO)
    private void startImagePickWithPermission() {
        // The gallery needs only storage access here. Without it the user is asked, and the pick
        // resumes through the permission callbacks.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startImagePick();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_photo), REQUEST_PERMISSION_PHOTO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static final int ACTION_CHOICE_SCHOOL =10;
    /**
     * 打开本地图库
     */
    private void startImagePick() {
        // Below KitKat a GET_CONTENT chooser is used; from KitKat on, ACTION_PICK on MediaStore
        // images. Both start with request code 2, which onActivityResult treats as the album case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
            startActivityForResult(wrapperIntent, 2);
        } else {
            Intent intents = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intents.setType("image/*");
            startActivityForResult(Intent.createChooser(intents, "选择图片"), 2);
        }
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    private void startTakePhotoWithPermission() {
        // The camera path asks for camera and storage together, because the photo is written to a
        // directory on external storage.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startTakePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera), REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 拍照获取图片
     */
    private void startTakePhoto() {
        // savePath is set only when storage is mounted, so the isEmpty check below picks the toast
        // branch whenever it is not.
        String savePath = "";
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Camera/";
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        }
        if (TextUtils.isEmpty(savePath)) {
            ToastUtils.showLong(this, "无法保存照片，请检查SD卡是否挂载");
        } else {
            // The name carries a timestamp down to the second, so a new shot replaces an older
            // file only when both happen within the same second.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = "osc_" + timeStampFormat.format(new Date()) + ".jpg";
            origUri = Uri.fromFile(new File(savePath, filename));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the image to origUri, and the returned intent
            // may carry no data. That is why the result handler reads origUri instead of the
            // intent.
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, origUri);
            startActivityForResult(intent, ACTION_TYPE_PHOTO);
        }
    }

    /**
     * Returns null, after a toast, when storage is not mounted. Otherwise it returns a URI for
     * "osc_crop_<timestamp>.<ext>" in FILE_SAVEPATH, and as side effects sets protraitPath,
     * protraitFile and cropUri for uploadNewPhoto.
     */
    private Uri getUploadTempFile(Uri uri) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastUtils.showLong(this, "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }

        // 裁剪头像的绝对路径
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String filename = timeStampFormat.format(new Date());
        // The source path is looked up directly first, then through a content-resolver cursor if
        // that gives nothing. If no extension can be read from the path, "jpg" is used.
        String origUriStr = ImageUtils2.getPathFromUri(uri);
        if (TextUtils.isEmpty(origUriStr)) {
            origUriStr = ImageUtils2.getImagePathFromCursor(this, uri);
        }
        String fileEnd = DownloadFileHelper.getFileExtension(origUriStr);
        if (TextUtils.isEmpty(fileEnd))
            fileEnd = "jpg";
        filename = "osc_crop_" + filename + "." + fileEnd;
        protraitPath = FILE_SAVEPATH + filename;

        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);

        return this.cropUri;
    }

    /**
     * 拍照后裁剪
     *
     * @param uri 原始图片
     */
    private void startActionCrop(Uri uri) {
        // Asks the system crop screen for a square cut scaled to CROP by CROP, written to the file
        // from getUploadTempFile. Its result comes back with request code 0, which runs
        // uploadNewPhoto.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", getUploadTempFile(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        startActivityForResult(intent, 0);
    }

    private void uploadNewPhoto() {
        // 获取头像缩略图
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // Loads the cropped file as a bitmap bounded by 900 by 900 into protraitBitmap. The
            // upload itself sends protraitFile, not this bitmap.
            protraitBitmap = ImageUtils2.loadScaledBitmap(protraitPath,
                    900, 900);
        } else {
            ToastUtils.showLong(this, "图像不存在，上传失败");
        }
        // One LoadingDialog is created and then reused. It stays up until the upload fails or
        // handleUpdateHead's onEnd closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).showLoading(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        prepareQiniutoken();
    }

    private void uploadNewPhotoWithBitmap(@Nullable Bitmap bitmap) {
        // 获取头像缩略图
        if (null!=bitmap) {
            protraitBitmap =bitmap;
            // The crop screen leaves its output file in a static field; that file is what
            // upLoadQiNiu sends.
            protraitFile = InterceptionBitmapActivity.bitmapFile;
        } else {
            ToastUtils.showLong(this, "图像不存在，上传失败");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).showLoading(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        prepareQiniutoken();
    }

    private void prepareQiniutoken() {
        LogUtils.log("prepareQiniutoken");
        // Only sends the request. The token arrives later as a NetEvent carrying QiNiuTokenRes,
        // which onEventMainThread routes to handleQiniuData.
        ApiClient.getInstance(this).getQiNiuToken(PersonalInformationActivity.class);
    }

    private void handleQiniuData(NetEvent event) {
        LogUtils.log("handleQiniuData");
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> resultClass) {
                QiNiuTokenRes qiniu = (QiNiuTokenRes) data;
                // Only the first element of the data list is used, and the upload starts only on a
                // SUCCESS code.
                if (qiniu.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiNiuData = qiniu.getData().get(0);
                    qiniuKey = qiNiuData.getKey();
                    qiniuToken = qiNiuData.getToken();
                    upLoadQiNiu();// 开始上传
                }
            }
        }.dataSeparate(this, event);
    }

    private void upLoadQiNiu() {
        LogUtils.log("upLoadQiNiu");

        QiniuUploader.getInstance().upload(protraitFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean isSuccss) {
                // A successful upload goes on to write the new key into the profile. A failure
                // closes the loading dialog, because no later reply will do it.
                if (isSuccss) {
                    ToastUtils.showLong(PersonalInformationActivity.this, "上传成功");
                    prepareUpdateHead();
                } else {
                    ToastUtils.showLong(PersonalInformationActivity.this, "上传失败");
                    if (loadingDialog != null) {
                        LoadingDialog.dismissSafely(loadingDialog);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Every case runs only for RESULT_OK, so a cancelled pick, shot or crop changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:// 本地相册
                    //请求编辑图片
                    getBitmapByUrl(imageReturnIntent.getData());
                    break;
                case ACTION_TYPE_PHOTO:// 相机拍摄

                    if (origUri == null) {
                        ToastUtils.showShort("头像更新失败");
                        return;
                    }

                    getBitmapByUrl(origUri);

                    break;
                case 0:// 系统裁剪返回
                    uploadNewPhoto();
                    break;
                case ACTION_BIND_PHONE:
                    String bindphone = imageReturnIntent.getStringExtra("BINDPHONE");
                    text_phone.setText(bindphone);
                    break;
                case ACTION_CHOICE_SCHOOL:
                    // The school name is kept so handleUpdateHead can show it once the server
                    // confirms; the label stays as it is until then. The update call leaves every
                    // other slot empty and sends the school id last.
                    schoolName = imageReturnIntent.getStringExtra("SCHOOL_NAME");
                    schoolId = imageReturnIntent.getStringExtra("SCHOOL_ID");
                    changeSchoolFlag = ApiClient.getInstance(this).updateUserInfoOptional(this, PersonalInformationActivity.class, "", "", UserHelper.getUserId(), UserHelper.getTicket(), "",schoolId);
                    break;
                case 39:// 截图返回
                    // The crop screen hands its bitmap over through a static weak reference. If
                    // the reference exists but its bitmap has been collected, neither an upload
                    // nor a toast happens.
                    WeakReference<Bitmap> bitmapWeakReference = InterceptionBitmapActivity.bitmapWeakReference;
                    if (null!=bitmapWeakReference){
                        Bitmap bitmap = bitmapWeakReference.get();
                        if (null!=bitmap)  uploadNewPhotoWithBitmap(bitmap);
                    }else{
                        ToastUtils.showShort("图片截取失败");
                    }
                    break;
            }
        }
    }

    private void getBitmapByUrl(Uri data) {
        ContentResolver cr = this.getContentResolver();
        try {
            // The whole image stream is decoded into one Bitmap in memory before it is handed to
            // the crop screen. If the URI cannot be opened, the error is logged and nothing else
            // happens.
            InterceptionBitmapActivity.gotoInterceptionBitmapActivity(this, BitmapFactory.decodeStream(cr.openInputStream(data)));
        } catch (FileNotFoundException e) {
            Log.e("Exception", e.getMessage(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Binding has to come before initToolbar, which uses the toolbar field.
        ButterKnife.bind(this);
        initToolbar();
        // Base resources are fetched once per creation. They supply the change-name cost that
        // showPayChange reads later.
        ApiClient.getInstance(this).getBaseResource(PersonalInformationActivity.class);
    }

    private void initToolbar() {
        // Alpha 255 makes the toolbar background fully opaque.
        toolbar.getBackground().setAlpha(255);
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
    public void onResume() {
        super.onResume();
        // Member info is reloaded on every resume, so changes made on other screens, such as phone
        // binding, VIP or honor, show up on return. The analytics page start here pairs with the
        // page end in onPause.
        ApiClient.getInstance(this).getMemberIndex(this, PersonalInformationActivity.class);
        MobclickAgent.onPageStart("PersonalInformationActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Static, so it is shared by all instances and outlives this activity. The click guards check
     * it for null because a tap can come before the first member reply.
     */
    private static MemberInfo myMemberInfo;

    /**
     * On success it stores the first data element and copies gold and nickname into UserHelper,
     * where showPayChange and the nickname dialogs read them. It then fills the views.
     */
    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> resultClass) {
                MemberInfoRes memberInfoRes = (MemberInfoRes) data;
                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {
                    myMemberInfo = memberInfoRes.getData().get(0);
                    UserHelper.setUserGold(myMemberInfo.getUserGold());
                    UserHelper.SaveNickName(myMemberInfo.getMemberName());
                    initData();
                } else {
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Requires myMemberInfo to be non-null; it is called only right after handleMimeInfo sets it.
     */
    private void initData() {
        showHead(myMemberInfo.getMemberAvatar());
        UserHelper.setIsCanUpdateName(myMemberInfo.getIsCanUpdateName());
        text_catnum.setText(UserHelper.getUserId());
        text_nickname.setText(myMemberInfo.getMemberName());
        // With no honor URL the text placeholder shows. INVISIBLE rather than GONE keeps the
        // image's space in the row.
        if (TextUtils.isEmpty(myMemberInfo.getHonor())) {
            text_honor.setVisibility(View.VISIBLE);
            img_honor.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(this).load(myMemberInfo.getHonor()).into(img_honor);
            text_honor.setVisibility(View.INVISIBLE);
            img_honor.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(myMemberInfo.getVipUrl())) {
            Glide.with(this).load(myMemberInfo.getVipUrl()).into(img_vip);
        }
        // An empty sex value shows the female icon and leaves the text unchanged. A value is
        // tested for "M" before "W", so one that contains both shows as male.
        if (TextUtils.isEmpty(myMemberInfo.getSex())) {
            img_gender.setImageResource(R.drawable.icon_nvsheng);
        } else {
            if (myMemberInfo.getSex().contains("M")) {
                text_gender.setText("男");
                img_gender.setImageResource(R.drawable.icon_nanshen);
            } else if (myMemberInfo.getSex().contains("W")) {
                text_gender.setText("女");
                img_gender.setImageResource(R.drawable.icon_nvsheng);
            }
        }
            // For example, level 5 gives "5级", and the sign view is handed "5".
            text_level.setText(myMemberInfo.getLevel() + "级");
            text_level_sign.setLevelStr(String.valueOf(myMemberInfo.getLevel()));
            text_level_sign.setVisibility(View.VISIBLE);
            text_school.setText(myMemberInfo.getUniversityName());
            // The phone number shows only when the bind flag is "Y"; otherwise the bind link is
            // shown.
            if ("Y".equals(myMemberInfo.getIsBandPhone())) {
                text_bind.setVisibility(View.GONE);
                text_phone.setText(myMemberInfo.getPhone());
            } else {
                text_bind.setVisibility(View.VISIBLE);
            }
            // The nickname arrow is only ever set to VISIBLE here, so once it shows it stays shown
            // for the life of the view.
            if (MineInfoExtra.checkIs(myMemberInfo.getIsCanUpdateName())) {
                img_zhangkai_nickname.setVisibility(View.VISIBLE);
            }
            // The school and gender arrows are visible under the same conditions that make their
            // rows respond in click.
            if (!"S".equals(myMemberInfo.getAnchorApplyStatus())) {
                img_zhangkai_school.setVisibility(View.VISIBLE);
            } else {
                img_zhangkai_school.setVisibility(View.INVISIBLE);
            }
            if (!"S".equals(myMemberInfo.getRealNameApplyStatus())) {
                img_zhangkai_gender.setVisibility(View.VISIBLE);
            } else {
                img_zhangkai_gender.setVisibility(View.INVISIBLE);
            }
    }

    private void prepareUpdateHead() {
        // A relative key gets the static host prefixed. The result is stored back in qiniuKey,
        // sent as the new avatar and shown by showHead on success.
        if (!qiniuKey.startsWith("http")) {
            qiniuKey = "http://static.example/" + qiniuKey;
        }
        String userId = UserHelper.getUserId();
        String ticket = UserHelper.getTicket();
        // The tag goes into changeAvatarFlag so handleUpdateHead can pick the avatar branch.
        changeAvatarFlag = ApiClient.getInstance(this).updateUserInfo(this, PersonalInformationActivity.class, qiniuKey, userId, ticket, "");
    }

    //updateUserInfo --all
    private String changeAvatarFlag = "";
    /**
     * Each flag holds the tag ApiClient returned for the latest request of its kind, or "" before
     * any. handleUpdateHead checks them in order, and the first equal flag decides the branch.
     */
    private String changeNameFlag = "";
    private String getCountFlag = "";
    private String changeGenderFlag = "";
    private String changeSchoolFlag = "";
    private String schoolName;
    private String schoolId;

    private String Choosegender;

    private BaseResourceRes baseResourceRes;

    /**
     * Handles every CommonResponse reply. Failure codes show the server message whichever request
     * they answer.
     */
    private void handleUpdateHead(final NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> resultClass) {
                CommonResponse response = (CommonResponse) data;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    if (changeAvatarFlag.equals(event.getTag())) {
                        showHead(qiniuKey);
                        ToastUtils.showShort("修改成功");
                    } else if (getCountFlag.equals(event.getTag())) {
                        // The message must be an integer; anything else throws
                        // NumberFormatException here. For example, "2" opens the one-free-left
                        // dialog. "0" opens the free dialog when UserHelper allows a name change,
                        // and otherwise the paid dialog.
                        int changeNameCount = Integer.parseInt(response.getMessage());
                        if (changeNameCount > 0) {
                            showPayChange(1);
                        } else {
                            if ("Y".equals(UserHelper.getIsCanUpdateName())) {
                                showNickNameDialog();
                            } else {
                                showPayChange(0);
                            }
                        }
                    } else if (changeNameFlag.equals(event.getTag())) {
                        // 昵称修改的结果由 handlerUpdateName 处理
                    } else if (changeGenderFlag.equals(event.getTag())) {
                        ToastUtils.showShort("修改成功");
                        // Choosegender was set when the dialog item was picked, so the label
                        // changes only after the server accepts the change.
                        if (Choosegender.contains("M")) {
                            text_gender.setText("男");
                            img_gender.setImageResource(R.drawable.icon_nanshen);
                        } else if (Choosegender.contains("W")) {
                            text_gender.setText("女");
                            img_gender.setImageResource(R.drawable.icon_nvsheng);
                        }
                    } else if (changeSchoolFlag.equals(event.getTag())) {
                        ToastUtils.showShort("修改成功");
                        text_school.setText(schoolName);
                    }
                } else {
                    ToastUtils.showLong(PersonalInformationActivity.this, response.getMessage());
                }

            }

            @Override
            protected void onEnd() {
                super.onEnd();
                // Runs after every CommonResponse reply, whichever request it answers, and closes
                // the avatar upload's loading dialog.
                LoadingDialog.dismissSafely(loadingDialog);
            }
        }.dataSeparate(this, event);
    }

    private void showHead(String headUrl) {
        if (!TextUtils.isEmpty(headUrl)) {
            // The same host prefix as prepareUpdateHead, so relative and full URLs end up in the
            // same form. The full URL is written back into myMemberInfo.
            if (!headUrl.startsWith("http")) {
                headUrl = "http://static.example/" + headUrl;
            }
            //更新头像
            myMemberInfo.setMemberAvatar(headUrl);
            // A fixed query string is appended and the image is cropped to a circle. img_touxiang
            // shows if loading fails.
            Glide.with(this).load(headUrl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(this)}).error(R.drawable.img_touxiang).into(img_avatar);
        } else {
            // With no avatar URL, the default head is chosen from the member's sex through
            // UserHelper.isBoy.
            if (UserHelper.isBoy(myMemberInfo.getSex())) {
                img_avatar.setImageResource(R.drawable.boy_default_head);
            } else {
                img_avatar.setImageResource(R.drawable.girl_default_head);
            }
        }
    }

    public void handlerUpdateName(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> resultClass) {
                ChangeNameRes changeNameRes = (ChangeNameRes) data;
                // The server message is shown whatever the code. Only on success is member info
                // fetched again, and that refresh is what updates the nickname views through
                // handleMimeInfo.
                ToastUtils.showLong(changeNameRes.getMessage());
                if (changeNameRes.getCode() == NetResponseType.SUCCESS) {
                    //重新请求个人信息，更新昵称
                    ApiClient.getInstance(PersonalInformationActivity.this).getMemberIndex(PersonalInformationActivity.this, PersonalInformationActivity.class);
                }
            }
        }.dataSeparate(this, event);
    }

    public void handleBaseResource(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> resultClass) {
                baseResourceRes = (BaseResourceRes) data;
                if (baseResourceRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry is saved, including the change-name cost that
                    // showPayChange reads. An empty or null list saves nothing.
                    if (baseResourceRes.getData() != null && baseResourceRes.getData().size() > 0) {
                        BaseResourceRes.BaseResource baseResource=baseResourceRes.getData().get(0);
                        UserHelper.SaveBaseResource(baseResource.getBuildOrgTel(), baseResource.getBuildOrgQQ(), baseResource.getCatClock(), baseResource.getLinGirlUrl(), baseResource.getMallOrderUrl(), baseResource.getChangeNameCost(), baseResource.getSuccessUrl(), baseResource.getFailUrl(), baseResource.getAuditUrl());
                    }
                } else {
                    ToastUtils.showLong(baseResourceRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * 显示修改昵称页面
     */
    private void showNickNameDialog() {
        // autoDismiss(false) keeps the dialog open after a button tap, so invalid input can be
        // corrected. The negative button closes it itself, and the positive one closes it only
        // after a valid name is sent.
        materialDialog = new MaterialDialog.Builder(this)
                .title("昵称只可以免费修改一次")
                .customView(R.layout.dialog_modify_nickname, true)
                .positiveText("确定")
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText et_nickname = (EditText) dialog.getCustomView().findViewById(R.id.et_modify_nickname);
                        // The name is trimmed and must be 1 to 7 chars; for example, "  ab " is
                        // sent as "ab".
                        modifyName = et_nickname.getText().toString().trim();
                        if (TextUtils.isEmpty(modifyName)) {
                            ToastUtils.showLong("输入不能为空");
                        } else if (modifyName.length() > 7) {
                            ToastUtils.showLong("昵称不能超过7位");
                        } else {
                            ApiClient.getInstance(PersonalInformationActivity.this).changeName(PersonalInformationActivity.this, PersonalInformationActivity.class, UserHelper.getUserId(), UserHelper.getTicket(), modifyName);
                            dialog.dismiss();
                        }
                    }
                }).build();
        // The custom view exists only after build(). The field is prefilled with the saved
        // nickname and capped by MaxLengthWatcher.
        EditText nickName = (EditText) materialDialog.getCustomView().findViewById(R.id.et_modify_nickname);
        nickName.setText(UserHelper.getNickName());
        //设置长度
        nickName.addTextChangedListener(new MaxLengthWatcher(nickName));
        materialDialog.show();
    }

    /**
     * Starts this screen from any activity with a plain explicit intent that carries no extras.
     */
    public static void gotoPersonalInformationActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalInformationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, keeping start and end paired.
        MobclickAgent.onPageEnd("PersonalInformationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type, or with bean classes not listed here, are ignored.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == QiNiuTokenRes.class) {
                handleQiniuData(event);
            } else if (event.getBeanClass() == ChangeNameRes.class) {
                handlerUpdateName(event);
            } else if (event.getBeanClass() == CommonResponse.class) {//更新信息返回处理
                handleUpdateHead(event);
            } else if (event.getBeanClass() == MemberInfoRes.class) {
                handleMimeInfo(event);
            } else if (event.getBeanClass() == BaseResourceRes.class) {
                handleBaseResource(event);
            }
        }
    }

    /**
     * 展示修改昵称的付费确认或充值界面
     *
     * @param isForce 1 表示还剩一次免费修改，0 表示需要付费修改
     */
    private void showPayChange(int isForce) {
        // Gold and cost are both converted with WeightFormat before they are compared. The cost is
        // also formatted once as text for the message. A cost string that is not a whole number
        // makes Long.parseLong throw.
        Double userGold = WeightFormat.parseWeightToKg(UserHelper.getUserGold());
        String changeNameCostStr = WeightFormat.formatWeight((double) Long.parseLong(UserHelper.getChangeNameCost()));
        Double changeNameCost = WeightFormat.parseGramsToKg(UserHelper.getChangeNameCost());
        String message;
        String string;
        final boolean isOK;
        if (isForce == 0) {
            // With isForce 0, a balance that covers the cost confirms the change. Otherwise the
            // positive button becomes the recharge link.
            if (userGold >= changeNameCost) {
                message = "免费修改次数已用完，修改昵称需耗费<font color = red>" + changeNameCostStr + "</font>小鱼，当前小鱼余额<font color = red>" + UserHelper.getUserGold() + "</font>";
                string = "确认修改";
                isOK = true;
            } else {
                // The shortfall is cost minus balance, formatted by df; for example 2.0 minus 0.5
                // gives "1.5".
                message = "免费修改次数已用完，修改昵称需耗费<font color = red>" + changeNameCostStr + "</font>小鱼，当前小鱼余额<font color = red>" + UserHelper.getUserGold() + "</font>" + ",还差<font color = red>" + df.format(changeNameCost.doubleValue() - userGold.doubleValue()) + "kg</font>";
                string = "去充值";
                isOK = false;
            }
        } else {
            message = "剩余免费修改次数为1次";
            string = "确认修改";
            isOK = true;
        }
        // Uses the same layout as the free nickname dialog. txt_title carries the message, and
        // Html.fromHtml renders its font tags so the amounts show in red.
        materialDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_modify_nickname, true)
                .positiveText(string)
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // isOK is fixed when the dialog is built, so a recharge made while the
                        // dialog is open does not change the button. The flow has to be reopened.
                        if (!isOK) {
                            //跳转到充值页面
                            RechargeFishActivity.gotoRechargeFishActivity(PersonalInformationActivity.this);
                            materialDialog.dismiss();
                        } else {
                            EditText et_nickname = (EditText) dialog.getCustomView().findViewById(R.id.et_modify_nickname);
                            modifyName = et_nickname.getText().toString().trim();
                            if (TextUtils.isEmpty(modifyName)) {
                                ToastUtils.showLong("输入不能为空");
                            } else if (modifyName.length() > 7) {
                                ToastUtils.showLong("昵称不能超过7位");
                            } else {
                                // The free and paid paths send the same changeName request.
                                // Whether a cost applies is decided by the server.
                                ApiClient.getInstance(PersonalInformationActivity.this).changeName(PersonalInformationActivity.this, PersonalInformationActivity.class, UserHelper.getUserId(), UserHelper.getTicket(), modifyName);
                                dialog.dismiss();
                            }
                        }
                    }
                }).build();
        EditText nickName = (EditText) materialDialog.getCustomView().findViewById(R.id.et_modify_nickname);
        nickName.setText(UserHelper.getNickName());
        TextView title = (TextView) materialDialog.getCustomView().findViewById(R.id.txt_title);

        title.setText(Html.fromHtml(message));
        //设置长度
        nickName.addTextChangedListener(new MaxLengthWatcher(nickName));
        materialDialog.show();
    }

    /**
     * Drops trailing zeros and keeps up to three decimals; for example 2.0 gives "2" and 0.1234
     * gives "0.123".
     */
    private DecimalFormat df = new DecimalFormat("#.###");//格式化小数，最多保留三位
}
