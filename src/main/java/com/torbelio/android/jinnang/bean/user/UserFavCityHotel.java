/*
 * Lists a city's favourite hotels; each item is itself a HotelSubItem carrying a collection id,
 * and the classes expose the UserHotelRecieve and UserHotel views.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.List;

public class UserFavCityHotel implements UserHotelRecieve {

    private List<UserFavCityHotelItem> list;

    @Override
    public List<UserFavCityHotelItem> getList() {
        return list;
    }

    public void setList(List<UserFavCityHotelItem> list) {
        this.list = list;
    }

    public static class UserFavCityHotelItem extends HotelSubItem implements UserHotel {

        private String collection_id = "";

        @Override
        public String getCollection_id() {
            return collection_id;
        }

        @Override
        public void setCollection_id(String collection_id) {
            this.collection_id = TextUtil.filterNull(collection_id);
        }

        /**
         * Returns this because the item extends HotelSubItem, so no separate hotel object is built
         * or kept.
         */
        @Override
        public HotelSubItem getHotel() {
            return this;
        }
    }
}
