/*
 * Event carrying the product label of a request to abort; the label is null until set.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.OrderProductsLabel;

public class ProductRequestAbortEvent {

    private OrderProductsLabel productsLabel;

    public OrderProductsLabel getProductsLabel() {
        return productsLabel;
    }

    public void setProductsLabel(OrderProductsLabel productsLabel) {
        this.productsLabel = productsLabel;
    }
}
