/*
 * Formats epoch times into fixed Chinese-style texts, turns second strings into milliseconds,
 * counts days between date texts and splits a span into days, hours, minutes and seconds for
 * count-downs. All formatting goes through format, which builds a new SimpleDateFormat on each
 * call, so no formatter instance is shared between threads. Methods taking unix seconds multiply
 * by ONE_SECOND first, and string inputs go through convertStringToLong, where bad text becomes 0.
 * The three count-down texts share split, which clamps a negative span to zero.
 */
package com.rentalor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Times are epoch milliseconds unless a name says otherwise; all texts are
 * in the device's time zone.
 */
public class TimeUtil {

    public static final long ONE_SECOND = 1000L;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /** Chat messages further apart than this get a time row between them. */
    private static final long SYS_TIME_GAP = 5 * ONE_MINUTE;

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private static String format(String pattern, long timeMillis) {
        // Locale.CHINA fixes the symbols a pattern uses, while the time zone stays the device
        // default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /** "yyyy-MM-dd", e.g. 2024-03-01. */
    public static String getSimpleTime(long timeMillis) {
        return format("yyyy-MM-dd", timeMillis);
    }

    /** "yyyy-MM-dd", the form the hotel and order requests send. */
    public static String getSimpleTypeText(long timeMillis) {
        return format("yyyy-MM-dd", timeMillis);
    }

    /** "yyyy.MM.dd", e.g. 2024.03.01. */
    public static String getSimpleDataText(long timeMillis) {
        return format("yyyy.MM.dd", timeMillis);
    }

    /** A time in seconds given as text; "" when it is not a number. */
    public static String getSimpleDataText(String unixSeconds) {
        long seconds = convertStringToLong(unixSeconds);
        // A zero result is taken as no time, so bad text and the epoch itself both give "".
        return seconds == 0 ? "" : getSimpleDataText(seconds * ONE_SECOND);
    }

    /** "M月d日", e.g. 3月1日. */
    public static String getFormatMonthDay2(long timeMillis) {
        return format("M月d日", timeMillis);
    }

    /** The weekday as one Chinese numeral, "日" for Sunday, "一" for Monday, ... */
    public static String getWeekTip(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one into the array
        // that starts at "日".
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "M月d日 周X", e.g. 3月1日 周五. */
    public static String getFormatMonthWeek(long timeMillis) {
        return getFormatMonthDay2(timeMillis) + " 周" + getWeekTip(timeMillis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getDetailTime(long timeMillis) {
        return format("yyyy-MM-dd HH:mm:ss", timeMillis);
    }

    /** A time in seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDetailTime2(long unixSeconds) {
        return getDetailTime(unixSeconds * ONE_SECOND);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getDetailTimeNoSecond(long timeMillis) {
        return format("yyyy-MM-dd HH:mm", timeMillis);
    }

    /** "yyyy-MM-dd HH:mm", the time row of a chat. */
    public static String getFormatTime(long timeMillis) {
        return format("yyyy-MM-dd HH:mm", timeMillis);
    }

    public static String getFormatTime(long timeMillis, String pattern) {
        return format(pattern, timeMillis);
    }

    /** Formats a time in seconds with the given pattern. */
    public static String getFormatDateByCustomMarkAndUnixTime(String pattern, long unixSeconds) {
        return format(pattern, unixSeconds * ONE_SECOND);
    }

    public static String getFormatDateByCustomMarkAndUnixTime(String pattern, String unixSeconds) {
        // Unparsable text becomes 0 and so formats the epoch itself, unlike
        // getSimpleDataText(String), which gives "".
        return getFormatDateByCustomMarkAndUnixTime(pattern, convertStringToLong(unixSeconds));
    }

    /** The long value of a decimal string, 0 when it is empty or not a number. */
    public static long convertStringToLong(String str) {
        if (TextUtil.isEmptyTrim(str)) {
            return 0L;
        }
        try {
            // Trimmed first; a decimal such as "1.5" or text beyond the long range gives 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * True when two chat times are more than five minutes apart, so a time row goes between them.
     */
    public static boolean isAddSysTime(long currentTime, long previousTime) {
        // The absolute difference makes the order of the two times irrelevant; exactly five
        // minutes apart gives false.
        return Math.abs(currentTime - previousTime) > SYS_TIME_GAP;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both are read in the default time zone, so two times can fall on the same day on one
        // device and not on another.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole days from startDate to endDate, both "yyyy-MM-dd" (the pattern for type 0; type 1
     * takes "yyyy-MM-dd HH:mm:ss"). 2024-03-01 to 2024-03-03 gives 2; a later start gives a
     * negative count; a text that is no date gives 0.
     */
    public static int compareDate(String startDate, String endDate, int type) {
        String pattern = type == 1 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Calendar start = Calendar.getInstance();
            // parse reads from the start and ignores trailing text, so with type 0 a text with a
            // time after the date still parses and the time is dropped.
            start.setTime(sdf.parse(startDate));
            Calendar end = Calendar.getInstance();
            end.setTime(sdf.parse(endDate));
            return daysBetween(start, end);
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            // Reached when a date is null, so null gives 0 just like unparsable text.
            return 0;
        }
    }

    /**
     * Works on clones so the caller's calendars keep their times; with type 1 the time of day is
     * dropped, so 23:00 to 01:00 the next day counts as 1.
     */
    private static int daysBetween(Calendar start, Calendar end) {
        // Counted on calendar days at noon, so a daylight-saving shift cannot lose a day.
        Calendar a = (Calendar) start.clone();
        Calendar b = (Calendar) end.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) ONE_DAY);
    }

    /**
     * A count-down: "d天HH:mm:ss" when a day or more is left, else "HH:mm:ss"; a negative span
     * counts as zero.
     */
    public static String translateTimeMills(long mills) {
        long[] p = split(mills);
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", p[1], p[2], p[3]);
        // 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second and gives "1天01:01:01";
        // with no whole day it would be "01:01:01".
        return p[0] > 0 ? p[0] + "天" + hms : hms;
    }

    /** A count-down as "d天h小时m分" (days left out when zero). */
    public static String translateTimeMills2(long mills) {
        long[] p = split(mills);
        // No padding and no seconds: 90,061,000 ms gives "1天1小时1分".
        return (p[0] > 0 ? p[0] + "天" : "") + p[1] + "小时" + p[2] + "分";
    }

    /** A count-down as "HH:mm:ss" with the days folded into the hours. */
    public static String translateTimeMills3(long mills) {
        long[] p = split(mills);
        // 90,061,000 ms gives "25:01:01"; the hour field grows past two digits from 100 hours on.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", p[0] * 24 + p[1], p[2], p[3]);
    }

    private static long[] split(long mills) {
        long m = Math.max(0L, mills);
        // Each field is taken modulo the next larger unit and the rest below a second is dropped:
        // 1,999 ms gives 0 days, 0 hours, 0 minutes and 1 second.
        return new long[]{m / ONE_DAY, m % ONE_DAY / ONE_HOUR, m % ONE_HOUR / ONE_MINUTE, m % ONE_MINUTE / ONE_SECOND};
    }
}
