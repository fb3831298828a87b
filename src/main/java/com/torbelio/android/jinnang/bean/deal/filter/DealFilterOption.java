/*
 * Gathers all filter choices for a deal list in one object. Grouped choices (type, filter
 * attributes, departure time) use DealFilterNameList, flat choices (sort, departure location) use
 * DealFilterTypicalItem lists, destination uses the nestable DealFilterDestnation tree, and search
 * is a single item. None of the fields is initialised, so each getter returns null for a section
 * that was never set, and callers need to check before iterating.
 */
package com.torbelio.android.jinnang.bean.deal.filter;

import java.util.ArrayList;

/**
 *         返回筛选条件通用类
 */
public class DealFilterOption {

    /**
     * type, filter and departure_time share one grouped shape, so code that renders one of them
     * can render the others.
     */
    private ArrayList<DealFilterNameList> type;// 类型
    private ArrayList<DealFilterDestnation> destination;// 目的地
    private ArrayList<DealFilterNameList> filter;// 属性

    private ArrayList<DealFilterTypicalItem> sort;// 排序

    /**
     * A single item rather than a list, unlike every other section here.
     */
    private DealFilterTypicalItem search;// 搜索

    /** 出发地 */
    private ArrayList<DealFilterTypicalItem> departure_location;
    /** 出行日期 */
    private ArrayList<DealFilterNameList> departure_time;

    public ArrayList<DealFilterNameList> getType() {
        return type;
    }

    public void setType(ArrayList<DealFilterNameList> type) {
        this.type = type;
    }

    public ArrayList<DealFilterDestnation> getDestination() {
        return destination;
    }

    public void setDestination(ArrayList<DealFilterDestnation> destination) {
        this.destination = destination;
    }

    public ArrayList<DealFilterNameList> getFilter() {
        return filter;
    }

    public void setFilter(ArrayList<DealFilterNameList> filter) {
        this.filter = filter;
    }

    public ArrayList<DealFilterTypicalItem> getSort() {
        return sort;
    }

    public void setSort(ArrayList<DealFilterTypicalItem> sort) {
        this.sort = sort;
    }

    public DealFilterTypicalItem getSearch() {
        return search;
    }

    public void setSearch(DealFilterTypicalItem search) {
        this.search = search;
    }

    public ArrayList<DealFilterTypicalItem> getDeparture_location() {
        return departure_location;
    }

    public void setDeparture_location(ArrayList<DealFilterTypicalItem> departure_location) {
        this.departure_location = departure_location;
    }

    public ArrayList<DealFilterNameList> getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(ArrayList<DealFilterNameList> departure_time) {
        this.departure_time = departure_time;
    }
}
