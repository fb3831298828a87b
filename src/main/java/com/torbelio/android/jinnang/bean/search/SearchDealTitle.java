/*
 * A section title in the deal search list, made of a title, a tip and an int type, reported as row
 * type 3 through ISearchDealItem.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.deal.ISearchDealItem;
import java.io.Serializable;

public class SearchDealTitle implements ISearchDealItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String tip;
    private int type;

    /**
     * The empty constructor leaves title and tip null and type 0. The three-argument constructor
     * fills all three fields at once.
     */
    public SearchDealTitle() {
    }
    
    public SearchDealTitle(String title, String tip, int type) {
        this.title = title;
        this.tip = tip;
        this.type = type;
    }
    
    @Override
    public int getItemIType() {
        return 3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
