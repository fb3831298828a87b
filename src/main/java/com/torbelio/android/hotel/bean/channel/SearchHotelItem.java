/*
 * Reuses HotelSubItem unchanged and tags it for the mixed search list with the fixed item type 13.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;

public class SearchHotelItem extends HotelSubItem implements ISearchAllType {


    @Override
    public int getItemIType() {
        return 13;
    }
}
