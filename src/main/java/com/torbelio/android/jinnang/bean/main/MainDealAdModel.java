/*
 * Holds a list of HomeSlide ads as one IMainDealItemV2 item that always reports type 6.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * 购物头部 广告
 *
 */
public class MainDealAdModel implements IMainDealItemV2 {

    private List<HomeSlide>   ad;

    public List<HomeSlide> getAd() {
        return ad;
    }

    public void setAd(List<HomeSlide> ad) {
        this.ad = ad;
    }

    @Override
    public int getItemIType() {
        return 6;
    }

}
