/*
 * Lets the user pick a portrait from the gallery or the camera, crops it to a 1:1, 200x200 square
 * with the system crop activity, shows the crop in an ImageView, and hands a recompressed JPEG of
 * the uncropped source image to a TokenCallback. Control runs from showSourceDialog through a
 * permission check to the camera or gallery activity. The host activity must forward results to
 * onActivityResult, which starts the crop and, once the crop returns, finishes the job. One shared
 * instance keeps the camera URI, the source path and the crop target between these steps, so a
 * second pick started before the first finishes overwrites them.
 */
package com.pelletia.maomeng.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lazy singleton; its fields carry state across separate activity-result callbacks.
 */
public class CompressingPortraitPicker {

    private static CompressingPortraitPicker instance;
    private Uri cameraUri;
    /**
     * Computed once when the class loads; crop outputs and compressed upload files are both
     * written here.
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
    //压缩的原来的图片路径
    private String originalPath;

    private CompressingPortraitPicker() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CompressingPortraitPicker getInstance() {
        if (instance == null) {
            instance = new CompressingPortraitPicker();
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
        // Cancelled or failed results leave all stored state untouched, so a later result still
        // sees the paths set before.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes: 1 is the capture started by openCamera, 2 the pick started by
        // pickFromGallery, 0 the crop started by startCrop.
        switch (requestCode) {
            case 1: {
                //获取照相图片的地址
                originalPath = cameraUri.getPath();
                // The camera wrote to the file behind cameraUri, so its path is the original to
                // compress later; buildCropOutputUri keeps it because it is already non-null.
                LogUtils.log("originalPath===>" + originalPath);
                startCrop(cameraUri, activity);
                break;
            }
            case 2: {

                final Uri uri = data.getData();
                // Cleared so that buildCropOutputUri fills it with the path resolved from the
                // picked content URI.
                originalPath = null;
                startCrop(uri, activity);
                break;
            }
            case 0: {
                // Relies on cropPath and cropFile, which buildCropOutputUri set when this crop was
                // started.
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
     * Shows the 200x200 crop but uploads a different file: the original image decoded at half size
     * and saved by saveBitmapToFile. For a 4000x3000 photo, inSampleSize 2 gives 2000x1500 pixels,
     * and RGB_565 at 2 bytes each needs 6,000,000 bytes in memory.
     */
    private void applyCroppedImage(Activity activity, ImageView mIvImage, TokenCallback callback) {
        // cropPath is checked first, so cropFile is read only after a crop target has been built.
        if (!TextUtils.isEmpty(cropPath) && cropFile.exists()) {
            croppedBitmap = ImageUtils2.loadScaledBitmap(cropPath, 200, 200);
            mIvImage.setImageBitmap(croppedBitmap);
            hasImage = true;
        } else {
            ToastUtils.showLong(BaseApplication.getApplication(), "图像不存在，上传失败");
        }
        // Stays null when there is no original path or the file cannot be opened.
        FileInputStream fis = null;
        try {
            //只需要改原始图片
            if (originalPath != null) {
                fis = new FileInputStream(new File(originalPath));
            }
        } catch (FileNotFoundException e) {
            LogUtils.log("裁剪图片出错>>>>>>>" + e.getMessage());
            e.printStackTrace();
        }
        // 将它转变成Bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 100 * 1024 = 102,400-byte scratch buffer for the decoder.
        options.inTempStorage = new byte[100 * 1024];
        // 设置为了读取图片内容
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        // Halves width and height, so only a quarter of the pixels are decoded.
        options.inSampleSize = 2;

        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        // Only a decoded image is saved and passed on; otherwise the callback is not called.
        if (bitmap != null) {
            String fileName = saveBitmapToFile(bitmap);
            callback.prepareQiniutoken(new File(fileName));
        }
        // Cleared so the next crop result cannot reuse this pick's paths; the next startCrop sets
        // them again.
        originalPath = null;
        cropPath = null;
        cropFile = null;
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
            // buildCropOutputUri runs before the launch, so cropPath and originalPath are set
            // before any result can arrive. An exception here, such as no activity for the crop
            // action, shows a toast instead.
            intent.putExtra("output", buildCropOutputUri(source, activity));
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            ToastUtils.showShort("头像上传失败");
        }
    }


    /**
     * Builds the crop target in portraitDir for the given source. As side effects it sets
     * cropPath, cropFile and cropOutputUri, and sets originalPath if that is still null. Returns
     * null when external storage is not mounted.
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

            // Tries a direct path first and falls back to ImageUtils2.getImagePathFromCursor when
            // that gives nothing.
            String path = ImageUtils2.getPathFromUri(source);

            if (TextUtils.isEmpty(path)) {
                path = ImageUtils2.getImagePathFromCursor(activity, source);
            }

            // Keeps a camera path already set in onActivityResult; gallery picks cleared it, so
            // they take the resolved path.
            if (originalPath == null) {
                originalPath = path;
            }
            LogUtils.log("getUploadTempFile===>" + originalPath);

            String extension = DownloadFileHelper.getFileExtension(path);
            // Reuses the source's extension and falls back to jpg when none is found, giving names
            // of the form osc_crop_<yyyyMMddHHmmss>.<ext>.
            String cropFilename = "osc_crop_" + timestamp + "." + (TextUtils.isEmpty(extension) ? "jpg" : extension);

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
     * Receives the file to upload; the host passes its implementation into onActivityResult.
     */
    public interface TokenCallback {
        void prepareQiniutoken(File file);
    }


    /**
     * 将图片压缩文件
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        // Named after the current epoch milliseconds and placed in portraitDir.
        File file = new File(portraitDir, new Date().getTime() + ".jpg");// 将要保存图片的路径
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //按60%质量压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        // Flush and close each have their own catch, so a failed flush does not skip the close.
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The caller gets the absolute path of the written JPEG.
        return file.getAbsolutePath();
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
     * 从相册中选取图片
     */
    @AfterPermissionGranted(1002)
    public void pickPhotoWithPermission(Activity activity) {
        // The gallery path needs only storage access; the request code 1002 is the same one this
        // method is annotated with.
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(activity, perm)) {
            pickFromGallery(activity);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_photo),
                    1002, perm);
        }
    }

    /**
     * 拍照获取图片
     */
    @AfterPermissionGranted(1001)
    public void takePhotoWithPermission(Activity activity) {
        // The camera path needs camera and storage permission because the photo is written to
        // external storage; the request code 1001 matches the annotation.
        String cameraPerm = Manifest.permission.CAMERA;
        String storagePerm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(activity, cameraPerm, storagePerm)) {
            openCamera(activity);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.request_camera),
                    1001, cameraPerm, storagePerm);
        }
    }

    /**
     * 拍照
     *
     * @param activity 上下文
     */
    public void openCamera(Activity activity) {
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
        // Kept in the singleton because onActivityResult takes the photo's location from
        // cameraUri, not from the result intent.
        cameraUri = Uri.fromFile(new File(tempPath, timestamp));
        cameraPath = tempPath + timestamp;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The result comes back with request code 1.
        activity.startActivityForResult(intent, 1);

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

}
