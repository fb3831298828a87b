/*
 * Holds a hotel brand's picture, name and description so it can be passed between Android
 * components as a Parcel. writeToParcel writes the three strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.torbelio.android.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelBrandInfo implements Parcelable {

    /**
     * The fields start as empty strings, but a Parcel read can set null if null was written.
     */
    private String pic = "";
    private String name = "";
    private String brand_desc = "";

    public HotelBrandInfo() {
    }

    /**
     * Reads pic, name and brand_desc in the order writeToParcel writes them; reordering only one
     * side would swap the values.
     */
    protected HotelBrandInfo(Parcel in) {
        pic = in.readString();
        name = in.readString();
        brand_desc = in.readString();
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(name);
        dest.writeString(brand_desc);
    }

    public static final Creator<HotelBrandInfo> CREATOR = new Creator<HotelBrandInfo>() {
        @Override
        public HotelBrandInfo createFromParcel(Parcel in) {
            return new HotelBrandInfo(in);
        }

        @Override
        public HotelBrandInfo[] newArray(int size) {
            return new HotelBrandInfo[size];
        }
    };

}
