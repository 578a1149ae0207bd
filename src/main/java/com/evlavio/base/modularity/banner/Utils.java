/*
 * Static helpers with no link to one another: network state checks, view id generation, ages and
 * date strings, device and app details, rounded drawables, bitmap scaling or cropping, asset
 * reading, a run-in-background-then-callback helper and a click debounce. The only shared state is
 * the atomic id counter and the last accepted click time, each used by one method.
 */
package com.evlavio.base.modularity.banner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private static long lastClickTime;

    /**
     * Returns "" for null or empty input and upper-cases only the first character, e.g. "pixel"
     * becomes "Pixel".
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char first = str.charAt(0);
        return Character.isUpperCase(first) ? str : Character.toUpperCase(first)
                + str.substring(1);
    }

    /**
     * Synchronized on Utils; reports false when the service is unavailable or there is no active
     * network.
     */
    public static synchronized boolean didNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Compare-and-set loop: read the counter, compute the next value, and retry if another
        // thread changed it first. The value read is returned, so ids run from 1 to 0x00FFFFFF and
        // then wrap to 1.
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Only the year difference is taken, ignoring month and day, and a birth year later than now
     * yields 0.
     */
    public static int getAge(int year) {
        int age = 0;
        try {
            Calendar instance = Calendar.getInstance();
            int currentYear = instance.get(Calendar.YEAR);
            int i = currentYear - year;
            if (i < 0) {
                age = 0;
            } else {
                age = i;
            }
        } catch (Exception e) {
        }
        return age;
    }

    /**
     * Date.getYear counts from 1900 for both dates, so the difference is the plain year
     * difference; a null or unparsable string lands in the catch and returns 0.
     */
    public static int getAge(String birthday) {
        int age = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = new Date();
            int currentYear = date.getYear();

            int i = currentYear - sdf.parse(birthday).getYear();
            if (i < 0) {
                age = 0;
            } else {
                age = i;
            }
        } catch (Exception e) {
        }

        return age;
    }

    /**
     * 获得Android SDK版本
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = android.os.Build.VERSION.SDK_INT;
        } catch (Throwable e) {

        }
        return version;
    }

    /**
     * Takes a zero-based month as Calendar uses, adds one and pads month and day to two digits,
     * e.g. month 0 and day 5 end in "-01-05".
     */
    public static String getBirthdayStr(int syear, int smonth, int sday) {
        smonth += 1;
        String yuebuling = smonth > 9 ? smonth + "" : "0" + smonth;
        String ribuling = sday > 9 ? sday + "" : "0" + sday;
        StringBuilder str = new StringBuilder().append(syear).append("-").append(yuebuling).append("-").append(ribuling);
        return str.toString();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already begins with it; the check is
        // case-sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * 获取手机型号
     *
     * @return String 型号
     */
    public static String getPhoneModel() {
        String model = "";
        try {
            // 手机型号
            model = android.os.Build.MODEL;
        } catch (Throwable e) {

        }
        return model;
    }

    /**
     * RoundRectShape expects eight values, an x and a y radius for each of the four corners, so
     * every corner gets the same radius; no inner rectangle means a solid fill.
     */
    public static ShapeDrawable getShapeDrawable(int color, int radius) {
        float[] outerRadius = new float[8];
        for (int i = 0; i < 8; i++) {
            outerRadius[i] = radius;
        }
        RoundRectShape mRoundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable mShapeDrawable = new ShapeDrawable(mRoundRectShape);
        mShapeDrawable.getPaint().setColor(color);// 这里是圆角矩形中间的填充颜色。
        return mShapeDrawable;
    }

    /**
     * Reads this app's own package info; if the package is not found the error is logged and 0 is
     * returned.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        context = context.getApplicationContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Same lookup as getVersionCode, returning "" when the package is not found.
     */
    public static String getVersionName(Context context) {

        String versionName = "";

        context = context.getApplicationContext();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getVersionNameWithoutPoint(Context context) {
        String versionName = getVersionName(context);
        // Swaps every dot for an underscore, e.g. "a.b" becomes "a_b".
        return versionName.replace(".", "_");
    }

    /**
     * Returns true within 800 ms of the last accepted click. Only accepted clicks move
     * lastClickTime, so with one accepted at 0 ms, a tap at 500 ms is rejected and a tap at 900 ms
     * is accepted.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Case-insensitive suffix check on the whole string, so anything after the extension, such as
     * a query, makes it return false.
     */
    public static boolean isImage(String url) {
        String extension = url.toLowerCase();
        if (extension.endsWith(".jpg") || extension.endsWith(".jpeg") || extension.endsWith(".png")
                || extension.endsWith(".gif")) {
            return true;
        }
        return false;
    }

    /**
     * 判断WiFi或以太网是否连接
     */
    public static synchronized boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                int nType = networkInfo.getType();
                // Only WiFi or Ethernet count; any other active network type returns false even
                // when connected.
                if (nType == ConnectivityManager.TYPE_WIFI
                        || nType == ConnectivityManager.TYPE_ETHERNET) {
                    return networkInfo.isConnected();
                }
            }
        }
        return false;
    }

    public static <T> Collection<T> nullSafe(Collection<T> list) {
        // Gives callers an empty list to iterate instead of null; a non-null argument is returned
        // unchanged.
        return list == null ? (Collection<T>) Collections.emptyList() : list;
    }

    public static Bitmap ratioWidthBitmap(Bitmap bitmap, int width) {
        int orignalW = bitmap.getWidth();
        int originalH = bitmap.getHeight();
        // Width and height share one factor, keeping the aspect ratio, e.g. 400x300 scaled to
        // width 200 uses 0.5 and yields 200x150.
        float scale = (float) width / (float) orignalW;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, orignalW, originalH, matrix, true);
    }

    public static String readFromAssets(Context context, String filename) {
        // Returns null for a null context; on an IOException the trace is printed and whatever was
        // read so far is returned, possibly "".
        if (context == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(filename);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the bytes with the platform default charset.
        return os.toString();
    }

    public static void runWithoutMessage(final Runnable action,
                                         final Runnable postAction) {

        // The Handler binds to the calling thread's Looper, so the caller needs one. postAction
        // runs back on that thread once action finishes on the low-priority worker thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                postAction.run();
            }

        };

        Runnable mRunnable = new Runnable() {

            @Override
            public void run() {

                action.run();
                handler.sendEmptyMessage(0);

            }

        };

        Thread thread = new Thread(mRunnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);// Filter不允许
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap canvasBitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        int radius = Math.min(width / 2, height / 2);
        Canvas canvas = new Canvas(canvasBitmap);
        // Paints an opaque circle whose radius is half the shorter side, centred at (radius,
        // radius), e.g. a 200x100 bitmap gets radius 50 centred at (50, 50), at its left edge.
        canvas.drawCircle(radius, radius, radius, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, leaving the rest of the
        // same-sized output transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(null);
        return canvasBitmap;
    }

    /**
     @param bmpWidth     新bitmap的宽
     @param bmpHeight    新bitmap的高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int bmpWidth, int bmpHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The two axes are scaled independently, so the aspect ratio can change, e.g. 100x50 to
        // 200x200 uses factors 2 and 4.
        float scaleWidht = ((float) bmpWidth / width);
        float scaleHeight = ((float) bmpHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
        return newbmp;
    }

}
