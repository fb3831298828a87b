/*
 * Gathers a visited place's display data (names, photo, ranking, beenstr, has_mguide and an
 * optional PoiDeal discount) together with the user's own review (comment_id, my_reivew,
 * my_review_ranking and its PoiCommentPhoto photos). Strings start empty, so they read as empty
 * until set. id starts at 0 and has_mguide at false, while discount and photos stay null until
 * set.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;

import java.util.ArrayList;

/**
 * A place the user has been to in a city, with the user's own review of it.
 */
public class BeenPoi {

    /**
     * An int id, unlike the string id of CityBean, so an unset id reads as 0.
     */
    private int id;
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    /**
     * Ranking is kept as text; nothing here parses it.
     */
    private String ranking = "";
    private String beenstr = "";
    private boolean has_mguide;
    /**
     * Null when no deal has been set for the place.
     */
    private PoiDeal discount;
    private String comment_id = "";
    private String my_reivew = "";
    private String my_review_ranking = "";
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    private ArrayList<PoiCommentPhoto> photos;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCnname() { return cnname; }
    public void setCnname(String cnname) { this.cnname = cnname; }
    public String getEnname() { return enname; }
    public void setEnname(String enname) { this.enname = enname; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getRanking() { return ranking; }
    public void setRanking(String ranking) { this.ranking = ranking; }
    public String getBeenstr() { return beenstr; }
    public void setBeenstr(String beenstr) { this.beenstr = beenstr; }
    public boolean isHas_mguide() { return has_mguide; }
    public void setHas_mguide(boolean has_mguide) { this.has_mguide = has_mguide; }
    public PoiDeal getDiscount() { return discount; }
    public void setDiscount(PoiDeal discount) { this.discount = discount; }
    public String getComment_id() { return comment_id; }
    public void setComment_id(String comment_id) { this.comment_id = comment_id; }
    public String getMy_reivew() { return my_reivew; }
    public void setMy_reivew(String my_reivew) { this.my_reivew = my_reivew; }
    public String getMy_review_ranking() { return my_review_ranking; }
    public void setMy_review_ranking(String my_review_ranking) { this.my_review_ranking = my_review_ranking; }
    public ArrayList<PoiCommentPhoto> getPhotos() { return photos; }
    public void setPhotos(ArrayList<PoiCommentPhoto> photos) { this.photos = photos; }
}
