/*
 * Carries one rush-buy deal with its price, market price, sold and total counts, status, promotion
 * tag and time window. Every value, numeric ones included, is stored as a string and read through
 * a getter that returns "" for null. Nothing here compares the counts or the times, so any
 * progress figure or state must be worked out by the caller from these raw strings.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A rush-buy deal: sold count of the total, its status and promotion tag. */
public class DealRushBuyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String pic;
    private String price;
    /**
     * sale_count and total_num are text. A caller that derives a share, for example "30" of "120"
     * giving 30/120 = 25%, must parse both and guard against "" and a total of zero, because
     * Integer.parseInt("") throws NumberFormatException and integer division by zero throws
     * ArithmeticException.
     */
    private String sale_count;
    private String total_num;
    private String status;
    private String url;
    private String promo_tag;
    /**
     * start_time and end_time are kept in whatever text form they arrived in, and no parsing or
     * ordering check is done on them.
     */
    private String start_time;
    private String end_time;
    private String market_price;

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

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_count() {
        return sale_count == null ? "" : sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getTotal_num() {
        return total_num == null ? "" : total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPromo_tag() {
        return promo_tag == null ? "" : promo_tag;
    }

    public void setPromo_tag(String promo_tag) {
        this.promo_tag = promo_tag;
    }

    public String getStart_time() {
        return start_time == null ? "" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMarket_price() {
        return market_price == null ? "" : market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }
}
