/*
 * Holds one hotel area of a city as a serializable bean. Its price levels are HotelPrice rows. The
 * strings start empty, while prices starts null.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;
import java.util.List;

/**
 * A city's hotel area: name, introduction and price levels.
 */
public class HotelArea implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String intro = "";
    /**
     * Each HotelPrice must itself be Serializable for this bean to serialize, which it is.
     */
    private List<HotelPrice> prices;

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

    public List<HotelPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<HotelPrice> prices) {
        this.prices = prices;
    }
}
