/*
 * Holds one coupon as a serializable value object. Text setters pass their input through
 * TextUtil.filterNull before storing, so each text getter returns the stored value directly. The
 * boolean and int fields are stored exactly as given. No method here reads the TYPE_ constants or
 * the helper URL constant.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class CouponInfo implements Serializable{

	/**
	 * Java serialization compares this fixed value with the one in a serialized copy. Changing it
	 * makes copies written before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 70L;

	/**
	 * The list-type codes are 1 for unused, 2 for used and 3 for usable coupons. They are
	 * compile-time constants, so code that reads them compiles the int values in directly.
	 */
	public static final int TYPE_UNUSED_COUPON = 1;// 未使用的优惠券
	public static final int TYPE_USED_COUPON = 2;// 已使用的优惠券
	public static final int TYPE_AVAILABLE_COUPON = 3;// 可使用的优惠券
	public static final String COUPON_USING_HELPER_URL = "https://m.travelapp.example/u/promocode/Q&A?source=app2";
	/**
	 * The text fields start as empty strings, so each getter returns "" until its setter has run.
	 */
	private String id = "";
	private String code = "";
	private String amount = "";
	private String title = "";
	private String rule_name = "";
	private String rule_detail = "";
	private String available_time = "";
	private boolean is_expered;
	/**
	 * This is a primitive int, so it reads 0 until setCount is called.
	 */
	private int count = 0;
	/**
	 * 可选使用
	 */
	private String user_order = "";
	/**
	 * 优惠提示
	 */
	private String discount_txt = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = TextUtil.filterNull(code);
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = TextUtil.filterNull(amount);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getRule_name() {
		return rule_name;
	}

	public void setRule_name(String rule_name) {
		this.rule_name = TextUtil.filterNull(rule_name);
	}

	public String getRule_detail() {
		return rule_detail;
	}

	public void setRule_detail(String rule_detail) {
		this.rule_detail = TextUtil.filterNull(rule_detail);
	}

	public String getAvailable_time() {
		return available_time;
	}

	public void setAvailable_time(String available_time) {
		this.available_time = TextUtil.filterNull(available_time);
	}

	public boolean isIs_expered() {
		return is_expered;
	}

	public void setIs_expered(boolean is_expered) {
		this.is_expered = is_expered;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUser_order() {
		return user_order;
	}

	public void setUser_order(String user_order) {
		this.user_order = TextUtil.filterNull(user_order);
	}

	public String getDiscount_txt() {
		return discount_txt;
	}

	public void setDiscount_txt(String discount_txt) {
		this.discount_txt = TextUtil.filterNull(discount_txt);
	}
}
