package com.torbelio.android.jinnang.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The day labels of the hotel date pickers. */
@RunWith(RobolectricTestRunner.class)
public class QaTimeUtilTest {

    @Test
    public void aTimeLateYesterdayShowsItsWeekdayAndNotToday() {
        long lateYesterday = QaTimeUtil.getTodayStartTimeInMillis(TimeZone.getDefault().getID()) - 60 * 1000;
        assertEquals(new SimpleDateFormat("E").format(new Date(lateYesterday)), QaTimeUtil.getDayWeek(lateYesterday));
    }
}
