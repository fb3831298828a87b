/*
 * Wraps one PurchaseOrderBean under the field purchaseorder, read and replaced through a plain
 * getter and setter.
 */
package com.torbelio.android.guide.bean.purchase;

public class PurchaseOrderInfo {
    private PurchaseOrderBean purchaseorder;

    public PurchaseOrderBean getPurchaseorder() {
        return purchaseorder;
    }

    public void setPurchaseorder(PurchaseOrderBean purchaseorder) {
        this.purchaseorder = purchaseorder;
    }
}
