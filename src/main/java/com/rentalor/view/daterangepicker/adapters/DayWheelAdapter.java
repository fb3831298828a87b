/*
 * Shows wheel items as dates instead of numbers. Each index is taken as a day offset from the base
 * calendar given to setMinCalendar, then formatted as a two-digit month and day followed by a
 * weekday label. The numeric range and item count still come from NumericWheelAdapter. Until a
 * base calendar is set, every item's text is empty.
 */
package com.rentalor.view.daterangepicker.adapters;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayWheelAdapter extends NumericWheelAdapter {

    private SimpleDateFormat sf;
    private Calendar curDay;
    private Calendar minDay;
    /**
     * Sunday comes first, so Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday,
     * indexes it after subtracting one.
     */
    String[] week = {"周日","周一","周二","周三","周四","周五","周六"};


    public DayWheelAdapter(Context context) {
        super(context);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    public DayWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    public DayWheelAdapter(Context context, int minValue, int maxValue,
                             String format) {
        super(context, minValue, maxValue, format);
        sf = new SimpleDateFormat("MM月dd日 ");
    }
    public DayWheelAdapter(Context context, int minValue, int maxValue,
                           String format,String unit) {
        super(context, minValue, maxValue, format,unit);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    @Override
    public CharSequence getItemText(int index) {

        String resultStr = "";

        if (minDay != null) {
            // Works on a clone so the shared base is never moved; a base of Mar 30 with index 3
            // gives Apr 2.
            curDay = (Calendar) minDay.clone();
            curDay.setFirstDayOfWeek(Calendar.SUNDAY);
            curDay.add(Calendar.DAY_OF_YEAR,index);

            Date date = curDay.getTime();
            String weekOfDate = getDayOfWeek(curDay.get(Calendar.DAY_OF_WEEK));

            resultStr = sf.format(date) + weekOfDate;
        }
        return resultStr;
    }

    public void setMinCalendar(Calendar calendar){
        this.minDay = calendar;
    }

    private String getDayOfWeek(int day){
        return week[day - 1];
    }

}
