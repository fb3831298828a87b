/*
 * Wraps a list of SubIconList entries as one main-deal row, and getItemIType returns the fixed
 * code 6, which differs from the codes of the other row classes here.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class DealSubIconList implements IMainDealItem {

    List<SubIconList> subIconLists;

    @Override
    public int getItemIType() {
        return 6;
    }

    public List<SubIconList> getSubIconLists() {
        return subIconLists;
    }

    public void setSubIconLists(List<SubIconList> subIconLists) {
        this.subIconLists = subIconLists;
    }
}
