/*
 * Wraps a list of MarketCategory entries as one IMainDealItem, the same shape as
 * MainDealIconListDataV2 but under the older interface.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type = 16
 *
 */
public class MainDealIconListData implements IMainDealItem {

	private List<MarketCategory> list;

	public List<MarketCategory> getList() {
		return list;
	}

	public void setList(List<MarketCategory> list) {
		this.list = list;
	}

	@Override
	public int getItemIType() {
		return 16;
	}

}
