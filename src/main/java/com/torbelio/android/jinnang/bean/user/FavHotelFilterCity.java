/*
 * Carries a list of cities for filtering favourite hotels; each item holds an id, two names and a
 * booking URL, plus a selection flag that none of the string setters touch.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

import java.util.List;

public class FavHotelFilterCity {

    private List<FavHotelCityItem> list;

    public List<FavHotelCityItem> getList() {
        return list;
    }

    public void setList(List<FavHotelCityItem> list) {
        this.list = list;
    }

    public static class FavHotelCityItem {
        /**
         * All four string fields start empty, and their setters pass input through
         * TextUtil.filterNull before storing it.
         */
        private String city_id = "";
        private String cityname = "";
        private String cityname_en = "";
        private String booking_url = "";

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Defaults to false and changes only through setSelected, independent of the parsed string
         * fields.
         */
        private boolean isSelected = false;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String cityId) {
            this.city_id = TextUtil.filterNull(cityId);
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

        public String getBooking_url() {
            return booking_url;
        }

        public void setBooking_url(String booking_url) {
            this.booking_url = TextUtil.filterNull(booking_url);
        }
    }
}
