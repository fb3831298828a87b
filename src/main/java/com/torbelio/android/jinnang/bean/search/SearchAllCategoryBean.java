/*
 * Holds the per-category results of an all-category search: places, a general list, POIs, guides,
 * questions and two deal collections. Each field is null until its setter runs, so a category
 * missing from the response reads back as null.
 */
package com.torbelio.android.jinnang.bean.search;

import java.util.List;

public class SearchAllCategoryBean {
    private SearchDest place;
    private SearchList list;
    private List<DestItem> poi;
    private SearchGuide jnList;
    private SearchAsk askList;
    private SearchDealList dealList;
    /**
     * Separate from dealList: this field holds a plain DealItemList and is read through
     * getGetDealList, while getDealList() returns the SearchDealList field.
     */
    private DealItemList getDealList;

    public void setGetDealList(DealItemList getDealList) {
        this.getDealList = getDealList;
    }

    public DealItemList getGetDealList() {
        return getDealList;
    }

    public void setPlace(SearchDest place) {
        this.place = place;
    }

    public SearchDest getPlace() {
        return place;
    }

    public List<DestItem> getPoi() {
        return poi;
    }

    public void setPoi(List<DestItem> poi) {
        this.poi = poi;
    }

    public void setJnList(SearchGuide jnList) {
        this.jnList = jnList;
    }

    public SearchGuide getJnList() {
        return jnList;
    }

    public void setAskList(SearchAsk askList) {
        this.askList = askList;
    }

    public SearchAsk getAskList() {
        return askList;
    }

    public SearchDealList getDealList() {
        return dealList;
    }

    public void setDealList(SearchDealList dealList) {
        this.dealList = dealList;
    }

    public SearchList getList() {
        return list;
    }

    public void setList(SearchList list) {
        this.list = list;
    }
}
