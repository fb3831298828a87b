/*
 * Describes one destination search result: its type, display name, and city and country ids, all
 * kept as strings. Each getter returns "" for an unset field, so a result that carries only one of
 * the ids yields "" for the other rather than null.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealDestSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A free string. Nothing here restricts its values or ties it to which id is filled.
     */
    private String type;
    private String name;
    private String city_id;
    private String country_id;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id == null ? "" : country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
