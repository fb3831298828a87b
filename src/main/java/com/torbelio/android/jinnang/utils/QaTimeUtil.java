/*
 * Relative and formatted time helpers. They compare timestamps against the current clock and the
 * default time zone, and parse or format dates with SimpleDateFormat. Day boundaries for "today"
 * and later labels come from the midnight and end-of-day helpers in this class.
 */
package com.torbelio.android.jinnang.utils;

import android.text.format.DateFormat;

import com.rentalor.util.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * qa相關時間統計
 */
public class QaTimeUtil {

	/**
	 * Millisecond spans used by the relative-time thresholds.
	 */
	final static long min = 60 * 1000;
	final static long hour = 60 * 60 * 1000;
	public static final long day = 24 * 60 * 60 * 1000;

	public static CharSequence getCommonTimeFormatText(long timeStamp) {
		return getCommonTimeFormatText(timeStamp, null);
	}

	public static CharSequence getCommonTimeFormatText(long timeStamp, String format) {
		// A future timestamp makes `offset` negative, so it lands in the "刚刚" branch. For example,
		// 90 minutes ago gives "1小时前", and 3 days ago gives "3天前"; anything 7 days or older is
		// formatted as a date.
		long offset = System.currentTimeMillis() - timeStamp;
		if (offset < min) {
			return "刚刚";
		} else if (offset < hour) {
			return Math.abs(offset / min) + "分钟前";
		} else if (offset < day) {
			return Math.abs(offset / hour) + "小时前";
		} else {
			if (offset < 7 * day) {
				return Math.abs(offset / day) + "天前";
			} else {
				return DateFormat.format(TextUtil.isEmpty(format) ? "yyyy-MM-dd" : format, timeStamp);
			}
		}
	}

	/**
	 * 获取yyyy年MM月dd日格式的时间
	 *
	 * @param calendar
	 * @return
	 */
	public static String getCalendarTimeToString(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(date);

	}

	/**
	 * 获取yyyy-MM-dd格式的时间
	 *
	 * @param calendar
	 * @return
	 */
	public static String getTimeWithoutChinaToString(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		Date date = calendar.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
		return sdf.format(date);

	}


	/**
	 * 计算两个 日历的日期差（按绝对天数）
	 *
	 * @param c1
	 * @param c2
	 * @return
	 */
	public static int getDaysBettweenCalendar(Calendar c1, Calendar c2) {
		if (c1 == null || c2 == null) {
			return 0;
		}
		// The division truncates, so 36 hours apart gives 1; c2 earlier than c1 gives a negative
		// count.
		long longDays = 24L * 60 * 60 * 1000L;// 天
		long deltaDesMs = c2.getTimeInMillis() - c1.getTimeInMillis();
		Long days = new Long(deltaDesMs / longDays);
		return days.intValue();
	}

	public static long[] get2Day() {
		return getLastOffsetDay(1);
	}

	/**
	 * @param postionDay
	 * @return postionDay天后的当前时刻及再往后一天的时间戳
	 */
	public static long[] getLastOffsetDay(int postionDay) {
		// Both values keep the current time of day, not midnight, e.g. offset 1 gives now+1 day
		// and now+2 days.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, postionDay);
		long todayStart = calendar.getTime().getTime();
		calendar.add(Calendar.DATE, 1);
		long tomorrowEnd = calendar.getTime().getTime();
		return new long[]{todayStart, tomorrowEnd};
	}


	/**
	 * 获取该时间是星期几/今天/明天/后天
	 *
	 * @param
	 * @return
	 */
	public static String getDayWeek(long time) {
		long currentTime = System.currentTimeMillis();
		long begin_time = time;
		long between;//计算时间差

		between = Math.abs(currentTime - begin_time); //获取时间差

		// A past time counts as today only from today's midnight on; one on the previous
		// calendar date gets its weekday below.
		if (between < 24 * 60 * 60 * 1000 && begin_time < currentTime
				&& begin_time >= getTodayStartTimeInMillis(TimeZone.getDefault().getID())) {
			return "今天";
		}
		Calendar dayEnd = Calendar.getInstance();//今天结束时间
		dayEnd.setTimeInMillis(getnTodayEndTimeInMillis());
		String[] labels = {"今天", "明天", "后天"};
		// Each pass moves the end-of-day limit forward one day. A future time later today gets
		// "今天", tomorrow gets "明天", and the day after gets "后天"; all other times fall through to
		// the weekday name.
		for (String label : labels) {
			if (begin_time > currentTime && begin_time <= dayEnd.getTimeInMillis()) {
				return label;
			}
			dayEnd.add(Calendar.DATE, 1);
		}

		SimpleDateFormat formatter = new SimpleDateFormat("E");
		return formatter.format(new Date(time));
	}


	/**
	 * @return 今天凌晨时间
	 */
	public static long getTodayStartTimeInMillis(String timeZoneId) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);// 0点
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
		return calendar.getTimeInMillis();
	}

	/**
	 * @return 今天结束时间
	 */
	public static long getnTodayEndTimeInMillis() {
		Calendar calendar = Calendar.getInstance();
		// The last millisecond of the current day in the default time zone.
		calendar.set(Calendar.HOUR_OF_DAY, 23);// 23点
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);

		return calendar.getTimeInMillis();
	}

	/**
	 * 获取系统当前时间
	 *
	 * @return long 系统当前时间
	 */
	public static long getServerSynchronizeTime() {
		return (System.currentTimeMillis() - 0);
	}

	/**
	 * 自定义日期转换格式
	 * <p/>
	 * 注：(1)如果表达式大于0小于11,可以使用单个字符,如 M代表month
	 * (2)如果表达式大于12,使用2个字符,l表示小写的L,l = 'll';
	 *
	 * @param date1   2015-4-12
	 * @param patthen yyyy-M-dd
	 * @return
	 */
	public static Calendar getFormatDateToCalendar(String date1, String patthen) {
		SimpleDateFormat format = new SimpleDateFormat(patthen);
		Calendar calendar = Calendar.getInstance();
		try {
			// If parsing fails, the calendar keeps the current time instead of throwing.
			calendar.setTime(format.parse(date1));
		} catch (ParseException e) {
			e.printStackTrace();
			System.out.println("getFormatDateToCalendar.error");
		}
		return calendar;
	}

	/**
	 * 把yyyy-MM-dd HH:mm:ss格式的时间转为秒级时间戳
	 *
	 * @return
	 */
	public static long getStrTodate(String str) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			// If parsing fails, the current time is used, and the result is in seconds rather than
			// milliseconds.
			date = formatter.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime() / 1000;
	}


}
