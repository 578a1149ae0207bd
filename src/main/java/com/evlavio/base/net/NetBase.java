/*
 * Base for network helpers: each instance gets the process-wide VolleyManager, which is built from
 * the application object.
 */
package com.evlavio.base.net;

import android.content.Context;

import com.evlavio.base.BaseApplication;

public abstract class NetBase {

    protected VolleyManager manager;

    protected NetBase(Context context) {
        manager = VolleyManager.getInstance(BaseApplication.getApplication());
    }
}
