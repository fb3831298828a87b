/*
 * Payload-free event whose type alone signals that pages should close during payment.
 */
package com.torbelio.android.order.event;

/**
 * 支付过程中需关闭所有页面时的事件
 */
public class OrderPayCloseEvent {


    public OrderPayCloseEvent() {
    }

}
