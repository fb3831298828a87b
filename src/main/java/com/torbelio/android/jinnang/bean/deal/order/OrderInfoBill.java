/*
 * Serializable price entry pairing a price string with a bill id; both getters pass the stored
 * value through TextUtil.filterNull, and both setters store it as given.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
* 描述:价格显示
 */
public class OrderInfoBill implements Serializable{
	private static final long serialVersionUID = 1L;
	/**价格*/
    private String price = "";
	/**SKU ID*/
    private String bill_id = "";
    public String getPrice() {
    	return TextUtil.filterNull(price);
	}
    public void setPrice(String price) {
		this.price = price;
	}
	public String getBill_id() {
		return TextUtil.filterNull(bill_id);
	}
	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

}
