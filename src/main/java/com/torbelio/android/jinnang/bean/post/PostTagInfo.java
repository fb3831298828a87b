/*
 * Parcelable tag that carries city, country, POI and hotel ids on top of TagInfo. writeToParcel
 * and the Parcel constructor must handle the same values in the same order. First comes the
 * TagInfo part through super, then the four ids, then the inherited fields from id to target_id.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;

public class PostTagInfo extends TagInfo implements Parcelable {

    private String city_id;

    private String country_id;

    private String poi_id;

    private String hotel_id;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Runs first so the superclass data sits at the front of the parcel, matching super(in) in
        // the constructor; adding or reordering any write here needs the same change in the
        // reader.
        super.writeToParcel(dest, flags);
        dest.writeString(this.city_id);
        dest.writeString(this.country_id);
        dest.writeString(this.poi_id);
        dest.writeString(this.hotel_id);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.audi);
        dest.writeString(this.attach_id);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeString(this.des);
        dest.writeString(this.cover);
        dest.writeString(this._x);
        dest.writeString(this._y);
        dest.writeString(this.target_id);
    }

    public PostTagInfo() {
    }

    protected PostTagInfo(Parcel in) {
        // The inherited fields id through target_id are assigned again below, so the values read
        // there replace any that super(in) gave those same fields.
        super(in);
        this.city_id = in.readString();
        this.country_id = in.readString();
        this.poi_id = in.readString();
        this.hotel_id = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.audi = in.readString();
        this.attach_id = in.readString();
        this.key = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        this.des = in.readString();
        this.cover = in.readString();
        this._x = in.readString();
        this._y = in.readString();
        this.target_id = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<PostTagInfo> CREATOR = new Parcelable.Creator<PostTagInfo>() {
        @Override
        public PostTagInfo createFromParcel(Parcel source) {
            return new PostTagInfo(source);
        }

        @Override
        public PostTagInfo[] newArray(int size) {
            return new PostTagInfo[size];
        }
    };
}
