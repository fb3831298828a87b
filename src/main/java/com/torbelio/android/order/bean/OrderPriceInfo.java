/*
 * Groups an order's price rows for OrderInfoNew's price_info: buy and price lists of OrderPrice,
 * buy_tie rows of OrderTieInsurancePrice, a single total row and a product title. Every field
 * starts null and every getter returns it as stored, with no filtering.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPriceInfo implements Serializable {

    private static final long serialVersionUID = 1587L;


    public List<OrderPrice> getBuy() {
        return buy;
    }

    public void setBuy(List<OrderPrice> buy) {
        this.buy = buy;
    }

    public List<OrderPrice> getPrice() {
        return price;
    }

    public void setPrice(List<OrderPrice> price) {
        this.price = price;
    }

    public OrderPrice getTotal() {
        return total;
    }

    public void setTotal(OrderPrice total) {
        this.total = total;
    }

    public List<OrderTieInsurancePrice> getBuy_tie() {
        return buy_tie;
    }

    public void setBuy_tie(List<OrderTieInsurancePrice> buy_tie) {
        this.buy_tie = buy_tie;
    }

    public String get_productTitle() {
        return _productTitle;
    }

    public void set_productTitle(String _productTitle) {
        this._productTitle = _productTitle;
    }

    /**
     * Fields are declared after their accessors; the title keeps its leading underscore in the
     * accessor names get_productTitle and set_productTitle.
     */
    private List<OrderPrice> buy;
    private List<OrderPrice> price;
    private List<OrderTieInsurancePrice> buy_tie;
    private OrderPrice total;
    private String _productTitle;



}
