/*
 * Formats a millisecond duration as zero-padded "mm:ss", returning a fixed text for zero or
 * negative input. Every call clears and reuses one shared static StringBuilder.
 */
package com.pelletia.maomeng.utils;

public class TimeFormatUtils {

    public static StringBuilder builder = new StringBuilder();

    public static String formatTime(long time) {
        builder.delete(0, builder.length());
        String result;

        if (time <= 0) {
            result = "快点我";
        } else {
            // Example: 125500 ms is 125 s, which is 2 minutes and 5 seconds, giving "02:05". Only
            // minutes above 60 wrap, so 61 becomes "01" while exactly 60 stays "60".
            time = time / 1000;
            long minutes = time / 60;
            long second = time % 60;
            if (minutes > 60) {
                minutes = minutes % 60;
            }
            if (minutes < 10) {
                builder.append("0").append(minutes).append(":");
            } else {
                builder.append(minutes).append(":");
            }
            if (second < 10) {
                builder.append("0").append(second);
            } else {
                builder.append(second);
            }
            result = builder.toString();
        }
        return result;
    }
}
