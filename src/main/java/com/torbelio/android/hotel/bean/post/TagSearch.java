/*
 * Wraps the hotel tags found for a name in one list, hotel. Each TagSearchItem carries the tag's
 * id and name and the country, city and hotel ids it belongs to, all as strings stored unchanged.
 */
package com.torbelio.android.hotel.bean.post;

import java.util.List;

/**
 * The tags found for a hotel name.
 */
public class TagSearch {

    private List<TagSearchItem> hotel;
    public List<TagSearchItem> getHotel() {
        return hotel;
    }

    public void setHotel(List<TagSearchItem> hotel) {
        this.hotel = hotel;
    }

    /**
     * One tag. Its own id is separate from hotel_id, and any of the location ids may be null,
     * since nothing here fills them.
     */
    public static class TagSearchItem {

        private String id;
        private String name;
        private String country_id;
        private String city_id;
        private String hotel_id;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

    }


}
