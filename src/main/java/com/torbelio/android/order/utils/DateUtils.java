/*
 * Counts whole days between two calendar dates and full years of age between two date strings. Day
 * counts work on midnight UTC of each date, so neither the time of day nor daylight saving can
 * leave a part day, and the division by DAY_MILLIS is exact. Age reading goes through the private
 * parse helper, which turns every unreadable input into null, and getAgeBetween then returns -1.
 */
package com.torbelio.android.order.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day and age arithmetic on calendar dates.
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Whole days from start to end (negative when end is before start); the times of day are ignored.
     */
    public static int daysBetween(Calendar end, Calendar start) {
        // Each side is first cut down to midnight UTC of its own year, month and day, so a start
        // late on one day and an end early on the next still give 1.
        return (int) ((dayStamp(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH))
                - dayStamp(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))) / DAY_MILLIS);
    }

    /**
     * Whole days from the first date to the second; the type is that of DealTimeUtil.getDateText
     * (0: "yyyy年MM月dd日", 1: "yyyy-MM-dd").
     */
    public static int compareDate(String first, String second, int type) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(type == 0 ? "yyyy年MM月dd日" : "yyyy-MM-dd", Locale.CHINA);
        // Parsing in UTC makes both instants exact midnights, so the difference divides by
        // DAY_MILLIS with no remainder; any type other than 0 picks the dashed pattern.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = sdf.parse(first);
        Date d2 = sdf.parse(second);
        return (int) ((d2.getTime() - d1.getTime()) / DAY_MILLIS);
    }

    /**
     * Full years of age on the given day, both "yyyy-MM-dd"; -1 when a date can't be read.
     */
    public static int getAgeBetween(String birthday, String date) {
        int[] b = parse(birthday);
        int[] d = parse(date);
        if (b == null || d == null) {
            return -1;
        }
        int age = d[0] - b[0];
        // A birthday not yet reached in the year of date takes one year off: birth month 5 day 20
        // against month 5 day 19, thirty years on, gives 29.
        if (d[1] < b[1] || (d[1] == b[1] && d[2] < b[2])) {
            age--;
        }
        return age;
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long dayStamp(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }
}
