/*
 * Wraps a list of product rows, combos and footers, shown as one main-list item. getItemIType
 * returns 26, which sets it apart from HotelPost's 23.
 */
package com.torbelio.android.hotel.bean.product;

import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.List;

/**
 * <p>Title:HotelProduct</p>
 * <p>Description:酒店套餐</p>
 */
public class HotelProduct implements IMainHotelItem{

    private List<IHotelProduct> list;

    public HotelProduct(List<IHotelProduct> list) {
        this.list = list;
    }

    public List<IHotelProduct> getList() {
        return list;
    }

    public void setList(List<IHotelProduct> list) {
        this.list = list;
    }


    @Override
    public int getItemIType() {
        return 26;
    }

}
