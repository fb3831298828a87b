/*
 * Opens a calendar limited to a year-long window and returns the chosen days. The static starters
 * pack the type, the mode and the current days into the intent. onCreate reads them back, works
 * out the first selectable day, sets single or range selection, and preselects the current days
 * when they fit. The confirm button checks the selection in finishWithDays and returns both times.
 * A hotel picker with chooseBegin false and a known check-in picks only the check-out.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.ui.activity.BaseUiActivity;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.library.calendar.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks days on a calendar and gives them back as "beginDate" and "endDate" (milliseconds):
 * for a hotel either a new stay (choosing the check-in) or a new check-out after the given
 * check-in; for a partner trip its first and last day.
 */
public class DayPickerActivity extends BaseUiActivity {

    public static final String EXTRA_BEGIN_DATE = "beginDate";
    public static final String EXTRA_END_DATE = "endDate";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CHOOSE_BEGIN = "chooseBegin";
    private static final int TYPE_HOTEL = 1;
    private static final int TYPE_PARTNER = 2;
    /**
     * The number of days the window spans after its first selectable day. When preselecting, the
     * day at the window's end is excluded.
     */
    private static final int MAX_DAYS_AHEAD = 365;

    private CalendarPickerView mCalendarView;
    private int mType;
    private boolean mChooseBegin;
    private long mBeginTime;

    public static void startHotelDayPickerForResult(Activity activity, boolean chooseBegin, long beginTime, long endTime, int requestCode) {
        activity.startActivityForResult(newIntent(activity, TYPE_HOTEL, chooseBegin, beginTime, endTime), requestCode);
    }

    public static void startHotelDayPickerForResult(Fragment fragment, boolean chooseBegin, long beginTime, long endTime, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getContext(), TYPE_HOTEL, chooseBegin, beginTime, endTime), requestCode);
    }

    public static void startPartnerDayPickerForResult(Activity activity, long beginTime, long endTime, int requestCode) {
        // Partner pickers always pass chooseBegin true, so they always pick a range.
        activity.startActivityForResult(newIntent(activity, TYPE_PARTNER, true, beginTime, endTime), requestCode);
    }

    public static void startPartnerDayPickerForResult(Fragment fragment, long beginTime, long endTime, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getContext(), TYPE_PARTNER, true, beginTime, endTime), requestCode);
    }

    private static Intent newIntent(Context context, int type, boolean chooseBegin, long beginTime, long endTime) {
        Intent intent = new Intent(context, DayPickerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CHOOSE_BEGIN, chooseBegin);
        intent.putExtra(EXTRA_BEGIN_DATE, beginTime);
        intent.putExtra(EXTRA_END_DATE, endTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type falls back to hotel, and a missing chooseBegin falls back to choosing the
        // whole stay.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_HOTEL);
        mChooseBegin = getIntent().getBooleanExtra(EXTRA_CHOOSE_BEGIN, true);
        mBeginTime = getIntent().getLongExtra(EXTRA_BEGIN_DATE, 0);
        long endTime = getIntent().getLongExtra(EXTRA_END_DATE, 0);

        mCalendarView = new CalendarPickerView(this);
        setContentView(mCalendarView);

        // The window starts at local midnight today.
        Calendar min = dayStart(System.currentTimeMillis());
        // Same test as in finishWithDays. The two must stay in step, or the calendar mode and the
        // returned times would disagree.
        boolean chooseEnd = mType == TYPE_HOTEL && !mChooseBegin && mBeginTime > 0;
        if (chooseEnd) {
            // The check-out is at least one night after the check-in.
            min = dayStart(mBeginTime);
            min.add(Calendar.DAY_OF_MONTH, 1);
        }
        // max is min plus 365 days. With a check-in at 15:00 on day D, min is day D+1 at 00:00 and
        // max is day D+366 at 00:00.
        Calendar max = (Calendar) min.clone();
        max.add(Calendar.DAY_OF_MONTH, MAX_DAYS_AHEAD);
        CalendarPickerView.FluentInitializer init = mCalendarView.init(min.getTime(), max.getTime());
        if (chooseEnd) {
            init.inMode(CalendarPickerView.SelectionMode.SINGLE);
            // The old check-out is preselected only if it lies inside the window. A stale or
            // missing one (0) leaves nothing selected.
            if (endTime >= min.getTimeInMillis() && endTime < max.getTimeInMillis()) {
                init.withSelectedDate(new Date(endTime));
            }
        } else {
            init.inMode(CalendarPickerView.SelectionMode.RANGE);
            // The old range is preselected only when it starts no earlier than min, ends no
            // earlier than it starts and ends before max. A zero begin time never passes.
            if (mBeginTime >= min.getTimeInMillis() && endTime >= mBeginTime && endTime < max.getTimeInMillis()) {
                List<Date> selected = new ArrayList<>();
                selected.add(new Date(mBeginTime));
                selected.add(new Date(endTime));
                init.withSelectedDates(selected);
            }
        }
    }

    @Override
    protected void initTitleView() {
        // Any type other than TYPE_PARTNER gets the hotel title.
        setTitle(mType == TYPE_PARTNER ? "选择出行日期" : "选择入住离店日期");
        addTitleBackView();
        addTitleRightView("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithDays();
            }
        });
    }

    private void finishWithDays() {
        List<Date> selected = mCalendarView.getSelectedDates();
        // Confirming with nothing selected only shows a toast and keeps the screen open.
        if (selected == null || selected.isEmpty()) {
            ToastUtil.showToast("请选择日期");
            return;
        }
        long begin;
        long end;
        if (mType == TYPE_HOTEL && !mChooseBegin && mBeginTime > 0) {
            // The check-in is returned unchanged, with its original time of day, and the check-out
            // is the one picked day.
            begin = mBeginTime;
            end = selected.get(0).getTime();
        } else {
            begin = selected.get(0).getTime();
            end = selected.get(selected.size() - 1).getTime();
            // In range mode one picked day gives begin equal to end. Hotels need two different
            // days, while a partner trip may last a single day.
            if (mType == TYPE_HOTEL && end <= begin) {
                ToastUtil.showToast("请选择入住和离店日期");
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_BEGIN_DATE, begin);
        data.putExtra(EXTRA_END_DATE, end);
        setResult(RESULT_OK, data);
        finish();
    }

    private static Calendar dayStart(long timeMillis) {
        // Uses the device's default time zone, so day starts are local midnights.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
