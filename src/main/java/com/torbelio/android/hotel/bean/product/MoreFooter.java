/*
 * Footer row of a product list that holds the remaining products, an expanded flag and a
 * background colour. It always reports ITEM_TYPE_MORE_FOOTER.
 */
package com.torbelio.android.hotel.bean.product;

import java.util.List;

public class MoreFooter implements IHotelProduct {

    private List<Product> products;
    private boolean       isExpand;
    private int           backgroundColor = 0;

    public MoreFooter(List<Product> otherProducts) {
        this.products = otherProducts;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<Product> getOtherProducts() {
        return products;
    }

    public void setOtherProducts(List<Product> otherProducts) {
        this.products = otherProducts;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns this so the colour can be set in a chain right after the constructor; the default is
     * 0.
     */
    public MoreFooter setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_MORE_FOOTER;
    }
}
