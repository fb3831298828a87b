/*
 * Holds a list of theme-place-or-month entries as a destination-screen item with the fixed
 * view-type code 6; the list is null until setMonth runs.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class HotInSeasonData implements IMainDestItem {
	private List<MainDest.ThemePlaceOrMonthBean>	month;

	public List<MainDest.ThemePlaceOrMonthBean> getMonth() {
		return month;
	}

	public void setMonth(List<MainDest.ThemePlaceOrMonthBean> month) {
		this.month = month;
	}

	@Override
	public int getItemIType() {
		return 6;
	}
}
