/*
 * Exercises CalendarPickerView in range mode by tapping its day cells as a user would. newPicker
 * builds a picker for a date window and allows at most 31 selected days. Valid taps are recorded
 * in selected, and refused ones go to invalid with their over-maximum flag. The view is then laid
 * out at a fixed size so the month cells exist. findCell walks the view tree for the current-month
 * cell whose tag equals the day's Date, and both tap and the range-state check reach cells this
 * way.
 */
package com.torbelio.android.library.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarPickerViewTest {

    /**
     * Filled by the listeners of the picker a test builds; JUnit makes a new instance for each
     * test, so both lists start empty.
     */
    private final List<Date> selected = new ArrayList<>();
    private final List<Boolean> invalid = new ArrayList<>();

    private CalendarPickerView newPicker(Calendar min, Calendar max) {
        CalendarPickerView picker = new CalendarPickerView(RuntimeEnvironment.getApplication());
        picker.init(min.getTime(), max.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        // The 31-day cap is what makes the long range in the second test fail as over the maximum.
        picker.setMaxSelectedDays(31);
        picker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                selected.add(date);
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
        picker.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date, boolean isOverMax) {
                invalid.add(isOverMax);
            }
        });
        // Without a measure and layout pass the month rows hold no cells for findCell to find.
        relayout(picker);
        return picker;
    }

    /**
     * Lays the picker out at an exact 1080 by 4000 pixels; it is called again after a selection so
     * the range state is read from freshly laid-out cells.
     */
    private static void relayout(CalendarPickerView picker) {
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 4000);
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time of day and every other field, so the resulting Date matches the
        // cell tags by equals.
        cal.clear();
        cal.set(year, month, dayOfMonth);
        return cal;
    }

    /** Taps the cell of the given day, as a user would. */
    private static void tap(CalendarPickerView picker, Calendar day) {
        CalendarCellView cell = findCell(picker, day.getTime());
        if (cell == null) {
            throw new AssertionError("no cell for " + day.getTime());
        }
        cell.performClick();
    }

    private static CalendarCellView findCell(View view, Date date) {
        // Cells of a neighbouring month can carry the same date tag, so only current-month cells
        // count.
        if (view instanceof CalendarCellView && date.equals(view.getTag()) && ((CalendarCellView) view).isCurrentMonth()) {
            return (CalendarCellView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = findCell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twoTapsSelectTheRangeBetweenThem() {
        CalendarPickerView picker = newPicker(day(2026, Calendar.MARCH, 1), day(2026, Calendar.JUNE, 1));

        tap(picker, day(2026, Calendar.MARCH, 10));
        tap(picker, day(2026, Calendar.MARCH, 14));

        // Two taps give two callbacks, while getSelectedDates expands to every day between them:
        // day 10 through day 14 is five dates, with both ends included.
        assertEquals(2, selected.size());
        List<Date> range = picker.getSelectedDates();
        assertEquals(5, range.size());
        assertEquals(day(2026, Calendar.MARCH, 10).getTime(), range.get(0));
        assertEquals(day(2026, Calendar.MARCH, 14).getTime(), range.get(4));
        relayout(picker);
        // A day strictly inside the range is marked MIDDLE.
        assertEquals(CalendarCellView.RangeState.MIDDLE, findCell(picker, day(2026, Calendar.MARCH, 12).getTime()).getRangeState());
    }

    @Test
    public void rangeRulesEarlierTapRestartsAndTooLongOrOutsideIsRefused() {
        // The window begins on day 5, so the tap on day 2 falls outside it.
        CalendarPickerView picker = newPicker(day(2026, Calendar.MARCH, 5), day(2026, Calendar.JUNE, 1));

        // a day before the minimum is not selectable
        tap(picker, day(2026, Calendar.MARCH, 2));
        assertEquals(1, invalid.size());
        // A day before the minimum is reported with isOverMax false.
        assertEquals(Boolean.FALSE, invalid.get(0));

        // a second tap before the first starts the range again
        tap(picker, day(2026, Calendar.MARCH, 20));
        tap(picker, day(2026, Calendar.MARCH, 8));
        // Only day 8 remains; the earlier tap on day 20 is dropped.
        assertEquals(1, picker.getSelectedDates().size());
        assertEquals(day(2026, Calendar.MARCH, 8).getTime(), picker.getSelectedDate());

        // more than 31 days is refused as over the maximum
        tap(picker, day(2026, Calendar.APRIL, 20));
        // From day 8 to the tapped day spans 44 days counted inclusively (24 in the first month
        // and 20 in the next), which exceeds the 31 allowed, so isOverMax is true.
        assertEquals(Boolean.TRUE, invalid.get(1));
        // The refused tap leaves the earlier start day as the only selection.
        assertEquals(1, picker.getSelectedDates().size());
        assertTrue(picker.getSelectedDates().get(0).equals(day(2026, Calendar.MARCH, 8).getTime()));
    }
}
