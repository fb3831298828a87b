/*
 * A serializable list item whose only state is its item type, which is 14 unless the int
 * constructor supplies another value.
 */
package com.torbelio.android.hotel.bean.common;

import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.io.Serializable;

public class CommonBottom implements IMainHotelItem, Serializable {

    private int type = 14;

    public CommonBottom() {
    }

    public CommonBottom(int type) {
        this.type = type;
    }

    @Override
    public int getItemIType() {
        return type;
    }
}
