/*
 * Wraps a list of DealRushBuyBean goods as an IMainDealItem whose getItemIType returns the fixed
 * value 11, which identifies this item kind among the IMainDealItem implementations.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.util.List;

/**
 * 当地活动模块
 */
public class DealCityFunGoodsList implements IMainDealItem{
    private List<DealRushBuyBean> goods_list;

    public void setGoods_list(List<DealRushBuyBean> goods_list){
        this.goods_list = goods_list;
    }

    public List<DealRushBuyBean> getGoods_list(){
        return this.goods_list;
    }

    @Override
    public int getItemIType() {
        return 11;
    }
}
