/*
 * Carries one destination tile for the deal home: several id fields, three image fields (img,
 * photo, pic), a title, a name, a link and a type, all kept as strings. Every getter maps null to
 * "", so a field the response left out reads as empty rather than null. Setters keep null as
 * given, and the getter still returns "" for it afterwards.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A hot destination (country or city) of the deal home. */
public class DealHotCountry implements Serializable {

    /**
     * Fixed at 1L so instances written by Java serialization still read back after fields are
     * added or removed; changing the value makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String city_id;
    private String country_id;
    private String title;
    private String name;
    private String img;
    private String photo;
    private String pic;
    private String url;
    private String type;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id == null ? "" : country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPic() {
        return pic == null ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
