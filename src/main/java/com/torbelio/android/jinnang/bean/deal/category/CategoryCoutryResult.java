/*
 * Carries two lists of CategoryCoutryBean entries, pop and list, stored and returned as given with
 * no copying, so either getter returns null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.util.List;

public class CategoryCoutryResult {
    private List<CategoryCoutryBean> pop;
    private List<CategoryCoutryBean> list;

    /**
     * 热门城市
     */
    public List<CategoryCoutryBean> getPop() {
        return pop;
    }

    public void setPop(List<CategoryCoutryBean> pop) {
        this.pop = pop;
    }


    /**
     * 城市列表
     */
    public List<CategoryCoutryBean> getList() {
        return list;
    }

    public void setList(List<CategoryCoutryBean> list) {
        this.list = list;
    }
}
