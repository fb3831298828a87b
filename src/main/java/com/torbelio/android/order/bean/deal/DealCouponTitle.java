/*
 * IDealDiscount row that holds a header title and a bottom margin in pixels for the coupon list.
 */
package com.torbelio.android.order.bean.deal;

import com.torbelio.android.order.adapter.coupon.IDealDiscount;

public class DealCouponTitle implements IDealDiscount {

	/** 标题 */
	private String	title;
	/** 为每一个item添加，下边距，单位px */
	private int		bottomMargin;

	/**
	 * Leaves title null and bottomMargin at 0 until the setters are called.
	 */
	public DealCouponTitle() {
	}

	public DealCouponTitle(String title, int bottomMargin) {
		this.title = title;
		this.bottomMargin = bottomMargin;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	/**
	 * Fixed tag 2, which separates this title row from ShopCouponInfo rows, tagged 0.
	 */
	@Override
	public int getItemType() {
		return 2;
	}
}
