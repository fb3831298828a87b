/*
 * Wraps a single list of HotelSearchRecommend entries, returned as set and null until setEntry is
 * called.
 */
package com.torbelio.android.hotel.bean.search;

import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import java.util.List;

/**
 * A page of hotel auto-complete results.
 */
public class HotelSearch {

    private List<HotelSearchRecommend> entry;

    public List<HotelSearchRecommend> getEntry() {
        return entry;
    }

    public void setEntry(List<HotelSearchRecommend> entry) {
        this.entry = entry;
    }

}
