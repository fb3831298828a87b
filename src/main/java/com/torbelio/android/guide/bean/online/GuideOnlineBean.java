/*
 * Response container that groups a list of updated guides, a purchase check result and the catalog
 * tree of page details; it has no logic, and every field stays null until its setter runs.
 */
package com.torbelio.android.guide.bean.online;

import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.purchase.PurchaseCheckBean;

import java.util.List;

public class GuideOnlineBean {


    private List<JnInfoJson> updateguide;

    private PurchaseCheckBean purchase;
    /**
     * Top level of the catalog; each entry may hold nested children.
     */
    private List<PageDetail> pagedetail;

    public List<JnInfoJson> getUpdateguide() {
        return updateguide;
    }

    public void setUpdateguide(List<JnInfoJson> updateguide) {
        this.updateguide = updateguide;
    }

    public PurchaseCheckBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseCheckBean purchase) {
        this.purchase = purchase;
    }

    public List<PageDetail> getPagedetail() {
        return pagedetail;
    }

    public void setPagedetail(List<PageDetail> pagedetail) {
        this.pagedetail = pagedetail;
    }
}
