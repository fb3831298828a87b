/*
 * Supplies GridView pages to a pager indicator. Each page comes straight from the adapter's data
 * list. Looping is off, so the loop count equals the page count, and every indicator dot uses the
 * same selector drawable.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.R;

/**
 * 热门地区
 */
public class HotAreaPagerAdapter extends ExPagerAdapter<GridView> implements IconPagerAdapter {

    @Override
    protected View getItem(ViewGroup container, int position) {
        // When no pages have been set, this returns null instead of asking for a page, so the
        // caller gets no view for an empty adapter.
        if (!CollectionUtil.isEmpty(getData()) && getData().size() > 0) {
            return getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    /**
     * 和原页数相同的圆点id
     */
    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_vpi_green;
    }
}
