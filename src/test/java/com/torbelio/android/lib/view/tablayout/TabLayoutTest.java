/*
 * Links a TabLayout to a ViewPager and checks that selection moves in both directions.
 * setupWithViewPager builds one tab per page from the adapter's page titles. A listener added
 * afterwards records selection events, so creating the tabs records nothing. Clicking a tab view
 * turns the pager, turning the pager selects the matching tab, and selecting the current tab again
 * reports a reselect.
 */
package com.torbelio.android.lib.view.tablayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.context.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class TabLayoutTest {

    @Test
    public void tabsFollowThePagerAndTurnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitledAdapter("Hot", "New", "Near"));
        TabLayout tabs = new TabLayout(activity);
        final List<String> events = new ArrayList<>();
        tabs.setupWithViewPager(pager);
        // Added after setup, so the initial selection of the first tab is missing from events; the
        // list therefore starts with "unselected Hot".
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                events.add("selected " + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                events.add("unselected " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                events.add("reselected " + tab.getText());
            }
        });

        assertEquals(3, tabs.getTabCount());
        assertEquals("New", tabs.getTabAt(1).getTabView().getTextView().getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // The click goes to the tab's view, the path a user tap takes, rather than to select().
        tabs.getTabAt(2).getTabView().performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(2).getTabView().isSelected());

        // Turning the pager from code must move the tab selection along with it.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        // Trace: clicking Near unselects Hot and selects Near; moving the pager to 1 unselects
        // Near and selects New; selecting New again reports only reselected.
        assertEquals("[unselected Hot, selected Near, unselected Near, selected New, reselected New]", events.toString());
    }

    /**
     * Minimal adapter: each page is a bare View added to the container, and its title is all the
     * tabs read.
     */
    private static class TitledAdapter extends PagerAdapter {
        private final String[] mTitles;

        TitledAdapter(String... titles) {
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is the match.
            return view == object;
        }
    }
}
