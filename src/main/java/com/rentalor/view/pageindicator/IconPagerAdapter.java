/*
 * Declares what IconPageIndicator asks of an adapter: an icon for each index, and for looping
 * pagers, how many real pages there are.
 */
package com.rentalor.view.pageindicator;

/**
 * A pager adapter that names, for each page, the drawable (usually a selector on the selected
 * state) that an IconPageIndicator shows for it.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();

    /** The number of real pages, which a looping pager shows over and over. */
    int getLoopCount();

    boolean isLoop();
}
