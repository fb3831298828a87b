/*
 * Holds a count, two order strings and a list of DealListItem entries; the two order strings pass
 * through TextUtil.filterNull when set.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class DealAll {

	private int						count;
	private String					orderName	= "";
	private String					orderValue	= "";

	private ArrayList<DealListItem>	lastminutes;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = TextUtil.filterNull(orderName);
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = TextUtil.filterNull(orderValue);
	}

	/**
	 * When no list was set, each call returns a fresh empty list, so items added to that result
	 * are not kept.
	 */
	public ArrayList<DealListItem> getLastminutes() {
		return lastminutes == null ? new ArrayList<DealListItem>() : lastminutes;
	}

	public void setLastminutes(ArrayList<DealListItem> lastminutes) {
		this.lastminutes = lastminutes;
	}

}
