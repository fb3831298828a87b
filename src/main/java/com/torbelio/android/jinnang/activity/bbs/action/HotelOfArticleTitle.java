/*
 * Holds a day and a location as two strings that the constructor sets once and the getters read;
 * there are no setters.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HotelOfArticleTitle as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HotelOfArticleTitle implements Serializable {



    public String getDay() {
        return day;
    }

    public String getLocation() {
        return location;
    }


    /**
     * Protected, so subclasses can read the values directly.
     */
    protected String day;
    protected String location;

    public HotelOfArticleTitle(String day, String location) {
        this.day = day;
        this.location = location;
    }

}
