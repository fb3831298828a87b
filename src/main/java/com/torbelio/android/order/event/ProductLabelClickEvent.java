/*
 * Event pairing a clicked product label view with its label data, so a receiver gets the view and
 * the data together. Both start null and are set separately, so either one stays null if the
 * sender sets only the other.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.activity.widgets.select.ProductLabelView;
import com.torbelio.android.order.bean.OrderProductsLabel;

public class ProductLabelClickEvent {
    private ProductLabelView labelView;
    private OrderProductsLabel labelInfo;

    public ProductLabelView getLabelView() {
        return labelView;
    }

    public void setLabelView(ProductLabelView labelView) {
        this.labelView = labelView;
    }

    public void setLabelInfo(OrderProductsLabel labelInfo) {
        this.labelInfo = labelInfo;
    }

    public OrderProductsLabel getLabelInfo() {
        return labelInfo;
    }
    
}
