/*
 * Carries one deal product's display data, buyer contact fields, traveller list, booking-notice
 * settings and nested product lists as a Serializable bean that is filled through its setters.
 * Setters store values exactly as given. Most String getters pass the value through
 * TextUtil.filterNull on the way out, and getBook_notice_days instead uses TextUtil.filterEmpty
 * with "0" as the fallback. getProducts substitutes an empty list for a missing one, while the
 * other list getters hand back whatever reference is stored, which may be null.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DealProduct implements Serializable {

    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * String fields start as empty strings, but a setter can still store null, so code inside this
     * class should read through the getters rather than the raw fields.
     */
    private String                id               = "";
    /**
     * Left null until setTravelers runs, and getTravelers returns it unchanged, so callers must
     * check for null before iterating.
     */
    private List<TravellerBean>   travelers;
    private String                title            = "";
    private String                pic              = "";
    private String                price            = "";                //价格
    private String                buyerinfo_name   = "";
    private String                buyerinfo_phone  = "";
    private String                buyerinfo_email  = "";
    private String                buyerinfo_weixin_id  = "";          //购买者微信号
    private String                book_notice      = "";
    private String                show_traveler_info = "";
    private ArrayList<Product>    products;
    private ArrayList<Product>    panic_buying_products;

    /**
     * No-arg constructor; all state comes from the field initializers and from later setter calls.
     */
    public DealProduct() {
    };

    /**
     * 是否WIFI商品
     */
    private boolean isWifiProduct       = false;
    private String  book_notice_days    = "";

    public void setBook_notice(String book_notice) {
        this.book_notice = book_notice;
    }

    public String getBook_notice() {
        return TextUtil.filterNull(book_notice);
    }

    public void setBuyerinfo_weixin_id(String buyerinfo_weixin_id) {
        this.buyerinfo_weixin_id = buyerinfo_weixin_id;
    }

    public String getBuyerinfo_weixin_id() {
        return TextUtil.filterNull(buyerinfo_weixin_id);
    }

    public String getId() {
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPanic_buying_products(ArrayList<Product> panic_buying_products) {
        this.panic_buying_products = panic_buying_products;
    }

    public ArrayList<Product> getPanic_buying_products() {
        // Unlike getProducts, this getter does no empty-list substitution, so it returns null
        // until setPanic_buying_products is called.
        return panic_buying_products;
    }

    public void setShow_traveler_info(String show_traveler_info) {
        this.show_traveler_info = show_traveler_info;
    }

    public String getShow_traveler_info() {
        return TextUtil.filterNull(show_traveler_info);
    }

    public void setTravelers(List<TravellerBean> travelers) {
        this.travelers = travelers;
    }

    public List<TravellerBean> getTravelers() {
        return travelers;
    }

    public String getTitle() {
        return TextUtil.filterNull(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return TextUtil.filterNull(pic);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return TextUtil.filterNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyerinfo_name() {
        return TextUtil.filterNull(buyerinfo_name);
    }

    public void setBuyerinfo_name(String buyerinfo_name) {
        this.buyerinfo_name = buyerinfo_name;
    }

    public String getBuyerinfo_phone() {
        return TextUtil.filterNull(buyerinfo_phone);
    }

    public void setBuyerinfo_phone(String buyerinfo_phone) {
        this.buyerinfo_phone = buyerinfo_phone;
    }

    public String getBuyerinfo_email() {
        return TextUtil.filterNull(buyerinfo_email);
    }

    public void setBuyerinfo_email(String buyerinfo_email) {
        this.buyerinfo_email = buyerinfo_email;
    }

    public ArrayList<Product> getProducts() {
        // A null field yields a fresh empty list that is not stored back, so items added to the
        // returned list are lost; attach a list with setProducts instead.
        return products == null ? new ArrayList<Product>() : products;
    }

    public void setProducts(ArrayList<Product> productList) {
        this.products = productList;
    }

    public void setBook_notice_days(String book_notice_days) {
        this.book_notice_days = book_notice_days;
    }

    public String getBook_notice_days() {
        return TextUtil.filterEmpty(book_notice_days, "0");
    }

    /**
     * Paired with isWifiProduct below; the flag defaults to false and only this setter changes it.
     */
    public void setIsWifiProduct(boolean isWifiProduct) {
        this.isWifiProduct = isWifiProduct;
    }

    public boolean isWifiProduct() {
        return isWifiProduct;
    }
}
