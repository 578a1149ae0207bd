/*
 * Static helpers that turn millisecond values into Chinese display strings: remaining time, a
 * duration in one unit, a clock form, dates and time-ago text. The methods do not depend on each
 * other, and the date formatters use the default time zone.
 */
package com.pelletia.maomeng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @FileName: com.pelletia.maomeng.utils.TimeUtils
 * @Function: 将各种时间戳转换成时间的工具类
 **/
public class TimeUtils {
    /**
     * 格式化剩余时间
     *
     * @param expire_at 剩余时间的时间戳
     * @return 返回剩余时间格式化后的字符串
     */
    public static String formatRemainingTime(Long expire_at) {
        String remaining_time = "";
        // A negative value gives an empty string.
        if (expire_at < 0) {
            return remaining_time;
        }
        // The division happens in long before conversion to Double, so the sub-second part is
        // dropped: 1999 gives 1.0.
        Double aDouble = Double.valueOf(expire_at / 1000);

        // Anything under 3600 s shows "1小时", rounding up to a full hour.
        if (aDouble < 60) {//少于1分钟，显示为：1小时
            remaining_time = "1小时";
        } else if (aDouble >= 60 && aDouble < 3600) {//大于等于1分钟，少于1小时，显示为：1小时
            remaining_time = "1小时";
        } else if (aDouble >= 3600 && aDouble < 3600 * 24) {
            // Hours round up: 5401 s is 1.5 hours and becomes "2小时", while 86399 s rounds to 24
            // and shows "一天".
            long hour = (long) Math.ceil(aDouble / 3600);
            if (hour == 24) {
                remaining_time = "一天";
            } else {
                remaining_time = hour + "小时";
            }
        } else if (aDouble >= 3600 * 24) {
            // Whole days round down and the leftover hours round up. 90000 s gives 1 day plus 3600
            // s, so "1天1小时". 86400 s leaves 0 hours, so "1天". 172799 s leaves 86399 s, which
            // rounds to 24 hours, so "2天".
            long day = (long) (aDouble / (3600 * 24));
            long hour = (long) Math.ceil((aDouble - day * 60 * 60 * 24) / 3600); //剩余多少小时
            if (hour == 0) {
                remaining_time = day + "天";
            } else if (hour == 24) {
                remaining_time = (day + 1) + "天";
            } else {
                remaining_time = day + "天" + hour + "小时";
            }
        }
        return remaining_time;
    }

    /**
     * 剩余时间以字符串给出时（活动详情的 remainTime）
     */
    public static String formatRemainingTime(String expire_at) {
        // Long.valueOf throws NumberFormatException for non-numeric text.
        return formatRemainingTime(Long.valueOf(expire_at));
    }

    /**
     * 格式化 时间 为 秒的  格式
     *
     * @param deliveryTime
     * @return
     */
    public static String formatSecondsDuration(String deliveryTime) {
        String result = "";
        // The value is truncated to the largest unit, not rounded: "7260000" is 7260 s and gives
        // "2小时".
        long delivery = Long.parseLong(deliveryTime) / 1000;
        if (delivery < 60) {
            result = delivery + "秒";
        } else if (delivery >= 60 && delivery < 3600) {
            result = delivery / 60 + "分钟";
        } else if (delivery >= 3600 && delivery < 3600 * 24) {
            result = delivery / 3600 + "小时";
        } else if (delivery >= 3600 * 24) {
            result = delivery / (3600 * 24) + "天";
        }
        return result;

    }

    /**
     * 将毫秒数转换为 时钟的 形式 01：10：40
     *
     * @param milliseconds 毫秒数
     * @return
     */
    public static String formatClock(Long milliseconds) {
        // Example: 3723000 ms is 3723 s and gives "01:02:03". Hours are not capped, so 100 or more
        // hours show three digits.
        Long seconds = milliseconds / 1000;
        String result = "";
        if (seconds < 60) {
            result = "00:00:" + (seconds < 10 ? "0" + seconds : "" + seconds);
        } else if (seconds >= 60 && seconds < 3600) {
            Long min = seconds / 60;
            seconds = seconds - min * 60;
            result = "00:" + (min < 10 ? "0" + min : "" + min) + ":" +
                    (seconds < 10 ? "0" + seconds : "" + seconds);
        } else if (seconds >= 3600) {
            Long hour;
            Long min;
            hour = seconds / 3600;
            min = (seconds - hour * 3600) / 60;
            seconds = (seconds - hour * 3600) - min * 60;
            result = (hour < 10 ? "0" + hour : "" + hour) + ":"
                    + (min < 10 ? "0" + min : "" + min) + ":"
                    + (seconds < 10 ? "0" + seconds : "" + seconds);
        }

        return result;


    }

    /**
     * 将毫秒数转换为 yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(Long milliseconds) {
        if (milliseconds == null) {
            return "";
        }
        // A new formatter is built on each call. A null input returns "" before any formatting.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date currentDate = new Date(milliseconds);
        return sdf.format(currentDate);
    }


    /**
     * 将毫秒数转换为 MM-dd HH:mm
     */
    public static String formatDateShort(Long milliseconds) {
        if (milliseconds == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date currentDate = new Date(milliseconds);
        return sdf.format(currentDate);
    }
    /** 将毫秒数转换为 yy/MM/dd HH:mm:ss */
    public static String formatDateSeconds(Long milliseconds){
        if (milliseconds == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        Date currentDate=new Date(milliseconds);
        return sdf.format(currentDate);
    }

    /**
     * 将时间转化成距现在多久之前
     *
     * @param date_timestamp 毫秒时间戳
     * @return
     */
    public static String formatTimeAgo(Long date_timestamp) {
        long now_timestamp = System.currentTimeMillis();
        // A future timestamp gives a negative difference and shows "刚刚". Examples: 9000 s gives
        // "2小时前", and 45 days gives "1个月前" because months count as 30-day blocks.
        long time_difference_timestamp = (now_timestamp - date_timestamp) / 1000;//两个时间戳的差值，按秒来算
        long one_minute_ago = 60;
        long one_hour_ago = 3600;
        long one_day_ago = 3600 * 24;
        long one_month_ago = 3600 * 24 * 30;
        long one_year_ago = 3600 * 24 * 365 * 30;
        String formatString = "";
        if (time_difference_timestamp < one_minute_ago) {//少于1分钟，显示为：刚刚
            formatString = "刚刚";
        } else if (time_difference_timestamp >= one_minute_ago && time_difference_timestamp < one_hour_ago) {//大于等于1分钟，少于1小时，显示为：XX分钟前
            Long minute = time_difference_timestamp / one_minute_ago;
            formatString = minute + "分钟前";
        } else if (time_difference_timestamp >= one_hour_ago && time_difference_timestamp < one_day_ago) {//大于等于1小时，少于1天，显示为: XX小时前
            Long hour = time_difference_timestamp / one_hour_ago;
            formatString = hour + "小时前";
        } else if (time_difference_timestamp >= one_day_ago && time_difference_timestamp < one_month_ago) {//大于等于1天，少于30天，显示为：XX天前
            Long day = time_difference_timestamp / one_day_ago;
            formatString = day + "天前";
        } else if (time_difference_timestamp >= one_month_ago && time_difference_timestamp < (one_year_ago)) {//大于等于1个月，显示为：XX个月前
            Long month = time_difference_timestamp / one_month_ago;
            formatString = month + "个月前";
        } else if (time_difference_timestamp > one_year_ago) {//显示为：XX年前
            Long year = time_difference_timestamp / (one_year_ago);
            formatString = year + "年前";
        }
        return formatString;

    }
}
