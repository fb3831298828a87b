/*
 * Wraps the list of OrderPrice entries; the list is null until setPrice_list is called.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.util.List;

public class OrderPriceList {

	/** 价格列表 */
	private List<OrderPrice>	price_list;

	public List<OrderPrice> getPrice_list() {
		return price_list;
	}

	public void setPrice_list(List<OrderPrice> price_list) {
		this.price_list = price_list;
	}

}
