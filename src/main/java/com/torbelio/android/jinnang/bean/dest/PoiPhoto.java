/*
 * One photo of a point. It stores a base url and builds size variants by appending a fixed suffix;
 * the url has no plain getter.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * poi照片item
 */
public class PoiPhoto implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The suffixes are appended straight onto url with no separator, so url must end in a form
     * that accepts them.
     */
    private static final String PIC_670 = "670";
    private static final String PIC_180 = "180180";
    private static final String PIC_80 = "80";

    /**
     * Defaults to 0 when never set.
     */
    private int id;
    private String url = "";
    private String author_uid = "";
    private String author_name = "";
    private String avatar = "";
    private String created = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    public String getAuthor_uid() {
        return author_uid;
    }

    public void setAuthor_uid(String author_uid) {
        this.author_uid = TextUtil.filterNull(author_uid);
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = TextUtil.filterNull(author_name);
    }

    /**
     * Example: a url ending in "/" gives that url followed by "80". An unset url gives just "80".
     */
    public String getPic80() {
        return url + PIC_80;
    }

    public String getPic180() {
        return url + PIC_180;
    }

    public String getPic670() {
        return url + PIC_670;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = TextUtil.filterNull(created);
    }

}
