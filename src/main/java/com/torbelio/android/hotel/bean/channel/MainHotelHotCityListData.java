/*
 * Holds the hot-city list for one feed row together with a search condition fixed at construction,
 * and reports ITEM_TYPE_HOT_CITY as its item type.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import java.util.List;

/**
 * The hot cities row of the hotel channel, with the search condition its taps search under.
 */
public class MainHotelHotCityListData implements IMainHotelItem {

    private List<HotCity> list;

    public List<HotCity> getList() {
        return list;
    }

    public void setList(List<HotCity> list) {
        this.list = list;
    }

    /**
     * Final and set only by the constructor, so the condition can't be swapped after the row is
     * built. The list, by contrast, has a setter and starts null.
     */
    private final HotelSearchCondition mHotelCondition;
    
    public MainHotelHotCityListData(HotelSearchCondition hotelCondition) {
        this.mHotelCondition = hotelCondition;
    }
    
    public HotelSearchCondition getmHotelCondition() {
        return mHotelCondition;
    }
    
    @Override
    public int getItemIType() {
        return ITEM_TYPE_HOT_CITY;
    }
    
}
