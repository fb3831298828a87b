/*
 * Lets the user pick the insurance dates on a calendar in range mode. The window starts at
 * midnight today, moved forward by the advance days, and runs for one year. Any dates the caller
 * sent are pre-selected, and the span is capped at maxDays when that is positive. Confirming
 * returns the first and last selected dates. Callers should launch it through
 * startActivity4Result, which packs exactly the extras onCreate reads, and read the list from the
 * "data01" extra of the result intent.
 */
package com.torbelio.android.order.activity.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks the dates of a tied insurance on a calendar: one start date (a one-year policy) or a start
 * and an end date, no earlier than the product's advance days and no longer than its maximum days.
 * The chosen dates go back in "data01" (a list of one or two dates).
 */
public class InsuranceDateSelectActivity extends BaseUiActivity {

    /**
     * These keys are shared by startActivity4Result and onCreate, so renaming one side alone makes
     * the screen silently fall back to the defaults.
     */
    private static final String EXTRA_SELECTED = "selected";
    private static final String EXTRA_ADV_DAYS = "advDays";
    private static final String EXTRA_MAX_DAYS = "maxDays";

    private CalendarPickerView mCalendarView;
    /**
     * A value of 0 or less, which is also the default when the extra is absent, means no cap is
     * set on the selection.
     */
    private int mMaxDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxDays = getIntent().getIntExtra(EXTRA_MAX_DAYS, 0);
        mCalendarView = new CalendarPickerView(this);
        setContentView(mCalendarView);

        // Clearing the time of day makes the first selectable day start at midnight. For example,
        // with advDays 3, opening the screen on the 10th at 15:20 gives min = the 13th at 00:00.
        Calendar min = Calendar.getInstance();
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);
        min.add(Calendar.DAY_OF_MONTH, getIntent().getIntExtra(EXTRA_ADV_DAYS, 0));
        // max is a clone because Calendar is mutable; adding a year to min itself would shift the
        // lower bound as well.
        Calendar max = (Calendar) min.clone();
        max.add(Calendar.YEAR, 1);
        // withSelectedDates is called on the initializer returned here, so the pre-selection has
        // to come after init and inMode.
        CalendarPickerView.FluentInitializer init = mCalendarView.init(min.getTime(), max.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        // This is an unchecked cast of what startActivity4Result stored. It is null when the
        // caller passed null, and isNotEmpty then skips the pre-selection.
        List<Date> selected = (List<Date>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (CollectionUtil.isNotEmpty(selected)) {
            init.withSelectedDates(selected);
        }
        // The cap is applied only for a positive value, so the default of 0 leaves the length of
        // the range unlimited.
        if (mMaxDays > 0) {
            mCalendarView.setMaxSelectedDays(mMaxDays);
        }
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.qyorder_insurance_label);
        addTitleBackView();
        addTitleRightView(getString(R.string.qyorder_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithDates();
            }
        });
    }

    /**
     * Only the two ends of the selection are kept. Selecting the 13th through the 15th returns
     * [13th, 15th], and a single tap on the 13th returns [13th].
     */
    private void finishWithDates() {
        List<Date> dates = mCalendarView.getSelectedDates();
        if (CollectionUtil.isEmpty(dates)) {
            // With nothing selected, the screen shows a toast and stays open, and no result is
            // set.
            ToastUtil.showToast(this, "请选择日期");
            return;
        }
        ArrayList<Date> result = new ArrayList<>();
        result.add(dates.get(0));
        if (dates.size() > 1) {
            result.add(dates.get(dates.size() - 1));
        }
        Intent data = new Intent();
        data.putExtra("data01", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The caller receives the dates in its onActivityResult under requestCode; selectedDates may
     * be null.
     */
    public static void startActivity4Result(Activity activity, int requestCode, ArrayList<Date> selectedDates, int orderAdvDays, int maxDays) {
        Intent intent = new Intent(activity, InsuranceDateSelectActivity.class);
        intent.putExtra(EXTRA_SELECTED, selectedDates);
        intent.putExtra(EXTRA_ADV_DAYS, orderAdvDays);
        intent.putExtra(EXTRA_MAX_DAYS, maxDays);
        activity.startActivityForResult(intent, requestCode);
    }
}
