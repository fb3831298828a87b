/*
 * Gives the first and last selectable times in milliseconds, read from the config on every call,
 * so later changes to the config show up.
 */
package com.rentalor.view.daterangepicker.data.source;

import com.rentalor.view.daterangepicker.config.ScrollerConfig;

/**
 * The date bounds of a picker, read from its settings.
 */
public class TimeRepository {

    private final ScrollerConfig mScrollerConfig;

    public TimeRepository(ScrollerConfig scrollerConfig) {
        mScrollerConfig = scrollerConfig;
    }

    public long getMinMillis() {
        return mScrollerConfig.mMinCalendar.milliseconds;
    }

    public long getMaxMillis() {
        return mScrollerConfig.mMaxCalendar.milliseconds;
    }
}
