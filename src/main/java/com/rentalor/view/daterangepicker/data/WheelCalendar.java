/*
 * Splits a millisecond time once, in the default time zone, into year, month, day, hour and
 * minute; changing milliseconds later does not refresh them.
 */
package com.rentalor.view.daterangepicker.data;

import java.util.Calendar;

/**
 * A moment of a date picker, in milliseconds since the epoch, with its calendar fields.
 */
public class WheelCalendar {

    public long milliseconds;
    public int year, month, day, hour, minute;

    public WheelCalendar(long millis) {
        milliseconds = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to give 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
