/*
 * Describes one deal in a destination list: id, title, photo and link, plus sale data such as
 * price, priceoff, list_price, discount, sold_count, end_time and booktype. Every value, numbers
 * included, is a String as received, so any arithmetic or date handling falls to the caller after
 * parsing. Each getter returns "" in place of null, so a caller parsing a missing price gets ""
 * and must handle it; for example, Double.parseDouble("") throws NumberFormatException.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DestDealItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String photo;
    /**
     * price, priceoff, list_price and discount are kept as text in whatever format they arrive;
     * this class does no rounding or currency handling.
     */
    private String price;
    private String priceoff;
    private String url;
    /**
     * sold_count and end_time are strings too; a missing value becomes "" through its getter,
     * never null.
     */
    private String sold_count;
    private String end_time;
    private String lastminute_des;
    private String booktype;
    private String list_price;
    private String discount;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceoff() {
        return priceoff == null ? "" : priceoff;
    }

    public void setPriceoff(String priceoff) {
        this.priceoff = priceoff;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSold_count() {
        return sold_count == null ? "" : sold_count;
    }

    public void setSold_count(String sold_count) {
        this.sold_count = sold_count;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLastminute_des() {
        return lastminute_des == null ? "" : lastminute_des;
    }

    public void setLastminute_des(String lastminute_des) {
        this.lastminute_des = lastminute_des;
    }

    public String getBooktype() {
        return booktype == null ? "" : booktype;
    }

    public void setBooktype(String booktype) {
        this.booktype = booktype;
    }

    public String getList_price() {
        return list_price == null ? "" : list_price;
    }

    public void setList_price(String list_price) {
        this.list_price = list_price;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
