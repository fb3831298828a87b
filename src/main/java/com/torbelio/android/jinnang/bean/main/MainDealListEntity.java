/*
 * Also implements Parcelable: writeToParcel flattens the five fields into a Parcel, and CREATOR
 * rebuilds an instance through the protected Parcel constructor.
 */
package com.torbelio.android.jinnang.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deal of a deal list (a hot area's or a discount topic's deals, a destination's deals) as
 * the server sends it; fastjson fills the fields by their JSON names.
 */
public class MainDealListEntity implements Parcelable {

    private int id;
    private String title = "";
    private String photo = "";
    private String price = "";
    private String sold = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    /**
     * Lets the deal be built empty and filled by setters; the strings then start as "" and the id
     * as 0.
     */
    public MainDealListEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (int id, then title, photo, price, sold);
     * reordering either side without the other shifts every value.
     */
    protected MainDealListEntity(Parcel in) {
        this.id = in.readInt();
        // A string written as null comes back as null here, replacing the "" default of the field.
        this.title = in.readString();
        this.photo = in.readString();
        this.price = in.readString();
        this.sold = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.photo);
        dest.writeString(this.price);
        dest.writeString(this.sold);
    }

    public static final Parcelable.Creator<MainDealListEntity> CREATOR = new Parcelable.Creator<MainDealListEntity>() {
        @Override
        public MainDealListEntity createFromParcel(Parcel source) {
            return new MainDealListEntity(source);
        }

        @Override
        public MainDealListEntity[] newArray(int size) {
            return new MainDealListEntity[size];
        }
    };
}
