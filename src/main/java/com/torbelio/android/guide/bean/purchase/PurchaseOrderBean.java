package com.torbelio.android.guide.bean.purchase;

/**
 * The order the guide server created ("purchaseorder").
 */
public class PurchaseOrderBean {
}
