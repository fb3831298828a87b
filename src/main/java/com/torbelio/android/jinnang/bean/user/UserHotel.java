/*
 * Lets a favourite type expose its hotel as a HotelSubItem through one method.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.hotel.bean.HotelSubItem;

/**
 * 用户收藏类的实现接口
 */
public interface UserHotel {

    public HotelSubItem getHotel();
}
