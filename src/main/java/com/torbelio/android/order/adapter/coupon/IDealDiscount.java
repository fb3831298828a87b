/*
 * Item type codes for the detail-page discount list; the adapter matches getItemType against each
 * provider's viewType.
 */
package com.torbelio.android.order.adapter.coupon;

/**
 * 同时有优惠券和优惠，前者用这个
 */
public interface IDealDiscount {

    int ITEM_TYPE_COUPON = 0; //产品可用优惠券
    int ITEM_TYPE_DISCOUNT = 1; //产品可用折扣
    int ITEM_TYPE_TITLE = 2; //标题
    int ITEM_TYPE_SPLIT_LINE = 3; //产品可用优惠之间的分割线

    int getItemType();
}
