/*
 * Map point of interest with public fields, used both as a Parcelable and as an IMapListType list
 * row of type 1. The constructors fill different subsets of fields for different kinds of point,
 * and every field they leave out stays null, 0 or, for url, "". getDes, getName and getUrl derive
 * display text from whichever fields are set, checking them in a fixed order. The Parcel path
 * copies every field except the selection flag and ctrip_ticket, in the same order for writing and
 * reading.
 */
package com.torbelio.android.jinnang.bean.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 地图的poi点
 */
public class MapPoi implements Parcelable, IMapListType {

    // =========添加公用的参数================
    public String id;
    public String cnname;
    public String enname;
    public int mapstatus;
    public double lat, lng;
    public String grade;
    public int beento;
    public String photo;
    public String tags_name;
    /**
     * Starts at 0; getDes shows this count only when it is 10 or more.
     */
    public int beentocounts = 0;  //去过的数量
    // =========添加公用的参数================

    public String distance;
    public int rank;
    public String price;
    /**
     * Defaults to empty rather than null; getUrl compares it with id to choose between this value
     * and a generated hotel link.
     */
    public String url = "";
    /**
     * Selection state is not parcelled, so an unparcelled copy always starts unselected.
     */
    public boolean isSelecrt = false;
    public String address;

    /**
     * Not written to or read from the Parcel, so it is null after unparcelling.
     */
    private CtripTicketModel ctrip_ticket;

    public MapPoi() {
    }

    public boolean isSelecrt() {
        return isSelecrt;
    }

    public void setSelecrt(boolean isSelecrt) {
        this.isSelecrt = isSelecrt;
    }

    public MapPoi(String id, double lat, double lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public MapPoi(String id, String cnname, double lat, double lng, String photo, String price, String url) {
        this.id = id;
        this.cnname = cnname;
        this.lat = lat;
        this.lng = lng;
        this.photo = photo;
        this.price = price;
        this.url = url;
    }

    public MapPoi(String id, String cnname, String enname, double lat, double lng, int beentocounts) {
        this.id = id;
        this.cnname = cnname;
        this.enname = enname;
        this.lat = lat;
        this.lng = lng;
        this.beentocounts = beentocounts;
    }

    public MapPoi(String id, String cnname, String enname, double lat, double lng, int beentocounts, String photo) {
        this.id = id;
        this.cnname = cnname;
        this.enname = enname;
        this.lat = lat;
        this.lng = lng;
        this.beentocounts = beentocounts;
        this.photo = photo;
    }

    public MapPoi(String id, String cnname, String enname, double lat, double lng, String photo, int beentocounts, String distance) {
        this.id = id;
        this.cnname = cnname;
        this.enname = enname;
        this.lat = lat;
        this.lng = lng;
        this.photo = photo;
        this.beentocounts = beentocounts;
        this.distance = distance;
    }

    /**
     * The third argument is stored as address, not enname, so enname stays null and getName
     * returns cnname or null. Because address is set, getDes returns the address ahead of any
     * price or distance.
     */
    public MapPoi(String id, String cnname, String address, double lat, double lng, String photo, String url) {
        this.id = id;
        this.cnname = cnname;
        this.lat = lat;
        this.lng = lng;
        this.photo = photo;
        this.address = address;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public int getMapstatus() {
        return mapstatus;
    }

    public void setMapstatus(int mapstatus) {
        this.mapstatus = mapstatus;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getBeento() {
        return beento;
    }

    public void setBeento(int beento) {
        this.beento = beento;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTags_name() {
        return tags_name;
    }

    public void setTags_name(String tags_name) {
        this.tags_name = tags_name;
    }

    public int getBeentocounts() {
        return beentocounts;
    }

    public void setBeentocounts(int beentocounts) {
        this.beentocounts = beentocounts;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 描述
     */
    public String getDes() {
        // Picks the first available source in a fixed order: address, then price, then distance,
        // then visit count. Examples: no address and price "299" gives "每晚 ¥299起". Distance
        // "3.2km" with 25 visits gives "25人去过 | 3.2km", but with 5 visits gives just "3.2km". No
        // distance and 8 visits gives "".
        if (!TextUtils.isEmpty(getAddress())) {
            return getAddress();
        } else if (!TextUtils.isEmpty(getPrice())) {
            return String.format("每晚 ¥%s起", getPrice());
        } else if (!TextUtils.isEmpty(getDistance()) && !getDistance().contains("100km")) {
            if (beentocounts < 10) {
                return getDistance();
            }
            return String.format("%s人去过 | %s", beentocounts, getDistance());
        } else {
            if (beentocounts < 10) {
                return "";
            }
            return String.format("%s人去过", beentocounts);
        }
    }

    public String getUrl() {
        // When url holds the same text as id, for example both "123", a hotel-detail scheme link
        // is built from the id. Otherwise url is returned as stored.
        if (TextUtils.equals(id, url)) {
            return String.format("qyer://hotel/detail?id=%s", id);
        } else {
            return url;
        }
    }

    /**
     * 中文名称优先
     */
    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, so either value in cnname switches to
        // enname.
        return TextUtils.isEmpty(getCnname()) ? getEnname() : getCnname();
    }

    public boolean isErrorLatLng() {
        // True only when both coordinates are exactly 0.0; a point at (0, 5) is not flagged.
        return lat == lng && lat == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor exactly. The doubles
        // for lat and lng sit between mapstatus and grade in both places.
        dest.writeString(this.id);
        dest.writeString(this.cnname);
        dest.writeString(this.enname);
        dest.writeInt(this.mapstatus);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.grade);
        dest.writeInt(this.beento);
        dest.writeString(this.photo);
        dest.writeString(this.tags_name);
        dest.writeInt(this.beentocounts);
        dest.writeString(this.distance);
        dest.writeInt(this.rank);
        dest.writeString(this.price);
        dest.writeString(this.url);
        dest.writeString(this.address);
    }

    protected MapPoi(Parcel in) {
        this.id = in.readString();
        this.cnname = in.readString();
        this.enname = in.readString();
        this.mapstatus = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.grade = in.readString();
        this.beento = in.readInt();
        this.photo = in.readString();
        this.tags_name = in.readString();
        this.beentocounts = in.readInt();
        this.distance = in.readString();
        this.rank = in.readInt();
        this.price = in.readString();
        this.url = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<MapPoi> CREATOR = new Parcelable.Creator<MapPoi>() {
        @Override
        public MapPoi createFromParcel(Parcel source) {
            return new MapPoi(source);
        }

        @Override
        public MapPoi[] newArray(int size) {
            return new MapPoi[size];
        }
    };

    /**
     * Type 1 separates these rows from the MapLoadEnd row, which reports 2.
     */
    @Override
    public int getItemIType() {
        return 1;
    }

    public CtripTicketModel getCtrip_ticket() {
        return ctrip_ticket;
    }

    public void setCtrip_ticket(CtripTicketModel ctrip_ticket) {
        this.ctrip_ticket = ctrip_ticket;
    }
}
