/*
 * Describes one hotel row of a city list as a serializable bean. id and price are ints and ranking
 * is a float, all defaulting to zero, while names, photo, star, area name and link are strings
 * that start empty. This id is an int, whereas HotelDetailInfor keeps its id as a string. A caller
 * matching the two must therefore convert, for example by turning 42 into "42".
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * A hotel of a city's hotel list.
 */
public class HotelInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String cnname = "";
    private String enname = "";
    private String photo = "";
    private String star = "";
    private String area_name = "";
    /**
     * A float, so a value like 4.5 survives; it defaults to 0.0f.
     */
    private float ranking;
    /**
     * A whole number in an int. An unset price reads as 0.
     */
    private int price;
    private String link = "";
    private boolean is_recommend;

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
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public float getRanking() {
        return ranking;
    }

    public void setRanking(float ranking) {
        this.ranking = ranking;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The getter keeps the field name, so it reads isIs_recommend. It defaults to false.
     */
    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }
}
