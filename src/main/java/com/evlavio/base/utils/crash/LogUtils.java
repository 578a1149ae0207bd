/*
 * Writes each crash report to its own file under the app's private files/crash directory, creating
 * the directory when needed.
 */
package com.evlavio.base.utils.crash;

import android.content.Context;

import com.evlavio.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志：每次崩溃写一个文件到应用私有目录 crash/ 下
 */
public class LogUtils {

    public static File getCrashDir() {
        Context context = BaseApplication.getApplication();
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    public static File saveCrashLog(String log) {
        // Millisecond timestamps keep two crashes in the same second from sharing a file name.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".log";
        File file = new File(getCrashDir(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(log.getBytes("UTF-8"));
        } catch (Exception e) {
            // Any failure, including a null log, returns null; the file may already exist, empty
            // or partly written.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return file;
    }
}
