/*
 * Groups Supplier price lists by hotel: price_list holds one PriceListBean per hotel, each pairing
 * a hotel_id with that hotel's suppliers. Nothing here indexes or deduplicates by hotel_id, so
 * finding one hotel's prices means scanning the list.
 */
package com.torbelio.android.hotel.bean.hotel;

import com.torbelio.android.hotel.bean.hotel.Supplier;
import java.util.List;

/**
 * Real-time prices of several hotels, one supplier list per hotel.
 */
public class HotelMultiRealTimePriceList {

    private List<PriceListBean> price_list;
    public List<PriceListBean> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(List<PriceListBean> price_list) {
        this.price_list = price_list;
    }

    /**
     * Same fields as MultiRealTimePriceList.PriceListBean but a distinct type, so the two can't be
     * passed for one another.
     */
    public static class PriceListBean {

        private String hotel_id;
        private List<Supplier> list;
        public String getHotel_id() {
            return hotel_id;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public List<Supplier> getList() {
            return list;
        }

        public void setList(List<Supplier> list) {
            this.list = list;
        }

    }


}
