/*
 * Serializable record of a reminder's id, product type, date text, country and start position.
 * Each field starts as an empty string. Every setter routes its input through TextUtil.filterNull,
 * so a null passed in is replaced by that helper's result rather than stored as is.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class Remind implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	/** 产品类型 */
	private String product_type = "";
	/** 时间 */
	private String date_str = "";
	/** 国家 */
	private String country = "";
	/** 出发地 */
	private String start_pos = "";



	public String getStart_pos() {
		return start_pos;
	}

	public void setStart_pos(String start_pos) {
		this.start_pos = TextUtil.filterNull(start_pos);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = TextUtil.filterNull(product_type);
	}

	public String getDate_str() {
		return date_str;
	}

	public void setDate_str(String date_str) {
		this.date_str = TextUtil.filterNull(date_str);
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = TextUtil.filterNull(country);
	}
}
