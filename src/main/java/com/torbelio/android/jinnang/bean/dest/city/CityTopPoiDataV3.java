/*
 * Wraps a city's POI sections as one expandable list item of type 45. getList exposes them as
 * IMainPostItem entries.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市详情的所有Poi，展开列表
 */
public class CityTopPoiDataV3 implements IMainPostItem {

    private List<CityTopPoiData> list;

    /**
     * Copies into a new list because a List<CityTopPoiData> cannot be returned as a
     * List<IMainPostItem>. Each call allocates a fresh copy, and a null list throws a
     * NullPointerException in the ArrayList constructor.
     */
    public List<IMainPostItem> getList() {
        return new ArrayList<>(list);
    }

    public void setList(List<CityTopPoiData> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 45;
    }

}
