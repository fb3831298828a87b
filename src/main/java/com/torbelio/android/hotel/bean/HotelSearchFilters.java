/*
 * Holds no state of its own and exists only to contain the serializable Facilities type. Each
 * Facilities value keeps an id, a name and an outter_name, all as strings that are null until set.
 */
package com.torbelio.android.hotel.bean;

import java.io.Serializable;

/**
 * The hotel search filters of the detail pages; here the facilities.
 */
public class HotelSearchFilters {

    /**
     * Serializable, so a facility can be put into an Intent or a Bundle as it is.
     */
    public static class Facilities implements Serializable {

        private String id;
        private String name;
        private String outter_name;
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

        public String getOutter_name() {
            return outter_name;
        }

        public void setOutter_name(String outter_name) {
            this.outter_name = outter_name;
        }

    }


}
