/*
 * Serializable bean holding one coupon's details as returned for the order screens. Most fields
 * are strings, and their setters pass input through TextUtil.filterNull. The expiry flag and the
 * count are primitives and are stored as given. The class has no logic beyond its accessors, so
 * callers set and read fields in any order.
 */
package com.torbelio.android.order.bean.coupon;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

/**
 * 优惠券信息
 * 
 */
public class CouponInfo implements Serializable {
	private static final long	serialVersionUID		= 70;

	/**
	 * These three type codes are public for callers to use; nothing in this class reads them.
	 */
	public static final int		TYPE_UNUSED_COUPON		= 1;			// 未使用优惠券
	public static final int		TYPE_USED_COUPON		= 2;			// 已使用优惠券
	public static final int		TYPE_AVAILABLE_COUPON	= 3;			// 可使用优惠券

	public static final String	COUPON_USING_HELPER_URL	= "http://promo.example/u/promocode/Q&A?source=app2";

	/**
	 * Numeric values such as id, amount and user_order are kept as strings, so callers must parse
	 * them before doing arithmetic.
	 */
	private String				id						= "";			// 抵用券id，类型是数字字符串
	private String				code					= "";			// 抵用券兑换码, 类型是字符串
	private String				amount					= "";			// 抵用券价格, 类型是数字字符串 , ${}/份
	private String				title					= "";			// 抵用券标题
	private String				rule_name				= "";			// 抵用券使用条件, 类型是字符串
	private String				rule_detail				= "";			// 限制信息,详细说明， 类型是字符串
	private String				available_time			= "";			// 有效期, 类型是字符串
	/**
	 * A primitive boolean, so an unset coupon reads as not expired (false). The getter keeps the
	 * field's own spelling.
	 */
	private boolean				is_expered;								// 是否过期
	/**
	 * The number of copies held. It starts at 0 and the setter does no range check.
	 */
	private int					count					= 0;			// 份数
	private String				user_order				= "";			// 占用的订单（只有对已使用的优惠券需要）, 类型是数字字符串
	private String				discount_txt			= "";			// 抵用方式(多种类型以逗号连接),类型是字符串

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
