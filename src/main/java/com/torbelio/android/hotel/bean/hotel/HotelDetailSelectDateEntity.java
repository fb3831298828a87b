/*
 * Holds the hotel detail row for the chosen stay dates and guest counts, plus loading and
 * empty-supplier flags, and passes them between components as a Parcelable. Dates are millisecond
 * longs supplied through setters. The bean does no date or count arithmetic of its own, so callers
 * set and compare the values.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.hotel.bean.IMainHotelItem;

public class HotelDetailSelectDateEntity implements Parcelable, IMainHotelItem {
    private int adultCount;
    private int childrenCount;

    /**
     * Fixed type code 4 for this row.
     */
    @Override
    public int getItemIType() {
        return 4;
    }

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

    /**
     * Both dates are zero until a setter or the parcel provides them.
     */
    private long i_startDateInMillis;
    private long i_endDateInMillis;
    /**
     * i_loading and i_emptySupplier are independent flags, and each is parcelled as one byte, 1 or
     * 0.
     */
    private boolean i_loading;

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

    private boolean i_emptySupplier;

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

    public HotelDetailSelectDateEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order: start, end, loading, empty supplier, adults, children. The Parcel constructor
     * reads in exactly this order, which differs from the field declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.i_startDateInMillis);
        dest.writeLong(this.i_endDateInMillis);
        dest.writeByte(this.i_loading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.i_emptySupplier ? (byte) 1 : (byte) 0);
        dest.writeInt(this.adultCount);
        dest.writeInt(this.childrenCount);
    }

    protected HotelDetailSelectDateEntity(Parcel in) {
        this.i_startDateInMillis = in.readLong();
        this.i_endDateInMillis = in.readLong();
        this.i_loading = in.readByte() != 0;
        this.i_emptySupplier = in.readByte() != 0;
        this.adultCount = in.readInt();
        this.childrenCount = in.readInt();
    }

    public static final Creator<HotelDetailSelectDateEntity> CREATOR = new Creator<HotelDetailSelectDateEntity>() {
        @Override
        public HotelDetailSelectDateEntity createFromParcel(Parcel source) {
            return new HotelDetailSelectDateEntity(source);
        }

        @Override
        public HotelDetailSelectDateEntity[] newArray(int size) {
            return new HotelDetailSelectDateEntity[size];
        }
    };
}
