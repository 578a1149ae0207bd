/*
 * Deletes the contents of app storage directories and reports each cleared directory through a
 * Handler. Each public method picks one directory: the internal cache, the external cache when
 * storage is mounted, the internal files directory, or a path the caller gives. It hands that
 * directory to clearDirectory, which deletes every entry depth-first and then sends message 1 to
 * the handler. clearAll runs these steps one after another on the calling thread, so the handler
 * gets one message for each existing, listable directory.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class CacheCleaner {

    private static Context appContext;

    /**
     * 清除缓存
     * 目录 ：/data/data/包名/cache
     * @param context
     */
    public static void clearCache(Context context, Handler mHandler) {
        File dir = context.getCacheDir();
        clearDirectory(dir, mHandler);
    }

    /**
     * 统一清除各种类型缓存
     * @param context
     */
    public static void clearAll(final Context context, final Handler mHandler, String... directoryPath) {
        clearCache(context, mHandler);
        clearExternalCache(context, mHandler);
        clearFilesDir(context, mHandler);
        for (String path : directoryPath) {
            clearDirectoryPath(path, context, mHandler);
        }
    }
    /**
     * 删除目录下的文件
     * @param dir
     */
    private static void clearDirectory(File dir, Handler mHandler) {
        // The directory itself is kept and only its children are removed. No message is sent when
        // the directory is missing, is not a directory or cannot be listed.
        if (dir != null && dir.exists() && dir.isDirectory() && dir.listFiles() != null) {
            long totalSize = 0;
            for (File file : dir.listFiles()) {
                totalSize += file.length();
                deleteRecursively(file);
            }
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty. The boolean
     * result of delete is not checked, so a failed deletion passes silently.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void clearDirectoryPath(String path, Context context, Handler mHandler) {
        appContext = context;
        File dir = new File(path);
        clearDirectory(dir, mHandler);
    }

    /**
     * 清除files 目录下的所有文件
     * /data/data/com.xxx.xxx/files 目录
     * @param context
     */
    public static void clearFilesDir(Context context, Handler mHandler){
        File dir = context.getFilesDir();
        clearDirectory(dir, mHandler);
    }

    /**
     * 清除外部缓存
     * /mnt/sdcard/android/data/包名/cache 目录下的内容
     * @param context
     */
    public static void clearExternalCache(Context context, Handler mHandler){
        // getExternalCacheDir is consulted only when external storage is mounted, so otherwise
        // nothing is cleared and no message is sent.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = context.getExternalCacheDir();
            clearDirectory(dir, mHandler);
        }
    }
}
