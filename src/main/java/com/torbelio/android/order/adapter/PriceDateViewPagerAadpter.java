/*
 * Pager adapter whose pages are prebuilt GridViews: each page returns the grid stored at that
 * position, or null when no grids are set.
 */
package com.torbelio.android.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixletro.ui.adapter.ExPagerAdapter;
import com.ixletro.utils.CollectionUtil;

public class PriceDateViewPagerAadpter extends ExPagerAdapter<GridView> {

    @Override
    protected View getItemView(ViewGroup container, int position) {
        if (!CollectionUtil.isEmpty(getData()) && getData().size() > 0) {
            return getItem(position);
        }
        return null;
    }
}
