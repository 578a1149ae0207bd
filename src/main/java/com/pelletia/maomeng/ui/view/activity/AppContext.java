/*
 * Keeps one lazily created shared instance that holds a current activity. Callers store it with
 * setCurrentActivity and read it back with getCurrentActivity, which returns null until something
 * is set.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;

public class AppContext {
    private static AppContext mAppContext;
    private Activity currentActivity;

    private AppContext() {

    }

    public static AppContext getInstance() {
        if (mAppContext == null) {
            mAppContext = new AppContext();
            return mAppContext;
        }
        return mAppContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
