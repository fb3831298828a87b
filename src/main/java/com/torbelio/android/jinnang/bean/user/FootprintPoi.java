/*
 * Describes one point of interest in a user's footprint with names, photo, rankings, deals, photos
 * and the user's own review. planto and beento are kept as strings but are also read and written
 * as booleans, where "1" means true. Most string setters pass input through TextUtil.filterNull,
 * while cate_info, comment_id and my_review_ranking store input as given.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;

import java.util.ArrayList;

public class FootprintPoi {

    public String getCate_info() {
        return cate_info;
    }

    public void setCate_info(String cate_info) {
        // Stored without filtering, so a null argument leaves the field null.
        this.cate_info = cate_info;
    }

    private String cate_info = "";


    private int id;
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    private String ranking = "";
    private String rank = "";
    private String beenstr = "";
    /**
     * Both hold "1" or "0" when written through the boolean setters, but the string setters accept
     * any text.
     */
    private String planto = "";
    private String beento = "";
    private boolean has_mguide;
    /**
     * discount and photos start null; only getPhotos substitutes an empty list.
     */
    private ArrayList<PoiDeal> discount;
    private String comment_id = "";
    private ArrayList<PoiCommentPhoto> photos;
    private String my_review_ranking = "";
    private String my_reivew = "";
    private String recommend = "";
    private String distance = "";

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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = TextUtil.filterNull(rank);
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = TextUtil.filterNull(ranking);
    }

    public boolean isHas_mguide() {
        return has_mguide;
    }

    public void setHas_mguide(boolean has_mguide) {
        this.has_mguide = has_mguide;
    }

    public String getBeenstr() {
        return beenstr;
    }

    public void setBeenstr(String beenstr) {
        this.beenstr = TextUtil.filterNull(beenstr);
    }

    public boolean isPlanto() {
        // Only the exact string "1" counts as true; "0", "" or "true" all give false.
        return "1".equals(planto);
    }

    public void setPlanto(String planto) {
        this.planto = TextUtil.filterNull(planto);
    }

    public void setPlanto(boolean planto) {
        // Writes "1" or "0", so after setPlanto(true) getPlanto returns "1" and isPlanto returns
        // true.
        this.planto = planto ? "1" : "0";
    }

    public String getPlanto() {
        return planto;
    }

    public String getBeento() {
        return beento;
    }

    public boolean isBeento() {
        // Same rule as isPlanto: true only for the exact string "1".
        return "1".equals(beento);
    }

    public void setBeento(String beento) {
        this.beento = TextUtil.filterNull(beento);
    }

    public void setBeento(boolean beento) {
        this.beento = beento ? "1" : "0";
    }


    public ArrayList<PoiDeal> getDiscount() {
        return discount;
    }

    /**
     * Stored as given, so getDiscount can return null, unlike getPhotos.
     */
    public void setDiscount(ArrayList<PoiDeal> discount) {
        this.discount = discount;
    }

    public ArrayList<PoiCommentPhoto> getPhotos() {
        // A null list yields a new empty list on each call, so items added to that result are not
        // stored on this object.
        return photos == null ? new ArrayList<PoiCommentPhoto>(0) : photos;
    }

    public void setPhotos(ArrayList<PoiCommentPhoto> photos) {
        this.photos = photos;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        // Stored without filtering, so a null argument leaves the field null.
        this.comment_id = comment_id;
    }

    public String getMy_review_ranking() {
        return my_review_ranking;
    }

    public void setMy_review_ranking(String my_review_ranking) {
        // Also stored without filtering, unlike my_reivew, which passes through
        // TextUtil.filterNull.
        this.my_review_ranking = my_review_ranking;
    }

    public String getMy_reivew() {
        return my_reivew;
    }

    public void setMy_reivew(String my_reivew) {
        this.my_reivew = TextUtil.filterNull(my_reivew);
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = TextUtil.filterNull(recommend);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }
}
