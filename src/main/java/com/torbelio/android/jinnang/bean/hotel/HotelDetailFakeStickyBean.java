/*
 * List item with no data that only reports view type 18.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * 悬浮效果 完全虚假
 *
 */

public class HotelDetailFakeStickyBean implements IMainHotelItem {


    @Override
    public int getItemIType() {
        return 18;
    }
}
