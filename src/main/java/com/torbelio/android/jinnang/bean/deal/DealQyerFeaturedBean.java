/*
 * Pairs a list of tags, each with a tag name and country and city ids, with a list of HomeFeedItem
 * entries. Both list getters create and store an empty ArrayList the first time they find null.
 * Callers can therefore iterate or add without null checks, and items added to the returned list
 * stay in the bean.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealQyerFeaturedBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Tag> tag_list;
    private List<com.torbelio.android.jinnang.bean.main.HomeFeedItem> data_list;

    /**
     * Creates tag_list on the first null read; a later setTag_list(null) makes the next call
     * create a new empty list again.
     */
    public List<Tag> getTag_list() {
        if (tag_list == null) tag_list = new ArrayList<>();
        return tag_list;
    }

    public void setTag_list(List<Tag> tag_list) {
        this.tag_list = tag_list;
    }

    public List<com.torbelio.android.jinnang.bean.main.HomeFeedItem> getData_list() {
        if (data_list == null) data_list = new ArrayList<>();
        return data_list;
    }

    public void setData_list(List<com.torbelio.android.jinnang.bean.main.HomeFeedItem> data_list) {
        this.data_list = data_list;
    }

    /**
     * One tag; all three getters map null to "".
     */
    public static class Tag implements Serializable {

        private static final long serialVersionUID = 1L;

        private String tag_name;
        private String country_id;
        private String city_id;

        public String getTag_name() {
            return tag_name == null ? "" : tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getCountry_id() {
            return country_id == null ? "" : country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getCity_id() {
            return city_id == null ? "" : city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }
    }
}
