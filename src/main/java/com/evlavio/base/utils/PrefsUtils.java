/*
 * Reads and writes typed values in one private SharedPreferences file named config. Each call
 * looks the file up again through the application context, and every write commits with apply.
 */
package com.evlavio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有值存在同一个文件里
 */
public class PrefsUtils {
    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // Using the application context means a passed Activity is not kept by the preferences
        // object.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * 没有时返回 ""
     */
    public static String getString3(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Same lookup as getBoolean2; both return defValue only when the key is absent.
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /**
     * 没有时返回 0
     */
    public static int getInt3(Context context, String key) {
        // Reading a key stored with a different type throws ClassCastException rather than
        // returning the default.
        return prefs(context).getInt(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * 没有时返回 0
     */
    public static long getLong2(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }
}
