/*
 * Static helpers for device and app details and for small data chores. They cover IP addresses
 * from network interfaces or the Wi-Fi manager, the IMEI, a UUID hashed from telephony ids, the
 * channel name embedded as a META-INF entry in the installed APK, paging gift lists into
 * fixed-size groups, status bar coloring, number checks, same-day comparison and the app version
 * name. The methods share no state, and each call does its own lookups. getNetworkIp picks between
 * the two IP helpers based on whether Wi-Fi is enabled.
 */
package com.pelletia.maomeng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.response.MyChatGiftRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtils {
    /**
     * Walks every interface and every address in enumeration order and returns the first IPv4
     * address that is not loopback. An exception is logged and, like finding nothing, yields an
     * empty string.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {//只要ipv4
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Wifi IpAddress", ex.toString());
        }
        return "";
    }

    /**
     * Reads the int from its lowest byte to its highest, and the lowest byte becomes the first
     * octet: 0x0100A8C0 becomes 192.168.0.1.
     */
    private static String intToIpAddress(int i) {
        return ((i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF));
    }

    /**
     * 获取手机的imei号码
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with an empty string turns a null id into the text null rather than
        // returning null.
        String imei = "" + tm.getDeviceId();
        return imei;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, androidId, simSerial;
        tmDevice = String.valueOf(tm.getDeviceId());
        simSerial = String.valueOf(tm.getSimSerialNumber());
        androidId = String
                .valueOf(android.provider.Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID));
        UUID deviceUuid = new UUID(androidId.hashCode(), (long) tmDevice.hashCode() << 32
                | simSerial.hashCode());
        return deviceUuid.toString();
    }

    /**
     * 获取网络IP地址
     * @param context
     * @return
     */
    public static String getNetworkIp(Context context){
        // With Wi-Fi off, the address comes from scanning network interfaces. With it on, the
        // address comes from the Wi-Fi connection info.
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiMgr.isWifiEnabled()) {
            return getLocalIpAddress();
        } else {
            return getWifiIpAddress(wifiMgr);
        }
    }

    // 获取wifi的ip地址
    public static String getWifiIpAddress(WifiManager wifiManager) {
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        int ipAdrress = wifiinfo.getIpAddress();
        // A zero address int converts to 0.0.0.0.
        return intToIpAddress(ipAdrress);
    }
    /**
     * 根据渠道参数获取渠道名称
     *
     * @param context
     * @param channelParam
     * @return
     */
    public static String getChannelName(Context context, String channelParam) {
        // Scans the installed APK as a zip for the first entry starting with META-INF/ plus
        // channelParam. It returns the text after that entry's first underscore, or "pelletia" if
        // nothing matches.
        ApplicationInfo appinfo = context.getApplicationInfo();
        // sourceDir is the path of the installed APK, which is opened below as a zip file.
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        String channelPreffix = "META-INF/" + channelParam;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Only the first matching entry in zip order is used, and later matches are
                // ignored.
                if (entryName.startsWith(channelPreffix)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Everything after the first underscore is kept, including later underscores: with
        // channelParam "ch", the entry META-INF/ch_abc_1 gives abc_1. Having no match, no
        // underscore, or only a trailing underscore (split drops trailing empty strings) leaves
        // fewer than two parts and falls back to the default.
        String[] split = ret.split("_");

        if (split != null && split.length >= 2) {
            ret = ret.substring(split[0].length() + 1);
        } else {
            ret = "";
        }
        if("".equals(ret)){
            ret = "pelletia";
        }
        return ret;
    }

    /**
     * 分组
     * @param msg_Informaitons
     * @param masgetNumInPage
     * @return
     */
    public static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> groupLiveGifts(List<MyLiveGiftRes.DataEntity.CatGiftsEntity> msg_Informaitons, int masgetNumInPage) {
        // pageCount is the ceiling of size divided by page size: 10 gifts at 8 per page gives
        // (10+7)/8 = 2 groups. An empty list gives no groups. masgetNumInPage must be positive,
        // because zero throws ArithmeticException here.
        int msgSize = msg_Informaitons.size();
        int pageCount = (msgSize + masgetNumInPage - 1) / masgetNumInPage;
        List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> groups = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<MyLiveGiftRes.DataEntity.CatGiftsEntity> group = new ArrayList<>();
            for (int j = 0; j < msgSize; j++) {
                // pages is the 1-based page of item j, found with the same ceiling formula on j+1.
                // With 8 per page, items 0-7 land on page 1 and items 8-9 on page 2. Each outer
                // pass rescans the list and keeps only the items of page i+1.
                int pages = (j + 1 + (masgetNumInPage - 1)) / masgetNumInPage;
                if (pages == i + 1) {
                    group.add(msg_Informaitons.get(j));
                }
                if ((j + 1) == ((j + 1) * masgetNumInPage)) {
                    break;
                }
            }
            groups.add(group);
        }

        return groups;
    }

    /**
     * 分组
     * @param msg_Informaitons
     * @param masgetNumInPage
     * @return
     */
    public static List<List<MyChatGiftRes.DataEntity.CatGiftsEntity>> groupChatGifts(List<MyChatGiftRes.DataEntity.CatGiftsEntity> msg_Informaitons, int masgetNumInPage) {
        // Uses the same ceiling-based paging as groupLiveGifts, for chat gift entries: 17 items at
        // 8 per page give groups of 8, 8 and 1.
        int msgSize = msg_Informaitons.size();
        int pageCount = (msgSize + masgetNumInPage - 1) / masgetNumInPage;
        List<List<MyChatGiftRes.DataEntity.CatGiftsEntity>> groups = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            List<MyChatGiftRes.DataEntity.CatGiftsEntity> group = new ArrayList<>();
            for (int j = 0; j < msgSize; j++) {
                int pages = (j + 1 + (masgetNumInPage - 1)) / masgetNumInPage;
                if (pages == i + 1) {
                    group.add(msg_Informaitons.get(j));
                }
                if ((j + 1) == ((j + 1) * masgetNumInPage)) {
                    break;
                }
            }
            groups.add(group);
        }

        return groups;
    }


    /**
     * Acts only on API 21 and above, and older versions are left unchanged. Translucent status is
     * cleared and drawing of system bar backgrounds is enabled so the color below can show. The
     * argument is passed directly to setStatusBarColor as an ARGB color value.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorResId);
            // Sets the first child of the content view to fit system windows, so its content is
            // padded below the status bar instead of drawing under it.
            ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, true);
            }
        }
    }

    // 判断是否为整数
// @param str 传入的字符串
// @return 是整数返回true,否则返回false
    public static boolean isInteger(String str) {
        // Returns true only when the text parses as a 32-bit int. 2147483648 overflows and gives
        // false, as do 1.5, empty text and null, because Integer.parseInt throws
        // NumberFormatException for each of them.
        boolean isInt = false;
        try {
            int ret = Integer.parseInt(str);
            isInt = true;
        } catch (NumberFormatException e) {

        }
        return isInt;
    }

    /**
     * Compares year, month and day of month in the default time zone and ignores the time of day.
     * Two instants can therefore match in one zone and differ in another.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = sameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return sameDay;
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package lookup fails. Otherwise it logs the manifest
        // version name and returns it.
        PackageManager manager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        LogUtils.log("packInfo.versionName  " + packInfo.versionName);
        return packInfo.versionName;

    }

    // 判断是否为小数或者整数
    public static boolean isDouble(String str) {
        // Double.parseDouble also accepts forms such as 1e3, NaN, Infinity and a trailing d or f,
        // so these count as numbers here. Callers must not pass null, because parseDouble throws
        // NullPointerException for it, and that exception is not caught.
        boolean isDbl = false;
        try {
            double ret = Double.parseDouble(str);
            isDbl = true;
        } catch (NumberFormatException e) {
        }
        return isDbl;
    }
}
