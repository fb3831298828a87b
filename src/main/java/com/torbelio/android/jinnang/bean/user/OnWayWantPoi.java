/*
 * Describes one POI in a planto or beento list, with names, photo, ranking, distance, map status,
 * the user's comment, coordinates and a deal. Helpers derive display values: getShowName picks a
 * name, and getMapstatus turns a string code into a boolean. beentoSelected is a separate flag
 * changed only through its own setter.
 */
package com.torbelio.android.jinnang.bean.user;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;

import java.util.ArrayList;

public class OnWayWantPoi {

    /**
     * id defaults to 0 until setId runs.
     */
    private int id;
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    /**
     * ranking and comment_rank are floats defaulting to 0, unlike the string rankings in
     * FootprintPoi.
     */
    private float ranking;
    private String beenstr = "";
    private String distance = "";
    private String mapstatus = "";
    private String comment_id = "";
    private float comment_rank;
    private String comment_content = "";
    private boolean beentoSelected = false;
    /**
     * Coordinates are kept as strings, and their setters store input unfiltered, so they can
     * become null.
     */
    private String lon = "";
    private String lat = "";

    private boolean has_mguide;
    /**
     * A single deal here, where FootprintPoi keeps a list; it stays null until set.
     */
    private PoiDeal discount;
    private ArrayList<PoiCommentPhoto> photos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = TextUtil.filterNull(enname);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public boolean isHas_mguide() {
        return has_mguide;
    }

    public void setHas_mguide(boolean has_mguide) {
        this.has_mguide = has_mguide;
    }

    public float getRanking() {
        return ranking;
    }

    public void setRanking(float ranking) {
        this.ranking = ranking;
    }

    public String getBeenstr() {
        return beenstr;
    }

    public void setBeenstr(String beenstr) {
        this.beenstr = TextUtil.filterNull(beenstr);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = TextUtil.filterNull(comment_id);
    }

    public float getComment_rank() {
        return comment_rank;
    }

    public void setComment_rank(float comment_rank) {
        this.comment_rank = comment_rank;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = TextUtil.filterNull(comment_content);
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * 显示的名称, 先取中文名, 没有再取英文名
     */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike; e.g. cnname "" with enname "Tower" returns
        // "Tower", and both empty returns "".
        if (!TextUtils.isEmpty(cnname)) {
            return cnname;
        }

        if (!TextUtils.isEmpty(enname)) {
            return enname;
        }

        return "";
    }

    public boolean isBeentoSelected() {
        return beentoSelected;
    }

    public void setBeentoSelected(boolean beentoSelected) {
        // No other method here writes this flag, so it changes only when a caller sets it.
        this.beentoSelected = beentoSelected;
    }

    public boolean getMapstatus() {
        // True only for the exact string "1"; an empty or "0" code gives false.
        return "1".equals(mapstatus);
    }

    public void setMapstatus(String mapstatus) {
        this.mapstatus = TextUtil.filterNull(mapstatus);
    }

    public PoiDeal getDiscount() {
        return discount;
    }

    public void setDiscount(PoiDeal discount) {
        this.discount = discount;
    }

    public ArrayList<PoiCommentPhoto> getPhotos() {
        // A null list yields a new empty list on each call, so changes to that result are not
        // kept.
        return photos == null ? new ArrayList<PoiCommentPhoto>(0) : photos;
    }

    public void setPhotos(ArrayList<PoiCommentPhoto> photos) {
        this.photos = photos;
    }
}
