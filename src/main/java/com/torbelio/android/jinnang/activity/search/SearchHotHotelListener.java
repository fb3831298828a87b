/*
 * Callbacks to refresh hot hotels and to receive the recently searched hotel list.
 */
package com.torbelio.android.jinnang.activity.search;

import com.torbelio.android.jinnang.bean.hotel.HotelLastlyList;

public interface SearchHotHotelListener {

    public void executeHotHotelSearchRefresh();

    public void updateHotelLately(HotelLastlyList hotel);

}
