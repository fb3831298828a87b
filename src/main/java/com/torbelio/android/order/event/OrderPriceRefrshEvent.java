/*
 * Event carrying the coupon count text, the coupon deduction text and an int source marker for
 * refreshing the order price details.
 */
package com.torbelio.android.order.event;

import com.ixletro.utils.TextUtil;

/**
 * 刷新订单价格明细事件
 */
public class OrderPriceRefrshEvent {
    // 优惠券个数描述
    private String coupon_style = "";
    // 优惠券抵用价
    private String coupon = "";
    /**
     * Stays 0 until set; the meaning of its values is not defined in this class.
     */
    private int from;

    public String getCoupon_style() {
        return coupon_style;
    }

    /**
     * Both string setters pass values through TextUtil.filterNull, and the initializers start both
     * strings as empty.
     */
    public void setCoupon_style(String coupon_style) {
        this.coupon_style = TextUtil.filterNull(coupon_style);
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = TextUtil.filterNull(coupon);
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
