/*
 * Search result entry that adds an activity string to the framework SearchUgcItem and offers
 * copy() to produce a new instance holding the same values.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;

import java.io.Serializable;

public class SearchUgcItem extends com.torbelio.camera.framework.entity.SearchUgcItem implements ISearchUgcAllType, Serializable {

    private String activity        = "";//活动标签

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }

    /**
     * Builds a fresh item and copies each value through its setter, so changing the copy's
     * selection or name leaves this one unchanged; any field not set here keeps its default in the
     * copy.
     */
    public SearchUgcItem copy() {
        SearchUgcItem item = new SearchUgcItem();
        item.setId(getId());
        item.setName(getName());
        item.setType(getType());
        item.setSelected(isSelected());
        item.setDesc(getDesc());
        item.setActivity(getActivity());
        item.setCity_id(getCity_id());
        item.setCountry_id(getCountry_id());
        item.setPoi_id(getPoi_id());
        item.setHotel_id(getHotel_id());
        item.setCreateBySelf(isCreateBySelf());
        return item;
    }

    @Override
    public int getItemIType() {
        return 2;
    }

}
