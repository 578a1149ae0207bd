/*
 * Shows short or long toasts from any thread, always with the application context; calls without a
 * context use BaseApplication's application.
 */
package com.evlavio.base.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.evlavio.base.BaseApplication;

/**
 * Toast 工具，可在任意线程调用（非主线程时转到主线程显示）
 */
public class ToastUtils {

    public static void showShort(CharSequence msg) {
        show(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(BaseApplication.getApplication(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, final CharSequence msg, final int duration) {
        // A given context is swapped for its application context so the toast holds no Activity;
        // if no context is available, or the message is null, nothing is shown.
        final Context ctx = context != null ? context.getApplicationContext() : BaseApplication.getApplication();
        if (ctx == null || msg == null)
            return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main looper the toast is made and shown at once; elsewhere it is posted to
            // BaseApplication's UI handler.
            Toast.makeText(ctx, msg, duration).show();
        } else {
            BaseApplication.getUiHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, duration).show();
                }
            });
        }
    }
}
