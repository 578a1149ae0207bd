/*
 * Gives the current year, the current month and the next half hour from the device calendar.
 */
package com.pelletia.maomeng.util;

import java.util.Calendar;

public class DateTool {
    public static int getTodayYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getTodayMonth() {
        // Calendar.MONTH counts from 0, so adding 1 yields 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** The next full or half hour from now, as "H:mm" (e.g. "14:30"). */
    public static String nextHaftHour0() {
        Calendar c = Calendar.getInstance();
        int minute = c.get(Calendar.MINUTE);
        c.set(Calendar.MINUTE, minute < 30 ? 30 : 0);
        // At 14:45 the hour advances, giving "15:00"; at 23:45 it wraps to "0:00".
        if (minute >= 30) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        return c.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 30 ? "30" : "00");
    }
}
