/*
 * Bean for one POI on a map: its id, its Chinese and English names, and its coordinates. A list of
 * these is what IPageReaderUrlRouter.startPoiListMapActivity receives.
 */
package com.torbelio.android.guide.bean.poi;

/**
 * A POI of a guide page's map list.
 */
public class PoiMapBean {

    /**
     * The id and the names are strings and stay null until set.
     */
    private String id;
    private String chinesename;
    private String englishname;
    /**
     * Latitude and longitude are doubles and stay 0.0 until set.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = chinesename;
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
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
}
