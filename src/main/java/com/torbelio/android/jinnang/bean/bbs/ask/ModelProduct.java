/*
 * Carries one product: its numeric id, picture, title, price kept as text, and a list of tag
 * strings. The getters and setters hand the fields back and forth with no checks and no copies.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ModelProduct as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ModelProduct implements Serializable {

    protected int id;
    protected String photo;
    /**
     * Starts as an empty list, so getTags on a fresh object never returns null. setTags replaces
     * the list itself and keeps a null if one is passed in.
     */
    protected List<String> tags = new ArrayList<>();
    protected String title;
    protected String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
