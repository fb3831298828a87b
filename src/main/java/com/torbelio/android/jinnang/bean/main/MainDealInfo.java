/*
 * Plain data holder for one deal home page response, with each page section in its own field and a
 * matching getter and setter. There is no logic: each setter stores the given reference as is and
 * each getter returns that same reference. Any field never set stays null, so callers reading a
 * section must handle null as well as an empty list. Field names use underscores and match their
 * accessor names.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.deal.DealHotCountry;

import java.util.List;

/**
 * Sections are independent; nothing here checks that lists are non-empty or that one section
 * relates to another.
 */
public class MainDealInfo {

    private List<HomeSlide> fun_ad; // 快速入口
    private List<DealHotCountry> hot_city; // 目的地
    private DealSaleOnTime sale_ontime; // 即将开始
    private List<MarketBigPromotionEntity> promo_page; // 大促
    private List<MarketSaleEntity> promo; // 抢购团
    private List<MarketTypicalBean> home_recommend; // 最受欢迎
    private List<MarketHotTopicEntity> hot_topic; // 热门专题
    private MainDealHeadSilde head_slide;// 头部幻灯片
    private List<AdverInfo> sub_cate; // 自由团、定制团、签证代办、交通接送
    private List<MarketCategory> bar;// 分类菜单
    /**
     * List of HomeFeedItem entries, the same type that SearchFeedBean extends; like the other
     * sections it is null until set.
     */
    private List<HomeFeedItem> qyer_selected;

    private DealCityFun cityfun;// 城市列表

    private DealTempDiscount temp_discount; // 限时抢购

    /**
     * The accessor pairs below pass references straight through, so changes made to a returned
     * list are visible through this holder too.
     */
    public DealTempDiscount getTemp_discount() {
        return temp_discount;
    }

    public void setTemp_discount(DealTempDiscount temp_discount) {
        this.temp_discount = temp_discount;
    }

    public List<HomeSlide> getFun_ad() {
        return fun_ad;
    }

    public void setFun_ad(List<HomeSlide> fun_ad) {
        this.fun_ad = fun_ad;
    }

    public List<DealHotCountry> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<DealHotCountry> hot_city) {
        this.hot_city = hot_city;
    }

    public DealSaleOnTime getSale_ontime() {
        return sale_ontime;
    }

    public void setSale_ontime(DealSaleOnTime sale_ontime) {
        this.sale_ontime = sale_ontime;
    }

    public List<MarketBigPromotionEntity> getPromo_page() {
        return promo_page;
    }

    public void setPromo_page(List<MarketBigPromotionEntity> promo_page) {
        this.promo_page = promo_page;
    }

    public List<MarketSaleEntity> getPromo() {
        return promo;
    }

    public void setPromo(List<MarketSaleEntity> promo) {
        this.promo = promo;
    }

    public List<MarketTypicalBean> getHome_recommend() {
        return home_recommend;
    }

    public void setHome_recommend(List<MarketTypicalBean> home_recommend) {
        this.home_recommend = home_recommend;
    }

    public List<MarketHotTopicEntity> getHot_topic() {
        return hot_topic;
    }

    public void setHot_topic(List<MarketHotTopicEntity> hot_topic) {
        this.hot_topic = hot_topic;
    }

    public MainDealHeadSilde getHead_slide() {
        return head_slide;
    }

    public void setHead_slide(MainDealHeadSilde head_slide) {
        this.head_slide = head_slide;
    }

    public List<AdverInfo> getSub_cate() {
        return sub_cate;
    }

    public void setSub_cate(List<AdverInfo> sub_cate) {
        this.sub_cate = sub_cate;
    }

    public List<MarketCategory> getBar() {
        return bar;
    }

    public void setBar(List<MarketCategory> bar) {
        this.bar = bar;
    }

    public void setCityfun(DealCityFun cityfun) {
        this.cityfun = cityfun;
    }

    public DealCityFun getCityfun() {
        return cityfun;
    }

    public List<HomeFeedItem> getQyer_selected() {
        return qyer_selected;
    }

    public void setQyer_selected(List<HomeFeedItem> qyer_selected) {
        this.qyer_selected = qyer_selected;
    }
}
