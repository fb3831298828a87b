/*
 * Pager adapter whose pages are GridViews held in its data list; each page is the list entry at
 * that position, or null when the list is empty.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.CollectionUtil;

public class PriceDateViewPagerAadpter extends ExPagerAdapter<GridView> {

	@Override
	protected View getItem(ViewGroup container, int position) {
		boolean hasData = !CollectionUtil.isEmpty(getData()) && getData().size() > 0;
		return hasData ? getItem(position) : null;
	}

}
