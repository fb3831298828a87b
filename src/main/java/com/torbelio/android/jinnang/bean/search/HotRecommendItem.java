/*
 * Carries one recommended search entry: a keyword with its city id and city name, a mark and a
 * url, all strings stored exactly as set and null until set.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class HotRecommendItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String city_id;
    private String city_name;
    private String keyword;
    private String mark;
    /**
     * With default serialization, fields are matched by name, so renaming one such as city_id
     * drops its value when older serialized objects are read back.
     */
    private String url;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
