/*
 * A city in the search city list, with an id, Chinese and English names, coordinates as text, a
 * lev number, a section label, a hot flag and a type. Ordering uses lev only, so a stable sort
 * such as Collections.sort groups cities by lev and keeps their incoming order within each lev.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class HotCityItem implements Comparable<HotCityItem>, Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String cnname;
    private String enname;
    /**
     * Coordinates are kept as strings; callers parse them when they need numbers.
     */
    private String lat;
    private String lng;
    private int lev;
    private String section;
    private boolean is_hot;
    private int type;

    /**
     * Orders by lev, the group (letter) index.
     */
    @Override
    public int compareTo(HotCityItem another) {
        // Compares instead of subtracting, so large lev values cannot overflow. Example: lev 2
        // against 5 gives -1, and 5 against 5 gives 0. Cities that share a lev compare as equal
        // even when their ids differ, and a null argument throws NullPointerException.
        return lev < another.lev ? -1 : (lev == another.lev ? 0 : 1);
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
