/*
 * Groups what an order form needs from a product: contact details, OrderModule entries that each
 * pair a module name with its OrderModuleConfig, coupon data, special instructions and a user-data
 * URL.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;

import java.util.ArrayList;
import java.util.List;

public class OrderProductFields {

	/** 联系人信息 */
	private OrderContacts				contact_info;
	/**
	 * The reference fields have no initializer, so their getters return null until set; only
	 * user_data_url starts as an empty string.
	 */
	private ArrayList<OrderModule>		product_fields;
	private CouponInfo 					coupon_info;

	public OrderContacts getContact_info() {
		return contact_info;
	}

	public void setContact_info(OrderContacts contact_info) {
		this.contact_info = contact_info;
	}

	private List<OrderSpecialInstruction>	special_instructions;

	private String						user_data_url = "";

	public ArrayList<OrderModule> getProduct_fields() {
		return product_fields;
	}

	public void setProduct_fields(ArrayList<OrderModule> product_fields) {
		this.product_fields = product_fields;
	}

	public CouponInfo getCoupon_info() {
		return coupon_info;
	}

	public void setCoupon_info(CouponInfo coupon_info) {
		this.coupon_info = coupon_info;
	}

	public List<OrderSpecialInstruction> getSpecial_instructions() {
		return special_instructions;
	}

	public void setSpecial_instructions(List<OrderSpecialInstruction> special_instructions) {
		this.special_instructions = special_instructions;
	}

	public String getUser_data_url() {
		return user_data_url;
	}

	/**
	 * Filtered on write, so the getter returns whatever filterNull produced.
	 */
	public void setUser_data_url(String user_data_url) {
		this.user_data_url = TextUtil.filterNull(user_data_url);
	}
}
