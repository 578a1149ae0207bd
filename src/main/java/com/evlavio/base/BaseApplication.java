/*
 * Keeps the running Application instance and a main-looper Handler in static fields, both set in
 * onCreate and read through static getters; getApplication returns null until onCreate has run.
 */
package com.evlavio.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * 基础Application：保存进程内唯一实例和主线程Handler
 */
public class BaseApplication extends Application {
    /**
     * 单元测试时置为true，子类据此跳过第三方SDK的初始化
     */
    public static boolean UNIT_TESTING = false;
    public static String MMBuildType = "release";

    private static BaseApplication application;
    private static Handler mainThreadHandler;

    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * 主线程Handler（Context 自带的实例方法 getMainThreadHandler 与此同名，静态方法只得另取名）
     */
    public static Handler getUiHandler() {
        // Built on first use when this is called before onCreate; onCreate later replaces it with
        // a fresh handler on the same looper.
        if (mainThreadHandler == null)
            mainThreadHandler = new Handler(Looper.getMainLooper());
        return mainThreadHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }
}
