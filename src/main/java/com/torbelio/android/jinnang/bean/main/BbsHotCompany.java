/*
 * Holds one hot country entry for the forum page as a serializable bean. All fields are strings
 * with no default and read null until set. count is a string, and citys holds its cities as a
 * single string, so any splitting or counting is left to callers. country_id keys the entry as
 * text.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotCompany implements Serializable {

    private String photo;
    private String country_name;
    private String desc;
    /**
     * A string count. Compare it numerically only after parsing, since as text "9" sorts after
     * "10".
     */
    private String count;
    private String citys;
    private String country_id;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

}
