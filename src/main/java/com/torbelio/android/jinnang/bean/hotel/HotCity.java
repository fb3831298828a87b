/*
 * Describes one city in a hot-city list and can be Java-serialized. The fastjson annotations
 * accept the id from either an "id" or a "city_id" key, and the Chinese name from "cnname" or
 * "name". It writes them back under "id" and "cnname".
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class HotCity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String            id               = "";
    private String            country_id       = "";
    private String            cnname           = "";
    private String            enname           = "";
    private String            photo            = "";

    @JSONField(alternateNames = "city_id", name = "id")
    public String getId() {
        return id;
    }

    @JSONField(alternateNames = "city_id", name = "id")
    public void setId(String id) {
        // Unlike the name and photo setters, id and country_id are stored without filterNull.
        this.id = id;
    }

    @JSONField(alternateNames = "name", name = "cnname")
    public String getCnname() {
        // Falls back to the English name when the Chinese name is empty, so cnname "" with enname
        // "Paris" reads as "Paris"; the stored cnname stays empty.
        return TextUtil.isEmpty(cnname) ? enname : cnname;
    }

    @JSONField(alternateNames = "name", name = "cnname")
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

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
