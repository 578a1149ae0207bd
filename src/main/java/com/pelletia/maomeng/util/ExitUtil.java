/*
 * Holds one shared list of registered activities; exit finishes every registered one still open
 * and then empties the list.
 */
package com.pelletia.maomeng.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens that registered themselves and closes them all on exit().
 */
public class ExitUtil {
    private static final ExitUtil instance = new ExitUtil();
    private final List<Activity> activities = new LinkedList<Activity>();

    public static ExitUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity a : activities) {
            // Skips screens that are already finishing. Entries leave the list only through exit,
            // so closed screens stay referenced until it runs.
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
