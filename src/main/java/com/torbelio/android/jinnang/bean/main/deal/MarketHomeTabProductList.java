/*
 * Pairs a list of topics with a current position as one deal-screen item whose view-type code is
 * fixed at 20.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.List;

public class MarketHomeTabProductList implements IMainDealItem {

	/**
	 * Starts at 0 by Java default and changes only through setCurrentPosition.
	 */
	int						currentPosition;
	List<MarketHomeTopic>	list;

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public List<MarketHomeTopic> getList() {
		return list;
	}

	public void setList(List<MarketHomeTopic> list) {
		this.list = list;
	}

	@Override
	public int getItemIType() {
		return 20;
	}

}
