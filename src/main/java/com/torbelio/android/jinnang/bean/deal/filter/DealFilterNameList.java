/*
 * Describes one named group of filter entries: a name, a filter type, a show type and the
 * DealFilterTypicalItem entries it offers.
 */
package com.torbelio.android.jinnang.bean.deal.filter;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class DealFilterNameList {

    private String name = "";

    /** 筛选类型 */
    private String filter_type = "";

    /** 显示类型 */
    private String show_type = "";

    /** 筛选条目列表 */
    private ArrayList<DealFilterTypicalItem> list;

    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May be null when no list was set.
     */
    public ArrayList<DealFilterTypicalItem> getList() {
        return list;
    }

    public void setList(ArrayList<DealFilterTypicalItem> list) {
        this.list = list;
    }

    /**
     * Unlike getName, this returns the field raw, so it yields null after setFilter_type(null);
     * getShow_type behaves the same way.
     */
    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
}
