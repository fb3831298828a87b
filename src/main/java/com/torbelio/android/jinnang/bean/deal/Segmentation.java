/*
 * Keeps a remembered filter for the deal list: id, name and title strings plus a departure entry
 * object taken from DealFilterList. Unlike the string fields, departure has no null guard, so
 * getDeparture returns null when none was set and callers must check it before use.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A remembered filter of the deal list (departure and destination), shown in the history strip. */
public class Segmentation implements Serializable, com.rentalor.view.autoscrollviewpager.BaseInfo {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String title;
    /** The departure the filter was made with; null when it had none. */
    private DealFilterList.FilterEntity.ExtraEntity.ListEntity departure;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored entry object itself, so changes made through it show up in this
     * Segmentation too.
     */
    public DealFilterList.FilterEntity.ExtraEntity.ListEntity getDeparture() {
        return departure;
    }

    public void setDeparture(DealFilterList.FilterEntity.ExtraEntity.ListEntity departure) {
        this.departure = departure;
    }
}
