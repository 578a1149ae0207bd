/* Stand-in for the Baidu navigation SDK's resource ids, as called: its layout name resolves to the app's layout of that name. */
package com.baidu.navisdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int nsdk_layout_common_progress_dialog_animation =
                com.pelletia.maomeng.R.layout.nsdk_layout_common_progress_dialog_animation;
    }
}
