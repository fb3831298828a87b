/*
 * Holds one topic, place or label that can be attached to posted content, with the ids of its
 * city, country, poi and hotel as strings. It is Serializable, so it can be put into an Intent or
 * Bundle whole.
 */
package com.torbelio.camera.framework.entity;

import java.io.Serializable;

/**
 * 发布内容时可添加的话题、地点或标签。type："0" 话题，"1" 地点，"2" 标签。
 */
public class SearchUgcItem implements Serializable {

    /**
     * All strings start as "", so a getter returns null only after its setter was given null.
     */
    private String id = "";
    private String name = "";
    /**
     * The codes are strings, so compare them with equals, not ==.
     */
    private String type = "";
    private String desc = "";
    private String city_id = "";
    private String country_id = "";
    private String poi_id = "";
    private String hotel_id = "";
    /**
     * Plain flags that default to false; only setSelected and setCreateBySelf change them.
     */
    private boolean selected;
    private boolean createBySelf;
    private String type_name = "";
    /**
     * ptype and type_name are kept beside type, and nothing in this class ties them together.
     */
    private String ptype = "";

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCreateBySelf() {
        return createBySelf;
    }

    public void setCreateBySelf(boolean createBySelf) {
        this.createBySelf = createBySelf;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
}
