// Stands in for Umeng's UmengUpdateAgent (com.umeng.update, a retired update service): every check
// answers "no update", so no update dialog is shown.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
    }
}
