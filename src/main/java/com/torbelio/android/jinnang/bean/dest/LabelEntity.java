/*
 * A label with id, name and value strings plus a box of latitude and longitude bounds, as
 * serializable data. The four bounds are primitive doubles, so missing ones read 0.0, and nothing
 * checks that each min is below its max or that values lie in range.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class LabelEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String value;
    /**
     * Stored as given with no comparison against min_lat; the same holds for the other three
     * bounds.
     */
    private double max_lat;
    private double max_lng;
    private double min_lat;
    private double min_lng;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getMax_lat() {
        return max_lat;
    }

    public void setMax_lat(double max_lat) {
        this.max_lat = max_lat;
    }

    public double getMax_lng() {
        return max_lng;
    }

    public void setMax_lng(double max_lng) {
        this.max_lng = max_lng;
    }

    public double getMin_lat() {
        return min_lat;
    }

    public void setMin_lat(double min_lat) {
        this.min_lat = min_lat;
    }

    public double getMin_lng() {
        return min_lng;
    }

    public void setMin_lng(double min_lng) {
        this.min_lng = min_lng;
    }
}
