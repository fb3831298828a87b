/*
 * Holds a list of slide entries as a destination-screen banner item with view-type code 9.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class MainDestBannerData implements IMainDestItem {

	private List<HomeSlide> ad;

	/**
	 * Public flag set and read directly, with no accessor; it defaults to false.
	 */
	public boolean isDownAd;

	public List<HomeSlide> getAd() {
		return ad;
	}

	public void setAd(List<HomeSlide> ad) {
		this.ad = ad;
	}


	@Override
	public int getItemIType() {
		return 9;
	}
}
