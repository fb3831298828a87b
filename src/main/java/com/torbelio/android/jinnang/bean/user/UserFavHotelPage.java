/*
 * Groups the parts of a favourite-hotel page: city recommendations, the full favourite list,
 * favourites grouped by city, and a FavHotelFilterCity city list. It is a plain holder with
 * getters and setters and no logic. Each field stays null until it is set, so callers must check
 * every part before using it.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;

public class UserFavHotelPage {
    private HotelCityRecommends recommends;
    private UserFavHotel        allhotel;
    private UserFavCityHotel    cityhotel;
    private FavHotelFilterCity  citylist;

    public HotelCityRecommends getRecommends() {
        return recommends;
    }

    public void setRecommends(HotelCityRecommends recommends) {
        this.recommends = recommends;
    }

    public UserFavHotel getAllhotel() {
        return allhotel;
    }

    public void setAllhotel(UserFavHotel allhotel) {
        this.allhotel = allhotel;
    }

    public UserFavCityHotel getCityhotel() {
        return cityhotel;
    }

    public void setCityhotel(UserFavCityHotel cityhotel) {
        this.cityhotel = cityhotel;
    }

    public FavHotelFilterCity getCitylist() {
        return citylist;
    }

    public void setCitylist(FavHotelFilterCity citylist) {
        this.citylist = citylist;
    }
}
