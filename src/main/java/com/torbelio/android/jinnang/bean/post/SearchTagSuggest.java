/*
 * Holds tag search suggestions split into topic, place and hotel lists of SearchUgcItem, together
 * with a create flag and two filter keyword strings. The lists stay null until their setters run,
 * while the flag starts at 0 and both filter strings start empty rather than null.
 */
package com.torbelio.android.jinnang.bean.post;

import java.util.List;

public class SearchTagSuggest {

    private List<SearchUgcItem> topic;

    private List<SearchUgcItem> place;

    private List<SearchUgcItem> hotel;

    /**
     * Stays 0 when never set; the getter returns the raw int without turning it into a boolean.
     */
    private int create_flag = 0;

    private String filter_keyword = "";
    private String filter_keyword_key = "";

    public List<SearchUgcItem> getTopic() {
        return topic;
    }

    public void setTopic(List<SearchUgcItem> topic) {
        this.topic = topic;
    }

    public List<SearchUgcItem> getPlace() {
        return place;
    }

    public void setPlace(List<SearchUgcItem> place) {
        this.place = place;
    }

    public List<SearchUgcItem> getHotel() {
        return hotel;
    }

    public void setHotel(List<SearchUgcItem> hotel) {
        this.hotel = hotel;
    }

    public void setCreate_flag(int create_flag) {
        this.create_flag = create_flag;
    }

    /**
     * 是否可以创建标签
     */
    public int getCreate_flag() {
        return create_flag;
    }

    public void setFilter_keyword(String filter_keyword) {
        this.filter_keyword = filter_keyword;
    }

    public String getFilter_keyword_key() {
        return filter_keyword_key;
    }

    public void setFilter_keyword_key(String filter_keyword_key) {
        this.filter_keyword_key = filter_keyword_key;
    }

    public String getFilter_keyword() {
        return filter_keyword;
    }
}
