/*
 * Holds hot destination names as three lists of plain strings and turns them into grouped
 * HotCityItem lists for display. getcontent builds up to two groups, countries first and then
 * cities. getContentPoi builds at most one group of points of interest. Each call creates new
 * items, so a caller can change the result without touching the stored string lists.
 */
package com.torbelio.android.jinnang.bean.search;

import java.util.ArrayList;
import java.util.List;

/**
 *  上层接口热门目的地数据
 */
public class SearchTopPlace {

    private List<String> country;
    private List<String> city;
    private List<String> poi;

    public List<String> getCountry() {
        return country;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public List<String> getPoi() {
        return poi;
    }

    public void setPoi(List<String> poi) {
        this.poi = poi;
    }

    /**
     * Example: country ["A","B"] with city empty gives one group of two items, and only "A"
     * carries the section label "热门国家". A null or empty list adds no group, so the outer list
     * holds zero, one or two groups.
     */
    public List<List<HotCityItem>> getcontent() {
        List<List<HotCityItem>> contentData = new ArrayList<>();

        if (this.country != null && this.country.size() > 0) {
            List<HotCityItem> counArr = new ArrayList<>();
            boolean counFirst = true;
            for (String s : country) {
                HotCityItem hotCityItem = new HotCityItem();
                // Only the first item of each group gets a section label, which marks where the
                // group's header goes; later items leave section unset.
                if (counFirst) {
                    hotCityItem.setSection("热门国家");
                    counFirst = false;
                }
                hotCityItem.setCnname(s);
                counArr.add(hotCityItem);
            }
            contentData.add(counArr);
        }

        if (this.city != null && this.city.size() > 0) {
            List<HotCityItem> cityArr = new ArrayList<>();
            boolean cityFirst = true;
            for (String s : city) {
                HotCityItem hotCityItem = new HotCityItem();
                if (cityFirst) {
                    hotCityItem.setSection("热门城市");
                    cityFirst = false;
                }
                // new String(s) copies the text, so a null entry in city throws
                // NullPointerException here, while a null country entry is passed straight to
                // setCnname.
                hotCityItem.setCnname(new String(s));
                cityArr.add(hotCityItem);
            }
            contentData.add(cityArr);
        }
        return contentData;
    }

    /**
     * Returns an empty outer list when poi is null or empty; otherwise it returns a single group
     * whose first item carries the label "热门目的地".
     */
    public List<List<HotCityItem>> getContentPoi() {
        List<List<HotCityItem>> contentData = new ArrayList<>();
        if (this.poi != null && this.poi.size() > 0) {
            List<HotCityItem> poiArr = new ArrayList<>();
            boolean poiFirst = true;
            for (String s : poi) {
                HotCityItem hotCityItem = new HotCityItem();

                if (poiFirst) {
                    poiFirst = false;
                    hotCityItem.setSection("热门目的地");
                }

                hotCityItem.setCnname(s);
                poiArr.add(hotCityItem);
            }
            contentData.add(poiArr);
        }
        return contentData;
    }

}
