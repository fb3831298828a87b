/*
 * Exercises the day-range wheels and their dialog over a fixed window in 2026 UTC: minimum Jan 1,
 * maximum Jan 10, start Jan 3 and finish Jan 5. setUp pins the default time zone to UTC so the
 * midnight values from utc() match the ones the wheels compute. It then inflates the dialog layout
 * whose day and finish_day wheels CustomDayTimeWheel fills from the config. One test drives the
 * wheels directly, and the other presses the dialog's confirm view and reads the range handed to
 * the listener.
 */
package com.rentalor.view.daterangepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.rentalor.lib.R;
import com.rentalor.view.daterangepicker.config.ScrollerConfig;
import com.rentalor.view.daterangepicker.data.WheelCalendar;
import com.rentalor.view.daterangepicker.listener.OnDateSetListener;
import com.rentalor.view.daterangepicker.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDayTimeWheelTest {

    private ScrollerConfig mConfig;
    private View mView;

    /**
     * Returns midnight UTC of a day in 2026; month is 1-based and shifted to Calendar's 0-based
     * month. clear() zeroes every other field, including milliseconds, so two calls for the same
     * day give equal values.
     */
    private static long utc(int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(2026, month - 1, day, 0, 0);
        return c.getTimeInMillis();
    }

    @Before
    public void setUp() {
        // TimeZone.setDefault changes the default for the whole JVM, not only for this test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mConfig = new ScrollerConfig();
        mConfig.mMinCalendar = new WheelCalendar(utc(1, 1));
        mConfig.mMaxCalendar = new WheelCalendar(utc(1, 10));
        mConfig.mCurCalendar = new WheelCalendar(utc(1, 3));
        mConfig.mCurFinishCalendar = new WheelCalendar(utc(1, 5));
        mView = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.dialog_date_scroller_rentalor, null);
    }

    @Test
    public void wheelsOfferMinToMaxAndThirtyDaysFromTheStart() {
        CustomDayTimeWheel wheel = new CustomDayTimeWheel(mView, mConfig);
        WheelView day = (WheelView) mView.findViewById(R.id.day);
        WheelView finish = (WheelView) mView.findViewById(R.id.finish_day);

        // Jan 1 to Jan 10 inclusive gives 10 items, and the Jan 3 start sits at index 2.
        assertEquals(10, day.getViewAdapter().getItemsCount());
        assertEquals(2, day.getCurrentItem());
        assertEquals(utc(1, 3), wheel.getCurrentDay().getTimeInMillis());
        // The finish wheel holds 31 entries counted from the start day, with Jan 5 read back as
        // the current finish.
        assertEquals(31, finish.getViewAdapter().getItemsCount());
        assertEquals(utc(1, 5), wheel.getCurrentFinishDay().getTimeInMillis());

        // moving the start day rebuilds the finish wheel, counted from the new start
        finish.setCurrentItem(1);
        // Index 6 is Jan 7. The finish wheel is rebuilt from Jan 7 but keeps its item index of 1,
        // so the finish becomes Jan 8.
        day.setCurrentItem(6);
        assertEquals(utc(1, 7), wheel.getCurrentDay().getTimeInMillis());
        assertEquals(utc(1, 8), wheel.getCurrentFinishDay().getTimeInMillis());

        // a non-cyclic wheel ignores an item past its end
        day.setCurrentItem(10);
        // Index 10 is one past the last index, 9, so the wheel stays on item 6.
        assertEquals(6, day.getCurrentItem());
    }

    @Test
    public void sureHandsTheChosenRangeToTheListener() {
        // One-element arrays act as mutable holders that the anonymous listener can write to.
        final long[] range = new long[2];
        final DateScrollerDialog[] from = new DateScrollerDialog[1];
        mConfig.mCallback = new OnDateSetListener() {
            @Override
            public void onDateSet(DateScrollerDialog view, long start, long end) {
                from[0] = view;
                range[0] = start;
                range[1] = end;
            }
        };
        DateScrollerDialog dialog = new DateScrollerDialog(RuntimeEnvironment.getApplication(), mConfig);
        // No wheel has moved, so the range passed to the listener is the config's own start and
        // finish.
        dialog.findViewById(R.id.tv_date_scroller_sure).performClick();

        assertSame(dialog, from[0]);
        assertEquals(utc(1, 3), range[0]);
        assertEquals(utc(1, 5), range[1]);
    }
}
