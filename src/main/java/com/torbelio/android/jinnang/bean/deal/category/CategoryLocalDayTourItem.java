/*
 * Holds one local day-tour card: a title, a cover, country and city ids, and a list of
 * ProductSalesItem entries. The string fields start empty and their setters pass input through
 * TextUtil.filterNull, while the list starts null and is stored as given.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;

import java.util.List;

/**
 * 当地团
 */
public class CategoryLocalDayTourItem {

    private String title = "";
    private String cover = "";
    private String country_id = "";
    private String city_id = "";
    /**
     * Reuses the sales item type nested in CategoryProductBlcok, so day-tour cards carry the same
     * item shape as product blocks.
     */
    private List<CategoryProductBlcok.ProductSalesItem> lastm_data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = TextUtil.filterNull(country_id);
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = TextUtil.filterNull(city_id);
    }

    public List<CategoryProductBlcok.ProductSalesItem> getLastm_data() {
        return lastm_data;
    }

    public void setLastm_data(List<CategoryProductBlcok.ProductSalesItem> lastm_data) {
        this.lastm_data = lastm_data;
    }

}
