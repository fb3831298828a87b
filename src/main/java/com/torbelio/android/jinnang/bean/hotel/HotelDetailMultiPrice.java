/*
 * Holds supplier prices per hotel, where each PriceList pairs a hotel id with its supplier list.
 * The two-argument constructor builds a price list with a single entry. The lowest-supplier and
 * first-suppliers getters read only the first entry, and the class reports view type 4.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.ixletro.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回多个价格
 */
public class HotelDetailMultiPrice implements IMainHotelItem {

    public HotelDetailMultiPrice(){}

    public HotelDetailMultiPrice(String hotelId,List<HotelSubItem.Supplier> list){
        price_list = new ArrayList<>();
        price_list.add(new PriceList(hotelId,list));
    }

    public List<PriceList> getPrice_list() {
        return price_list;
    }

    public HotelSubItem.Supplier getLowestPriceSupplier(){
        // Returns null when price_list is empty, its first entry is null, or that entry's list is
        // empty. Otherwise it returns the first supplier, which is the lowest only if the list
        // arrives ordered by price.
        if(CollectionUtil.isNotEmpty(price_list)&&price_list.get(0)!=null&&CollectionUtil.isNotEmpty(price_list.get(0).getList())){
            return price_list.get(0).getList().get(0);
        }
         return null;
    }

    public List<HotelSubItem.Supplier> getFirstHotelSuppliers(){
        // Can still return null when the first entry exists but its list was never set.
        if(CollectionUtil.isNotEmpty(price_list)&&price_list.get(0)!=null){
            return price_list.get(0).getList();
        }
         return null;
    }

    public void setPrice_list(List<PriceList> price_list) {
        this.price_list = price_list;
    }

    /**
     * Null after the no-argument constructor until setPrice_list is called.
     */
    private List<PriceList> price_list;


    public static class PriceList{
        private String hotel_id = "";

        public PriceList(){}

        public PriceList(String hotelId,List<HotelSubItem.Supplier> list){
            hotel_id = hotelId;
            setList(list);
        }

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

        private List<HotelSubItem.Supplier> list;
    }

    @Override
    public int getItemIType() {
        return 4;
    }
}
