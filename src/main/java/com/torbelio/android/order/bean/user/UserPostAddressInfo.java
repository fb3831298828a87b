/*
 * A serializable bean of one postal address, with its contact name, country code and phone, plus a
 * selected flag.
 */
package com.torbelio.android.order.bean.user;

import java.io.Serializable;

/**
 * A postal address of the user.
 */
public class UserPostAddressInfo implements Serializable {

    private String id = "";
    private String name = "";
    /**
     * Kept in its own field, apart from phone; nothing here joins the two.
     */
    private String country_code = "";
    private String phone = "";
    private String address = "";
    /**
     * A primitive boolean, false until set. It is not transient, so it is written along with the
     * other fields when the object is serialized.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
