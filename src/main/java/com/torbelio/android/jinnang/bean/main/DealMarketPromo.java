/*
 * Wraps a list of MarketSaleEntity sales as one IMainDealItem of kind 5; the list stays null until
 * setSales runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class DealMarketPromo implements IMainDealItem {

    private List<MarketSaleEntity> sales;

    public List<MarketSaleEntity> getSales() {
        return sales;
    }

    public void setSales(List<MarketSaleEntity> sales) {
        this.sales = sales;
    }

    @Override
    public int getItemIType() {
        return 5;
    }


}
