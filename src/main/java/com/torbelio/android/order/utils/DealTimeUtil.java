/*
 * Turns server timestamps and millisecond spans into countdown values and Chinese display text.
 * Deadlines and server times arrive as seconds in strings and are multiplied by 1000, and the
 * countdown helpers subtract either the server time or the device clock. getDifference and
 * getStepDiscountEndTime split a span into days, hours, minutes and seconds with the getDay to
 * getSecond helpers. Each unit is subtracted before the next one is computed, and the two methods
 * differ only in layout.
 */
package com.torbelio.android.order.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

public class DealTimeUtil {
    private static final long SAFE_TIME_FOR_ALIPAY = 1000 * 0;
    /**
     * Milliseconds per day, hour, minute and second, used as divisors by the unit helpers.
     */
    private static final long dayLevelValue = 86400000;
    private static final long hourLevelValue = 3600000;
    private static final long minuteLevelValue = 60000;
    private static final long secondLevelValue = 1000;
    private static final String DATE_FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss";

    public static long getTimeToPayBalance(String dealLine, String serverTime) {
        // When dealLine is empty, the deadline stays 0 and today is the device clock, so the
        // result is negative. A parse failure leaves the values not yet parsed at 0. With server
        // time 1000 and deadline 1600, the result is 600000 ms.
        long deadline = 0;
        long today = 0;
        if (TextUtils.isEmpty(dealLine)) {
            today = System.currentTimeMillis();
        } else {
            try {
                today = Long.parseLong(serverTime) * 1000;
                deadline = Long.parseLong(dealLine) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return deadline - today;
    }

    public static long getTimeToPayOrder(String dealLine, String serverTime) {
        // Computed exactly as in getTimeToPayBalance.
        long deadline = 0;
        long today = 0;
        if (TextUtils.isEmpty(dealLine)) {
            today = System.currentTimeMillis();
        } else {
            try {
                today = Long.parseLong(serverTime) * 1000;
                deadline = Long.parseLong(dealLine) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return deadline - today;
    }

    public static long getServerTimeDiff(String serverTime) {
        // Positive when the server clock is ahead of the device; unlike the methods above, a
        // non-numeric string throws NumberFormatException to the caller.
        return Long.parseLong(serverTime) * 1000 - System.currentTimeMillis();
    }

    public static String getDifference(long startTime, long endTime) {
        // Passes type -1, so the span is rendered in the plain form without <em> tags.
        return getDifference(endTime - startTime, -1);
    }

    /**
     * 获得时间字符串，每项单位准确到最小，例如 2小时10分20秒 ，那分钟、秒钟绝不会怎么积累
     *
     * @param type 详细简洁时间标志：0:详细， 其他:简洁
     */
    public static String getDifference(long ms, int type) {
        /*
         * 将毫秒数换算成天，小时。分钟。秒
         */
        int day = getDay(ms);
        // Each unit is removed before the next is computed; 93784000 ms gives 1 day, 2 hours, 3
        // minutes and 4 seconds.
        ms -= day * dayLevelValue;
        int hour = getHour(ms);
        ms -= hour * hourLevelValue;
        int minute = getMinute(ms);
        ms -= minute * minuteLevelValue;
        int second = getSecond(ms);
        StringBuilder result = new StringBuilder();
        // Type 0 wraps each number in <em> tags, so the example becomes
        // <em>1</em>天<em>2</em>小时<em>03</em>分<em>04</em>秒; days and hours are dropped when zero,
        // while minutes and seconds always appear, padded to two digits.
        if (type == 0) {
            if (day != 0) {
                result.append("<em>");
                result.append(day);
                result.append("</em>天");
            }

            if (hour != 0) {
                result.append("<em>");
                if (hour > 9999) {// 小时数最多显示9999
                    hour = 9999;
                }
                result.append(hour);
                result.append("</em>小时");
            }

            if (minute != 0) {
                result.append("<em>");
                if (minute < 10) {
                    result.append("0");
                }
                result.append(minute);
                result.append("</em>分");
            } else {
                result.append("<em>00</em>分");
            }

            if (second != 0) {
                result.append("<em>");
                if (second < 10) {
                    result.append("0");
                }
                result.append(second);
                result.append("</em>秒");
            } else {
                result.append("<em>00</em>秒");
            }
        } else {
            // The plain form of the same example reads 1天2小时03分04秒.
            if (day != 0) {
                result.append(day);
                result.append("天");
            }
            if (hour != 0) {
                result.append(hour);
                result.append("小时");
            }

            if (minute != 0) {
                if (minute < 10) {
                    result.append("0");
                }
                result.append(minute);
                result.append("分");
            } else {
                result.append("00分");
            }

            if (second != 0) {
                if (second < 10) {
                    result.append("0");
                }
                result.append(second);
                result.append("秒");
            } else {
                result.append("00秒");
            }
        }


        return result.toString();
    }



    /**
     * Renders the span as an optional day count followed by zero-padded hh:mm:ss, so 93784000 ms
     * gives 1天02:03:04.
     */
    public static String getStepDiscountEndTime(long ms) {
        int day = getDay(ms);
        ms -= day * dayLevelValue;
        int hour = getHour(ms);
        ms -= hour * hourLevelValue;
        int minute = getMinute(ms);
        ms -= minute * minuteLevelValue;
        int second = getSecond(ms);
        String result = "";
        if (day != 0) {
            result += (day + "天");
        }
        result += (hour < 10 ? ("0" + hour) : hour) + ":";
        result += (minute < 10 ? ("0" + minute) : minute) + ":";
        result += (second < 10 ? ("0" + second) : second);
        return result;
    }

    public static int getDay(long date) {
        return (int) (date / dayLevelValue);
    }

    public static int getHour(long date) {
        return (int) (date / hourLevelValue);
    }

    public static int getMinute(long date) {
        return (int) (date / minuteLevelValue);
    }

    public static int getSecond(long date) {
        return (int) (date / secondLevelValue);
    }

    public static long getSafeTimeDifference(String dealLine) {
        long today = System.currentTimeMillis();
        // If dealLine is not numeric, the deadline stays 1 ms, so the result is roughly the
        // negative of the current time.
        long deadline = 1;
        try {
            deadline = Long.parseLong(dealLine) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // SAFE_TIME_FOR_ALIPAY is 0, so this is the deadline minus the device clock.
        return deadline - today - SAFE_TIME_FOR_ALIPAY;
    }

    public static String getTimeFromStrMills(String str) {
        long time = 0;
        try {
            time = Long.parseLong(str);
        } catch (Exception e) {
            return "";
        }
        time = time * 1000;
        // The input is in seconds and is formatted in the device's default time zone; an
        // unparsable string returns an empty string instead.
        return DateFormat.format(DATE_FORMAT_DETAIL, time).toString();
    }

    /**
     * 获得日期对应的文字 2010年04月05日 2010-04-05
     *
     * @param type 日期显示类型：0:中文显示。 1:全数字显示。
     */
    public static String getDateText(int year, int month, int dayOfMonth, int type) {
        String day = "";
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        String monthtext = "";
        // The month is printed as passed with only zero-padding, so (2010, 4, 5, 1) gives
        // 2010-04-05 and type 0 gives 2010年04月05日; any other type returns an empty string.
        if (month < 10) {
            monthtext = "0" + month;
        } else {
            monthtext = "" + month;
        }
        if (type == 0) {
            return year + "年" + monthtext + "月" + day + "日";
        } else if (type == 1) {
            return year + "-" + monthtext + "-" + day;
        }
        return "";
    }

    /**
     * 得到一个日期间相隔多少天
     */
    public static int getDayDiff(long startDate, long endDate) {
        // A zero timestamp counts as unset and returns 0; otherwise whole days are truncated, so
        // timestamps 36 hours apart give 1.
        if (startDate == 0 || endDate == 0) {
            return 0;
        }
        return (int) ((endDate - startDate) / dayLevelValue);
    }
}
