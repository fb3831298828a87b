/*
 * Plain public fields that the dialog, adapters and TimeRepository read directly; the date
 * defaults come from the clock when each instance is created.
 */
package com.rentalor.view.daterangepicker.config;

import com.rentalor.view.daterangepicker.data.WheelCalendar;
import com.rentalor.view.daterangepicker.listener.OnDateSetListener;

/**
 * The settings of a date range picker: the first and last day offered, the start and finish day
 * shown first, the texts, the wheel look and the callback.
 */
public class ScrollerConfig {

    /**
     * One day in milliseconds; being long, it keeps 365 * DAY from overflowing int.
     */
    public static final long DAY = 24L * 3600 * 1000;

    public WheelCalendar mMinCalendar = new WheelCalendar(System.currentTimeMillis());
    /**
     * One year after creation; the start and finish defaults below are now and one day later.
     */
    public WheelCalendar mMaxCalendar = new WheelCalendar(System.currentTimeMillis() + 365 * DAY);
    public WheelCalendar mCurCalendar = new WheelCalendar(System.currentTimeMillis());
    public WheelCalendar mCurFinishCalendar = new WheelCalendar(System.currentTimeMillis() + DAY);

    /** Unit appended to a plain number item. */
    public String mDay = "日";
    public boolean cyclic = false;
    /** Number of items a wheel shows at once. */
    public int mMaxLines = 5;

    public String mTitleString = "选择日期";
    public String mCancelString = "取消";
    public String mSureString = "确定";
    /**
     * ARGB colours: the first for other items, the selector one for the centred item.
     */
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    /** Text size of the wheel items, in sp. */
    public int mWheelTVSize = 14;

    public OnDateSetListener mCallback;
}
