/*
 * Holds the sections of a shopping home response: a head slide, category icons, a timed sale, hot
 * topics, fun ads, recommended topics and discounted hotels. Each field maps to one section
 * through a plain getter and setter, and nothing here combines them. The field types match those
 * held by the deal item classes; for example, icon_list has the same element type as
 * MainDealIconListData's list.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;

import java.util.List;

public class MarketHomeModel {

    private MainDealHeadSlide nav;

    private List<MarketCategory> icon_list;

    private DealSaleOnTime lastminute_of_discounts;

    private List<MarketHotTopicEntity> topics;

    private List<HomeSlide> fun_ad;

    /**
     * app_rec uses MarketHomeTopic from the deal package, while topics above uses
     * MarketHotTopicEntity from this package.
     */
    private List<MarketHomeTopic> app_rec;

    private List<MarketHotel> hot_discounts_list;

    /**
     * Despite the name, this is a single MarketHotel rather than a list, the same shape that
     * MainDealSaleListData carries.
     */
    private MarketHotel sale_discounts_list;

    public MainDealHeadSlide getNav() {
        return nav;
    }

    public void setNav(MainDealHeadSlide nav) {
        this.nav = nav;
    }

    public List<MarketCategory> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<MarketCategory> icon_list) {
        this.icon_list = icon_list;
    }

    public DealSaleOnTime getLastminute_of_discounts() {
        return lastminute_of_discounts;
    }

    public void setLastminute_of_discounts(DealSaleOnTime lastminute_of_discounts) {
        this.lastminute_of_discounts = lastminute_of_discounts;
    }

    public List<MarketHotTopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<MarketHotTopicEntity> topics) {
        this.topics = topics;
    }

    public List<MarketHomeTopic> getApp_rec() {
        return app_rec;
    }

    public List<HomeSlide> getFun_ad() {
        return fun_ad;
    }

    public void setFun_ad(List<HomeSlide> fun_ad) {
        this.fun_ad = fun_ad;
    }

    public void setApp_rec(List<MarketHomeTopic> app_rec) {
        this.app_rec = app_rec;
    }

    public List<MarketHotel> getHot_discounts_list() {
        return hot_discounts_list;
    }

    public void setHot_discounts_list(List<MarketHotel> hot_discounts_list) {
        this.hot_discounts_list = hot_discounts_list;
    }

    public MarketHotel getSale_discounts_list() {
        return sale_discounts_list;
    }

    public void setSale_discounts_list(MarketHotel sale_discounts_list) {
        this.sale_discounts_list = sale_discounts_list;
    }
}
