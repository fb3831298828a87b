/*
 * Holds the room-type filter conditions and whether prices show as totals, presented in the hotel
 * detail list as an ITEM_TYPE_ROOM_FILTER row.
 */
package com.torbelio.android.hotel.bean;

import java.util.ArrayList;

/**
 * @des 酒店房型筛选条件
 */

public class HotelRoomFilterEntity implements IMainHotelItem{

    //筛选条件
    private ArrayList<HotelRoomFilterItem> filterItems;
    /**
     * Java's default leaves this false until setShowTotalPrice(true) is called.
     */
    private boolean showTotalPrice;//显示总价，默认false

    public ArrayList<HotelRoomFilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(ArrayList<HotelRoomFilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public boolean isShowTotalPrice() {
        return showTotalPrice;
    }

    public void setShowTotalPrice(boolean showTotalPrice) {
        this.showTotalPrice = showTotalPrice;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_ROOM_FILTER;
    }
}
