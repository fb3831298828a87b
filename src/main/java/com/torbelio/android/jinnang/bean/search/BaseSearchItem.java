/*
 * Groups the lists a search start page receives: community articles, recommendation items and
 * place names. Every list starts as null and is filled only through its setter. Each getter hands
 * back the stored list itself, so callers should check for null before reading.
 */
package com.torbelio.android.jinnang.bean.search;

import java.util.List;

/**
 * 搜索基类
 *
 */
public class BaseSearchItem {
    private List<HotArticleBean> thread;  //社区
    private List<HotRecommendItem> hotel_city;  //推荐
    private List<String> place; //旅行地列表

    public List<HotArticleBean> getThread() {
        return thread;
    }

    public void setThread(List<HotArticleBean> thread) {
        this.thread = thread;
    }

    public List<HotRecommendItem> getHotel_city() {
        return hotel_city;
    }

    public void setHotel_city(List<HotRecommendItem> hotel_city) {
        this.hotel_city = hotel_city;
    }

    public List<String> getPlace() {
        return place;
    }

    public void setPlace(List<String> place) {
        this.place = place;
    }

    /**
     * zk and hot_city hold the same HotRecommendItem type as hotel_city; only the field they are
     * stored in tells them apart.
     */
    private List<HotRecommendItem> zk; //热门推荐

    public void setZk(List<HotRecommendItem> zk) {
        this.zk = zk;
    }

    public List<HotRecommendItem> getZk() {
        return zk;
    }

    private List<HotRecommendItem> hot_city; //标签推荐

    public List<HotRecommendItem> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<HotRecommendItem> hot_city) {
        this.hot_city = hot_city;
    }

}
