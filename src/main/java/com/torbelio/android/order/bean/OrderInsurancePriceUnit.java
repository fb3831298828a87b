/*
 * Describes one price band by its day bounds, step size and two prices.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * One price band of an insurance: from min to max days it costs price, plus step_price for every step days beyond min.
 */
public class OrderInsurancePriceUnit implements Serializable {

    /**
     * The day counts are ints that default to 0, so a missing step reads as 0.
     */
    private int min;
    private int max;
    private int step;
    /**
     * Both prices are text and must be parsed before they are used in any arithmetic.
     */
    private String price = "";
    private String step_price = "";

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStep_price() {
        return step_price;
    }

    public void setStep_price(String step_price) {
        this.step_price = step_price;
    }
}
