/*
 * Holds a list of AdverInfo entries as one IMainDealItem. No constructor sets the list, so it is
 * null until setList runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type = 17
 */
public class MainDealBannerData implements IMainDealItem {

    private List<AdverInfo> list;

    public List<AdverInfo> getList() {
        return list;
    }

    public void setList(List<AdverInfo> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 17;
    }

}
