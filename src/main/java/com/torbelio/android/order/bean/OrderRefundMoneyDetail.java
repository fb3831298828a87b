/*
 * Holds one line of the refund breakdown as four text fields: date, time, name and amount. Each
 * defaults to empty and is read through TextUtil.filterNull. The amount stays a String, so any
 * arithmetic on it needs parsing first.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

/**
 * 退款页面的明细字段
 * 
 */
public class OrderRefundMoneyDetail {

	private String date = "";
	private String time = "";
	private String name = "";
	private String amount = "";

	public String getDate() {
		return TextUtil.filterNull(date);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return TextUtil.filterNull(time);
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return TextUtil.filterNull(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return TextUtil.filterNull(amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
