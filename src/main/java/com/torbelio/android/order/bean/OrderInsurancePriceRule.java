/*
 * Wraps the list of price units of an insurance.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The price bands of an insurance, in day order.
 */
public class OrderInsurancePriceRule implements Serializable {

    /**
     * This is null until set, so readers should check it before iterating.
     */
    private List<OrderInsurancePriceUnit> data;

    public List<OrderInsurancePriceUnit> getData() {
        return data;
    }

    public void setData(List<OrderInsurancePriceUnit> data) {
        this.data = data;
    }
}
