/*
 * Wraps one MarketHomeModelV2.DiscountRecBean as an IMainDealItemV2 item with fixed type 4. The
 * only constructor takes the bean, so each instance starts with it set, though a null argument is
 * stored as given.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * type = 4
 */
public class MainDealZWorldData implements IMainDealItemV2 {

    private MarketHomeModelV2.DiscountRecBean discount_rec;

    public MainDealZWorldData(MarketHomeModelV2.DiscountRecBean discount_rec) {
        this.discount_rec = discount_rec;
    }

    public MarketHomeModelV2.DiscountRecBean getDiscount_rec() {
        return discount_rec;
    }

    public void setDiscount_rec(MarketHomeModelV2.DiscountRecBean discount_rec) {
        this.discount_rec = discount_rec;
    }

    @Override
    public int getItemIType() {
        return 4;
    }
}
