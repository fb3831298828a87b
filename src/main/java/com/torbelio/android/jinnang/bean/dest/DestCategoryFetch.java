/*
 * Holds the two category lists of a destination home screen, the standard categories and the
 * custom ones. The accessors are plain and set no defaults, so either list is null until it is
 * set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.util.List;

public class DestCategoryFetch {

    private List<DestCategory>       placehome;
    private List<CustomDestCategory> custom_place;

    public List<DestCategory> getPlacehome() {
        return placehome;
    }

    public void setPlacehome(List<DestCategory> list) {
        this.placehome = list;
    }

    public List<CustomDestCategory> getCustomPlace() {
        return custom_place;
    }

    public void setCustomPlace(List<CustomDestCategory> custom_place) {
        this.custom_place = custom_place;
    }
}
