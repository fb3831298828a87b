/*
 * Same shape as MainDealBannerData, a list of AdverInfo entries, but told apart from it only by
 * item type 15.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type = 15
 */
public class MainDealCityFunData implements IMainDealItem {

    private List<AdverInfo> list;

    public List<AdverInfo> getList() {
        return list;
    }

    public void setList(List<AdverInfo> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 15;
    }

}
