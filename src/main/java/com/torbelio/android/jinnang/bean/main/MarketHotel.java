/*
 * The three is-checks each test one field for content, so callers learn what kind of offer they
 * hold without reading the fields themselves; getPriceSSB is static and only forwards to
 * HotelSubItem.
 */
package com.torbelio.android.jinnang.bean.main;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A hotel offer of the deal tab (hot discounts row, time-limited sale) as the server sends it;
 * fastjson fills the fields by their JSON names.
 */
public class MarketHotel implements Serializable {

    /**
     * Every string starts as "" and both lists start empty, so getters return non-null values
     * unless a setter is handed null.
     */
    private String lid = "";
    private String url = "";
    private String title = "";
    private String content = "";
    private String location = "";
    private String price = "";
    private String sold = "";
    private List<String> pics = new ArrayList<>();
    private List<String> tag = new ArrayList<>();

    /** The offer is sold in the app's own market when it names a deal (lid). */
    public boolean isInMarket() {
        // Tests lid only; an offer with both lid and url reports true for both this and
        // isInMiniProgram, and nothing here picks between them.
        return TextUtil.isNotEmpty(lid);
    }

    /** The offer is sold in the mini program when it carries its link. */
    public boolean isInMiniProgram() {
        return TextUtil.isNotEmpty(url);
    }

    /** Whether the server sent an offer here at all (it names a hotel). */
    public boolean isNotEmpty() {
        // Tests title only, so an offer with a title but no price or pics still counts as present.
        return TextUtil.isNotEmpty(title);
    }

    /** The price label of a hotel offer, styled like the hotel list's. */
    public static SpannableStringBuilder getPriceSSB(String price, Context context) {
        // Needs no MarketHotel instance; it returns whatever HotelSubItem builds for the given
        // price and context.
        return HotelSubItem.getPriceSSB(price, context);
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        // Stores the list passed, replacing the empty default; passing null makes getPics return
        // null.
        this.pics = pics;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
