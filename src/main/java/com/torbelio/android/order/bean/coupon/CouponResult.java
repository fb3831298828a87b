/*
 * Bean pairing a count with a list of CouponInfo. The two fields are set independently, so count
 * need not match the list size, and list stays null until set.
 */
package com.torbelio.android.order.bean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's coupons and how many are usable.
 */
public class CouponResult implements Serializable {

    private int count;
    private List<CouponInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
