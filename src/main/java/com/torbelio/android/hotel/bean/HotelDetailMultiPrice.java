/*
 * Holds per-hotel supplier price lists and reads the first hotel's entries for the detail page.
 * The two-argument constructor builds a one-entry list for a single hotel. Both first-entry
 * accessors return null instead of throwing when data is missing.
 */
package com.torbelio.android.hotel.bean;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailMultiPrice implements IMainHotelItem {

    public static class PriceList {
        /**
         * hotel_id : 1200003234
         * list : []
         */

        private String hotel_id = "";
        private List<Supplier> list;

        public PriceList() {
        }

        public PriceList(String hotel_id, List<Supplier> suppliers) {
            this.hotel_id = hotel_id;
            setList(suppliers);
        }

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

    private List<PriceList> price_list;

    public HotelDetailMultiPrice() {
    }

    public HotelDetailMultiPrice(String hotel_id, List<Supplier> suppliers) {
        price_list = new ArrayList<>();
        price_list.add(new PriceList(hotel_id, suppliers));
    }

    public List<PriceList> getPrice_list() {
        return price_list;
    }

    /**
     * Returns the first supplier of the first price list. It returns null when there is no list,
     * when the first entry is null, or when that entry has no suppliers. Which supplier comes
     * first depends on the order of the list as given.
     */
    public Supplier getLowestPriceSupplier(){
        if (CollectionUtil.isNotEmpty(price_list) && price_list.get(0) != null && CollectionUtil.isNotEmpty(price_list.get(0).getList())) {
            return price_list.get(0).getList().get(0);
        }
        return null;
    }

    /**
     * May return null both when price_list is empty and when the first entry's supplier list is
     * null.
     */
    public List<Supplier> getFirstHotelSuppliers() {
        if (CollectionUtil.isNotEmpty(price_list) && price_list.get(0) != null) {
            return price_list.get(0).getList();
        }
        return null;
    }

    public void setPrice_list(List<PriceList> price_list) {
        this.price_list = price_list;
    }

    @Override
    public int getItemIType() {
        return 4;
    }
}
