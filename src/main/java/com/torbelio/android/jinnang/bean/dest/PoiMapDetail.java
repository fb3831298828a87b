/*
 * A map marker record with raw string fields and parsed coordinates. Setting lat, lng or lon also
 * parses the value into mLatitude or mLongitude; a failed parse keeps the previous number.
 * Longitude can arrive as lng or lon, and each getter falls back to the other when its own field
 * is empty. The flag getters accept only "1" or "true".
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class PoiMapDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    String id;
    String cnname;
    String enname;
    String planto;
    String beento;
    String lng;
    String lon;
    String lat;
    String is_recommend;
    String beenstr;
    String grade;
    String mapstatus;//是否显示
    String photo;
    String link;

    /**
     * Start at 0. They keep their last successfully parsed value, so a string that does not parse
     * leaves the old number in place.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;

    /**
     * Icon values set from outside; they are not derived from any other field.
     */
    int icon;
    int icon_pressed;

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon_pressed() {
        return icon_pressed;
    }

    public void setIcon_pressed(int icon_pressed) {
        this.icon_pressed = icon_pressed;
    }

    /**
     * Falls back to lng when lon is empty, so either source field fills the longitude.
     */
    public String getLon() {
        if (TextUtil.isEmpty(lon)) {
            return TextUtil.filterNull(lng);
        } else {
            return TextUtil.filterNull(lon);
        }

    }

    /**
     * The raw string is stored even when parsing fails. A null or text such as "abc" throws inside
     * the try and is swallowed. setLon and setLng both write mLongitude, so the later call wins.
     */
    public void setLon(String lon) {
        this.lon = lon;
        try {
            this.mLongitude = Double.parseDouble(lon);
        } catch (Exception e) {
        }
    }

    public String getLink() {
        return TextUtil.filterNull(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getId() {
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return TextUtil.filterNull(cnname);
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return TextUtil.filterNull(enname);
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getLat() {
        return TextUtil.filterNull(lat);
    }

    /**
     * Same rule as setLon: on a parse failure the raw string is kept and mLatitude stays as it
     * was.
     */
    public void setLat(String lat) {
        this.lat = lat;
        try {
            this.mLatitude = Double.parseDouble(lat);
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of getLon: reads lng first and falls back to lon.
     */
    public String getLng() {
        if (TextUtil.isEmpty(lng)) {
            return TextUtil.filterNull(lon);
        }
        return TextUtil.filterNull(lng);
    }

    public void setLng(String lng) {
        this.lng = lng;
        try {
            this.mLongitude = Double.parseDouble(lng);
        } catch (Exception e) {
        }
    }

    public String getMapstatus() {
        return TextUtil.filterNull(mapstatus);
    }

    public void setMapstatus(String mapstatus) {
        this.mapstatus = mapstatus;
    }

    public String getIs_recommend() {
        return TextUtil.filterNull(is_recommend);
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    /**
     * Returns the raw field, which may be null, unlike the getters that filter their value.
     */
    public String getPlanto() {
        return planto;
    }

    public void setPlanto(String planto) {
        this.planto = planto;
    }

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = beento;
    }

    public String getBeenstr() {
        return beenstr;
    }

    public void setBeenstr(String beenstr) {
        this.beenstr = beenstr;
    }

    public String getGrade() {
        return TextUtil.filterNull(grade);
    }

    /**
     * Parses grade, with "0" passed as the fallback to TextUtil.filterEmpty. A grade that is not
     * an integer, such as "4.5", makes parseInt throw.
     */
    public int getIntGrade() {
        return Integer.parseInt(TextUtil.filterEmpty(grade, "0"));
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPhoto() {
        return TextUtil.filterNull(photo);
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Case-sensitive: only "1" or "true" give true, so "TRUE" and "0" give false, and an empty
     * value gives false.
     */
    public boolean isBeento() {

        if (TextUtil.isEmpty(beento)) {
            return false;
        } else {
            return beento.equals("1") || beento.equals("true") ? true : false;
        }
    }

    public boolean isReCommend() {
        if (TextUtil.isEmpty(is_recommend)) {
            return false;
        } else {
            return is_recommend.equals("1") || is_recommend.equals("true") ? true : false;
        }
    }

    public boolean isPlanto() {
        if (TextUtil.isEmpty(planto)) {
            return false;
        } else {
            return planto.equals("1") || planto.equals("true") ? true : false;
        }
    }

    /**
     * Unlike the other flags, an empty mapstatus counts as shown; a set value must be "1" or
     * "true" to show.
     */
    public boolean isShow() {
        if (TextUtil.isEmpty(mapstatus)) {
            return true;
        } else {
            return mapstatus.equals("1") || mapstatus.equals("true") ? true : false;
        }
    }


}
