/*
 * Gathers the parts of a hotel detail response (basic info, posts, selection, prices and nearby
 * hotels) and links them as they are set. setBasic_info lists the supplier codes whose rooms must
 * be fetched. Whichever of setBasic_info and setHotel_post runs second attaches a non-empty post
 * to the basic info, so the order of those two setters does not matter.
 */
package com.torbelio.android.hotel.bean;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.post.HotelPost;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailFetch {

    private HotelDetailBasicInfo basic_info;
    private HotelPost hotel_post;
    private HotelDetailSelectionInfo selection;
    private HotelDetailMultiPrice multi_price;
    private HotelNearbyBean hotelNearby;
    private List<String> _needFetchHotelChannel;

    public HotelDetailBasicInfo getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(HotelDetailBasicInfo basic_info) {
        this.basic_info = basic_info;
        // Rebuilds the channel list only when the new basic info has suppliers; otherwise any
        // earlier list stays. A supplier is added only when isFetch_room is true, so suppliers A
        // (true) and B (false) give [A].
        if (basic_info != null && CollectionUtil.isNotEmpty(basic_info.getSuppliers())) {
            _needFetchHotelChannel = new ArrayList<>();
            for (Supplier supplier : basic_info.getSuppliers()) {
                if (supplier.isFetch_room()) {
                    _needFetchHotelChannel.add(supplier.getSupplier());
                }
            }
        }
        if (this.basic_info != null && hotel_post != null && CollectionUtil.isNotEmpty(hotel_post.getList())) {
            this.basic_info.setHotelPost(hotel_post);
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

    public HotelNearbyBean getHotelNearby() {
        return hotelNearby;
    }

    public void setHotelNearby(HotelNearbyBean hotelNearby) {
        this.hotelNearby = hotelNearby;
    }

    /**
     * A new empty list is returned when none was built, so additions to it are lost.
     */
    public List<String> getNeedFetchHotelChannel() {
        if (_needFetchHotelChannel == null) {
            return new ArrayList<>();
        }
        return _needFetchHotelChannel;
    }

    public HotelPost getHotel_post() {
        return hotel_post;
    }

    public void setHotel_post(HotelPost hotel_post) {
        this.hotel_post = hotel_post;
        if (hotel_post != null && CollectionUtil.isNotEmpty(hotel_post.getList())) {
            if (basic_info != null) {
                basic_info.setHotelPost(hotel_post);
            }
        }
    }

}
