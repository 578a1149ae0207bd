/*
 * Lets the user pick a portrait from the gallery or the camera, crops it to a 1:1, 200x200 square
 * with the system crop activity, shows it in an ImageView, and hands the crop file itself to a
 * TokenCallback. showSourceDialog leads through a permission check to the camera (request 1) or
 * the gallery (request 2). The host forwards results to onActivityResult, which launches the crop
 * (request 0) and then displays and passes on the cropped file. The singleton's cameraUri,
 * cropPath and cropFile carry state between those callbacks, and permission requests use codes
 * 2001 and 2002.
 */
package com.pelletia.maomeng.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lazy singleton, so state stored when an activity is launched is still there when its result
 * arrives.
 */
public class PortraitPicker {

    private static PortraitPicker instance;
    private LoadingDialog sourceDialog;
    private Uri cameraUri;
    /**
     * Computed once when the class loads; every crop output file is created here.
     */
    private static final String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Portrait/";
    private String cameraPath;
    private String cropPath;
    private File cropFile;
    /**
     * 处理拍照或者从相册中选取的照片的Bitmap
     */
    private Bitmap croppedBitmap;
    private Uri cropOutputUri;
    private Boolean hasImage = false;

    private PortraitPicker() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PortraitPicker getInstance() {
        if (instance == null) {
            instance = new PortraitPicker();
        }
        return instance;
    }

    /**
     * 图片选取回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     * @param activity    上下文
     * @param mIvImage    显示用的ImageView
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, ImageView mIvImage, TokenCallback callback) {
        // Non-OK results, such as a cancelled crop, return without touching the stored state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // The camera was told to write to cameraUri, so that URI, not the result intent,
                // is the crop source.
                Uri uri = cameraUri;
                startCrop(uri, activity);
                break;
            }
            case 2: {
                // For gallery picks, the chosen image's URI comes from the result intent.
                final Uri uri = data.getData();
                startCrop(uri, activity);
                break;
            }
            case 0: {
                // Uses cropPath and cropFile, set by buildCropOutputUri when the crop was
                // launched.
                applyCroppedImage(activity, mIvImage, callback);
                break;
            }
        }
    }


    /**
     * The position of the tapped item in R.array.choice_image_source is passed as which to
     * onSourceChosen; cancel only closes the dialog.
     */
    public void showSourceDialog(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .title("选择操作")
                .items(R.array.choice_image_source)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        onSourceChosen(which, activity);
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();
    }

    /**
     * Shows a 200x200 sample of the crop, then passes cropFile to the callback. When the file is
     * missing it shows a toast and returns. cropPath and cropFile are not cleared here; they stay
     * set until the next crop overwrites them.
     */
    private void applyCroppedImage(Activity activity, ImageView mIvImage, TokenCallback callback) {
        if (!TextUtils.isEmpty(cropPath) && cropFile.exists()) {
            croppedBitmap = ImageUtils2.loadScaledBitmap(cropPath, 200, 200);
            mIvImage.setImageBitmap(croppedBitmap);
            hasImage = true;
        } else {
            ToastUtils.showLong(BaseApplication.getApplication(), "图像不存在，上传失败");
            return;
        }
        // Runs only when the crop file exists.
        callback.prepareQiniutoken(cropFile);
    }


    /**
     * 启动图片裁剪
     *
     * @param source 裁减的原图
     */
    private void startCrop(Uri source, Activity activity) {
        // Requests a square crop scaled to 200x200 and written to the file from
        // buildCropOutputUri; the result comes back with request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // 1:1的裁减框
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        try {
            // The output file is built before the launch, so cropPath is set before any result can
            // arrive. An exception, such as no activity for the crop action, shows a toast
            // instead.
            intent.putExtra("output", buildCropOutputUri(source, activity));
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            ToastUtils.showShort("头像上传失败");
        }
    }


