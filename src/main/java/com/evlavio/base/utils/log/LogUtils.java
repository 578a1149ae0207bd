/*
 * Wraps android.util.Log with one static debug flag: debug, info and plain log output appear only
 * while the flag is set, whereas error and exception output is always written. The many methods
 * and the nested Logger are aliases that forward to these few paths.
 */
package com.evlavio.base.utils.log;

import android.util.Log;

/**
 * 日志工具：debug 级别时全部输出，release 级别只输出错误
 */
public class LogUtils {
    private static final String TAG = "MaoMeng";
    /**
     * Starts true, so output is on until initRelease runs.
     */
    private static boolean debug = true;

    public static void initDebug() {
        debug = true;
    }

    public static void initRelease() {
        debug = false;
    }

    public static void log(Object msg) {
        // A Throwable passed here is logged at error level even when debug is off.
        if (msg instanceof Throwable)
            logException((Throwable) msg);
        else if (debug)
            Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        if (debug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        log(msg);
    }

    public static void debug(String tag, Object msg) {
        log(tag, msg);
    }

    public static void print(Object msg) {
        log(msg);
    }

    public static void info(Object msg) {
        if (debug)
            Log.i(TAG, String.valueOf(msg));
    }

    public static void logMessage(Object msg) {
        info(msg);
    }

    public static void printObject(Object obj) {
        log(obj);
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        error(msg);
    }

    public static void logException(Throwable e) {
        // The Throwable is passed as the third argument so its stack trace is printed; a null one
        // is written as the text null.
        Log.e(TAG, e == null ? "null" : e.toString(), e);
    }

    public static void printException(Throwable e) {
        logException(e);
    }

    /**
     * 与外层同样的输出，供 LogUtils.Logger.log / debug 的写法
     */
    public static class Logger {
        public static void log(Object msg) {
            LogUtils.log(msg);
        }

        public static void debug(Object msg) {
            LogUtils.debug(msg);
        }

        public static void debug(String tag, Object msg) {
            LogUtils.debug(tag, msg);
        }

        public static void print(String tag, Object msg) {
            LogUtils.debug(tag, msg);
        }
    }
}
