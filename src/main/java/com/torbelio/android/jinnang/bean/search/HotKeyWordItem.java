/*
 * Holds one hot search keyword entry as plain strings: content, keyword, type, icon, url and
 * hotel_city_id. Each getter returns the stored value unchanged, so every field reads as null
 * until its setter runs.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class HotKeyWordItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized class id stable, so adding or removing a field
     * doesn't make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String content;
    private String hotel_city_id;
    private String icon;
    private String keyword;
    private String type;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
