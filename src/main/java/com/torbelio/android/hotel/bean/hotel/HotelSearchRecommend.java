/*
 * A search suggestion for a city, hotel or business district. It is filled from JSON through
 * Gson's exposed fields, built by hand through the constructors, and passed between components as
 * a Parcel. The type string decides which id field holds the id: init puts it in hotel_id for "2"
 * and in city_id otherwise, and isHotel and isCity read the same string back. Getters fall back
 * between fields so a display value exists even when one field is blank, and isInternal picks
 * which country field to trust.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.ISearchHotelItem;

public class HotelSearchRecommend implements ISearchHotelItem, Parcelable {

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

    @Expose
    private String jumpdetail = "";

    @Expose
    private String hotel_country_id = "";

    @Expose
    private String hotel_city_id = "";

    @Expose
    private String business_district_id = "";

    @Expose
    private String business_district_name = "";

    public HotelSearchRecommend() {
    }

    public HotelSearchRecommend(String id, String name, String cityId, String countryId, String type) {
        // Set before init, which never touches hotel_city_id, so the value survives; the
        // four-argument constructor leaves it "".
        this.hotel_city_id = cityId;
        init(id, name, countryId, type);
    }

    public HotelSearchRecommend(String id, String name, String countryId, String type) {
        init(id, name, countryId, type);
    }

    private void init(String id, String name, String countryId, String type) {
        // "2".equals(type) sends a null type to the city branch instead of throwing; e.g. type "1"
        // stores the id in city_id with type_name "城市" and leaves hotel_id "".
        if ("2".equals(type)) {
            hotel_id = id;
            type_name = "酒店";
        } else {
            city_id = id;
            type_name = "城市";
        }
        this.type = type;
        this.country_id = countryId;
        this.name = name;
    }

    public String getBusiness_district_id() {
        return business_district_id;
    }

    public boolean isBusiness_district() {
        // Both the id and the name must be non-empty; an id alone is not treated as a district.
        return TextUtil.isNotEmpty(business_district_id) && TextUtil.isNotEmpty(business_district_name);
    }

    public void setBusiness_district_id(String business_district_id) {
        this.business_district_id = business_district_id;
    }

    public String getBusiness_district_name() {
        return business_district_name;
    }

    public void setBusiness_district_name(String business_district_name) {
        this.business_district_name = business_district_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return TextUtil.isEmpty(name) ? "" : name;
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
        // Falls back to name when city_name is empty, so an entry that carries only name still
        // yields a city label.
        return TextUtil.isEmpty(city_name) ? name : city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isCity() {
        // Only type "1" counts as a city, while init files every non-"2" type under city_id, so a
        // type such as "3" is stored in city_id yet is neither isCity nor isHotel.
        return TextUtil.isNotEmpty(type) && "1".equals(type);
    }

    public String getHotel_country_id() {
        return hotel_country_id;
    }

    public void setHotel_country_id(String hotel_country_id) {
        this.hotel_country_id = hotel_country_id;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public boolean isHotel() {
        return TextUtil.isNotEmpty(type) && "2".equals(type);
    }

    public boolean isInternal() {
        // hotel_country_id takes precedence: when set, only "1" returns true; when empty, an empty
        // country_id or "11" returns true. Example: hotel_country_id "" with country_id "" gives
        // true; hotel_country_id "5" with country_id "11" gives false.
        if (TextUtil.isEmpty(hotel_country_id)) {
            return TextUtil.isEmpty(country_id) || TextUtils.equals(country_id, "11");
        }
        return TextUtils.equals(hotel_country_id, "1");
    }

    public boolean isJumpToDetail() {
        // TextUtils.equals accepts null, so an unset jumpdetail simply returns false.
        return TextUtils.equals(jumpdetail, "1");
    }

    public void setJumpdetail(String jumpdetail) {
        this.jumpdetail = jumpdetail;
    }

    @Override
    public int getItemIType() {
        return 4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirteen strings are written in declaration order and the Parcel constructor reads
        // them in exactly this order, so a new field must be added at the same position in both.
        dest.writeString(this.city_id);
        dest.writeString(this.name);
        dest.writeString(this.city_name);
        dest.writeString(this.desc);
        dest.writeString(this.type);
        dest.writeString(this.type_name);
        dest.writeString(this.country_id);
        dest.writeString(this.hotel_id);
        dest.writeString(this.jumpdetail);
        dest.writeString(this.hotel_country_id);
        dest.writeString(this.hotel_city_id);
        dest.writeString(this.business_district_id);
        dest.writeString(this.business_district_name);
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
        this.jumpdetail = in.readString();
        this.hotel_country_id = in.readString();
        this.hotel_city_id = in.readString();
        this.business_district_id = in.readString();
        this.business_district_name = in.readString();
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
