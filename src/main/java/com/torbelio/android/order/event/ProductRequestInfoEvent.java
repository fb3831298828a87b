/*
 * Event describing a product price request: a component id, an id whose kind is given by idType,
 * and a stock string. idType defaults to PRODUCT_TYPE_PID, and stock defaults to a fixed numeric
 * string.
 */
package com.torbelio.android.order.event;

import com.torbelio.payment.TextUtil;

public class ProductRequestInfoEvent {
    private int compon_id;
    private String id;
    /**
     * This uses a static constant declared below; that works because compile-time constants are
     * resolved before any instance exists.
     */
    private int idType = PRODUCT_TYPE_PID;
    private String stock = "2147483647";

    public static final int PRODUCT_TYPE_PID = 0;
    public static final int PRODUCT_TYPE_CID = 1;

    /**
     * Description: 用于标识请求商品价格的类型，根据 0:pid，1：cid
     *
     * @see #PRODUCT_TYPE_PID
     * @see #PRODUCT_TYPE_CID
     */
    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public int getCompon_id() {
        return compon_id;
    }

    public void setCompon_id(int compon_id) {
        this.compon_id = compon_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike setStock, the id is passed through TextUtil.filterNull when written.
     */
    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getStock() {
        // An empty stock, for example after setStock(""), reads back as the same default as the
        // field initializer, the decimal text of Integer.MAX_VALUE.
        if (TextUtil.isEmpty(stock)) {
            return "2147483647";
        }
        return stock;
    }

    /**
     * Stored unfiltered; emptiness is handled only when read in getStock.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }
}
