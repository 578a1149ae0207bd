// Stand-in for Hyphenate's DateUtils: a duration in seconds as m:ss.
package com.hyphenate.util;

public class DateUtils {
    public static String toTime(int seconds) {
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
