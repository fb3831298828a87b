/*
 * Wraps a list of Coupons, stored and returned unchanged and null until setList runs.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.util.List;

/**
 * 优惠券
 */
public class CouponsList {
    private List<Coupons> list;

    public List<Coupons> getList() {
        return list;
    }

    public void setList(List<Coupons> list) {
        this.list = list;
    }
}
