/*
 * Event carrying one product label, null until set through setLabelInfo.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.OrderProductsLabel;

public class ProductToDateEvent {
    private OrderProductsLabel labelInfo;

    public void setLabelInfo(OrderProductsLabel labelInfo) {
        this.labelInfo = labelInfo;
    }

    public OrderProductsLabel getLabelInfo() {
        return labelInfo;
    }
}
