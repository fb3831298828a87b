/*
 * Wraps a list of MarketTypicalBean deals as one main-deal row with the fixed item type 14. The
 * list is package-visible and null until set.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class MarketTopDeals implements IMainDealItem{
    public List<MarketTypicalBean> getDeals() {
        return deals;
    }

    public void setDeals(List<MarketTypicalBean> deals) {
        this.deals = deals;
    }

    List<MarketTypicalBean> deals;

    @Override
    public int getItemIType() {
        return 14;
    }
}
