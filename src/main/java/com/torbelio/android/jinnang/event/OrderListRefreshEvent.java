package com.torbelio.android.jinnang.event;

/**
 * Description 通知订单列表页刷新
 */
public class OrderListRefreshEvent {

}
