/*
 * Bottom dialog around CalendarPickerView for picking a date range from today up to six months
 * ahead, at most 31 days long. The range is reported through OnDateRangeSelectedListener in
 * milliseconds. The caller passes the current range to preselect, sets the listener, then shows
 * the dialog. Confirming reads the calendar's selection and always dismisses the dialog.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.android.library.calendar.DefaultDayViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 结伴出发日期：从今天起半年内选一段（最多31天），确定后回调起止时间（毫秒）。
 */
public class BiuTogetherPostDatePickerDialog extends Dialog {

    private final CalendarPickerView mCalendarView;
    private OnDateRangeSelectedListener mListener;

    public BiuTogetherPostDatePickerDialog(Context context, long startMillis, long endMillis) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_biu_together_date_picker);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom and stretched to full width, with height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setCustomDayView(new CustomDayAdapter());
        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 6);
        CalendarPickerView.FluentInitializer initializer = mCalendarView.init(new Date(), max.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        // A range is preselected only when a start exists and the end is not before it; a fresh
        // post passes 0 and 0 and opens with nothing selected.
        if (startMillis > 0 && endMillis >= startMillis) {
            List<Date> dates = new ArrayList<>();
            dates.add(new Date(startMillis));
            dates.add(new Date(endMillis));
            initializer.withSelectedDates(dates);
        }
        List<CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(new CalendarCellTodayDecoryator(context.getResources().getColor(R.color.black_trans99)));
        mCalendarView.setDecorators(decorators);
        mCalendarView.setMaxSelectedDays(31);
        findViewById(R.id.tvDateConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Date> selected = mCalendarView.getSelectedDates();
                // The first and last selected dates give start and end, so a pick from the 3rd to
                // the 5th reports the 3rd and the 5th. An empty selection or missing listener
                // reports nothing, but the dialog still closes.
                if (CollectionUtil.isNotEmpty(selected) && mListener != null) {
                    mListener.onDateRangeSelected(selected.get(0).getTime(),
                            selected.get(selected.size() - 1).getTime());
                }
                dismiss();
            }
        });
    }

    public void setOnDateRangeSelectedListener(OnDateRangeSelectedListener listener) {
        mListener = listener;
    }

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(long startMillis, long endMillis);
    }

    /**
     * 日期格子，同日历库默认样式
     */
    public static class CustomDayAdapter extends DefaultDayViewAdapter {
    }

    /**
     * 今天的格子显示"今天"
     */
    public static class CalendarCellTodayDecoryator implements CalendarCellDecorator {

        private final int mTextColor;

        public CalendarCellTodayDecoryator(int textColor) {
            mTextColor = textColor;
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            if (cellView.isToday()) {
                String today = cellView.getResources().getString(R.string.biu_together_today);
                // Today's day number is replaced by the string resource, with the text set only
                // when it differs from what the cell already shows.
                if (!today.contentEquals(cellView.getDayOfMonthTextView().getText())) {
                    cellView.getDayOfMonthTextView().setText(today);
                }
                cellView.getDayOfMonthTextView().setTextColor(mTextColor);
            }
        }
    }
}
