/*
 * Holds one map point of interest as filled in through setters, and derives display values from
 * the raw strings. It builds an Android Location from the lat/lng/lon strings and caches it. It
 * also produces a title that prefers the Chinese name, a grade string that always has a decimal
 * part, and flags based on whether collection_id, price or planto are set. Only part of the state
 * travels through a Parcel. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. After unparcelling, the other fields come back with their declared defaults.
 */
package com.torbelio.android.jinnang.bean.map;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.MathUtil;

public class MapDetail implements Parcelable {
    private String rank;
    private String ranking;
    /**
     * Starts as an empty string, so getId and toString have a non-null id before setId is called;
     * the Parcel constructor overwrites it with whatever was written.
     */
    private String id = "";
    private String cnname;
    private String enname;
    private String lat;
    private String lng;
    private int mapstatus;
    private boolean is_recommend;
    private int planto;
    private int beento;
    private String beenstr;
    private String grade;
    private String photo;
    /**
     * Icon resource ids default to 0 and are not written to a Parcel, so an unparcelled instance
     * always reports 0 for both icons.
     */
    private int icon = 0;
    private int pressedIcon = 0;
    private String collection_id;
    private String collection_url;
    private String area_name;
    private String lon;
    private String price;
    private String pic;
    private String grade_text;
    private String url;
    private String star;
    private String compare_price = "";
    private String compare_price_oneyear = "";// 日历一年最低价
    private String compare_price_threemonth = "";// 日历三个月最低价
    /**
     * Cache filled by getLocation. Later calls to setLat, setLng or setLon do not refresh it; only
     * setLocation replaces it, and setLocation(null) makes the next getLocation rebuild it from
     * the strings.
     */
    private Location location;
    private String tags_name;
    private int mention_count;
    private String order_rank;//飞猪的排序
    private boolean recent_reserved;//近期有人订购

    private boolean unipay_ad_flag;//银联广告
    private UnionPayAd ad_data;

    public MapDetail() {
    }

