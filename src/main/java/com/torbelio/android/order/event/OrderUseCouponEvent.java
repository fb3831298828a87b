/*
 * Carries a coupon and its style for an order, each starting as an empty string and stored through
 * TextUtil.filterNull when set.
 */
package com.torbelio.android.order.event;

import com.ixletro.utils.TextUtil;

public class OrderUseCouponEvent {
    /**
     * Until a setter runs, the getters return these empty defaults.
     */
    private   String coupon_style="";
    private   String coupon="";

    public String getCoupon_style() {
        return coupon_style;
    }

    public void setCoupon_style(String coupon_style) {
        this.coupon_style = TextUtil.filterNull(coupon_style);

    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = TextUtil.filterNull(coupon);
    }
}
