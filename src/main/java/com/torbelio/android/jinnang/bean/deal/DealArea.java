/*
 * Describes one area entry: id, name, image and url, all strings. Every getter returns "" for a
 * missing field, so callers can show or join values without null checks. Setters still store null
 * as given.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealArea implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id stays a string and is never converted to a number here.
     */
    private String id;
    private String name;
    private String image;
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

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
