/*
 * One price breakdown entry: an id, a title text, a displayed price and a separate price_num
 * string.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class OrderPrice implements Serializable {

	/** id */
	private String			id	 = "";
	/** 价格分项标题 */
	private String			txt	 = "";
	/** 价格 */
	private String			price	 = "";
	private String			price_num = "";

	/**
	 * txt and price go through TextUtil.filterNull on read, id on write, and price_num not at all,
	 * so each getter handles a stored null differently.
	 */
	public String getTxt() {
		return TextUtil.filterNull(txt);
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getPrice() {
		return TextUtil.filterNull(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getPrice_num() {
		return price_num;
	}

	public void setPrice_num(String price_num) {
		this.price_num = price_num;
	}
}
