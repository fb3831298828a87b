/*
 * Wraps a list of MarketBigPromotionEntity pages as one IMainDealItem with the fixed type 9.
 * promo_page is package-private and null until set.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * type = 9
 * 购物推荐项目
 */
public class MarketBigPromotion implements IMainDealItem {

    List<MarketBigPromotionEntity> promo_page;

    public List<MarketBigPromotionEntity> getPromo_page() {
        return promo_page;
    }

    public void setPromo_page(List<MarketBigPromotionEntity> promo_page) {
        this.promo_page = promo_page;
    }

    @Override
    public int getItemIType() {
        return 9;
    }
}
