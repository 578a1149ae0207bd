/*
 * Checks runtime permissions against the application context. permissionSet returns true as soon
 * as any given permission is denied, and false when all are granted or none are passed.
 */
package com.pelletia.maomeng.ui.talmerex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermission {

    private final Context context;

    public CheckPermission(Context context) {
        // Holding the application context keeps the caller's activity from being retained.
        this.context = context.getApplicationContext();
    }

    public boolean isLackPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public boolean permissionSet(String... permissions) {
        for (String permission : permissions) {
            if (isLackPermission(permission)) {
                return true;
            }
        }
        return false;
    }
}
