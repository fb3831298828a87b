/*
 * Holds a list of CouponInfo entries and a count. The count is stored as received and is not
 * computed from the list, so the two can differ.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CouponResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;
    private List<CouponInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CouponInfo> getList() {
        // Creates and keeps an empty list when none was set, so callers can iterate straight away.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
