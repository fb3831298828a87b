/*
 * Event carrying the results of a product buy-info request: the id of the component it belongs to,
 * the buy info and the product's discount info. All three start as 0 or null and are filled in
 * through setters, so either info object can still be null when read.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.OrderDiscountReportInfo;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;

public class ProductBuyReqCompleteEvent {
    /**
     * Identifies the component the result belongs to; 0 until set.
     */
    private int compon_id;
    private OrderProductsBuyInfo buyInfo;
    private OrderDiscountReportInfo discountReportInfo;//商品优惠信息

    public OrderDiscountReportInfo getDiscountReportInfo() {
        return discountReportInfo;
    }

    public void setDiscountReportInfo(OrderDiscountReportInfo discountReportInfo) {
        this.discountReportInfo = discountReportInfo;
    }

    public int getCompon_id() {
        return compon_id;
    }

    public void setCompon_id(int compon_id) {
        this.compon_id = compon_id;
    }

    public OrderProductsBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(OrderProductsBuyInfo buyInfo) {
        this.buyInfo = buyInfo;
    }


}
