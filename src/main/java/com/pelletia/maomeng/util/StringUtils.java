package com.pelletia.maomeng.util;

import java.util.regex.Pattern;

public class StringUtils {
    private static long lastClickTime;

    /** True when called again within a second of the last call (a double tap). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /** A mainland China mobile number: 11 digits starting with 13, 14, 15, 17 or 18. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[34578]\\d{9}$", mobile);
    }
}
