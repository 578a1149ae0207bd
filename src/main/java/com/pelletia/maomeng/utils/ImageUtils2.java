/*
 * Holds static helpers for bitmaps. They scale and decode images, convert drawables, write JPEGs
 * under the app folder on external storage, and turn content or file URIs into file paths. The
 * loaders chain together: loadScaledBitmap calls loadBitmap, which calls decodeBitmapFile, and the
 * result then goes through scaleBitmap. Failures usually come back as null or an empty string
 * rather than exceptions. The two save methods build the same folder and file name the same way,
 * but only saveBitmapToFile returns the file.
 */
package com.pelletia.maomeng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evlavio.base.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {
    /** 内置的SD卡 /storage/emulated/0 */
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();
    /** App文件夹 /storage/emulated/0/com_pelletia_maomeng */
    public static final File appFolder = new File(externalStorageDir, "com_pelletia_maomeng");
    /** 截屏文件夹 /storage/emulated/0/com_pelletia_maomeng/images/screenshots */
    public static final File screenshotsDir = new File(appFolder, "images/screenshots");

    static Bitmap lastBitmap = null;

    /**
     * 缩放Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        Bitmap targetBmp = null;
        if (bitmap != null) {
            int oldW = bitmap.getWidth();
            int oldH = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis gets its own scale, so the aspect ratio can change. For example, 200x100
            // scaled to 100x100 uses 0.5 on x and 1.0 on y. A null bitmap returns null.
            matrix.postScale(w / (float) oldW, h / (float) oldH);
            targetBmp = Bitmap.createBitmap(bitmap, 0, 0, oldW, oldH, matrix, true);
        }
        return targetBmp;
    }

    /**
     * Drawable 转成 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, which createBitmap rejects.
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which has no alpha and takes 2 bytes per pixel. Anything
        // with transparency needs ARGB_8888 so the alpha is kept.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
        // Without these bounds the drawable would draw into its previous bounds, which could be
        // empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * 获取指定绝对路径的Bitmap
     */
    public static Bitmap loadBitmap(String path) {
        return decodeBitmapFile(path, null);
    }

    /**
     * 获取指定绝对路径的指定大小的Bitmap
     */
    public static Bitmap loadScaledBitmap(String path, int w, int h) {
        return scaleBitmap(loadBitmap(path), w, h);
    }

    /**
     * 获取指定绝对路径的文件并解码成Bitmap
     */
    public static Bitmap decodeBitmapFile(String path, BitmapFactory.Options opt) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            // opt may be null, which decodes at full size. Missing files and out-of-memory errors
            // are printed and give null.
            bitmap = BitmapFactory.decodeStream(in, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // If the file never opened, in is still null. The exception that follows is
                // swallowed together with any real close failure.
                in.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * 保存 Bitmap 到文件
     *
     * @return 返回 File 如果保存失败不报错返回 null
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "com_pelletia_maomeng");
        if (!appDir.exists()) {
            // mkdir creates only this last level, so the storage root must already exist.
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds. Two saves in the same millisecond
        // write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including compress or close, gives null instead of a partly written
            // file.
            file = null;//保存失败,值为null
        }
        return file;
    }

    @SuppressWarnings("deprecation")
    public static String getImagePathFromCursor(Activity activity, Uri uri) {
        String fileName = null;
        if (uri != null) {
            String[] filePathColumn = new String[] { MediaStore.Images.Media.DATA };
            // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
            Cursor cursor = activity.managedQuery(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    return cursor.getString(index);
                }
            }
            // A null URI gives null. A URI with no cursor or no row gives an empty string.
            fileName = "";
        }
        return fileName;
    }

    public static String getPathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            String decoded = Uri.decode(uri.toString());
            String pre1 = "file:///sdcard" + File.separator;
            String pre2 = "file:///mnt/sdcard" + File.separator;
            if (decoded.startsWith(pre1)) {
                path = Environment.getExternalStorageDirectory().getPath() + File.separator + decoded.substring(pre1.length());
            } else if (decoded.startsWith(pre2)) {
                path = Environment.getExternalStorageDirectory().getPath() + File.separator + decoded.substring(pre2.length());
            } else if (decoded.startsWith("file:///storage/emulated/0/")) {
                path = Environment.getExternalStorageDirectory().getPath() + File.separator +
                        decoded.substring("file:///storage/emulated/0/".length());
            }
        }
        // A null URI, or any URI that does not start with one of the three prefixes, gives null.
        return path;
    }

    /**
     * 保存文件到系统相册
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "com_pelletia_maomeng");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If writing fails, the method returns early. No gallery entry, broadcast or toast is
            // made.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 把文件插入到系统图库
        try {
            // This runs only when writing the file succeeded above. Exceptions here are only
            // logged, and the toast below is still shown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                file.getPath())));
        ToastUtils.showLong("保存成功");
    }

    /**
     * 得到压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmap(String uri, int width, int heigth) {
        Bitmap bitmap = null;
        int originalWidth;
        int originalHeight;
        double sample = 0;
        try {
            // 1.compute what sample size to scale it
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri, boundsOptions);
            originalWidth = boundsOptions.outWidth;
            originalHeight = boundsOptions.outHeight;
            // The image is shrunk only when it is at least the requested size on both axes. The
            // ratio is taken along its longer side, and the other target side is recomputed to
            // keep the aspect ratio.
            if (originalWidth >= width && originalHeight >= heigth) {
                if (originalWidth > originalHeight) {
                    // For example, 4000x3000 requested at 1000x1000 gives sample 4.0 and a height
                    // of 750.
                    sample = originalWidth / (double) width;
                    heigth = (int) (originalHeight / sample);
                } else {
                    sample = originalHeight / (double) heigth;
                    width = (int) (originalWidth / sample);
                }
            } else {// 保持原比例显示
                width = originalWidth;
                heigth = originalHeight;
                sample = 0;
            }

            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            // The ratio is truncated and then raised by one, so 4.0 becomes 5, and images too
            // small for shrinking get 1 (full size). BitmapFactory may round the sample size down
            // to a power of two.
            int tempSample = (int) sample + 1;
            mOptions.inSampleSize = tempSample;
            mOptions.inJustDecodeBounds = false;
            mOptions.outHeight = heigth;
            mOptions.outWidth = width;
            bitmap = BitmapFactory.decodeFile(uri, mOptions);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }
}
