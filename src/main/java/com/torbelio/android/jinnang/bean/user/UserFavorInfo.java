/*
 * Holds one page of collected deals together with filter labels and recommended deals. All three
 * lists start empty, and the setters store whatever is passed, null included.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.order.bean.deal.DealItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's collected deals, the destinations to filter them by, and deals recommended
 * below the last page.
 */
public class UserFavorInfo {

    private List<DealItem> list = new ArrayList<>();
    /**
     * Plain strings, so each filter is identified only by its text.
     */
    private List<String> selection = new ArrayList<>();
    private List<DealItem> recommend = new ArrayList<>();

    public List<DealItem> getList() { return list; }
    public void setList(List<DealItem> list) { this.list = list; }
    public List<String> getSelection() { return selection; }
    public void setSelection(List<String> selection) { this.selection = selection; }
    public List<DealItem> getRecommend() { return recommend; }
    public void setRecommend(List<DealItem> recommend) { this.recommend = recommend; }
}
