/*
 * Holds the fields of a step discount. Text amounts are kept as strings, down_price is an int,
 * end_time is a long count of seconds, and status and couponEnable are flags.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * A step discount on a product label: the text, the price cut or rebate, when it ends (seconds) and whether coupons still apply.
 */
public class OrderProductsStepDiscount implements Serializable {

    private String txt = "";
    private String step = "";
    private int down_price;
    private String price_rebate = "";
    /**
     * This is in seconds, so it must be multiplied by 1000 before comparing it with
     * System.currentTimeMillis or building a Date.
     */
    private long end_time;
    private int status;
    /**
     * couponEnable is false until set, so coupons count as not allowed by default.
     */
    private boolean couponEnable;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getDown_price() {
        return down_price;
    }

    public void setDown_price(int down_price) {
        this.down_price = down_price;
    }

    public String getPrice_rebate() {
        return price_rebate;
    }

    public void setPrice_rebate(String price_rebate) {
        this.price_rebate = price_rebate;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCouponEnable() {
        return couponEnable;
    }

    public void setCouponEnable(boolean couponEnable) {
        this.couponEnable = couponEnable;
    }
}
