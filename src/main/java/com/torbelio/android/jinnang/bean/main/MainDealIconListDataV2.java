/*
 * Holds a list of MarketCategory entries as one IMainDealItemV2 item with the fixed type 1. The
 * list is null until setList runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type 1
 */
public class MainDealIconListDataV2 implements IMainDealItemV2 {

    private List<MarketCategory> list;

    public List<MarketCategory> getList() {
        return list;
    }

    public void setList(List<MarketCategory> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 1;
    }

}
