/*
 * Works out, in a city's local time zone given as an offset such as "-0500", whether local time
 * falls in the 22:00 or after-9:30 windows, and exposes the current local hour and minute. It also
 * keeps, per city, the epoch time of the last phone request in the "OnWayRecommendActivity"
 * preference store. writeRequestPhoneTime sets that stamp, and todayHaveRequest checks whether it
 * falls on the current local day. Each time query builds a fresh Calendar in mTimezone.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;

import com.rentalor.prefs.ExSharedPrefs;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 判断在路上
 */
public class QaOnWayUtil {

	/**
	 * Preference store that holds, per city, the millis of the last phone request.
	 */
	private ExSharedPrefs mExSharedPrefs;
	/**
	 * Zone ID such as "GMT-05:00", built once in the constructor; every time read uses it.
	 */
	private String mTimezone;
	private String mCityId;

	public QaOnWayUtil(Context context, String localTimezone, String cityId) {
		// The city id becomes part of the preference key, so each city keeps its own last-request
		// time.
		mCityId= cityId;
		// -0500 转成GMT-05:00
		try {
			// Turns "-0500" into "GMT-05" + ":" + "00" = "GMT-05:00". On null or short input
			// mTimezone is set to GMT. An ID that TimeZone cannot parse
			// falls back to GMT.
			mTimezone = "GMT" + localTimezone.subSequence(0, 3) + ":" + localTimezone.substring(3);
		} catch (Exception e) {
			mTimezone = "GMT";
		}
		// The store name is fixed, so all instances share one preference file and are separated
		// only by city key.
		mExSharedPrefs = new ExSharedPrefs(context, "OnWayRecommendActivity");
	}

	/** 当地时间是否在22点到24点之间 */
	public boolean localTimeIn2200T2400() {
		int hour = getLocalTimeHourMinute()[0];
		// HOUR_OF_DAY runs from 0 to 23, so this is true from 22:00 to 23:59 local time.
		if (hour >= 22 && hour <= 24) {
			return true;
		} else {
			return false;
		}
	}

	/** 当地时间是否在9点30分之后 */
	public boolean localTimeIn0930T2400() {
		int hourMinute[] = getLocalTimeHourMinute();
		// For example, 8:45 gives false, 9:29 gives false, 9:30 gives true and 10:05 gives true.
		if (hourMinute[0] > 9 || (hourMinute[0] >= 9 && hourMinute[1] >= 30)) {
			return true;
		} else {
			return false;
		}
	}

	/** 获取当地时间 hour和minute */
	private int[] getLocalTimeHourMinute() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
		// Index 0 holds the hour (0 to 23) and index 1 the minute (0 to 59).
		int hourMinute[] = {calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
		return hourMinute;
	}

	/** 当天是否已经询问过手机 */
	public boolean todayHaveRequest() {
		// A stored value that is not above 0 is treated as never asked, and the method returns
		// false.
		long saveTime = mExSharedPrefs.getLong("OnWayRecommendTime_Time_" + mCityId);
		Calendar calendar = Calendar.getInstance();
		if (saveTime > 0) {
			Calendar saveCalendar = Calendar.getInstance();
			// Both calendars use the city's zone, so "today" means the city's local date, not the
			// device's. For example, a request saved at 23:30 at GMT-05:00 gives false at 00:10
			// the next local day.
			calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
			saveCalendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
			saveCalendar.setTimeInMillis(saveTime);
			if (calendar.get(Calendar.YEAR) == saveCalendar.get(Calendar.YEAR)
					&& calendar.get(Calendar.DAY_OF_MONTH) == saveCalendar.get(Calendar.DAY_OF_MONTH)
					&& calendar.get(Calendar.MONTH) == saveCalendar.get(Calendar.MONTH)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void writeRequestPhoneTime() {
		// Stores absolute epoch millis; which day they belong to is decided only when
		// todayHaveRequest reads them in mTimezone.
		mExSharedPrefs.putLong("OnWayRecommendTime_Time_" + mCityId, System.currentTimeMillis());
	}

	public int getCurrentHour() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public String getCurrentHourStr() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
		// Not zero-padded: nine o'clock gives "9", not "09".
		return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
	}

	public int getCurrentMinute() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
		return calendar.get(Calendar.MINUTE);
	}

	public String getCurrentMinuteStr() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(mTimezone));
		// Not zero-padded: minute five gives "5".
		return String.valueOf(calendar.get(Calendar.MINUTE));
	}
}
