/*
 * Holds a city's ids, local and English names and a domestic flag, with getters that derive a
 * display name and a hotel type from those fields.
 */
package com.torbelio.android.hotel.activity.list;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

public class CityModel {

    /**
     * ishome : 1 表示国内，其他表示国外
     */

    private String city_id;
    private String country_id;
    private String cityname;
    private String cityname_en;
    private String ishome;

    public String getCity_id() {
        return city_id;
    }



    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCityname() {
        // Falls back to the English name when the local name is empty according to TextUtil.
        return  TextUtil.isEmpty(cityname)?cityname_en:cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCityname_en() {
        return cityname_en;
    }

    public void setCityname_en(String cityname_en) {
        this.cityname_en = cityname_en;
    }

    public boolean isInternal(){
        return  TextUtils.equals(ishome,"1");
    }
    public int getHotelType(){
        // Returns 0 when ishome is "1" and 1 for any other value, including null; isInternal gives
        // the same test as a boolean.
        return !TextUtils.equals(ishome,"1")?1:0;
    }

    public void setIshome(String ishome) {
        this.ishome = ishome;
    }
}
