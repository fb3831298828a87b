/*
 * Models a list of saved hotel cities, each with an id, Chinese and English names, a booking URL
 * and a selection flag. The item string setters pass their input through TextUtil.filterNull
 * before storing it, and getList never returns null.
 */
package com.torbelio.android.hotel.bean;

import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelCollectCity {

    /**
     * list : [{"cityname":"巴黎","cityname_en":"Paris","city_id":"49"},{"cityname":"博斯普鲁斯","cityname_en":"Bosphorus","city_id":"198"},{"cityname":"丽江市","cityname_en":"Lijiang","city_id":"6"},{"cityname":"杭州","cityname_en":"Hangzhou","city_id":"4"},{"cityname":"大峡谷","cityname_en":"Grand Canyon","city_id":"309"}]
     */

    private List<FavHotelCityItem> list;

    public static class FavHotelCityItem {
        /**
         * cityname : 巴黎
         * cityname_en : Paris
         * city_id : 49
         */

        private String city_id   = "";
        private String cityname  = "";
        private String cityname_en = "";
        private String booking_url = "";
        /**
         * This flag is not among the keys in the sample above; it starts false and changes only
         * through setSelected.
         */
        private boolean isSelected = false;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = TextUtil.filterNull(city_id);
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = TextUtil.filterNull(cityname);
        }

        public String getCityname_en() {
            return cityname_en;
        }

        public void setCityname_en(String cityname_en) {
            this.cityname_en = TextUtil.filterNull(cityname_en);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getBooking_url() {
            return booking_url;
        }

        public void setBooking_url(String booking_url) {
            this.booking_url = TextUtil.filterNull(booking_url);
        }
    }


    /**
     * When no list has been set, this returns a new empty list on each call, so items added to it
     * are not kept; call setList to store a list.
     */
    public List<FavHotelCityItem> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<FavHotelCityItem> list) {
        // Stores the reference as given, null included; getList covers the null case.
        this.list = list;
    }
}
