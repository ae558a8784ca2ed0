/*
 * Converts between epoch millis, Date and formatted text, building a new SimpleDateFormat with the
 * default locale and default time zone on each call, so no formatter object is shared between
 * calls or threads. The overloads without a pattern pass DEFAULT_PATTERN on, and getNowString
 * reads System.currentTimeMillis(). string2Date goes through string2Millis, so a failed parse
 * there becomes a Date at -1 millis rather than an exception.
 */
package com.lannetia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date/time formatting and parsing. The default pattern is "yyyy-MM-dd HH:mm:ss". A string that
 * does not parse gives -1 millis (and so the Date of -1 millis).
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        // The result depends on the default time zone: the same millis value formats to a clock
        // time one hour later in a zone one hour ahead of UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    public static long string2Millis(String time, String pattern) {
        try {
            // Only ParseException is caught here; any other exception from building the format or
            // parsing propagates to the caller.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException was caught and printed.
        return -1;
    }

    public static Date string2Date(String time, String pattern) {
        return new Date(string2Millis(time, pattern));
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_PATTERN);
    }

    public static String getNowString(String pattern) {
        return millis2String(System.currentTimeMillis(), pattern);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0 for January, so the first month gives 0 + 1 = 1 and the
        // last gives 11 + 1 = 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
