/*
 * Groups facility rows under a collapsible title row of type ITEM_TYPE_EXPANDABLE_TITLE at level
 * 0, with the facilities as its child items.
 */
package com.torbelio.android.hotel.bean;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.IExpandable;

import java.util.List;

/**
 * @des 酒店设施项，可折叠
 */

public class HotelRoomHeaderExpandableBean implements IExpandable<HotelRoomHeaderFacility>, IMainHotelItem{

    private List<HotelRoomHeaderFacility> subItems;

    /**
     * Expansion is derived, not stored: the row counts as expanded whenever it has at least one
     * child, so a null or empty subItems list reads as collapsed.
     */
    @Override
    public boolean isExpanded() {
        return CollectionUtil.isNotEmpty(subItems);
    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public List<HotelRoomHeaderFacility> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<HotelRoomHeaderFacility> subItems) {
        this.subItems = subItems;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_EXPANDABLE_TITLE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
