/*
 * Describes one hotel area of a city as a serializable bean, with the nested Prices rows for its
 * price levels. String fields start empty and hotel_total starts at zero. The prices list has no
 * default, so it stays null until set. Java serialization of an instance also serializes each
 * Prices row, which is why the nested class implements Serializable too.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A hotel area of a city: name, introduction, maps, hotel count, stays and price levels.
 */
public class CityArea implements Serializable {

    /**
     * Pinning the id keeps serialized instances compatible across recompiles while the fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String intro = "";
    private String map = "";
    private String big_map = "";
    /**
     * lived_stats is kept as a single string. The bean neither parses nor checks it.
     */
    private String lived_stats = "";
    /**
     * This is a stored count, not derived from any list here, and it defaults to 0.
     */
    private int hotel_total;
    /**
     * Unlike the string fields this starts null, so callers must guard before iterating.
     */
    private List<Prices> prices;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getBig_map() {
        return big_map;
    }

    public void setBig_map(String big_map) {
        this.big_map = big_map;
    }

    public String getLived_stats() {
        return lived_stats;
    }

    public void setLived_stats(String lived_stats) {
        this.lived_stats = lived_stats;
    }

    public int getHotel_total() {
        return hotel_total;
    }

    public void setHotel_total(int hotel_total) {
        this.hotel_total = hotel_total;
    }

    public List<Prices> getPrices() {
        return prices;
    }

    public void setPrices(List<Prices> prices) {
        this.prices = prices;
    }

    /**
     * Same shape as HotelPrice, a name and a price both held as strings, but a separate nested
     * type scoped to CityArea.
     */
    public static class Prices implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name = "";
        private String price = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }
}
