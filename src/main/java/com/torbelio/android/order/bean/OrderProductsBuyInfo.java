/*
 * Carries the submit-order page's quantity-change data: the confirmation id cid plus lists of
 * quantity categories, rules and surcharges, each with a plain getter and setter and no checks.
 */
package com.torbelio.android.order.bean;

import java.util.List;

/**
 * 提交订单页的数量变化, 数量小于最小库存时的提示文案
 * 
 */
public class OrderProductsBuyInfo {

	private String cid = "";// 确认单页返回的ID
	/**
	 * Unlike cid, which defaults to an empty string, the three lists have no initializer and stay
	 * null until their setters are called.
	 */
	private List<NumCategory> compon_list;
	private List<NumRules> rules;
	private List<NumSurcharges> surcharges;

	public List<NumSurcharges> getSurcharges() {
		return surcharges;
	}

	public void setSurcharges(List<NumSurcharges> surcharges) {
		this.surcharges = surcharges;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public List<NumCategory> getCompon_list() {
		return compon_list;
	}

	public void setCompon_list(List<NumCategory> compon_list) {
		this.compon_list = compon_list;
	}

	public List<NumRules> getRules() {
		return rules;
	}

	public void setRules(List<NumRules> rules) {
		this.rules = rules;
	}

}
