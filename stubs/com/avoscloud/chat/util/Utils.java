// Stand-in for the LeanChat demo's Utils (missing from the tree): toasts, and the check that shows an error.
package com.avoscloud.chat.util;

import android.widget.Toast;

import com.avos.avoscloud.AVOSCloud;

public class Utils {
    public static void toast(String text) {
        Toast.makeText(AVOSCloud.applicationContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resId) {
        Toast.makeText(AVOSCloud.applicationContext, resId, Toast.LENGTH_SHORT).show();
    }

    /** True when there is no error; otherwise the error is shown and false returned. */
    public static boolean filterException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            toast(String.valueOf(e.getMessage()));
            return false;
        }
        return true;
    }
}
