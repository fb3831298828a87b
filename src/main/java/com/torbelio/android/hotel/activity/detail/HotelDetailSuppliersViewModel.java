/*
 * Shared state for the hotel detail screen's parts. It holds live data for the selected date, the
 * current supplier and whether the price fragment is visible, plus plain hotel and supplier
 * strings set by two setters and read by getters. The fields are package-private, so classes in
 * this package can reach the live data directly. clearFilterList resets per-room filter state on
 * whichever supplier the live data currently holds.
 */
package com.torbelio.android.hotel.activity.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.hotel.Supplier;

public class HotelDetailSuppliersViewModel extends ViewModel {

    /**
     * Observers of these three holders are notified when values are posted or set; the String
     * fields below have no notification.
     */
    MutableLiveData<HotelDetailSelectDateEntity> dateLiveData = new MutableLiveData<>();
    MutableLiveData<Supplier> supplierLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> priceFragmentVisibleLiveData = new MutableLiveData<>();
    String hotelId;
    String hotelCnName;
    String hotelEnName;
    String supplierName;
    String supplierIcon;

    /**
     * Does nothing when there is no current supplier or the supplier has no rooms; otherwise it
     * changes room objects in place without posting a new value.
     */
    public void clearFilterList() {
        if (supplierLiveData != null && supplierLiveData.getValue() != null) {
            Supplier supplier = supplierLiveData.getValue();
            if (supplier != null) {
                if (CollectionUtil.isNotEmpty(supplier.get_subItems())) {
                    for (HotelDetailRoomBean data : supplier.get_subItems()) {
                        // Each room loses its filter flag and its filtered rate plan, so later
                        // reads see the unfiltered state.
                        data.set_showFilter(false);
                        data.set_filterRatePlan(null);
                    }
                }
            }
        }
    }

    /**
     * Only stores the values; screens reading them must do so after this call.
     */
    public void setHotelInfo(String hotelId, String hotelCnName, String hotelEnName) {
        this.hotelId = hotelId;
        this.hotelCnName = hotelCnName;
        this.hotelEnName = hotelEnName;
    }

    public void setSupplier(String supplierName, String supplierIcon) {
        this.supplierName = supplierName;
        this.supplierIcon = supplierIcon;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelCnName() {
        return hotelCnName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierIcon() {
        return supplierIcon;
    }

    public String getHotelEnName() {
        return hotelEnName;
    }
}
