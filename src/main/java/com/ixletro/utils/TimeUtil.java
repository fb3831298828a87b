/*
 * Formats epoch milliseconds as a yyyy-MM-dd day in the default locale and time zone.
 */
package com.ixletro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class TimeUtil {

    private static final String SIMPLE_PATTERN = "yyyy-MM-dd";

    /**
     * The day of the time, as yyyy-MM-dd.
     */
    public static String getSimpleTime(long timeMillis) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The day
        // depends on the time zone: 0 ms is 1970-01-01 in UTC but 1969-12-31 in zones west of it.
        return new SimpleDateFormat(SIMPLE_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * The day of the time, as yyyy-MM-dd.
     */
    public static String getSimpleTypeText(long timeMillis) {
        // Same result as getSimpleTime.
        return getSimpleTime(timeMillis);
    }
}
