/*
 * An item with no content whose only behavior is to report the constant item type 24.
 */
package com.torbelio.android.hotel.bean.hotel;

import com.torbelio.android.hotel.bean.IMainHotelItem;

/**
 * Description：酒店详情攻略数据类
 */
public class HotelDetailPostBiu implements IMainHotelItem {
    @Override
    public int getItemIType() {
        return 24;
    }

}
