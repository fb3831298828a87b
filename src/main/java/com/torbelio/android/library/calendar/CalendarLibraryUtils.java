/*
 * Static date helpers for the calendar: they parse and format yyyy-MM-dd and yyyy-MM strings,
 * index holiday data by month and date key, and count calendar days between two dates.
 */
package com.torbelio.android.library.calendar;

import android.text.format.DateFormat;

import com.torbelio.android.library.calendar.CalendarHolidayBean.CalendarHolidayDate;
import com.torbelio.android.library.calendar.CalendarHolidayBean.CalendarHolidayMonth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarLibraryUtils {

	public static final String DATE_FORMAT_SIMPLE = "yyyy-MM-dd";

	public static Date fromatDateFromPatter(String format) {
		// A new formatter is built on each call, using the default locale and time zone, and the
		// method returns null when the text does not parse.
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_SIMPLE);
		Date date = null;
		try {
			date = formatter.parse(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取格式化过后的月份
	 * 
	 * @param date
	 * @return
	 */
	public static String getFormatMonthByDate(long date) {
		String formatStyle = "yyyy-MM";
		// The long is read as epoch milliseconds and formatted in the device's local time zone.
		return DateFormat.format(formatStyle, date).toString();
	}

	public static String getSimpleTime(long date) {
		String formatStyle = DATE_FORMAT_SIMPLE;
		return DateFormat.format(formatStyle, date).toString();
	}

	/**
	 * 格式化数据
	 * 
	 * @param years
	 * @return
	 */
	public static Map<CalendarHolidayMonth, Map<String, CalendarHolidayDate>> formatHolidaysList(List<CalendarHolidayBean> years) {
		Map<CalendarHolidayMonth, Map<String, CalendarHolidayDate>> formatMonths = new HashMap<CalendarHolidayMonth, Map<String, CalendarHolidayDate>>();
		// Null or empty input gives an empty map rather than null.
		if (years == null || years.size() <= 0) {
			return formatMonths;
		}

		for (CalendarHolidayBean bean : years) {
			List<CalendarHolidayMonth> months = bean.getMonths();
			for (CalendarHolidayMonth month : months) {
				// Each month gets its own map, so a month without holidays still maps to an empty
				// map; if two holidays share a date key, the last one wins.
				Map<String, CalendarHolidayDate> hashMap = new HashMap<String, CalendarHolidayDate>();
				if (month.getHolidays().size() > 0) {
					List<CalendarHolidayDate> dates = month.getHolidays();
					for (CalendarHolidayDate date : dates) {
						hashMap.put(date.getDate(), date);
					}
				}
				// The month object itself is the key, so lookups depend on how
				// CalendarHolidayMonth defines equality.
				formatMonths.put(month, hashMap);
			}
		}
		return formatMonths;
	}

	/**
	 * 获取两日期的天数差
	 * 
	 * @param fromDate
	 * @param toDate
	 * @return
	 */
	public static int getDaysDiff(Date fromDate, Date toDate) {
		int diffDays = 1;
		if (fromDate != null && toDate != null) {
			// Adding each date's own zone offset turns both instants into local wall-clock time,
			// so a daylight-saving change between them does not cost a day.
			long diff = toDate.getTime() + TimeZone.getDefault().getOffset(toDate.getTime()) - fromDate.getTime() - TimeZone.getDefault().getOffset(fromDate.getTime());
			long diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
			// The conversion truncates and the count is inclusive: midnight on the 10th to
			// midnight on the 12th is 48 hours, which gives 2 + 1 = 3, and the same day gives 1.
			diffDays = (int) diffInDays + 1;
		} else {
			// A null on either side is reported as -1.
			diffDays = -1;
		}
		return diffDays;

	}

}
