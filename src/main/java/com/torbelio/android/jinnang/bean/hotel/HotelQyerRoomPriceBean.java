/*
 * Holds a list of room price beans, a hotel id string and one recommended room.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;

public class HotelQyerRoomPriceBean {
    private List<HotelDetailRoomBean> price_list;
    private String daolv_hotel_id = "";
    private HotelDetailRoomBean recommend;

    public List<HotelDetailRoomBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<HotelDetailRoomBean> price_list) {
        this.price_list = price_list;
    }

    public String getDaolv_hotel_id() {
        return daolv_hotel_id;
    }

    public void setDaolv_hotel_id(String daolv_hotel_id) {
        this.daolv_hotel_id = daolv_hotel_id;
    }

    public HotelDetailRoomBean getRecommend() {
        return recommend;
    }

    public void setRecommend(HotelDetailRoomBean recommend) {
        // The recommended room is retyped to 16 before it is stored, so it reports a different
        // item type from the default 15; the argument is dereferenced here and must not be null.
        recommend.set_itemType(16);
        this.recommend = recommend;
    }
}
