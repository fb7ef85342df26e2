/*
 * Formats and parses dates with SimpleDateFormat, using the device's default time zone and locale.
 * Every method makes a new formatter, so no formatter is shared between threads.
 */
package com.qualalia.android.xiaocheng.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    //当前年月，如 2017年05月
    public static String getStringDateYM() {
        return format("yyyy年MM月", new Date());
    }

    public static Date stringToDate(String str) throws ParseException {
        // Text that does not begin with the yyyy-MM-dd pattern throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd").parse(str);
    }

    public static String dateToString(Date date) {
        return format("yyyy-MM-dd", date);
    }

    //毫秒 -> 时:分
    public static String getDateToStringTime(long time) {
        return format("HH:mm", new Date(time));
    }

    //毫秒 -> 年-月-日
    public static String getDateToStringDate(long time) {
        return format("yyyy-MM-dd", new Date(time));
    }

    //毫秒 -> 月-日 时:分
    public static String getDateToStringNoYear(long time) {
        return format("MM-dd HH:mm", new Date(time));
    }

    /**
     * 接口的时间戳（秒，字符串）-> 年-月-日 时:分；不是数字的按原样显示
     */
    public static String getDateToString(String time) {
        try {
            // Seconds times 1000 gives milliseconds, computed in long. Text that is not a number,
            // such as "abc", comes back as it is, and null comes back as null because parseLong
            // throws NumberFormatException for it.
            return format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(time) * 1000));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
