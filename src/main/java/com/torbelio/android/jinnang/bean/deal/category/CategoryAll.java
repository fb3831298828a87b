/*
 * Groups a titled set of CategoryAllSetInfo entries. getSet_info creates and stores an empty list
 * on the first null read, so the returned list can be filled in place and stays in the bean.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategoryAll implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private List<CategoryAllSetInfo> set_info;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryAllSetInfo> getSet_info() {
        if (set_info == null) set_info = new ArrayList<>();
        return set_info;
    }

    public void setSet_info(List<CategoryAllSetInfo> set_info) {
        this.set_info = set_info;
    }
}
