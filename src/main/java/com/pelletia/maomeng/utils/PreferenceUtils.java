/*
 * Reads and writes long and string values in one private SharedPreferences file named "common".
 * putLong saves with apply, which writes to disk in the background. putString saves with commit,
 * which writes synchronously on the calling thread.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * 往sharep中写入长整型数据
     * @param key  键值名称
     * @param value  键值对应的值
     */
    public static void putLong(Context context,String key,long value){
        SharedPreferences.Editor editor=context.getSharedPreferences("common", Context.MODE_PRIVATE).edit();
        editor.putLong(key,value);
        editor.apply();
    }
    /**
     * Returns defValue when the key is missing. A key that was stored with a non-long type makes
     * getLong throw ClassCastException.
     */
    public static long getLong4(Context context,String key,long defValue) {
        return context.getSharedPreferences("common", Context.MODE_PRIVATE).getLong(key, defValue);
    }
    //往SharePre中写字符串类型数据
    public static void putString(Context context,String key,String value){
        SharedPreferences.Editor editor=context.getSharedPreferences("common", Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Same lookup as getLong4, for string values, falling back to defValue when the key is
     * missing.
     */
    public static String getString4(Context context,String key,String defValue){
        return context.getSharedPreferences("common", Context.MODE_PRIVATE).getString(key,defValue);
    }
}
