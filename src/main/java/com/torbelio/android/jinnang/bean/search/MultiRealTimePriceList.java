/*
 * Wraps real-time prices for several hotels at once. Each PriceListBean pairs a hotel_id with that
 * hotel's list of HotelSubItem.Supplier entries. Both the outer list and each inner list are
 * returned as stored and stay null until set, so check them for null before iterating.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import java.io.Serializable;
import java.util.List;

public class MultiRealTimePriceList implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<PriceListBean> price_list;

    public List<PriceListBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<PriceListBean> price_list) {
        this.price_list = price_list;
    }

    public static class PriceListBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * A String id, so compare it with equals, not ==.
         */
        private String hotel_id;
        private List<HotelSubItem.Supplier> list;

        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public List<HotelSubItem.Supplier> getList() {
            return list;
        }

        public void setList(List<HotelSubItem.Supplier> list) {
            this.list = list;
        }
    }
}
