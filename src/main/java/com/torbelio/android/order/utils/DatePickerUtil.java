/*
 * Wraps one DatePickerDialog for picking a date given as year-month-day text. The constructor
 * builds the dialog in a Holo light theme, then either caps it at yesterday or moves the selection
 * to today. show(String) preselects a parsed date, and setMinDate and setMaxDate clamp the picker
 * to the start or end of a parsed day. Every string date goes through getCalendarByInintData,
 * which converts the one-based month text to Calendar's zero-based month.
 */
package com.torbelio.android.order.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器辅助类
 *
 */
public class DatePickerUtil {

    /**
     * Null when the dialog could not be created; show, cancel, show(String) and the string min and
     * max setters skip their work in that case.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * @param isMaxDate true：允许客户选择的最大时间不能超过当前时间，false：则没有最大时间设置
     */
    public DatePickerUtil(Activity activity, OnDateSetListener listener, boolean isMaxDate) {
        datePickerDialog = getDatePickerDialog(activity, listener);
        // With the cap, the selection stays at the preset 1980-01-01; without it, the selection
        // starts on today's date.
        if (isMaxDate) {
            setMaxDate(datePickerDialog);
        } else {
            Calendar calendar = Calendar.getInstance();
            datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void show(String date) {
        if (TextUtil.isNotEmpty(date) && datePickerDialog != null) {
            // A value without exactly three dash-separated parts yields today's date rather than
            // null; each part must be an integer, for example "2015-3-9" selects 9 March 2015.
            Calendar ca = getCalendarByInintData(date);
            if (ca != null) {
                LogMgr.d("出生时间：" + ca.get(Calendar.YEAR) + "-" + ca.get(Calendar.MONTH) + "-" + ca.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.updateDate(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
            }
        }
        show();
    }


    /**
     * 设置最大日期，小于等于该日期
     *
     * @param stringDate
     */
    public void setMaxDate(String stringDate) {
        Calendar ca = getCalendarByInintData(stringDate);
        // Pushing the time fields to their maxima makes the limit 23:59:59.999 of that day, so the
        // day itself stays selectable; the limit is applied only when it lies after the epoch.
        ca.set(Calendar.HOUR_OF_DAY, ca.getMaximum(Calendar.HOUR_OF_DAY));
        ca.set(Calendar.MINUTE, ca.getMaximum(Calendar.MINUTE));
        ca.set(Calendar.SECOND, ca.getMaximum(Calendar.SECOND));
        ca.set(Calendar.MILLISECOND, ca.getMaximum(Calendar.MILLISECOND));
        long maxDateLong = ca.getTimeInMillis();
        if (datePickerDialog != null && maxDateLong > 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDateLong);
        }
    }

    public DatePicker getDatePicker() {
        return datePickerDialog.getDatePicker();
    }

    /**
     * 设置最小日期，大于等于该日期
     *
     * @param stringDate
     */
    public void setMinDate(String stringDate) {
        Calendar ca = getCalendarByInintData(stringDate);
        // Mirrors setMaxDate with 00:00:00.000, so the given day is the first selectable one.
        ca.set(Calendar.HOUR_OF_DAY, ca.getMinimum(Calendar.HOUR_OF_DAY));
        ca.set(Calendar.MINUTE, ca.getMinimum(Calendar.MINUTE));
        ca.set(Calendar.SECOND, ca.getMinimum(Calendar.SECOND));
        ca.set(Calendar.MILLISECOND, ca.getMinimum(Calendar.MILLISECOND));
        long minDateLong = ca.getTimeInMillis();
        if (datePickerDialog != null && minDateLong > 0) {
            datePickerDialog.getDatePicker().setMinDate(minDateLong);
        }
    }

    public void show() {
        if (datePickerDialog != null && !datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    public void cancel() {
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.cancel();
        }
    }


    private DatePickerDialog getDatePickerDialog(Activity activity, OnDateSetListener listener) {
        DatePickerDialog datePickerDialog = null;
        try {
            Context dialogContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
            // Month 0 is January, so the dialog opens on 1 January 1980 until updateDate moves it.
            datePickerDialog = new DatePickerDialog(dialogContext, listener, 1980, 0, 1);
        } catch (Throwable e) {
            datePickerDialog = null;
        }
        return datePickerDialog;
    }

    private void setMaxDate(DatePickerDialog datePickerDialog) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar maxDate = Calendar.getInstance();
        // Calendar rolls over month and year boundaries, so on 1 March this gives the last day of
        // February.
        maxDate.set(Calendar.DATE, maxDate.get(Calendar.DATE) - 1);
        int year = maxDate.get(Calendar.YEAR);
        int month = maxDate.get(Calendar.MONTH);
        int day = maxDate.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence month + 1 before the text is parsed back to
        // midnight at the start of yesterday in the default time zone.
        String maxDateStr = year + "-" + (month + 1) + "-" + day;
        Date maxDateObj = null;
        try {
            maxDateObj = sdf.parse(maxDateStr);
            long maxDateLong = maxDateObj.getTime();
            datePickerDialog.getDatePicker().setMaxDate(maxDateLong);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Calendar对象
     *
     * @param initData 格式为 年-月-日
     */
    private Calendar getCalendarByInintData(String initData) {
        // Starts from now, so the hour, minute and second keep the current clock unless a caller
        // resets them, as the min and max setters do.
        Calendar calendar = Calendar.getInstance();
        String[] params = initData.split("-");
        if (params.length == 3) {
            String strYear = params[0];
            String strMonth = params[1];
            String strDay = params[2];
            calendar.set(Integer.valueOf(strYear.trim()), Integer.valueOf(strMonth.trim()) - 1, Integer.valueOf(strDay.trim()));
        }
        return calendar;
    }

}
