/*
 * Renders finish-day wheel items as dates offset from a base calendar, in the same format as the
 * start-day adapter, except that index 0 always shows a fixed label instead of a date.
 * getMinCalendar hands the base back, so the caller can rebuild the selected date from the wheel
 * index.
 */
package com.rentalor.view.daterangepicker.adapters;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FinishDayWheelAdapter extends NumericWheelAdapter {

    private SimpleDateFormat sf;
    private Calendar curDay;
    private Calendar minDay;
    String[] week = {"周日","周一","周二","周三","周四","周五","周六"};


    public FinishDayWheelAdapter(Context context) {
        super(context);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    public FinishDayWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    public FinishDayWheelAdapter(Context context, int minValue, int maxValue,
                                 String format) {
        super(context, minValue, maxValue, format);
        sf = new SimpleDateFormat("MM月dd日 ");
    }
    public FinishDayWheelAdapter(Context context, int minValue, int maxValue,
                                 String format,String unit) {
        super(context, minValue, maxValue, format,unit);
        sf = new SimpleDateFormat("MM月dd日 ");
    }

    @Override
    public CharSequence getItemText(int index) {

        String resultStr = "";

        // Checked before the base calendar, so item 0 has text even when no base is set.
        if (index == 0) {
            resultStr = "当天";
            return resultStr;
        }

        if (minDay != null) {
            // The index counts days after the base; a base of Jan 31 with index 1 gives Feb 1.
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

    /**
     * Returns the stored instance itself, so a caller that changes it shifts every item's text;
     * CustomDayTimeWheel clones it first.
     */
    public Calendar getMinCalendar(){
        return this.minDay;
    }

    private String getDayOfWeek(int day){
        return week[day - 1];
    }

}
