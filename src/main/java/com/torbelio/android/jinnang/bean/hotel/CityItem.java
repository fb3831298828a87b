/*
 * Holds one selectable city as a serializable bean. Every field, including the coordinates, is a
 * string that starts empty.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * A city to choose: id, names and place.
 */
public class CityItem implements Serializable {

    /**
     * The fixed id keeps serialized cities readable after recompiling, while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String cnname = "";
    private String enname = "";
    /**
     * The coordinates are strings, not numbers. Callers must parse them and handle the empty
     * default, which would fail Double.parseDouble.
     */
    private String lat = "";
    private String lng = "";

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

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
