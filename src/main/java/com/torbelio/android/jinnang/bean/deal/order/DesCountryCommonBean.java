/*
 * Holds one destination entry with id, name, cover and url. All four are strings whose getters
 * answer "" for null, so a partly filled entry still yields non-null values, while the setters
 * keep whatever they are given, null included.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DesCountryCommonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is kept as text, so an entry without one reads as "".
     */
    private String id;
    private String name;
    private String cover;
    private String url;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
