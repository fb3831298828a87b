/*
 * Pairs a title with a list of DealFilterList.ListEntity deals, the same element type
 * MarketHotTopicProducts keeps in its elite list. Both fields stay null until set.
 */
package com.torbelio.android.jinnang.bean.main.deal;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import java.io.Serializable;
import java.util.List;

public class MarketDealList implements Serializable {

    private String title;
    private List<DealFilterList.ListEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DealFilterList.ListEntity> getList() {
        return list;
    }

    public void setList(List<DealFilterList.ListEntity> list) {
        this.list = list;
    }

}
