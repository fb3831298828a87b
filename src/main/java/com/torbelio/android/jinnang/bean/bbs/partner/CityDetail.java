/*
 * Describes a city or country that can be picked in a list: its id, Chinese and English names, a
 * country flag and a selection flag. The four-argument constructor turns the numeric type into the
 * country flag, and toggleSelect flips the selection in place.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CityDetail as the server sends it; fastjson fills the fields by their JSON names.
 */
public class CityDetail implements Serializable {

    protected String id;
    protected String cnname;
    protected String enname;
    protected boolean isCountry;
    /**
     * False for every new object, whichever constructor built it; only setIsSelect or toggleSelect
     * change it.
     */
    protected boolean isSelect;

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

    public void setIsCountry(boolean isCountry) {
        this.isCountry = isCountry;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isCountry() {
        return isCountry;
    }

    public boolean isSelect() {
        return isSelect;
    }


    /** type: 2 a city, 3 a country. */
    public static final int TYPE_CITY = 2;
    public static final int TYPE_COUNTRY = 3;

    public CityDetail() {
    }

    public CityDetail(String id, String cnname, String enname, int type) {
        this.id = id;
        this.cnname = cnname;
        this.enname = enname;
        // Only TYPE_COUNTRY sets the flag. TYPE_CITY, or any other value such as 5, leaves it
        // false.
        this.isCountry = type == TYPE_COUNTRY;
    }

    /**
     * Flips the current state, so two calls in a row restore it; setIsSelect sets it outright
     * instead.
     */
    public void toggleSelect() {
        isSelect = !isSelect;
    }

}
