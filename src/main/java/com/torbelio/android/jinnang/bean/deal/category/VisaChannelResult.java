/*
 * Holds a channel page's slides, destination countries and top sellers as three lists, each stored
 * and returned unchanged and null until set. The slides are a direct list here, unlike in
 * CruiseChannelResult, which wraps them in a HeaderSlide.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.List;

/**
 * 签证--频道页面结果(从服务器端取得的结果)
 */
public class VisaChannelResult {

    private List<CategorySlide> slide;
    private List<CategoryHotCountry> destination;
    private List<DealFilterList.ListEntity> top_sell;

    public List<CategorySlide> getSlide() {
        return slide;
    }

    public void setSlide(List<CategorySlide> slide) {
        this.slide = slide;
    }

    public List<CategoryHotCountry> getDestination() {
        return destination;
    }

    public void setDestination(List<CategoryHotCountry> destination) {
        this.destination = destination;
    }

    public List<DealFilterList.ListEntity> getTop_sell() {
        return top_sell;
    }

    public void setTop_sell(List<DealFilterList.ListEntity> top_sell) {
        this.top_sell = top_sell;
    }

}
