/*
 * Holds DealItem rows in a public list field that is null until set.
 */
package com.torbelio.android.jinnang.bean.search;

import java.util.List;

public class DealItemList {

    public List<DealItem> list;

    public void setList(List<DealItem> list) {
        this.list = list;
    }

    public List<DealItem> getList() {
        return list;
    }

}
