/*
 * Wraps a list of city posts for the hotel module, each reusing PostBase and shown as an
 * ITEM_TYPE_HOTEL_BIU row.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.post.PostBase;

import java.util.List;

/**
 * @des 酒店模块，城市攻略
 */

public class HotelChannelPostList {

    /**
     * Public as well as exposed by accessors, so it can be read or replaced directly.
     */
    public List<HotelChannelPost> list;

    public List<HotelChannelPost> getList() {
        return list;
    }

    public void setList(List<HotelChannelPost> list) {
        this.list = list;
    }

    public static class HotelChannelPost extends PostBase implements IMainHotelItem{

        @Override
        public int getItemIType() {
            return ITEM_TYPE_HOTEL_BIU;
        }
    }
}
