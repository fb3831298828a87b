/*
 * Wraps a list of HomeSlide ads as one IMainDealItem whose getItemIType is fixed at 19.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * 购物头部 广告
 *
 */
public class MainDealAdData implements IMainDealItem {

    private List<HomeSlide>   ad;

    public List<HomeSlide> getAd() {
        return ad;
    }

    public void setAd(List<HomeSlide> ad) {
        this.ad = ad;
    }

    @Override
    public int getItemIType() {
        return 19;
    }

}
