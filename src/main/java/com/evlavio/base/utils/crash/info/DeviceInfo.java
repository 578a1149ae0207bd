/*
 * Static helpers that read app version, build, display, telephony, Wi-Fi and connectivity values
 * from a Context. They format these, together with a stack trace and an activity list, into the
 * plain-text crash report that CrashHandler saves. buildCrashReport joins a timestamp, the
 * getSystemInfo block, the trace and the getActivityStack block into one string. The remaining
 * getters each feed one line of getSystemInfo.
 */
package com.evlavio.base.utils.crash.info;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public final class DeviceInfo {
    private static String cache="";

    /**
     * Every getter is called with the same context. getImei, getImsi, getMobile, the display
     * getters and the version getters use it without a null check, so a null context throws here,
     * whereas getUniqueCode and isWifi return null or false for it.
     */
    public static String getSystemInfo(Context context) {
        String sb = "\n#-------system info-------\n" +
                "version-name:" + DeviceInfo.getVersionName(context) + "\n" +
                "version-code:" + DeviceInfo.getVersionCode(context) + "\n" +
                "system-version:" + DeviceInfo.getSystemVersion(context) + "\n" +
                "model:" + DeviceInfo.getModel(context) + "\n" +
                "density:" + DeviceInfo.getDensity(context) + "\n" +
                "imei:" + DeviceInfo.getImei(context) + "\n" +
                "screen-height:" + DeviceInfo.getScreenHeight(context) + "\n" +
                "screen-width:" + DeviceInfo.getScreenWidth(context) + "\n" +
                "unique-code:" + DeviceInfo.getUniqueCode(context) + "\n" +
                "mobile:" + DeviceInfo.getMobile(context) + "\n" +
                "imsi:" + DeviceInfo.getImsi(context) + "\n" +
                "isWifi:" + DeviceInfo.isWifi(context) + "\n";

        return sb;
    }

    /**
     * Layout: a line starting with # and the current date, the system info block, a # header
     * joined directly to the trace, the activity stack section, then #end right after the last
     * activity line.
     */
    public static String buildCrashReport(String stackTrace, Context context, String activityStack) {
        String crashLog = "#" + new Date().toString() + "\n" + getSystemInfo(context) + "\n" + "#" +
                "-------AndroidRuntime-------" + stackTrace + "\n#-------activity_stack-------\n" + activityStack + "#end";
        return crashLog;
    }

    /**
     * Returns an empty string for a null or empty list. Each entry becomes its index, a colon, the
     * activity's toString if it is still reachable, and a newline. For two entries where the
     * second was collected, the result is 0: followed by the first activity and a newline, then 1:
     * and a newline.
     */
    public static String getActivityStack(ArrayList<WeakReference<Activity>> activities) {
        String result = "";
        if (activities == null || activities.size() == 0) {
            return result;
        }

        StringBuilder sb = new StringBuilder();
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            sb.append(i + ":");
            WeakReference<Activity> reference = activities.get(i);
            if (reference != null && reference.get() != null) {
                sb.append(reference.get().toString());
            }

            sb.append("\n");
        }
        result = sb.toString();


        return result;
    }

    public static String getUniqueCode(Context context) {
        if (context == null) {
            return null;
        }
        WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMng.getConnectionInfo();

        // Joins the IMEI and the Wi-Fi MAC address with an underscore.
        return DeviceInfo.getImei(context) + "_" + wifiInfo.getMacAddress();
    }

    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean isWifi = false;
        // No active network, or any network type other than Wi-Fi, gives false.
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifi = true;
            }
        }

        return isWifi;
    }

    public static String getMobile(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();


    }

    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();

        return imsi;
    }

    public final static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();


        return imei;
    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModel(Context context) {
        // Spaces are removed, so a model of A B 1 becomes AB1; a null model gives unknown.
        return Build.MODEL != null ? Build.MODEL.replace(" ", "") : "unknown";
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getVersionName(Context context) {
        // Stays empty if the package manager cannot find this package.
        String value = "";
        {
            PackageInfo pi;

            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_CONFIGURATIONS);
                value = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return value;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 if the package is not found.
        int versionCode = 1;
        {
            PackageInfo pi;

            try {
                pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_CONFIGURATIONS);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return versionCode;
    }


}
