/*
 * Models one purchasable product option of a deal, mixing String fields with primitive ints and a
 * long that read 0 when absent. String getters return "" for null, while the int and long getters
 * return the raw value, so a missing stock or buy_limit looks the same as an explicit 0. No other
 * method in the class reads or writes click; a list flips it through setIsClick to mark the picked
 * row.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A product (type) of a deal: price, stock and buy limit, room type and price for tours (room_type 0 single, 1 double), the wifi pick-up and return rules, and a promotion ending at new_endtime (seconds). click is the selected state in the list. */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String cid;
    private String title;
    private String product_price;
    private String room_price;
    /**
     * An absent room_type reads as 0, the same value as an explicit 0.
     */
    private int room_type;
    /**
     * stock and buy_limit have no range checks; negative values from the response or a setter are
     * stored as given.
     */
    private int stock;
    private int buy_limit;
    private String excl_discount;
    /**
     * is_wifi_single_day is a String, not a boolean, so a caller comparing it must match the exact
     * text received; a missing value reads as "".
     */
    private String is_wifi_single_day;
    /**
     * Kept as a long, unlike the other time fields here, which are int and top out at 2147483647.
     */
    private long new_endtime;
    /**
     * new_end_remain and remaining_time are ints whose unit the code does not state; both read 0
     * when missing.
     */
    private int new_end_remain;
    private String new_promo_title;
    private int remaining_time;
    private int wifi_free_back_time;
    private int wifi_free_get_time;
    private String wifi_free_time_txt;
    /**
     * Starts false for each new instance, and no other setter clears it.
     */
    private boolean click;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_price() {
        return product_price == null ? "" : product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getRoom_price() {
        return room_price == null ? "" : room_price;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public String getExcl_discount() {
        return excl_discount == null ? "" : excl_discount;
    }

    public void setExcl_discount(String excl_discount) {
        this.excl_discount = excl_discount;
    }

    public String getIs_wifi_single_day() {
        return is_wifi_single_day == null ? "" : is_wifi_single_day;
    }

    public void setIs_wifi_single_day(String is_wifi_single_day) {
        this.is_wifi_single_day = is_wifi_single_day;
    }

    public long getNew_endtime() {
        return new_endtime;
    }

    public void setNew_endtime(long new_endtime) {
        this.new_endtime = new_endtime;
    }

    public int getNew_end_remain() {
        return new_end_remain;
    }

    public void setNew_end_remain(int new_end_remain) {
        this.new_end_remain = new_end_remain;
    }

    public String getNew_promo_title() {
        return new_promo_title == null ? "" : new_promo_title;
    }

    public void setNew_promo_title(String new_promo_title) {
        this.new_promo_title = new_promo_title;
    }

    public int getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(int remaining_time) {
        this.remaining_time = remaining_time;
    }

    public int getWifi_free_back_time() {
        return wifi_free_back_time;
    }

    public void setWifi_free_back_time(int wifi_free_back_time) {
        this.wifi_free_back_time = wifi_free_back_time;
    }

    public int getWifi_free_get_time() {
        return wifi_free_get_time;
    }

    public void setWifi_free_get_time(int wifi_free_get_time) {
        this.wifi_free_get_time = wifi_free_get_time;
    }

    public String getWifi_free_time_txt() {
        return wifi_free_time_txt == null ? "" : wifi_free_time_txt;
    }

    public void setWifi_free_time_txt(String wifi_free_time_txt) {
        this.wifi_free_time_txt = wifi_free_time_txt;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * Setting one product's click does not clear the others; a caller that keeps a single
     * selection must reset the rest itself.
     */
    public void setIsClick(boolean click) {
        this.click = click;
    }
}
