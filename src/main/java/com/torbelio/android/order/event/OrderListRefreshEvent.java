/*
 * Payload-free event whose type alone signals that the order list should be refreshed.
 */
package com.torbelio.android.order.event;

/**
 * 表示订单列表需要刷新
 */
public class OrderListRefreshEvent {

    public OrderListRefreshEvent() {
    }
}
