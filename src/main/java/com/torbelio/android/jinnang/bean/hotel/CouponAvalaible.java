/*
 * Carries a coupon id and its display text, and can pass between Android components as a
 * Parcelable. Both fields start as empty strings when built with the no-argument constructor.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponAvalaible implements Parcelable {
    private String    coupon_id = "";
    private String    text      = "";


    public CouponAvalaible() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the id and the text.
     */
    protected CouponAvalaible(Parcel in) {
        coupon_id = in.readString();
        text = in.readString();
    }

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

    public String getCoupon_id() {
        return coupon_id;
    }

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
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(text);
    }
}
