/*
 * Contract for a pager indicator that binds to a ViewPager, can move it to a given page and is
 * itself a page change listener.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator that follows a ViewPager and passes its page changes on.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
