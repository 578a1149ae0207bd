/*
 * Weakly held activities, which the crash handler subclass lists in its report.
 */
package com.evlavio.base.utils.crash.handler;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityRecord {
    protected ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
}
