/*
 * Carries a list of DealRushBuyBean goods and a list of DealCityFunTheme themes as one
 * IMainDealItem of kind 4. DealTempDiscount also reports 4 unless its itemType is changed. Both
 * lists stay null until their setters run.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.deal.category.DealCityFunTheme;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;

import java.util.List;

public class DealCityFun implements IMainDealItem {

    private List<DealRushBuyBean> goods_list;
    private List<DealCityFunTheme> theme_list;
    
    public void setGoods_list(List<DealRushBuyBean> list) {
        this.goods_list = list;
    }

    public List<DealRushBuyBean> getGoods_list() {
        return goods_list;
    }

   public List<DealCityFunTheme> getTheme_list(){
	   return theme_list;
   }

   public void setTheme_list(List<DealCityFunTheme> list){
	   this.theme_list=list;
   }
   
    @Override
    public int getItemIType() {
        return 4;
    }
}
