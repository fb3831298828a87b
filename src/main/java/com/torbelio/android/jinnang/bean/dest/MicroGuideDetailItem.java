/*
 * Serializable record for one place entry of a micro guide, holding names, location, photo,
 * description, star rating, visit counts and two flags. Every String field starts as an empty
 * string. All string setters except setBeenstr pass the value through TextUtil.filterNull before
 * storing it. The int and boolean fields are stored exactly as set, with mapstatus defaulting to
 * true and planto to false.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class MicroGuideDetailItem implements Serializable {

    /**
     * Declared as 1L; changing it, or the types of the fields, stops older serialized copies from
     * being read back.
     */
    private static final long serialVersionUID = 1L;

    private String chinesename = "";
    private String cityname = "";
    private String countryname = "";
    private String description = "";
    private String englishname = "";
    private String id = "";
    private String lat = "";
    private String lng = "";
    private String photo = "";
    private String firstname = "";
    private String beenstr = "";

    /**
     * Both counters stay 0 until their setters run, so an item that is never filled reports zero
     * stars and zero visits.
     */
    private int recommandstar = 0;
    private int beennumber = 0;

    private boolean planto = false;
    /**
     * isMapstatus reports true until setMapstatus(false) is called, while planto starts false.
     */
    private boolean mapstatus = true;

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = TextUtil.filterNull(chinesename);
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = TextUtil.filterNull(cityname);
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = TextUtil.filterNull(countryname);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = TextUtil.filterNull(description);
    }

    public String getEnglishname() {
        return englishname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = TextUtil.filterNull(englishname);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getLat() {
        return lat;
    }

    /**
     * Coordinates are kept as strings; callers must parse them into numbers themselves.
     */
    public void setLat(String lat) {
        this.lat = TextUtil.filterNull(lat);
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = TextUtil.filterNull(lng);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = TextUtil.filterNull(firstname);
    }

    public int getRecommandstar() {
        return recommandstar;
    }

    public void setRecommandstar(int recommandstar) {
        this.recommandstar = recommandstar;
    }

    public boolean isPlanto() {
        return planto;
    }

    public void setPlanto(boolean planto) {
        this.planto = planto;
    }

    public boolean isMapstatus() {
        return mapstatus;
    }

    public void setMapstatus(boolean mapstatus) {
        this.mapstatus = mapstatus;
    }

    public int getBeennumber() {
        return beennumber;
    }

    public void setBeennumber(int beennumber) {
        this.beennumber = beennumber;
    }

    public String getBeenstr() {
        return beenstr;
    }

    /**
     * Unlike the other string setters, this stores its argument unfiltered, so whatever is passed,
     * null included, is what getBeenstr returns.
     */
    public void setBeenstr(String beenstr) {
        this.beenstr = beenstr;
    }

}
