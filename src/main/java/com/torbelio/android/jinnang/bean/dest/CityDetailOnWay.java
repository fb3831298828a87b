package com.torbelio.android.jinnang.bean.dest;

import java.util.List;

/**
 * Holds the category icons plus food and POI lists for a city; any list is null when absent.
 */
public class CityDetailOnWay {

    private List<IconListEntity> category;
    private List<PoiEntry> food;
    private List<PoiEntry> poi;

    public List<IconListEntity> getCategory() {
        return category;
    }

    public void setCategory(List<IconListEntity> category) {
        this.category = category;
    }

    public List<PoiEntry> getFood() {
        return food;
    }

    public void setFood(List<PoiEntry> food) {
        this.food = food;
    }

    public List<PoiEntry> getPoi() {
        return poi;
    }

    public void setPoi(List<PoiEntry> poi) {
        this.poi = poi;
    }
}
