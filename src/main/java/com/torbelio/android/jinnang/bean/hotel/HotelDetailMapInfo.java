/*
 * Map entry for a hotel detail page, reported as view type 2. The constructor takes the hotel id,
 * address and POI. Name, photo, lat and lng are then set through setters that return this so they
 * can be chained, as in new HotelDetailMapInfo(id, addr, poi).setName(n).setLat(a).setLng(b). The
 * id, address and POI setters return void and cannot be chained.
 */
package com.torbelio.android.jinnang.bean.hotel;

/**
 * @Description: 地图信息
 */
public class HotelDetailMapInfo implements IMainHotelItem{

    private String name;
    private String photo;
    private String price;
    /**
     * lat and lng are 0.0 until their setters run.
     */
    private double lat;
    private double lng;
    private String    hotelId;
    private String    hotelAddress;
    private HotelSubItem.PoisBean poi;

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
}
