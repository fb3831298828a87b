/*
 * Extends the hotel module's filters with three more option lists. Each uses its own nested name
 * and value pair type, and none of the four lists has a default, so all read null until set.
 * facilities is declared again here as a private field, and this class's getter and setter read
 * and write that field. The three nested types share one shape but stay separate, so a sort order
 * cannot be passed where a star class is expected.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;

/**
 * The filters of a city's hotel list: the hotel module's facilities, with the sort orders, star
 * classes and price ranges.
 */
public class HotelSearchFilters extends com.torbelio.android.hotel.bean.HotelSearchFilters {

    /**
     * This field is declared in this class, and the accessors below use it rather than any state
     * the superclass keeps.
     */
    private List<Facilities> facilities;
    private List<Orderby> orderby;
    private List<Stars> stars;
    private List<Prices> prices;

    public List<Facilities> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facilities> facilities) {
        this.facilities = facilities;
    }

    public List<Orderby> getOrderby() {
        return orderby;
    }

    public void setOrderby(List<Orderby> orderby) {
        this.orderby = orderby;
    }

    public List<Stars> getStars() {
        return stars;
    }

    public void setStars(List<Stars> stars) {
        this.stars = stars;
    }

    public List<Prices> getPrices() {
        return prices;
    }

    public void setPrices(List<Prices> prices) {
        this.prices = prices;
    }

    /**
     * A single sort option. name and value have no defaults and are null until set.
     */
    public static class Orderby implements java.io.Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A single star-class option, shaped like Orderby. Both strings are null until set.
     */
    public static class Stars implements java.io.Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A single price-range option. The range is held as one value string, so callers split or
     * parse it themselves.
     */
    public static class Prices implements java.io.Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
