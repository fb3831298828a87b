/*
 * Serializable wrapper whose only content is one OrderCommonInfo, used as OrderInfoNew's
 * user_message; it starts null.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

public class OrderInfoUserMessage implements Serializable {

    private static final long serialVersionUID = 11002L;

    private OrderCommonInfo common;

    public OrderCommonInfo getCommon() {
        return common;
    }

    public void setCommon(OrderCommonInfo common) {
        this.common = common;
    }
}
