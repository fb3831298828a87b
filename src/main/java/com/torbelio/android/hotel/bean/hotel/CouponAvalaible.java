/*
 * A Parcelable coupon that holds an id and a display text. The no-argument constructor sets both
 * to empty strings. CREATOR rebuilds an instance through the Parcel constructor, which reads the
 * two strings in the order that writeToParcel writes them.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 代金券
 */
public class CouponAvalaible implements Parcelable {

    public static final Creator<CouponAvalaible> CREATOR = new Creator<CouponAvalaible>() {
        @Override
        public CouponAvalaible createFromParcel(Parcel in) {
            return new CouponAvalaible(in);
        }

        @Override
        public CouponAvalaible[] newArray(int size) {
            return new CouponAvalaible[size];
        }
    };

    private String coupon_id;
    private String text;

    public CouponAvalaible() {
        coupon_id = "";
        text = "";
    }

    /**
     * Must read coupon_id and then text to match writeToParcel. Reversing either side would swap
     * the two fields after unparceling.
     */
    protected CouponAvalaible(Parcel in) {
        coupon_id = in.readString();
        text = in.readString();
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    /**
     * The setters store their values as given, so after a setter call the empty-string defaults
     * from the no-argument constructor no longer hold.
     */
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(text);
    }
}
