/*
 * Plain mutable holder, tagged with item type 4, for a start and end time in milliseconds, a
 * loading flag, an empty-supplier flag and adult and children counts; it is not Parcelable and has
 * no logic of its own.
 */
package com.torbelio.android.jinnang.bean.hotel;

public class HotelDetailSelectDateEntity implements IMainHotelItem {
    /**
     * All fields start at 0 or false, and the setters store values as given, without range checks,
     * so times and counts keep whatever the caller sets.
     */
    private             long i_startDateInMillis;
    private             long i_endDateInMillis;
    private             boolean i_loading;
    private             boolean i_emptySupplier;
    private int adultCount;
    private int childrenCount;

    public long getI_startDateInMillis() {
        return i_startDateInMillis;
    }

    public void setI_startDateInMillis(long i_startDateInMillis) {
        this.i_startDateInMillis = i_startDateInMillis;
    }

    public long getI_endDateInMillis() {
        return i_endDateInMillis;
    }

    public void setI_endDateInMillis(long i_endDateInMillis) {
        this.i_endDateInMillis = i_endDateInMillis;
    }

    public boolean isI_loading() {
        return i_loading;
    }

    public void setI_loading(boolean i_loading) {
        this.i_loading = i_loading;
    }

    public boolean isI_emptySupplier() {
        return i_emptySupplier;
    }

    public void setI_emptySupplier(boolean i_emptySupplier) {
        this.i_emptySupplier = i_emptySupplier;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    @Override
    public int getItemIType() {
        return 4;
    }
}
