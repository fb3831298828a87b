/*
 * A flat filter entry with a display name and an id; both getters pass their field through
 * TextUtil.filterNull, while the setters store what they are given.
 */
package com.torbelio.android.jinnang.bean.deal.filter;

import com.rentalor.util.TextUtil;

/**
 *         普通筛选条目
 */
public class DealFilterTypicalItem {
    private String name = "";
    private String id = "";

    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }


}
