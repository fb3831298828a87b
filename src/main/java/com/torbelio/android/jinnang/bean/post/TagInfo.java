/*
 * Describes a tag attached to a post and answers what kind of place it is. The type code tells
 * topics from locations. Among locations, the filled ids decide: a poi id makes it a sight,
 * otherwise a city id makes it a city, otherwise a country id alone makes it a country. Only ten
 * of the fields travel through a Parcel, in a fixed order shared by the Parcel constructor and
 * writeToParcel; the rest come back null after a parcel round trip. createRichItem turns id, type
 * and name into the item the rich text uses.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torbelio.richtext.RichItemBean;

import java.io.Serializable;

/**
 * A tag of a post: a topic, a place (country, city or sight), a hotel, a link or a user.
 * Type codes: "0" topic, "1" location, "2" hotel, "3" link, "4" user (as in SubTag).
 */
public class TagInfo implements Parcelable, Serializable {

    /**
     * Type codes are strings compared with TextUtils.equals, so a null type matches none of them
     * and every is* check returns false.
     */
    public static final String TYPE_TOPIC = "0";
    public static final String TYPE_LOCATION = "1";
    public static final String TYPE_HOTEL = "2";

    protected String id;
    protected String name;
    protected String type;
    protected String audi;
    protected String attach_id;
    protected String key;
    protected String url;
    protected String des;
    protected String cover;
    protected String _x;
    protected String _y;
    protected String target_id;
    protected String city_id;
    protected String country_id;
    protected String poi_id;
    protected String hotel_id;
    protected String city_name;
    protected String s_jump;
    protected String s_jlink;
    protected String ptype;

    public TagInfo() {
    }

    /**
     * The read order must match writeToParcel field by field: city_id, country_id, poi_id,
     * hotel_id, city_name, s_jump, s_jlink, id, name, type. key, url, des, cover, _x, _y,
     * target_id, audi, attach_id and ptype are not read here.
     */
    protected TagInfo(Parcel in) {
        this.city_id = in.readString();
        this.country_id = in.readString();
        this.poi_id = in.readString();
        this.hotel_id = in.readString();
        this.city_name = in.readString();
        this.s_jump = in.readString();
        this.s_jlink = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city_id);
        dest.writeString(this.country_id);
        dest.writeString(this.poi_id);
        dest.writeString(this.hotel_id);
        dest.writeString(this.city_name);
        dest.writeString(this.s_jump);
        dest.writeString(this.s_jlink);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    /**
     * The rich-text item that stands for this tag in a post's text.
     */
    public RichItemBean createRichItem() {
        // Passes id, type and name in that order; the place ids such as poi_id and city_id do not
        // reach the rich text.
        return RichItemBean.createRichItem(id, type, name);
    }

    public boolean isTopic() {
        return TextUtils.equals(TYPE_TOPIC, type);
    }

    public boolean isLocation() {
        return TextUtils.equals(TYPE_LOCATION, type);
    }

    /** A sight (poi) added as the post's place. */
    public boolean isAddedPoi() {
        // poi_id takes priority over the other ids. Example: type "1" with poi_id "88" is an added
        // poi even if city_id is also set, and isCity then returns false because it needs an empty
        // poi_id.
        return isLocation() && !TextUtils.isEmpty(poi_id);
    }

    /**
     * A country needs type "1", an empty poi_id and city_id, and a non-empty country_id. With all
     * three ids empty the tag is a location but none of poi, city or country.
     */
    public boolean isCountry() {
        return isLocation() && TextUtils.isEmpty(poi_id) && TextUtils.isEmpty(city_id) && !TextUtils.isEmpty(country_id);
    }

    public boolean isCity() {
        // A city needs type "1", no poi_id and a city_id, and country_id is ignored. So {city_id
        // "10", country_id "2"} is a city and not a country.
        return isLocation() && TextUtils.isEmpty(poi_id) && !TextUtils.isEmpty(city_id);
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String get_x() {
        return _x;
    }

    public void set_x(String _x) {
        this._x = _x;
    }

    public String get_y() {
        return _y;
    }

    public void set_y(String _y) {
        this._y = _y;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getS_jump() {
        return s_jump;
    }

    public void setS_jump(String s_jump) {
        this.s_jump = s_jump;
    }

    public String getS_jlink() {
        return s_jlink;
    }

    public void setS_jlink(String s_jlink) {
        this.s_jlink = s_jlink;
    }
}
