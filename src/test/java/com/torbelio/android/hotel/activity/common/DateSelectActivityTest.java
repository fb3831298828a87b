/*
 * Checks the hotel stay picker in two ways: by clicking its confirm button with nothing chosen,
 * and by calling its static getStay and isValidStay helpers directly with lists of Date values.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The stay picker: without a check-in and a later check-out day it says so and returns nothing;
 * a stay is its first and last day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateSelectActivityTest {

    /**
     * One day in milliseconds, 86,400,000, used to build dates that are a whole number of days
     * apart.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void confirmingWithoutDatesShowsTheMessageAndStays() {
        DateSelectActivity activity = Robolectric.buildActivity(DateSelectActivity.class).setup().get();
        // The button is found by its visible text through findText, so the test does not depend on
        // its view id.
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请选择入住和离店日期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Searches depth-first from view and returns the first TextView whose text equals the given
     * text, in child order, or null if there is none; contentEquals also matches styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aStayNeedsACheckOutAfterTheCheckIn() {
        Date today = new Date(1_800_000_000_000L);
        Date tomorrow = new Date(today.getTime() + DAY);
        Date later = new Date(today.getTime() + 3 * DAY);

        assertNull(DateSelectActivity.getStay(null));
        assertNull(DateSelectActivity.getStay(Arrays.asList(today)));
        // A check-out before the check-in gives no stay, just as null or a single day does.
        assertNull(DateSelectActivity.getStay(Arrays.asList(tomorrow, today)));

        // Of three chosen days, today, today+1 and today+3, the stay keeps only the first and the
        // last.
        List<Date> stay = DateSelectActivity.getStay(Arrays.asList(today, tomorrow, later));
        assertEquals(Arrays.asList(today, later), stay);

        assertTrue(DateSelectActivity.isValidStay(Arrays.asList(today, later), today));
        // The stay is valid when the given day is its check-in day but not when that day is
        // tomorrow, after the check-in; an empty list is rejected.
        assertFalse(DateSelectActivity.isValidStay(Arrays.asList(today, later), tomorrow));
        assertFalse(DateSelectActivity.isValidStay(new ArrayList<Date>(), today));
    }
}
