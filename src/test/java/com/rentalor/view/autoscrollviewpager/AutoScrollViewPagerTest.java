/*
 * Checks that the auto-scroll pager turns one page per interval on the main looper, wraps to the
 * first page when cycling, halts at the last page when not cycling, and makes no more moves after
 * stopAutoScroll. newPager gives every test the same adapter and a 3000 ms interval. Each test
 * then moves the paused main looper's clock forward with idleFor and reads getCurrentItem.
 */
package com.rentalor.view.autoscrollviewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoScrollViewPagerTest {

    /**
     * Builds a pager with the given number of bare pages. Each page's key object is its own View,
     * so isViewFromObject can compare by identity, and destroyItem removes that same view.
     */
    private AutoScrollViewPager newPager(final int pages) {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The idleFor durations below are whole multiples of this 3000 ms interval, so each one
        // maps to an exact count of turns.
        pager.setInterval(3000);
        return pager;
    }

    @Test
    public void turnsAPageEachIntervalAndWrapsWhenCycling() {
        AutoScrollViewPager pager = newPager(3);
        pager.setCycle(true);
        pager.startAutoScroll();
        // One interval has passed: page 0 turns to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        // Two more intervals: 1 turns to 2, and with cycling on and 3 pages, 2 wraps to 0.
        shadowOf(Looper.getMainLooper()).idleFor(6000, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pager.isAutoScroll());

        pager.stopAutoScroll();
        // Two further intervals pass after the stop, and the page stays at 0.
        shadowOf(Looper.getMainLooper()).idleFor(6000, TimeUnit.MILLISECONDS);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void stopsAtTheLastPageWithoutCycling() {
        AutoScrollViewPager pager = newPager(2);
        pager.setCycle(false);
        pager.startAutoScroll();
        // Three intervals pass, but with 2 pages and no cycling the pager reaches page 1 after the
        // first one and moves no further. isAutoScroll then reads false, so reaching the end also
        // switched auto scroll off.
        shadowOf(Looper.getMainLooper()).idleFor(9000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(pager.isAutoScroll());
    }
}
