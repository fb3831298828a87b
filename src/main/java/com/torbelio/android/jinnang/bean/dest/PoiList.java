/*
 * One page of point results: the total as text, the available types and the entries.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * poi类型的列表
 */
public class PoiList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String total = "";
    private List<Types> types;
    private List<PoiEntry> entry;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        // total starts as "" and every set goes through TextUtil.filterNull.
        this.total = TextUtil.filterNull(total);
    }

    public List<Types> getTypes() {
        return types;
    }

    public void setTypes(List<Types> types) {
        this.types = types;
    }

    public List<PoiEntry> getEntry() {
        return entry;
    }

    public void setEntry(List<PoiEntry> entrylist) {
        this.entry = entrylist;
    }

}
