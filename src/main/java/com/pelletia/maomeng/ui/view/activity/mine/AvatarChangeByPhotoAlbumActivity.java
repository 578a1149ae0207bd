/*
 * Shows a user's avatar at full width and, for the logged-in user's own account, lets them replace
 * it from the camera or the photo gallery, upload it and see the result.
 * gotoAvatarChangeByPhotoAlbumActivity stores the avatar URL and ownership in static fields that
 * onCreate reads, so it must run before the activity starts. A click checks permissions and starts
 * the camera or the picker. onActivityResult decodes the returned image, hands it to
 * InterceptionBitmapActivity and reads its bitmap back under request 39. uploadNewPhotoWithBitmap
 * then requests an upload token, onEventMainThread routes the reply to handleQiniuData, which
 * uploads protraitFile, and prepareUpdateHead shows the new image.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AvatarChangeByPhotoAlbumActivity extends BasePermissionActivity {

    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private static final int REQUEST_PERMISSION_PHOTO = 1;
    /**
     * Static so gotoAvatarChangeByPhotoAlbumActivity can set them before the Intent starts this
     * activity; onCreate reads them, and each launch overwrites the previous values.
     */
    private static boolean isMy = false;
    private static String mavatalUrl;
    /**
     * Holds the upload key from the token reply, then, after prepareUpdateHead, the full image URL
     * built from it.
     */
    public static String qiniuKey;
    @Bind(R.id.img_avatar)
    ImageView img_avatar;
    private LoadingDialog loadingDialog;
    /**
     * File URI given to the camera as EXTRA_OUTPUT; case 1 of onActivityResult decodes the photo
     * from this URI rather than from the result Intent.
     */
    private Uri origUri;
    /**
     * File that upLoadQiNiu sends, copied from InterceptionBitmapActivity.bitmapFile once a bitmap
     * comes back under request 39.
     */
    private File protraitFile;
    private String qiniuToken;
    @Bind(R.id.text_album)
    TextView text_album;
    @Bind(R.id.text_finish)
    TextView text_finish;
    @Bind(R.id.text_photograph)
    TextView text_photograph;

    /**
     * Decodes the whole image at uri into memory and passes it to InterceptionBitmapActivity. If
     * the stream cannot be opened, the exception is only logged and nothing further starts.
     */
    private void getBitmapByUrl(Uri uri) {
        ContentResolver cr = this.getContentResolver();
        try{
            Bitmap bit = BitmapFactory.decodeStream(cr.openInputStream(uri));
            InterceptionBitmapActivity.gotoInterceptionBitmapActivity(this, bit);
        } catch (FileNotFoundException e) {
            Log.e("Exception", e.getMessage(), e);
        }
    }

    /**
     * Compares the logged-in user's id with userId to decide whether the editing buttons are
     * shown. UserHelper.getUserId() is dereferenced here, so it must not be null.
     */
    public static void gotoAvatarChangeByPhotoAlbumActivity(Activity activity, ImageView avatarImg, String avatarUrl, String userId) {
        mavatalUrl = avatarUrl;
        if (UserHelper.getUserId().equals(userId)) {
            isMy = true;
        } else {
            isMy = false;
        }
        Intent intent = new Intent(activity, AvatarChangeByPhotoAlbumActivity.class);
        // From API 21 the launch adds a shared-element transition on avatarImg named
        // transitionImg. Both branches use request code 1, so the caller sees the same request
        // code either way.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
             activity.startActivityForResult(intent, REQUEST_PERMISSION_PHOTO,ActivityOptions.makeSceneTransitionAnimation(activity, avatarImg, "transitionImg").toBundle());

        } else {
             activity.startActivityForResult(intent, 1);
        }

    }

    /**
     * Handles the token reply. ResponseDispatcher.dataSeparate decides when onResSuccess runs, and
     * the cast to QiNiuTokenRes holds because onEventMainThread passes only events of that bean
     * class.
     */
    private void handleQiniuData(NetEvent event) {
        LogUtils.print("handleQiniuData");
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> cls) {
                // 解析
                QiNiuTokenRes res = (QiNiuTokenRes) object;
                // Only code 1 uploads, with the first element of the data list; any other code
                // reports the failure and closes the dialog.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // Takes the first entry of the data list, so the reply must hold at least one
                    // QiNiu. Key and token are stored before upLoadQiNiu reads them.
                    QiNiu qiNiu = res.getData().get(0);
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    upLoadQiNiu();
                } else {
                    ToastUtils.showLong(AvatarChangeByPhotoAlbumActivity.this, "上传失败");
                    LoadingDialog.dismissSafely(loadingDialog);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Called in onCreate before ScreenUtils2.getScreenWidth() is read. On API 21 and up the status
     * bar is made translucent.
     */
    private void initStatusBar() {
        ScreenUtils2.initDisplayMetrics(getBaseContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Only sends the request. The reply arrives later as a NetEvent tagged with this class, and
     * onEventMainThread filters on that tag.
     */
    private void prepareQiniutoken() {
        LogUtils.print("prepareQiniutoken");
        ApiClient.getInstance(this).getQiNiuToken(AvatarChangeByPhotoAlbumActivity.class);
    }

    /**
     * A bare key is turned into an absolute URL so showHead always gets a full address.
     * setResult(RESULT_OK) tells the launching screen that the avatar changed.
     */
    private void prepareUpdateHead() {
        if (!qiniuKey.startsWith("http")) {
            qiniuKey = "http://static.example/" + qiniuKey;
        }
        showHead(qiniuKey);
        setResult(RESULT_OK);
        LoadingDialog.dismissSafely(loadingDialog);
    }

    private void showHead(String url) {

        // Appends a fixed query string to the URL before loading. On error the default avatar
        // drawable is shown, and fitCenter keeps the whole image inside the square view.
        Glide.with(this).load(url + "?imageView2/2/w/800/h/800").error(R.drawable.img_touxiang).fitCenter().into(this.img_avatar);
    }

    /**
     * Before API 19 the picker uses ACTION_GET_CONTENT, later ACTION_PICK on the external images
     * collection. Both go through a chooser and return under request code 2, whose data URI
     * onActivityResult decodes.
     */
    private void startImagePick() {
        Intent intent;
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

    /**
     * EasyPermissions calls this again after storage permission is granted for code 1. The request
     * passes a literal 1, which must stay equal to REQUEST_PERMISSION_PHOTO for that second call
     * to happen.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_PHOTO)
    private void startImagePickWithPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startImagePick();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_photo), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Builds a folder path on external storage and creates the folder if it is missing. When
     * storage is not mounted, path stays empty and the method stops with a toast.
     */
    private void startTakePhoto() {
        String path = "";
        if (Environment.getExternalStorageState().equals("mounted")) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Camera/";
            File dirs = new File(path);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
        }

        //没有挂载SD卡，无法保存文件
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showLong(this,"无法保存照片，请检查SD卡是否挂载");
            return;
        }

        // Timestamp to the second gives 14 digits between osc_ and .jpg, so two shots in the same
        // second get the same file name.
        String fileName = "osc_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

        this.origUri = Uri.fromFile(new File(path, fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.origUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Needs both camera and storage permission. After a grant, EasyPermissions calls this again
     * through request code 2.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    private void startTakePhotoWithPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startTakePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera), REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Uploads protraitFile under qiniuKey with qiniuToken. On success prepareUpdateHead finishes
     * the flow; on failure a toast is shown and the loading dialog is closed.
     */
    private void upLoadQiNiu() {
        LogUtils.print("upLoadQiNiu");
        QiniuUploader.getInstance().upload(this.protraitFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean success) {
                if (success) {
                    AvatarChangeByPhotoAlbumActivity.this.prepareUpdateHead();
                } else {
                    ToastUtils.showLong(AvatarChangeByPhotoAlbumActivity.this, "上传失败");
                    if (loadingDialog != null)
                        LoadingDialog.dismissSafely(loadingDialog);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, creating it at most once per activity, and starts the token
     * request. A null bitmap only adds a toast; the dialog and token request still follow, with
     * protraitFile left as it was.
     */
    private void uploadNewPhotoWithBitmap(@Nullable Bitmap bitmap) {
        if ( bitmap!=null ) {
            this.protraitFile = InterceptionBitmapActivity.bitmapFile;
        } else {
            ToastUtils.showLong(this, "图像不存在，上传失败");
        }

        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this).showLoading(this);
        if (!this.loadingDialog.isShowing())
            loadingDialog.show();
        prepareQiniutoken();
    }

    /**
     * One handler for all three buttons, bound both by the annotation and by the listeners in the
     * generated ViewBinder.
     */
    @OnClick({R.id.text_photograph, R.id.text_album, R.id.text_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_photograph:
                startTakePhotoWithPermission();
                break;
            case R.id.text_album:
                startImagePickWithPermission();
                break;
            case R.id.text_finish:
                // From API 21 the exit plays the shared-element transition in reverse, back to the
                // caller's avatar view.
                if (AndroidUtils.isLollipopOrLater()) {
                    finishAfterAnimation();
                } else {
                    finish();
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void finishAfterAnimation() {
        finishAfterTransition();
    }

    /**
     * Request code 1 reads the camera file, 2 the gallery URI, and 39 the bitmap left in
     * InterceptionBitmapActivity.bitmapWeakReference.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picks and shots are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                default:
                    break;
                case 1:
                    if (origUri == null) {
                        ToastUtils.showLong("头像更新失败");
                    } else {
                        getBitmapByUrl(origUri);
                    }
                    break;

                case 2:
                    // data.getData() is the content URI of the picked image.
                    getBitmapByUrl(data.getData());


                    break;
                // A reference whose bitmap is already cleared does nothing, while a missing
                // reference shows a failure toast.
                case 39:
                    WeakReference<Bitmap> weakReference = InterceptionBitmapActivity.bitmapWeakReference;
                    if (weakReference != null) {
                        Bitmap bitmap = weakReference.get();
                        if (bitmap != null) {
                            uploadNewPhotoWithBitmap(bitmap);
                        }
                    } else {
                        ToastUtils.showShort("图片截取失败");
                    }


                    break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_change);
        ButterKnife.bind(this);
        initStatusBar();
        // Setting the height to the screen width makes the avatar square; for example, a screen
        // width of 1080 px gives a 1080 by 1080 area.
        ViewGroup.LayoutParams layoutParams = img_avatar.getLayoutParams();
        layoutParams.height = ScreenUtils2.getScreenWidth();
        img_avatar.setLayoutParams(layoutParams);
        // 设置头像
        showHead(this.mavatalUrl);
        // Only the owner sees the photograph and album buttons. INVISIBLE keeps their space in the
        // layout for other users.
        if (isMy) {
            text_photograph.setVisibility(View.VISIBLE);
            text_album.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP)
                RippleUtil.setRippleBackground(new View[]{text_album, text_photograph, text_finish});
        } else {
            text_photograph.setVisibility(View.INVISIBLE);
            text_album.setVisibility(View.INVISIBLE);
            RippleUtil.setRippleBackground(new View[]{text_finish});
        }

        // Runs after the branch above, so the photograph button ends up GONE for every user and
        // only the album path stays reachable.
        text_photograph.setVisibility(View.GONE);
    }

    /**
     * Receives every NetEvent. Only token replies sent for this activity class are handled, and an
     * event with a null response type is ignored.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null && (event.getUIClass() == AvatarChangeByPhotoAlbumActivity.class) &&
                (event.getBeanClass() == QiNiuTokenRes.class))
            handleQiniuData(event);
    }
}
