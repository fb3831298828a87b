/*
 * List item for a shop coupon, kept with the other IDealDiscount rows. Its four string fields
 * start empty, and each setter passes input through TextUtil.filterNull.
 */
package com.torbelio.android.order.bean.coupon;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.adapter.coupon.IDealDiscount;

public class ShopCouponInfo implements IDealDiscount {

	private String	batchno			= "";	//优惠券ID
	private String	coupon_price	= "";	//优惠金额，不带$
	private String	condition		= "";	//使用前提
	private String	effect_time		= "";	//有效期
	
	public String getBatchno() {
		return batchno;
	}

	public String getCoupon_price() {
		return coupon_price;
	}

	public String getCondition() {
		return condition;
	}

	public String getEffect_time() {
		return effect_time;
	}

	public void setBatchno(String batchno) {
		this.batchno = TextUtil.filterNull(batchno);
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = TextUtil.filterNull(coupon_price);
	}

	public void setCondition(String condition) {
		this.condition = TextUtil.filterNull(condition);
	}

	public void setEffect_time(String effect_time) {
		this.effect_time = TextUtil.filterNull(effect_time);
	}

	/**
	 * Returns the fixed tag 0. DealCouponTitle returns 2, and the tag tells the two IDealDiscount
	 * row kinds apart.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
}
