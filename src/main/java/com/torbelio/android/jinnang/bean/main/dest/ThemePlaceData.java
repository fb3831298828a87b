/*
 * Holds the theme_place list of theme-place-or-month entries as a destination-screen item with
 * view-type code 7, the same element type HotInSeasonData reports under code 6.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class ThemePlaceData implements IMainDestItem {
	private List<MainDest.ThemePlaceOrMonthBean> theme_place;

	public List<MainDest.ThemePlaceOrMonthBean> getTheme_place() {
		return theme_place;
	}

	public void setTheme_place(List<MainDest.ThemePlaceOrMonthBean> theme_place) {
		this.theme_place = theme_place;
	}

	@Override
	public int getItemIType() {
		return 7;
	}
}
