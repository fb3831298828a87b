/*
 * Describes one coupon: id, title, image, discount, introduction, validity and url, all kept as
 * raw strings. Each getter substitutes "" for a null field without writing it back, so the field
 * stays null until a setter gives it a value. Every read of a missing value returns an empty
 * string.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class Coupons implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String image;
    /**
     * The discount arrives as text and is never parsed here, so a caller that computes with it
     * must cope with "" when the value was absent.
     */
    private String discount;
    private String introduction;
    private String validity;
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

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getValidity() {
        return validity == null ? "" : validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