    /**
     * Builds the Location on first use from the string coordinates, passing 0 as the fallback
     * value to the parser. Longitude comes from lng when it is non-empty, otherwise from lon. For
     * example, lat "39.9", lng "" and lon "116.4" give latitude 39.9 and longitude 116.4. Every
     * later call returns the same cached object.
     */
    public Location getLocation() {
        if (location == null) {
            // The provider string only labels the Location object; no location provider is
            // queried.
            Location local = new Location("POI_Location");
            local.setLatitude(MathUtil.parseDouble(getLat(), 0));
            double longtitude = TextUtil.isNotEmpty(
                    getLng()) ? MathUtil.parseDouble(getLng(), 0) : MathUtil.parseDouble(getLon(), 0);
            local.setLongitude(longtitude);
            location = local;
        }
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getCompare_price() {
        return compare_price;
    }

    public void setCompare_price(String compare_price) {
        this.compare_price = compare_price;
    }

    public String getCompare_price_oneyear() {
        return compare_price_oneyear;
    }

    public void setCompare_price_oneyear(String compare_price_oneanyear) {
        this.compare_price_oneyear = compare_price_oneanyear;
    }

    public String getCompare_price_threemonth() {
        return compare_price_threemonth;
    }

    public void setCompare_price_threemonth(String compare_price_threemonth) {
        this.compare_price_threemonth = compare_price_threemonth;
    }

    public int getMention_count() {
        return mention_count;
    }

    public void setMention_count(int mention_count) {
        this.mention_count = mention_count;
    }

    public String getOrder_rank() {
        return order_rank;
    }

    public void setOrder_rank(String order_rank) {
        this.order_rank = order_rank;
    }

    public boolean isRecent_reserved() {
        return recent_reserved;
    }

    public void setRecent_reserved(boolean recent_reserved) {
        this.recent_reserved = recent_reserved;
    }

    /**
     * Static accessor for the same CREATOR instance declared at the end of the class.
     */
    public static Parcelable.Creator<MapDetail> getCREATOR() {
        return CREATOR;
    }

    public String getCollection_url() {
        return collection_url;
    }

    public void setCollection_url(String collection_url) {
        this.collection_url = collection_url;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * True whenever collection_id is non-empty; the value of the id itself is not checked.
     */
    public boolean isCollection() {
        return !TextUtil.isEmpty(collection_id);
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    /**
     * Any non-empty price marks the item as a hotel entry, so setting a price changes how callers
     * classify this point.
     */
    public boolean isHotelBean() {
        return !TextUtil.isEmpty(price);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGrade_text() {
        return grade_text;
    }

    public void setGrade_text(String grade_text) {
        this.grade_text = grade_text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(int pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMapstatus(int mapstatus) {
        this.mapstatus = mapstatus;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setPlanto(int planto) {
        this.planto = planto;
    }

    /**
     * Only the value 1 counts as planned; 0, 2 or any other value returns false.
     */
    public boolean isPlanto() {
        return planto == 1;
    }

    public void setBeento(int beento) {
        this.beento = beento;
    }

    public void setBeenstr(String beenstr) {
        this.beenstr = beenstr;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getCnname() {
        return cnname;
    }

    public String getEnname() {
        return enname;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getMapstatus() {
        return mapstatus;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public int getPlanto() {
        return planto;
    }

    public int getBeento() {
        return beento;
    }

    public String getBeenstr() {
        return beenstr;
    }

    /**
     * 保证评分至少带一位小数，如 4 显示为 4.0。
     */
    public String getGradeStr() {
        // A null or empty grade gets no ".0" suffix and is returned through TextUtil.filterNull
        // instead.
        if (TextUtil.isEmpty(grade)) {
            return TextUtil.filterNull(grade);
        }
        // 包含小数直接返回
        if (grade.indexOf(".") > 0) {
            // A grade ending with a dot is completed with a zero, so "4." becomes "4.0", while
            // "4.5" is returned unchanged; the else branch turns "4" into "4.0".
            if (grade.endsWith(".")) {
                return grade + "0";
            } else {
                return grade;
            }
        } else {
            return grade + ".0";
        }
    }

    /**
     * Integer view of the same grade string that getGradeStr formats; how non-integer text such as
     * "4.5" is handled depends on TextUtil.parseInt.
     */
    public int getGrade() {
        return TextUtil.parseInt(grade);
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Falls back to enname whenever cnname is empty, even if enname is empty too, so the result
     * can still be null or empty.
     */
    public String getTitleName() {
        if (TextUtil.isNotEmpty(getCnname())) {
            return getCnname();
        } else {
            return getEnname();
        }
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = TextUtil.filterNull(tags_name);
    }

    public boolean isUnipay_ad_flag() {
        return unipay_ad_flag;
    }

    public void setUnipay_ad_flag(boolean unipay_ad_flag) {
        this.unipay_ad_flag = unipay_ad_flag;
    }

    public UnionPayAd getAd_data() {
        return ad_data;
    }

    public void setAd_data(UnionPayAd ad_data) {
        this.ad_data = ad_data;
    }

    @Override
    public String toString() {
        // The name part goes through getTitleName, so it shows enname when cnname is empty.
        return "id:" + getId() + " name:" + getTitleName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 13 fields in a fixed order that the Parcel constructor reads back one for one.
        // Adding a field means adding it at the same position in both places. Price, url,
        // collection data, icons, location, the compare prices and the ad fields are not written.
        dest.writeString(this.id);
        dest.writeString(this.cnname);
        dest.writeString(this.enname);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.mapstatus);
        // The boolean goes out as a single byte, 1 or 0, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.planto);
        dest.writeInt(this.beento);
        dest.writeString(this.beenstr);
        dest.writeString(this.grade);
        dest.writeString(this.photo);
        dest.writeString(this.tags_name);
    }

    /**
     * Field initializers run before these reads, so unparcelled objects keep the empty
     * compare_price strings and zero icons. Id, by contrast, takes the parcelled value, which may
     * be null.
     */
    protected MapDetail(Parcel in) {
        this.id = in.readString();
        this.cnname = in.readString();
        this.enname = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.mapstatus = in.readInt();
        this.is_recommend = in.readByte() != 0;
        this.planto = in.readInt();
        this.beento = in.readInt();
        this.beenstr = in.readString();
        this.grade = in.readString();
        this.photo = in.readString();
        this.tags_name = in.readString();
    }

    /**
     * Android uses this to rebuild MapDetail objects from a Parcel. newArray creates the typed
     * arrays used when a list or array of them is unparcelled.
     */
    public static final Parcelable.Creator<MapDetail> CREATOR = new Parcelable.Creator<MapDetail>() {
        @Override
        public MapDetail createFromParcel(Parcel source) {
            return new MapDetail(source);
        }

        @Override
        public MapDetail[] newArray(int size) {
            return new MapDetail[size];
        }
    };
}
