package com.rentalor.view.pageindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageIndicatorTest {

    private static class Pages extends PagerAdapter implements IconPagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getLoopCount() {
            return getCount();
        }

        @Override
        public boolean isLoop() {
            return false;
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.selector_ipi_dot_rentalor;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "tab" + position;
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
    }

    private ViewPager newPager(Context context) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        return pager;
    }

    @Test
    public void iconIndicatorSelectsTheCurrentPagesIcon() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = newPager(context);
        IconPageIndicator indicator = new IconPageIndicator(context);
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        pager.setCurrentItem(2);
        assertTrue(indicator.getChildAt(2).isSelected());
        assertFalse(indicator.getChildAt(0).isSelected());
    }

    @Test
    public void circleIndicatorDrawsOneCirclePerRealPageOfALoopingPager() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new Pages() {
            @Override
            public int getCount() {
                return 3000;
            }

            @Override
            public int getLoopCount() {
                return 3;
            }

            @Override
            public boolean isLoop() {
                return true;
            }
        });
        CirclePageIndicator indicator = new CirclePageIndicator(context);
        indicator.setViewPager(pager);
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float radius = 3 * context.getResources().getDisplayMetrics().density;
        // three circles and the two gaps between them
        assertEquals((int) (10 * radius + 1), indicator.getMeasuredWidth());
    }

    @Test
    public void tabStripFollowsThePagerAndTurnsItOnTap() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = newPager(context);
        TabStripIndicator strip = new TabStripIndicator(context);
        strip.setViewPager(pager);
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, strip.getSelectedPosition());

        strip.setCanClick(false);
        tabs.getChildAt(2).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
