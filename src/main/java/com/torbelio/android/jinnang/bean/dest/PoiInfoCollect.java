/*
 * Gathers the blocks of a food or sight page: coupons, questions, an article, comments, hotels and
 * two lists of entries. The food and poi setters take a plain list but their getters return a
 * PoiData wrapper. Each setter stores the raw list and wraps that same list in a new PoiFood or
 * Poi. Before a setter runs, the matching getter returns null.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.deal.category.CouponsList;
import com.torbelio.android.jinnang.bean.search.SearchArticle;

import java.util.List;

/**
 * 美食 or 景点
 */
public class PoiInfoCollect {

    private CouponsList     coupon;  // 优惠券
    private CountryCityAsk  ask;
    private SearchArticle   thread;
    private PoiCommentAll   comment;
    private PoiHotel        hotel;

    /**
     * Filled only by setFood; it wraps the same list that is held in food.
     */
    private PoiFood    foodData;
    private List<PoiEntry>  food;
    private Poi        poiData;
    private List<PoiEntry>  poi;

    public CouponsList getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponsList coupon) {
        this.coupon = coupon;
    }

    public PoiCommentAll getComment() {
        return comment;
    }

    public void setComment(PoiCommentAll comment) {
        this.comment = comment;
    }

    public PoiHotel getHotel() {
        return hotel;
    }

    public void setHotel(PoiHotel hotel) {
        this.hotel = hotel;
    }

    public SearchArticle getThread() {
        return thread;
    }

    public void setThread(SearchArticle thread) {
        this.thread = thread;
    }

    public CountryCityAsk getAsk() {
        return ask;
    }

    public void setAsk(CountryCityAsk ask) {
        this.ask = ask;
    }

    /**
     * Each call builds a fresh wrapper around the list it is given, so an earlier wrapper is no
     * longer returned.
     */
    public void setFood(List<PoiEntry> food) {
        this.food = food;
        foodData = new PoiFood();
        foodData.setList(food);
    }

    public void setPoi(List<PoiEntry> poi) {
        this.poi = poi;
        poiData = new Poi();
        poiData.setList(poi);
    }

    /**
     * Returns the wrapper built by setPoi, or null if setPoi has not been called.
     */
    public PoiData getPoi() {
        return poiData;
    }

    public PoiData getFood() {
        return foodData;
    }

    /**
     * A common holder for an entry list. The list field is package-private, and the two subclasses
     * add no members.
     */
    public abstract static class PoiData {
        List<PoiEntry> list;

        public List<PoiEntry> getList() {
            return list;
        }

        public void setList(List<PoiEntry> poi) {
            this.list = poi;
        }
    }

    /**
     * Differs from Poi only by its type.
     */
    public static class PoiFood extends PoiData {}

    public static class Poi extends PoiData {}

    /**
     * Hotel block: a list of hotel items, null until set.
     */
    public static class PoiHotel {
        private List<HotelSubItem> list;

        public List<HotelSubItem> getList() {
            return list;
        }

        public void setList(List<HotelSubItem> list) {
            this.list = list;
        }
    }
}
