/*
 * Single-instance enum whose one method starts the given Activity class with an explicit Intent
 * from the supplied context.
 */
package com.pelletia.maomeng.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public enum AppConfig {

    INSTANCE {

    };

    public void startActivityByClass(Context context, Class<? extends Activity> clzss) {
        Intent intent = new Intent();
        intent.setClass(context, clzss);
        context.startActivity(intent);
    }

}
