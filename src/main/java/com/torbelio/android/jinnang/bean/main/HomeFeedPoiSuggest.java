/*
 * Holds one suggested place: its name, type, id, cover and the name of its parent, all as strings
 * exposed by getter/setter pairs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeFeedPoiSuggest implements Serializable {

    private String name;
    private String type;
    /**
     * The id is a String here, unlike the int ids of HomeDiscount and PlaceEntity, so it is kept
     * as text and never parsed here.
     */
    private String id;
    private String cover;
    private String parent_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

}
