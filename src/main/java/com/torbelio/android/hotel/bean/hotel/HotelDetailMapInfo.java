/*
 * Map data for a hotel detail, reported through IMainHotelItem with the constant item type 2. It
 * holds the hotel id and address plus one of two payloads: a named point with a photo and
 * coordinates from the six-argument constructor, or a PoisBean from the three-argument
 * constructor. It may also carry an optional HotelDetailPosition. The setters for name, photo,
 * coordinates and position return this so they can be chained. The setters for id, address and poi
 * return void.
 */
package com.torbelio.android.hotel.bean.hotel;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;

/**
 * Description：酒店详情地图数据类
 */
public class HotelDetailMapInfo implements IMainHotelItem {

    private String hotelId;
    private String hotelAddress;

    private String name;
    private String photo;//图片
    /**
     * Coordinates are 0.0 when the object is built with the no-argument or the PoisBean
     * constructor and the coordinate setters are never called.
     */
    private double lat;//纬度
    private double lng;//经度

    private HotelSubItem.PoisBean poi;
    private HotelDetailPosition position;

    private String price;

    public HotelDetailMapInfo() {
    }

    public HotelDetailMapInfo(String hotelId, String hotelAddress, String name, String photo, double lat, double lng) {
        this.hotelId = hotelId;
        this.hotelAddress = hotelAddress;
        this.name = name;
        this.photo = photo;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Leaves name and photo null and both coordinates at 0.0; only the poi carries location data
     * in this form.
     */
    public HotelDetailMapInfo(String hotelId, String hotelAddress, HotelSubItem.PoisBean poi) {
        this.hotelId = hotelId;
        this.hotelAddress = hotelAddress;
        this.poi = poi;
    }

    public String getName() {
        return name;
    }

    public HotelDetailMapInfo setName(String name) {
        this.name = name;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public HotelDetailMapInfo setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public String getPhoto() {
        return photo;
    }

    public HotelDetailMapInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public HotelDetailMapInfo setLng(double lng) {
        this.lng = lng;
        return this;
    }

    /**
     * The value is the same for every instance whatever its content, unlike the common entities,
     * which take their type from the caller.
     */
    @Override
    public int getItemIType() {
        return 2;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public HotelSubItem.PoisBean getPoi() {
        return poi;
    }

    public void setPoi(HotelSubItem.PoisBean poi) {
        this.poi = poi;
    }

    public HotelDetailPosition getPosition() {
        return position;
    }

    /**
     * Returns this so the position can be chained after either constructor.
     */
    public HotelDetailMapInfo setPosition(HotelDetailPosition position) {
        this.position = position;
        return this;
    }
}
