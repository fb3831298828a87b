/*
 * Wraps one FilterParams tag. The field is null until set, so callers must check it before reading
 * the tag.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BbsFilterBean as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BbsFilterBean implements Serializable {

    protected FilterParams filterParams;

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(FilterParams filterParams) {
        this.filterParams = filterParams;
    }

}
