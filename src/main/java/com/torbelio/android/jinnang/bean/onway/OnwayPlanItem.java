/*
 * Holds one plan row: id and total_day as ints that are 0 until set, and title, info, photo and
 * url as Strings that start as "". The class only stores values and has no logic.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * A travel plan shown on the way.
 */
public class OnwayPlanItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * UserOnWayPlan keeps its id and total_day as Strings, so moving values between the two types
     * needs a conversion.
     */
    private int id;
    private String title = "";
    private String info = "";
    private String photo = "";
    private int total_day;
    private String url = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getTotal_day() {
        return total_day;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
