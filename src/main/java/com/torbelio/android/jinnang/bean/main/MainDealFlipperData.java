/*
 * Holds a list of mall feed items under the IMainDealItem contract and always reports item type
 * 14.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class MainDealFlipperData implements IMainDealItem{

	private List<HomeFeedItem> mallFeeds;
	public List<HomeFeedItem> getMallFeeds() {
		return mallFeeds;
	}
	public void setMallFeeds(List<HomeFeedItem> mallFeeds) {
		this.mallFeeds = mallFeeds;
	}
	@Override
	public int getItemIType() {
		// view type of the deal flipper item
		return 14;
	}

}