    /**
     * Builds the crop target in portraitDir and stores it in cropPath, cropFile and cropOutputUri.
     * Returns null when external storage is not mounted.
     */
    private Uri buildCropOutputUri(Uri source, Activity activity) {

        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        // 创建SD卡目录
        if (sdCardExist) {
            File directory = new File(portraitDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // 照片的命名
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = timeStampFormat.format(new Date());

            String path = ImageUtils2.getPathFromUri(source);
            // The extension comes from the direct path, or from ImageUtils2.getImagePathFromCursor
            // when that path is empty.
            String extension = DownloadFileHelper.getFileExtension(TextUtils.isEmpty(path) ? ImageUtils2.getImagePathFromCursor(activity, source) : path);
            // A missing extension falls back to jpg, giving names of the form
            // osc_crop_<yyyyMMddHHmmss>.<ext>.
            String cropFilename = "osc_crop_" + timestamp + "." + (TextUtils.isEmpty(extension) ? "jpg" : extension);

            // All three fields point to the same file, which applyCroppedImage later checks and
            // hands on.
            cropPath = portraitDir + cropFilename;
            cropFile = new File(cropPath);
            cropOutputUri = Uri.fromFile(cropFile);
            return cropOutputUri;
        } else {
            ToastUtils.showLong(BaseApplication.getApplication(), "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
    }

    /**
     * Receives the cropped file; the host passes its implementation into onActivityResult.
     */
    public interface TokenCallback {
        void prepareQiniutoken(File file);
    }


    /**
     * 照片选取回调
     *
     * @param which:   选择的类型，拍照或者从相册中选取
     * @param activity 上下文
     */
    private void onSourceChosen(int which, Activity activity) {

        // which=0 从相册中选取
        // which=1 拍照
        switch (which) {
            case 0:
                pickPhotoWithPermission(activity);
                break;
            case 1:
                takePhotoWithPermission(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     *
     * @param activity 上下文
     */
    private void openCamera(Activity activity) {
        // 使用第三方应用打开相机拍照
        String status = Environment.getExternalStorageState();
        // An empty path marks unmounted storage, which the check below relies on.
        String tempPath = "";
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // 创建SD卡目录
            tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Camera/";
            File directory = new File(tempPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        if (TextUtils.isEmpty(tempPath)) {
            ToastUtils.showLong(BaseApplication.getApplication(), "无法保存照片，请检查SD卡是否挂载");
            return;
        }
        // 照片的命名
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        String timestamp = "osc_" + timeStampFormat.format(new Date()) + ".jpg";
        // Kept in the singleton because onActivityResult reads the photo's location from
        // cameraUri.
        cameraUri = Uri.fromFile(new File(tempPath, timestamp));
        cameraPath = tempPath + timestamp;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The result comes back with request code 1.
        activity.startActivityForResult(intent, 1);

    }


    /**
     * 从相册中选取图片
     */
    @AfterPermissionGranted(2002)
    public void pickPhotoWithPermission(Activity activity) {
        // The gallery path needs only storage access; the request code 2002 matches this method's
        // annotation.
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(activity, perm)) {
            pickFromGallery(activity);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_photo),
                    2002, perm);
        }
    }

    /**
     * 拍照获取图片
     */
    @AfterPermissionGranted(2001)
    public void takePhotoWithPermission(Activity activity) {
        // The camera path needs camera and storage permission because the photo is saved to
        // external storage; the request code 2001 matches the annotation.
        String cameraPerm = Manifest.permission.CAMERA;
        String storagePerm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(activity, cameraPerm, storagePerm)) {
            openCamera(activity);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_camera),
                    2001, cameraPerm, storagePerm);
        }
    }

    private void pickFromGallery(Activity activity) {

        // Below API 19 a generic content chooser is used, and from 19 on the media store picker is
        // used; both report back with request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {// API
            // 19

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // Does nothing when no dialog is set; an exception from dismiss is logged, not thrown.
        if (sourceDialog != null) {
            try {
                sourceDialog.dismiss();
            } catch (Exception e) {
                LogUtils.log(e);
            }
        }

    }
}
