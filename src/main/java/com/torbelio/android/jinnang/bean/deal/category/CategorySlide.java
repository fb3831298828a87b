/*
 * Holds one banner slide of a category channel with id, title, photo and link, and implements
 * BaseBannerSlide, so it can be passed wherever that interface is expected. String getters return
 * "" for null.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategorySlide implements Serializable, com.rentalor.view.autoscrollviewpager.BaseBannerSlide {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String photo;
    private String url;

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

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Always false, so no instance of this class reports itself as an ad, whatever its fields
     * hold.
     */
    @Override
    public boolean isAds() {
        return false;
    }
}
