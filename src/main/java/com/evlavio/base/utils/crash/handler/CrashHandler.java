/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it renders
 * the exception and its causes to text and lets DeviceInfo wrap that with device data and the
 * recorded activities. It saves the result through LogUtils, then hands the exception to the
 * previous default handler. getInstance creates the single instance on its first call, using the
 * application context.
 */
package com.evlavio.base.utils.crash.handler;

import android.content.Context;
import android.util.Log;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.crash.LogUtils;
import com.evlavio.base.utils.crash.info.DeviceInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;

public class CrashHandler extends ActivityRecord implements Thread.UncaughtExceptionHandler {
    /**
     * This is captured once, when the class is initialized, so it holds the handler that was
     * default before install. uninstall restores it, and every crash is forwarded to it.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private static CrashHandler instance;
    protected Context context;
    private ExecutorService executor = null;
    private int processorCount = 1;

    private CrashHandler(Context context) {
        this.context = context;
        processorCount = Runtime.getRuntime().availableProcessors();
    }


    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler(BaseApplication.getApplication());
        }
        return instance;
    }

    public boolean install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
        return true;
    }

    public boolean uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        return true;
    }

    /**
     * Writes a crash report, then passes the exception on to the previous default handler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            printWriter.append(e.getMessage());
            e.printStackTrace(printWriter);
            Log.getStackTraceString(e);

            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }

            String log;
            // If building the device report fails, the bare trace text is saved instead, so some
            // log is still written.
            try {
                log = DeviceInfo.buildCrashReport(result.toString(), context, DeviceInfo.getActivityStack(activities));
            } catch (Exception e3) {
                log = result.toString();
            }
            printWriter.close();
            LogUtils.saveCrashLog(log);
        } catch (Exception e2) {
        }

        // This call sits outside the try, so the previous handler still runs even when writing the
        // report failed.
        defaultHandler.uncaughtException(t, e);
    }
}
