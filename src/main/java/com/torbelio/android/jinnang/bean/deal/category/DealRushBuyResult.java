/*
 * Carries a flash-sale response as two lists: the time slots, each a DealRushBuyListInfo with its
 * own goods, and the DealRushBuyRecommend entries. Both are stored as given and are null until
 * set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.util.List;

/**
 * 限时抢购 结果
 */

public class DealRushBuyResult {

    private List<DealRushBuyListInfo> temp_discount_list;
    private List<DealRushBuyRecommend> temp_discount_placegoods;

    public List<DealRushBuyListInfo> getTemp_discount_list() {
        return temp_discount_list;
    }

    public void setTemp_discount_list(List<DealRushBuyListInfo> temp_discount_list) {
        this.temp_discount_list = temp_discount_list;
    }

    public List<DealRushBuyRecommend> getTemp_discount_placegoods() {
        return temp_discount_placegoods;
    }

    public void setTemp_discount_placegoods(List<DealRushBuyRecommend> temp_discount_placegoods) {
        this.temp_discount_placegoods = temp_discount_placegoods;
    }
}
