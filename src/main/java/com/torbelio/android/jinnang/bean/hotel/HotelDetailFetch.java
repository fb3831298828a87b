/*
 * Gathers the parts of a hotel detail response: basic info, selection, multi-price, comment list
 * and nearby hotels. Setting basic info also derives the supplier codes whose rooms need a
 * separate fetch. getNeedFetchHotelChannel returns that list, or an empty one when nothing was
 * derived.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailFetch{

    private HotelDetailBasicInfo basic_info;
    private HotelDetailSelectionInfo selection;
    private HotelDetailMultiPrice multi_price;
    private HotelCommentList comment_list;
    private HotelNearbyBean hotelNearby;
    private List<String> _needFetchHotelChannel;

    public HotelDetailBasicInfo getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(HotelDetailBasicInfo basic_info) {
        this.basic_info = basic_info;
        // collect the suppliers whose rooms have to be fetched separately
        if(this.basic_info!=null&& CollectionUtil.isNotEmpty(basic_info.getSuppliers())){
            _needFetchHotelChannel= new ArrayList<>();
            for (HotelSubItem.Supplier supplier:basic_info.getSuppliers()){
                if(supplier.isFetch_room()){
                    _needFetchHotelChannel.add(supplier.getSupplier());
                }
            }
        }
    }

    public HotelDetailSelectionInfo getSelection() {
        return selection;
    }

    public void setSelection(HotelDetailSelectionInfo selection) {
        this.selection = selection;
    }

    public HotelDetailMultiPrice getMulti_price() {
        return multi_price;
    }

    public void setMulti_price(HotelDetailMultiPrice multi_price) {
        this.multi_price = multi_price;
    }

    public HotelCommentList getComment_list() {
        return comment_list;
    }

    public void setComment_list(HotelCommentList comment_list) {
        this.comment_list = comment_list;
    }

    public HotelNearbyBean getHotelNearby() {
        return hotelNearby;
    }

    public void setHotelNearby(HotelNearbyBean hotelNearby) {
        this.hotelNearby = hotelNearby;
    }

    public List<String> getNeedFetchHotelChannel(){
        // Returns a new empty list, without storing it, when nothing was derived.
        return _needFetchHotelChannel==null?new ArrayList<>():_needFetchHotelChannel;
    }
}
