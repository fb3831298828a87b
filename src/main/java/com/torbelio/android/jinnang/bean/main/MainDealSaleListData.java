/*
 * Carries a single MarketHotel, not a list, as one IMainDealItem with the fixed item type 23.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * type = 23
 *
 */
public class MainDealSaleListData implements IMainDealItem {

	private MarketHotel data;

	public MarketHotel getData() {
		return data;
	}

	public void setData(MarketHotel data) {
		this.data = data;
	}

	@Override
	public int getItemIType() {
		return 23;
	}

}
