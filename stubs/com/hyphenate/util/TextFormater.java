// Stand-in for Hyphenate's TextFormater: a byte count as B/KB/MB/GB text.
package com.hyphenate.util;

public class TextFormater {
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double v = size;
        int i = -1;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(java.util.Locale.US, "%.2f%s", v, units[i]);
    }
}
