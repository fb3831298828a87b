/*
 * Collects the criteria for a hotel search in one mutable object: city id and name, checkin and
 * checkout, from_key, hotel, area, facility, price-range and star filters, orderby, count and
 * page. Each string field starts as an empty string, and its setter passes the value through
 * TextUtil.filterNull. The int fields start at 0, and their setters store any value without
 * checks. Nothing in the class validates one field against another.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.rentalor.util.TextUtil;

public class HotelSearchParams {

    private String city_id = "";
    private String cityName = "";
    /**
     * checkin and checkout are plain strings; nothing here parses them or checks that checkout
     * comes after checkin.
     */
    private String checkin = "";
    private String checkout = "";
    private String from_key = "";
    private String hotel = "";
    /**
     * area_id is an int, unlike the string city_id, so 0 is its value until setArea_id runs.
     */
    private int area_id;
    private String facilities_ids = "";

    private String price_rangs = "";
    private String star_ids = "";
    /**
     * orderby, count and page default to 0, and their setters accept negative values unchanged.
     */
    private int orderby;
    private int count;
    private int page;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = TextUtil.filterNull(cityName);
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = TextUtil.filterNull(city_id);
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = TextUtil.filterNull(checkin);
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = TextUtil.filterNull(checkout);
    }

    public String getFrom_key() {
        return from_key;
    }

    public void setFrom_key(String from_key) {
        this.from_key = TextUtil.filterNull(from_key);
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = TextUtil.filterNull(hotel);
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getFacilities_ids() {
        return facilities_ids;
    }

    public void setFacilities_ids(String facilities_ids) {
        this.facilities_ids = TextUtil.filterNull(facilities_ids);
    }

    public String getPrice_rangs() {
        return price_rangs;
    }

    public void setPrice_rangs(String price_rangs) {
        this.price_rangs = TextUtil.filterNull(price_rangs);
    }

    public String getStar_ids() {
        return star_ids;
    }

    public void setStar_ids(String star_ids) {
        this.star_ids = TextUtil.filterNull(star_ids);
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
