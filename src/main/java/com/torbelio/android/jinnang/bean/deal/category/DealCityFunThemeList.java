/*
 * Wraps a list of DealCityFunTheme entries as an IMainDealItem reporting item type 18. It is
 * Serializable, which under Java serialization also requires the list and its entries to be
 * serializable.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.bean.main.IMainDealItem;

import java.io.Serializable;
import java.util.List;

/**
 * 当地活动模块
 */
public class DealCityFunThemeList implements IMainDealItem, Serializable{
    private List<DealCityFunTheme> theme_list;

    public void setTheme_list(List<DealCityFunTheme> theme_list){
        this.theme_list = theme_list;
    }

    public List<DealCityFunTheme> getTheme_list(){
        return this.theme_list;
    }

    @Override
    public int getItemIType() {
        return 18;
    }
}
