/*
 * Keeps every HotelSubItem field unchanged and only adds the ISearchAllType code 13, so a hotel
 * can sit in a search result list.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

/**
 * 搜索酒店
 */
public class SearchHotelItem extends HotelSubItem implements ISearchAllType {

    @Override
    public int getItemIType() {
        return 13;
    }
}
