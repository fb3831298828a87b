package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

/**
 * Holds one hot topic for the forum page as a serializable bean. It has a link, a photo, a type
 * string, a block title, a title and a sub title. Every field is a string with no default, so each
 * reads null until set. type is kept as raw text, leaving any branching on it to callers.
 */
public class BbsHotTopic implements Serializable {

    private String url;
    private String photo;
    /**
     * Free text with no set of allowed values checked here.
     */
    private String type;
    private String block_title;
    private String title;
    private String sub_title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBlock_title() {
        return block_title;
    }

    public void setBlock_title(String block_title) {
        this.block_title = block_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

}
