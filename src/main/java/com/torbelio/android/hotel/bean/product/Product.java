/*
 * Holds a package's id, title, photo, price, sold count and link as strings, plus a list of zktag
 * strings, and reports ITEM_TYPE_HOTEL_COMBO as its item type through IHotelProduct.
 */
package com.torbelio.android.hotel.bean.product;

import java.util.List;

/**
 * A hotel package (product) sold on a hotel's detail page.
 */
public class Product implements IHotelProduct {

    private String id;
    private String title;
    private String photo;
    /**
     * price and sold stay as text; nothing here parses them, so any number formatting is the
     * caller's.
     */
    private String price;
    private String sold;
    private String url;
    /**
     * Stored and returned as the same list reference, so edits through getZktag change this
     * product's list; it is null when unset.
     */
    private List<String> zktag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getZktag() {
        return zktag;
    }

    public void setZktag(List<String> zktag) {
        this.zktag = zktag;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_HOTEL_COMBO;
    }
    
}
