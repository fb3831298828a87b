/*
 * Checks DealTimeUtil's countdown text for a span in milliseconds, and the two pay-deadline
 * helpers. Those helpers take the deadline and the server's time as strings of seconds and return
 * the milliseconds left.
 */
package com.torbelio.android.jinnang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deal countdowns: the text a running sale or an unpaid order shows, and the time left to pay. */
@RunWith(RobolectricTestRunner.class)
public class DealTimeUtilTest {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    @Test
    public void countdownTextShowsDaysThenPaddedMinutesAndSecondsAndDropsZeroHours() {
        // One day, 2 h, 3 min and 4 s: the day count is wrapped in em tags, and minutes and
        // seconds are padded to two digits.
        assertEquals("<em>1</em>天2小时03分04秒", DealTimeUtil.getDifference(DAY + 2 * HOUR + 3 * MINUTE + 4 * SECOND, 1));
        // With zero days the day part is dropped, but hours stay even when the minutes are zero.
        assertEquals("12小时00分45秒", DealTimeUtil.getDifference(12 * HOUR + 45 * SECOND, 1));
        // 9.999 s shows as 09 seconds, because leftover milliseconds are cut rather than rounded;
        // zero hours are left out entirely.
        assertEquals("00分09秒", DealTimeUtil.getDifference(9 * SECOND + 999, 1));
    }

    @Test
    public void timeLeftToPayIsTheDeadlineLessTheServersTimeAndAMissingOrBadDeadlineHasPassed() {
        // 1700000600 - 1700000000 = 600 s, returned as 600000 ms, which is 10 * MINUTE; a deadline
        // 5 s earlier comes back as -5000.
        assertEquals(10 * MINUTE, DealTimeUtil.getTimeToPayOrder("1700000600", "1700000000"));
        assertEquals(-5 * SECOND, DealTimeUtil.getTimeToPayBalance("1699999995", "1700000000"));

        // An empty or non-numeric deadline yields a negative value, the same as a deadline already
        // passed.
        assertTrue(DealTimeUtil.getTimeToPayOrder("", "1700000000") < 0);
        assertTrue(DealTimeUtil.getTimeToPayBalance("", "1700000000") < 0);
        assertTrue(DealTimeUtil.getTimeToPayOrder("soon", "1700000000") < 0);
    }
}
