/*
 * Holds the coupon count as a string, returned as set; callers wanting a number must parse it and
 * handle null.
 */
package com.torbelio.android.hotel.bean.channel;

/**
 * The user's count of usable hotel coupons.
 */
public class UserCoupon {

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
