/*
 * Holds a user's favourite hotels as a list. Each item extends OtherFav, and its getHotel returns
 * the same HotelSubItem as getDetail, so the whole list satisfies UserHotelRecieve.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.List;

/**
 * 用户收藏酒店列表
 */
public class UserFavHotel implements UserHotelRecieve<UserFavHotel.UserFavHotelItem> {

    private List<UserFavHotelItem> list;

    @Override
    public List<UserFavHotelItem> getList() {
        return list;
    }

    public void setList(List<UserFavHotelItem> list) {
        this.list = list;
    }

    public static class UserFavHotelItem extends OtherFav implements UserHotel {
        private HotelSubItem detail;

        public HotelSubItem getDetail() {
            return detail;
        }

        public void setDetail(HotelSubItem detail) {
            this.detail = detail;
        }

        /**
         * getHotel and getDetail both read the single detail field, so setDetail changes what
         * either returns.
         */
        @Override
        public HotelSubItem getHotel() {
            return this.detail;
        }
    }
}
