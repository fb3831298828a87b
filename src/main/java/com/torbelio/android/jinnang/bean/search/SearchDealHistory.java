/*
 * A deal search history entry that holds one name and reports row type 1 through ISearchDealItem.
 * The one-argument constructor sets the name in a single step.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.deal.ISearchDealItem;
import java.io.Serializable;

public class SearchDealHistory implements ISearchDealItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String name;

    public SearchDealHistory() {
    }
    
    public SearchDealHistory(String name) {
        this.name = name;
    }
    
    @Override
    public int getItemIType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
