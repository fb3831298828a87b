/*
 * Groups three nested results in one holder: a list of JnInfoJson guides under updateguide, a
 * PagePrice and a PurchaseCheckBean. Each is read and replaced through its own getter and setter,
 * with no checks, so any of them stays null until set.
 */
package com.torbelio.android.guide.bean.purchase;

import com.torbelio.android.guide.bean.dest.JnInfoJson;

import java.util.List;

public class PayWebAndPurcahseInfo {

    private List<JnInfoJson>updateguide;
    private PagePrice pageprice;
    private PurchaseCheckBean purchase;

    public List<JnInfoJson> getUpdateguide() {
        return updateguide;
    }

    public void setUpdateguide(List<JnInfoJson> updateguide) {
        this.updateguide = updateguide;
    }

    public PagePrice getPageprice() {
        return pageprice;
    }

    public void setPageprice(PagePrice pageprice) {
        this.pageprice = pageprice;
    }

    public PurchaseCheckBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseCheckBean purchase) {
        this.purchase = purchase;
    }
}
