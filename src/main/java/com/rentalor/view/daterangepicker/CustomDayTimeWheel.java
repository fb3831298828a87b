/*
 * Drives a pair of linked wheels, a start day and a finish day, looked up by id in the given view
 * and set up from one ScrollerConfig. The start wheel lists dates between the config's minimum and
 * maximum calendars. The finish wheel lists 31 dates counted from the chosen start day, its first
 * item being that start day. Each turn of the start wheel rebuilds the finish adapter, so its base
 * date follows. The start wheel must be set up first, because the finish wheel's base is read from
 * it.
 */
package com.rentalor.view.daterangepicker;

import android.content.Context;
import android.view.View;

import com.rentalor.lib.R;
import com.rentalor.view.daterangepicker.adapters.DayWheelAdapter;
import com.rentalor.view.daterangepicker.adapters.FinishDayWheelAdapter;
import com.rentalor.view.daterangepicker.config.ScrollerConfig;
import com.rentalor.view.daterangepicker.data.source.TimeRepository;
import com.rentalor.view.daterangepicker.wheel.OnWheelChangedListener;
import com.rentalor.view.daterangepicker.wheel.WheelView;

import java.util.Calendar;

public class CustomDayTimeWheel {

    private WheelView mDayView;
    private WheelView mFinishDayView;

    private DayWheelAdapter mDayAdapter;
    private FinishDayWheelAdapter mFinishDayAdapter;

