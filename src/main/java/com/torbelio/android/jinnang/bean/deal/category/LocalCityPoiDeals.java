/*
 * Holds a named place with a link and its list of deal entries.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.ArrayList;

/**
 * 地点,city_poi
 */
public class LocalCityPoiDeals {

    private String name = "";
    private String url = "";
    private ArrayList<DealFilterList.ListEntity> lastm_data;

    /**
     * Filters on read rather than on write: setName stores its argument unchanged, so the
     * TextUtil.filterNull step runs here each time the name is fetched.
     */
    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DealFilterList.ListEntity> getLastm_data() {
        return lastm_data;
    }

    public void setLastm_data(ArrayList<DealFilterList.ListEntity> lastm_data) {
        this.lastm_data = lastm_data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

}
