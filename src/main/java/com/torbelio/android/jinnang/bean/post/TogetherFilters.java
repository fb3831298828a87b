/*
 * Data holder for the filter option lists: hot places, hot topics and date slices, plus one
 * separate place. Fields stay null until set, and the getters hand back the stored list
 * references, so changes callers make to them show up here.
 */
package com.torbelio.android.jinnang.bean.post;

import java.util.ArrayList;
import java.util.List;

public class TogetherFilters {

    /**
     * Typed as ArrayList, unlike the other two lists, so callers of the setter must pass that
     * concrete type.
     */
    private ArrayList<TogetherHotPlace> hot_place;
    private List<TogetherHotTopic> hot_topic;
    private List<TogetherDateSlice> dateslice;
    private TogetherHotPlace param_place;

    public ArrayList<TogetherHotPlace> getHot_place() {
        return hot_place;
    }

    public void setHot_place(ArrayList<TogetherHotPlace> hot_place) {
        this.hot_place = hot_place;
    }

    public List<TogetherHotTopic> getHot_topic() {
        return hot_topic;
    }

    public void setHot_topic(List<TogetherHotTopic> hot_topic) {
        this.hot_topic = hot_topic;
    }

    public List<TogetherDateSlice> getDateslice() {
        return dateslice;
    }

    public void setDateslice(List<TogetherDateSlice> dateslice) {
        this.dateslice = dateslice;
    }

    public TogetherHotPlace getParam_place() {
        return param_place;
    }

    public void setParam_place(TogetherHotPlace param_place) {
        this.param_place = param_place;
    }
}
