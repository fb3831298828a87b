/*
 * Wraps a single PurchaseCheckBean under the field purchase, with a plain getter and setter.
 */
package com.torbelio.android.guide.bean.purchase;

public class PurchaseCheckInfo {

    private PurchaseCheckBean purchase;

    public PurchaseCheckBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseCheckBean purchase) {
        this.purchase = purchase;
    }
}
