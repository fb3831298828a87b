/*
 * Holds a list of MarketHotel entries as one IMainDealItem. Nothing sets the list at construction,
 * so it stays null until setList runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type = 24
 *
 */
public class MainDealHotListData implements IMainDealItem {

    private List<MarketHotel> list;

    public List<MarketHotel> getList() {
        return list;
    }

    public void setList(List<MarketHotel> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 24;
    }

}
