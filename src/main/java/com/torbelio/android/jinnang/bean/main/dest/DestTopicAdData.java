/*
 * Holds one topic advertisement as a destination-screen item reporting view-type code 10; the ad
 * stays null until setZtAd is called.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class DestTopicAdData implements IMainDestItem {
	private MainDest.DestTopicAd	ztAd;

	public MainDest.DestTopicAd getZtAd() {
		return ztAd;
	}

	public void setZtAd(MainDest.DestTopicAd ztAd) {
		this.ztAd = ztAd;
	}

	@Override
	public int getItemIType() {
		return 10;
	}
}
