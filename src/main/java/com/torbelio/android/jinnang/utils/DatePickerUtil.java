/*
 * Wraps a light Holo DatePickerDialog that works with "year-month-day" strings whose month counts
 * from 1. The constructor either caps choices at yesterday or opens on today. show(val) moves the
 * picker to a given date first, and setMinDate/setMaxDate bound it to whole days. If building the
 * dialog fails, the field stays null, which show, cancel and the public date setters check before
 * touching it.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerUtil {

	private DatePickerDialog	datePickerDialog;

	public DatePickerUtil(Activity activity, DatePickerDialog.OnDateSetListener callBack, boolean isMaxDate) {
		this.datePickerDialog = getDatePickerDialog(activity, callBack);
		if (isMaxDate) {
			setMaxDate(datePickerDialog);
		} else {
			Calendar calendar = Calendar.getInstance();
			datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}
	}

	public DatePickerDialog getDatePickerDialog() {
		return datePickerDialog;
	}

	public void show(String val) {
		if (TextUtil.isNotEmpty(val) && datePickerDialog != null) {
			Calendar cal = getCalendarByInintData(val);
			if (cal != null) {
				LogMgr.d("出生时间：" + cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH) + "-" + cal.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			}

		}
		show();
	}

	/**
	 * Uses the last millisecond of that day, so the day itself stays selectable.
	 */
	public void setMaxDate(String dateStr) {
		Calendar cal = getCalendarByInintData(dateStr);
		cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
		long time = cal.getTimeInMillis();
		// A result at or before the epoch is ignored.
		if (datePickerDialog != null && time > 0) {
			datePickerDialog.getDatePicker().setMaxDate(time);
		}
	}

	public DatePicker getDatePicker() {
		return datePickerDialog.getDatePicker();
	}

	public void setMinDate(String dateStr) {
		Calendar cal = getCalendarByInintData(dateStr);
		// Uses the first millisecond of that day, so the whole day is allowed.
		cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
		cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
		cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
		long time = cal.getTimeInMillis();
		if (datePickerDialog != null && time > 0) {
			datePickerDialog.getDatePicker().setMinDate(time);
		}
	}

	public void show() {
		if (datePickerDialog != null && (!datePickerDialog.isShowing())) {
			datePickerDialog.show();
		}
	}

	public void cancel() {
		if (datePickerDialog != null && datePickerDialog.isShowing()) {
			datePickerDialog.cancel();
		}
	}

	private DatePickerDialog getDatePickerDialog(Activity activity, DatePickerDialog.OnDateSetListener callBack) {
		try {
			// Any failure while building the dialog yields null instead of throwing.
			return new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog), callBack, 1980, 0, 1);
		} catch (Throwable e) {
		}
		return null;
	}

	// 小于当前日期
	private void setMaxDate(DatePickerDialog dialog) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// Subtracting one day lets Calendar roll back across the ends of months and years, for
		// example from the 1st to the previous month's last day.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1); // 小于当日
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		try {
			// Formatting and reparsing yields midnight at the start of yesterday, so neither today
			// nor any later day can be picked. Calendar months are 0-based, hence month + 1.
			Date date2 = sf.parse(year + "-" + (month + 1) + "-" + day);
			dialog.getDatePicker().setMaxDate(date2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private Calendar getCalendarByInintData(String dateStr) {
		Calendar calendar = Calendar.getInstance();
		// A string that "-" does not split into exactly three parts leaves the current date and
		// time, and non-numeric parts throw NumberFormatException. The time of day stays the
		// current one.
		String dataArr[] = dateStr.split("-");
		if (dataArr.length == 3) {
			String yearParam = dataArr[0];
			String monthParam = dataArr[1];
			String dayParam = dataArr[2];
			calendar.set(Integer.valueOf(yearParam.trim()), Integer.valueOf(monthParam.trim()) - 1, Integer.valueOf(dayParam.trim()));
		}
		return calendar;
	}
}
