/*
 * Represents one search suggestion that points either at a city or at a hotel, told apart by the
 * type string ("1" city, "2" hotel). Its Gson-exposed fields map the suggestion's data, and the
 * constructor fills the matching id field from one generic id. It is listed through
 * ISearchHotelItem with a fixed item type. It can also be parceled, for example when it sits
 * inside a HotelSearchCondition.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;
import com.google.gson.annotations.Expose;

/**
 * 搜索推荐model
 */
public class HotelSearchRecommend implements ISearchHotelItem, Parcelable {
    /**
     * Every field starts as an empty string, so an instance built with the no-arg constructor
     * returns "" rather than null from its getters until set.
     */
    @Expose
    private String city_id = "";
    @Expose
    private String name = "";
    @Expose
    private String city_name = "";
    @Expose
    private String desc = "";
    @Expose
    private String type = "";
    @Expose
    private String type_name = "";
    @Expose
    private String country_id = "";
    @Expose
    private String hotel_id = "";

    public HotelSearchRecommend() {
    }

    /**
     * Routes the single id by type. "2" stores it in hotel_id with the label 酒店, and any other
     * value, including null, stores it in city_id with the label 城市.
     */
    public HotelSearchRecommend(String id, String name, String countryId, String type) {
        if ("2".equals(type)) {
            // 酒店：id 为酒店id
            this.hotel_id = id;
            this.type_name = "酒店";
        } else {
            // 城市：id 为城市id
            this.city_id = id;
            this.type_name = "城市";
        }
        this.type = type;
        this.country_id = countryId;
        this.name = name;

    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isCity() {
        // Only an exact "1" counts as a city. A type such as "3" passed to the constructor fills
        // city_id, yet isCity and isHotel both return false.
        return TextUtil.isNotEmpty(type) && "1".equals(type);
    }

    public boolean isHotel() {
        return TextUtil.isNotEmpty(type) && "2".equals(type);
    }

    /**
     * 国内、海外区分
     */
    public boolean isInternal() {
        // Only the exact string "11" counts as domestic. An empty or null country_id gives false.
        return TextUtil.isNotEmpty(country_id) && "11".equals(country_id);
    }

    @Override
    public int getItemIType() {
        // Returns the same fixed value for every instance. List code implementing ISearchHotelItem
        // can use it to pick this item's presentation.
        return 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_id);
        dest.writeString(this.name);
        dest.writeString(this.city_name);
        dest.writeString(this.desc);
        dest.writeString(this.type);
        dest.writeString(this.type_name);
        dest.writeString(this.country_id);
        dest.writeString(this.hotel_id);
    }

    protected HotelSearchRecommend(Parcel in) {
        this.city_id = in.readString();
        this.name = in.readString();
        this.city_name = in.readString();
        this.desc = in.readString();
        this.type = in.readString();
        this.type_name = in.readString();
        this.country_id = in.readString();
        this.hotel_id = in.readString();
    }

    public static final Creator<HotelSearchRecommend> CREATOR = new Creator<HotelSearchRecommend>() {
        @Override
        public HotelSearchRecommend createFromParcel(Parcel source) {
            return new HotelSearchRecommend(source);
        }

        @Override
        public HotelSearchRecommend[] newArray(int size) {
            return new HotelSearchRecommend[size];
        }
    };
}