    /**
     * Turning the start wheel makes its new position the finish wheel's base date;
     * updateFinishDays itself only clamps the finish index, so the finish offset in days is kept.
     */
    private OnWheelChangedListener mDayListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateFinishDays();
        }
    };

    private OnWheelChangedListener mFinishDayListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    };

    private ScrollerConfig mScrollerConfig;
    private TimeRepository mRepository;
    private Context mContext;

    public CustomDayTimeWheel(View view, ScrollerConfig config) {

        mScrollerConfig = config;
        mRepository = new TimeRepository(mScrollerConfig);
        mContext = view.getContext();

        initialize(view);
    }


    private void initialize(View view){

        mDayView = (WheelView) view.findViewById(R.id.day);
        mFinishDayView = (WheelView) view.findViewById(R.id.finish_day);

        mDayView.addChangingListener(mDayListener);
        mFinishDayView.addChangingListener(mFinishDayListener);

        initDayView();
        initFinishDayView();
    }


    private void initDayView(){
        updateDays();
        long timeDiff = mScrollerConfig.mCurCalendar.milliseconds  - mScrollerConfig.mMinCalendar.milliseconds;
        // The position is the day count from the minimum date to the current one; for example, a
        // minimum on epoch day 19000 and a current date on 19003 give item 3.
        int dayIndex = getDayDiff(mScrollerConfig.mCurCalendar.milliseconds,mScrollerConfig.mMinCalendar.milliseconds);
        mDayView.setCurrentItem(dayIndex);
    }


    private void initFinishDayView(){
        updateFinishDays();
        long timeDiff = mScrollerConfig.mCurFinishCalendar.milliseconds  - mScrollerConfig.mMinCalendar.milliseconds;
        // Counted from the start date rather than the minimum, to match the finish adapter, whose
        // item 0 is the start day; a start on epoch day 19003 and a finish on 19005 give item 2.
        int dayIndex = getDayDiff(mScrollerConfig.mCurFinishCalendar.milliseconds,mScrollerConfig.mCurCalendar.milliseconds);
        mFinishDayView.setCurrentItem(dayIndex);
    }






    private void updateDays() {
        // Does nothing while the wheel is GONE, so no adapter is set at construction in that case.
        if (mDayView.getVisibility() == View.GONE) return;
        long timeDiff = mScrollerConfig.mMinCalendar.milliseconds - mScrollerConfig.mCurCalendar.milliseconds;
        int minDay = getDayDiff(mScrollerConfig.mMinCalendar.milliseconds,mScrollerConfig.mCurCalendar.milliseconds);
        timeDiff = mScrollerConfig.mMaxCalendar.milliseconds  - mScrollerConfig.mCurCalendar.milliseconds;
        int maxDay = getDayDiff(mScrollerConfig.mMaxCalendar.milliseconds,mScrollerConfig.mCurCalendar.milliseconds);
        // The range bounds are day offsets from the current date; a minimum 3 days before and a
        // maximum 10 days after give -3 and 10, while item text is counted from the minimum date
        // set below.
        mDayAdapter = new DayWheelAdapter(mContext,minDay,maxDay,"%02d",mScrollerConfig.mDay);
        mDayAdapter.setConfig(mScrollerConfig);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.clear();
        minCalendar.setTimeInMillis(mScrollerConfig.mMinCalendar.milliseconds);
        mDayAdapter.setMinCalendar(minCalendar);
        mDayView.setViewAdapter(mDayAdapter);

        mDayView.setCyclic(mScrollerConfig.cyclic);
        // Wrapping is turned off when the range spans fewer days than the visible line count, so a
        // short list is shown without wrapping.
        if (maxDay - minDay < mScrollerConfig.mMaxLines) {
            mDayView.setCyclic(false);
        }
        int maxItemCount = mDayAdapter.getItemsCount();
        // Keeps the selection inside the new adapter; an index of 40 with 31 items moves to 30.
        if (mDayView.getCurrentItem() >= maxItemCount) {
            mDayView.setCurrentItem(maxItemCount-1,true);
        }
    }

    private void updateFinishDays() {
        if (mFinishDayView.getVisibility() == View.GONE) return;
        long timeDiff = mScrollerConfig.mMinCalendar.milliseconds - mScrollerConfig.mCurFinishCalendar.milliseconds;
        int minDay = getDayDiff(mScrollerConfig.mMinCalendar.milliseconds,mScrollerConfig.mCurFinishCalendar.milliseconds);
        timeDiff = mScrollerConfig.mMaxCalendar.milliseconds  - mScrollerConfig.mCurFinishCalendar.milliseconds;
        int maxDay = getDayDiff(mScrollerConfig.mMaxCalendar.milliseconds,mScrollerConfig.mCurFinishCalendar.milliseconds);

        //TODO 配置可选结束范围
        minDay = 0;
        // The computed bounds are replaced here, so the finish wheel always offers offsets 0 to 30
        // from the start day, whatever the configured maximum.
        maxDay = minDay + 30;

        mFinishDayAdapter = new FinishDayWheelAdapter(mContext,minDay,maxDay,"%02d",mScrollerConfig.mDay);
        // The base date is the start wheel's current selection, so mDayView must already hold its
        // position when this runs.
        Calendar minCalendar = getCurrentDay();
        mFinishDayAdapter.setMinCalendar(minCalendar);
        mFinishDayAdapter.setConfig(mScrollerConfig);
        mFinishDayView.setViewAdapter(mFinishDayAdapter);
        mFinishDayView.setCyclic(mScrollerConfig.cyclic);
        if (maxDay - minDay < mScrollerConfig.mMaxLines) {
            mFinishDayView.setCyclic(false);
        }
        int maxItemCount = mFinishDayAdapter.getItemsCount();
        if (mFinishDayView.getCurrentItem() >= maxItemCount) {
            mFinishDayView.setCurrentItem(maxItemCount-1,true);
        }
    }


    /**
     * Adds the start wheel's index in days to the minimum date; Calendar.add carries into month
     * and year, so a minimum of Dec 30 with item 3 gives Jan 2.
     */
    public Calendar getCurrentDay(){
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.clear();
        minCalendar.setTimeInMillis(mScrollerConfig.mMinCalendar.milliseconds);
        minCalendar.add(Calendar.DAY_OF_YEAR,mDayView.getCurrentItem());
        return  minCalendar;
    }

    /**
     * The result is the start day plus the finish offset; this needs the finish adapter built by
     * updateFinishDays, which is skipped while that wheel is GONE.
     */
    public Calendar getCurrentFinishDay(){
        // copy so the adapter's base calendar is not shifted
        Calendar minCalendar = (Calendar) mFinishDayAdapter.getMinCalendar().clone();
        minCalendar.add(Calendar.DAY_OF_YEAR,mFinishDayView.getCurrentItem());
        return  minCalendar;
    }


    /**
     * This is 86,400,000 ms; the int product fits before it is widened to long.
     */
    static final long DAY_MILLI_SECONDS = 24 * 3600 * 1000;
    /**
     * Counts UTC-day buckets, not elapsed time: each time is divided down to its epoch day. So
     * 23:00 and 01:00 on the next UTC day differ by 1, while two times 20 hours apart on the same
     * UTC day give 0.
     */
    private int getDayDiff(long time1,long time2){
        long day1 = time1 / DAY_MILLI_SECONDS;
        long day2 = time2 / DAY_MILLI_SECONDS;
        return (int)(day1 - day2) ;
    }
}
