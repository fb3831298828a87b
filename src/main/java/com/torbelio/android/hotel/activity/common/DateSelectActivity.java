package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.library.calendar.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a hotel stay on a calendar: a check-in day from today on and a later check-out day. The
 * stay goes back under request code 112 in "data01", a list of the two dates.
 */
public class DateSelectActivity extends BaseUiActivity {

    public static final int REQUEST_CODE_DATE_SELECT = 112;
    public static final String EXTRA_RESULT_DATES = "data01";
    private static final String EXTRA_SELECTED = "selected";
    /** A stay is booked at most this many days ahead, for at most MAX_NIGHTS nights. */
    private static final int MAX_DAYS_AHEAD = 180;
    private static final int MAX_NIGHTS = 28;

    private CalendarPickerView mCalendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCalendarView = new CalendarPickerView(this);
        setContentView(mCalendarView);

        Calendar min = Calendar.getInstance();
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        Calendar max = (Calendar) min.clone();
        max.add(Calendar.DAY_OF_MONTH, MAX_DAYS_AHEAD);
        CalendarPickerView.FluentInitializer init = mCalendarView.init(min.getTime(), max.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        List<Date> selected = (List<Date>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (isValidStay(selected, min.getTime())) {
            init.withSelectedDates(selected);
        }
        mCalendarView.setMaxSelectedDays(MAX_NIGHTS + 1);
    }

    @Override
    protected void initTitleView() {
        setTitle("选择入住离店日期");
        addTitleBackView();
        addTitleRightView("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithDates();
            }
        });
    }

    private void finishWithDates() {
        List<Date> stay = getStay(mCalendarView.getSelectedDates());
        if (stay == null) {
            ToastUtil.showToast(this, "请选择入住和离店日期");
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_DATES, (ArrayList<Date>) stay);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The stay of a calendar selection: its first and last day, or null when it does not span at
     * least one night.
     */
    static List<Date> getStay(List<Date> selectedDates) {
        if (CollectionUtil.size(selectedDates) < 2) {
            return null;
        }
        Date checkIn = selectedDates.get(0);
        Date checkOut = selectedDates.get(selectedDates.size() - 1);
        if (!checkOut.after(checkIn)) {
            return null;
        }
        ArrayList<Date> stay = new ArrayList<>();
        stay.add(checkIn);
        stay.add(checkOut);
        return stay;
    }

    /** A preset stay is shown only when it starts today or later and spans at least one night. */
    static boolean isValidStay(List<Date> dates, Date today) {
        return getStay(dates) != null && !dates.get(0).before(today);
    }

    private static Intent newIntent(Context context, List<Date> selectedDates) {
        Intent intent = new Intent(context, DateSelectActivity.class);
        if (selectedDates != null) {
            intent.putExtra(EXTRA_SELECTED, new ArrayList<>(selectedDates));
        }
        return intent;
    }

    public static void startActivity4Result(Activity activity) {
        startActivity4Result(activity, null);
    }

    public static void startActivity4Result(Activity activity, List<Date> selectedDates) {
        activity.startActivityForResult(newIntent(activity, selectedDates), REQUEST_CODE_DATE_SELECT);
    }

    public static void startActivity4Result(Fragment fragment, List<Date> selectedDates) {
        fragment.startActivityForResult(newIntent(fragment.getContext(), selectedDates), REQUEST_CODE_DATE_SELECT);
    }
}
