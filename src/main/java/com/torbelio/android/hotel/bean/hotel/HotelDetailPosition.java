/*
 * A Parcelable pair of icon and description strings, both empty by default. CREATOR restores an
 * instance through the Parcel constructor, and HotelDetailMapInfo holds one as its position.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelDetailPosition implements Parcelable {

    public static final Creator<HotelDetailPosition> CREATOR = new Creator<HotelDetailPosition>() {
        @Override
        public HotelDetailPosition createFromParcel(Parcel in) {
            return new HotelDetailPosition(in);
        }

        @Override
        public HotelDetailPosition[] newArray(int size) {
            return new HotelDetailPosition[size];
        }
    };

    private String icon;
    private String desc;

    public HotelDetailPosition() {
        icon = "";
        desc = "";
    }

    /**
     * Reads icon and then desc, the order in which writeToParcel writes them. Changing the order
     * on only one side would swap the two values after a round trip.
     */
    protected HotelDetailPosition(Parcel in) {
        icon = in.readString();
        desc = in.readString();
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The setters store values as given, so a null passed here replaces the empty default.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(desc);
    }

    /**
     * Returns 0 because the parcel holds only strings and no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
