/*
 * Wraps a list of DealCollection objects as one main-deal row, and getItemIType reports the fixed
 * code 7, which no other row class here uses.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class DealCollections implements IMainDealItem {

    private List<DealCollection> collections;

    @Override
    public int getItemIType() {
        return 7;
    }

    public List<DealCollection> getCollections() {
        return collections;
    }

    public void setCollections(List<DealCollection> collections) {
        this.collections = collections;
    }
}
