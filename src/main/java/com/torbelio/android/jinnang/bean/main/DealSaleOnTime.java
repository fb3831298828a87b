/*
 * Carries a list of DealFilterList.ListEntity entries plus s_type_group and order strings,
 * reported as IMainDealItem kind 3. Unlike DealTempDiscount, its setters store strings as given
 * without TextUtil.filterNull, so its fields start null and can stay null.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.List;

public class DealSaleOnTime implements IMainDealItem {

    private List<DealFilterList.ListEntity> list;
    private String s_type_group;
    private String order;

    public List<DealFilterList.ListEntity> getList() {
        return list;
    }

    public void setList(List<DealFilterList.ListEntity> list) {
        this.list = list;
    }

    public String getS_type_group() {
        return s_type_group;
    }

    public void setS_type_group(String s_type_group) {
        this.s_type_group = s_type_group;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public int getItemIType() {
        return 3;
    }

}
