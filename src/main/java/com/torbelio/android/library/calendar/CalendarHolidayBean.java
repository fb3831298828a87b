/*
 * Plain data holder for one year of holidays, nested from year to months to dated names. Every
 * value is kept as a string, and nothing here parses or checks them.
 */
package com.torbelio.android.library.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 一年的法定节假日：按月分组，每月列出其节日。
 */
public class CalendarHolidayBean {

	private String year;
	/**
	 * Starts empty so getMonths returns a list before any setter runs; setMonths can still replace
	 * it with null.
	 */
	private List<CalendarHolidayMonth> months = new ArrayList<CalendarHolidayMonth>();

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<CalendarHolidayMonth> getMonths() {
		return months;
	}

	public void setMonths(List<CalendarHolidayMonth> months) {
		this.months = months;
	}

	public static class CalendarHolidayMonth {
		private String month;
		/**
		 * Same rule: empty by default, and setHolidays can replace it.
		 */
		private List<CalendarHolidayDate> holidays = new ArrayList<CalendarHolidayDate>();

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public List<CalendarHolidayDate> getHolidays() {
			return holidays;
		}

		public void setHolidays(List<CalendarHolidayDate> holidays) {
			this.holidays = holidays;
		}
	}

	public static class CalendarHolidayDate {
		private String date;
		private String name;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
