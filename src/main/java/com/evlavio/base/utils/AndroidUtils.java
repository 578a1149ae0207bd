/*
 * Static Android helpers that read the application context and main-thread Handler from
 * BaseApplication. They cover main-thread dispatch, dp conversion, inflation, fragment root-view
 * reuse, status-bar color, and version, device and MIUI lookups, with the lookup helpers returning
 * "" instead of throwing or giving null.
 */
package com.evlavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evlavio.base.BaseApplication;

import butterknife.ButterKnife;

/**
 * Android 相关的常用方法
 */
public class AndroidUtils {

    public static Context getAppContext() {
        return BaseApplication.getApplication();
    }

    public static Handler getMainHandler() {
        return BaseApplication.getUiHandler();
    }

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main looper, the runnable runs at once and synchronously; from any other
        // thread it is posted, so it runs later and the caller does not wait.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            getMainHandler().post(runnable);
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable never runs inside this call.
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 1 dp gives 1.5
        // + 0.5 = 2.0, so 2 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getAppContext().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getColor2(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    public static View inflateLayout(int layoutId) {
        // With a null root, layout params declared on the layout's root element are not applied.
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Fragment 的根View只创建一次：已有时从旧父容器中移出后复用，没有时按 layoutId 创建并绑定 fragment 的 View
     */
    public static View getOrInflateView(View rootView, LayoutInflater inflater, int layoutId, Fragment fragment) {
        // Only the first call inflates and binds the fragment's ButterKnife fields; later calls
        // reuse the same view, so the bound fields stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, null);
            ButterKnife.bind(fragment, rootView);
            return rootView;
        }
        // A reused view may still be attached to the previous container, and a view that has a
        // parent cannot be added again.
        removeFromParent(rootView);
        return rootView;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为 ""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * MIUI 版本名（如 "V8"），非 MIUI 为 ""
     */
    public static String getMiuiVersion() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // there, or an empty value, yields "".
            String v = (String) c.getMethod("get", String.class, String.class).invoke(null, "ro.miui.ui.version.name", "");
            return TextUtils.isEmpty(v) ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }
}
