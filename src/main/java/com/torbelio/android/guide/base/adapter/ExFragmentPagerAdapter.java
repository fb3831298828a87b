/*
 * A pager adapter whose page refresh on a data set change is switched on or off by a single flag,
 * which is off by default.
 */
package com.torbelio.android.guide.base.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

/**
 * com.rentalor.adapter.ExFragmentPagerAdapter that can have its fragments refreshed on a data set
 * change: when enabled, notifyDataSetChanged re-attaches each page's fragment, and a reused one
 * gets invalidateFragment.
 */
public abstract class ExFragmentPagerAdapter<T> extends com.rentalor.adapter.ExFragmentPagerAdapter<T> {

    private boolean mFragmentItemDataSetChangedEnable;

    public ExFragmentPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragmentItemDataSetChangedEnable(boolean enable) {
        mFragmentItemDataSetChangedEnable = enable;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that each current page is gone, so notifyDataSetChanged
        // removes every page and instantiates it again. With the flag off, the superclass decides.
        return mFragmentItemDataSetChangedEnable ? PagerAdapter.POSITION_NONE : super.getItemPosition(object);
    }
}
