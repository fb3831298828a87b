/*
 * Every string getter turns a null field into an empty string, and getUsers creates and keeps an
 * empty list on its first call, so readers never see null. The setters store values unchanged,
 * including null.
 */
package com.torbelio.android.jinnang.bean.seckill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A seckill that has ended: the deal, its end time (seconds) and the users who got it; collapse is the list row's folded state. */
public class SecKillExpired implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String photo;
    private String price;
    private String original_price;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String end_time;
    private List<SecKillUser> users;
    /**
     * Starts as true, so a new item is shown folded until setIsCollapse(false) is called.
     */
    private boolean collapse = true;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price == null ? "" : original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getEnd_time() {
        // An unset end time comes back as an empty string rather than null, so handle that case
        // before parsing it.
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<SecKillUser> getUsers() {
        // The new list is stored in the field, so users added to the returned list stay in the
        // bean. After setUsers(null), the next call creates a fresh empty list.
        if (users == null) users = new ArrayList<>();
        return users;
    }

    public void setUsers(List<SecKillUser> users) {
        this.users = users;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setIsCollapse(boolean collapse) {
        this.collapse = collapse;
    }
}
