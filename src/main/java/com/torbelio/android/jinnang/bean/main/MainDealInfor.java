/*
 * Aggregates every section of the main deal screen in one object, including the head slide, icon
 * and sub-icon lists, collections, hot areas, discount topics, hot goods, promotions and several
 * market lists. Its methods only store and return references and never build, merge or check
 * sections. Five getters (icon list, promot, slice, sub icon list, collection) return a new empty
 * ArrayList when the field is null, so callers can iterate without a null check. Every other
 * getter returns the field as stored, which may be null. Anything added to a fallback list is
 * lost, because that list is never written back to the field.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;

import java.util.ArrayList;
import java.util.List;

public class MainDealInfor {

    private MainDealHeadSilde head_slide;//顶部轮播
    private List<IconListEntity> icon_list;//导航模块按钮列表
    private DealSaleOnTime sale_ontime;//促销跳转
    private List<SubIconList> sub_icon_list;
    private List<DealCollection> collection;//专题
    private List<HotAreaEntity> hot_area;//目的地
    private List<DiscountTopicEntity> discount_topic;//优惠专题
    private List<HotGoodsEntity> hot_goods;//热卖路线
    private List<Promot> promot; //促销项目
    private List<DealSlice> slice; //专题
    private List<DealHotCountry> hot_city;
    private List<HomeFeedItem> qyer_selected;
    private List<AdverInfo> sub_cate;
    private List<MarketTypicalBean> home_recommend;
    private List<MarketHotTopicEntity> hot_topic;
    private List<MarketCategory> bar;
    private List<MarketGoodsSaleEntity> top_hot_goods; //最抢手
    private DealTempDiscount temp_discount; // 好物
    private List<MarketSaleEntity> promo; // 团购折扣
    private List<MarketBigPromotionEntity> promo_page;

    /**
     * No empty-list fallback, so this returns null when the section was never set.
     */
    public List<DealHotCountry> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<DealHotCountry> hot_city) {
        this.hot_city = hot_city;
    }

    /**
     * A single object rather than a list, returned as stored and null until set.
     */
    public DealSaleOnTime getSale_ontime() {
        return sale_ontime;
    }

    public void setSale_ontime(DealSaleOnTime sale_ontime) {
        this.sale_ontime = sale_ontime;
    }

    public void setHot_area(List<HotAreaEntity> hot_area) {
        this.hot_area = hot_area;
    }

    public void setDiscount_topic(List<DiscountTopicEntity> discount_topic) {
        this.discount_topic = discount_topic;
    }

    public void setHot_goods(List<HotGoodsEntity> hot_goods) {
        this.hot_goods = hot_goods;
    }

    /**
     * Returned as stored, so callers must handle null when the section was never set. The same
     * holds for getDiscount_topic and getHot_goods.
     */
    public List<HotAreaEntity> getHot_area() {
        return hot_area;
    }

    public List<DiscountTopicEntity> getDiscount_topic() {
        return discount_topic;
    }

    public List<HotGoodsEntity> getHot_goods() {
        return hot_goods;
    }

    /**
     * Each call on a null field creates a new empty list. The field itself stays null, and the
     * returned list is not shared between calls.
     */
    public List<IconListEntity> getIcon_list() {
        return icon_list == null ? new ArrayList<IconListEntity>() : icon_list;
    }

    public void setIcon_list(List<IconListEntity> icon_list) {
        this.icon_list = icon_list;
    }

    /**
     * Uses the same empty-list fallback as getIcon_list, and getSlice, getSub_icon_list and
     * getCollection do likewise.
     */
    public List<Promot> getPromot() {
        return promot == null ? new ArrayList<Promot>() : promot;
    }

    public void setPromot(List<Promot> promot) {
        this.promot = promot;
    }

    public List<DealSlice> getSlice() {
        return slice == null ? new ArrayList<DealSlice>() : slice;
    }

    public void setSlice(List<DealSlice> slice) {
        this.slice = slice;
    }

    public List<SubIconList> getSub_icon_list() {
        return sub_icon_list == null ? new ArrayList<SubIconList>() : sub_icon_list;
    }

    public void setSub_icon_list(List<SubIconList> sub_icon_list) {
        this.sub_icon_list = sub_icon_list;
    }

    public List<DealCollection> getCollection() {
        return collection == null ? new ArrayList<DealCollection>() : collection;
    }

    public void setCollection(List<DealCollection> collection) {
        this.collection = collection;
    }

    /**
     * Here and in the getters below, for promo, home recommend, hot topic, head slide, sub cate,
     * bar, top hot goods, temp discount and qyer selected, there is no fallback, and null comes
     * back when the field was never set.
     */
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

    /**
     * Returned as stored, so this is null when the head slide was never set.
     */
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

    public List<MarketGoodsSaleEntity> getTop_hot_goods() {
        return top_hot_goods;
    }

    public void setTop_hot_goods(List<MarketGoodsSaleEntity> top_hot_goods) {
        this.top_hot_goods = top_hot_goods;
    }

    /**
     * A single object, returned as stored and possibly null.
     */
    public DealTempDiscount getTemp_discount() {
        return temp_discount;
    }

    public void setTemp_discount(DealTempDiscount temp_discount) {
        this.temp_discount = temp_discount;
    }

    public List<HomeFeedItem> getQyer_selected() {
        return qyer_selected;
    }

    public void setQyer_selected(List<HomeFeedItem> qyer_selected) {
        this.qyer_selected = qyer_selected;
    }


}
