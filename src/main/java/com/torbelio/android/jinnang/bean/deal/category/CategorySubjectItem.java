/*
 * Carries a subject name with the city and country ids it belongs to. Getters turn a null field
 * into "", so a bean missing any of these values still yields non-null strings, while the setters
 * store null unchanged.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategorySubjectItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String subject;
    /**
     * Ids stay strings, so an absent one reads as "", not "0".
     */
    private String city_id;
    private String country_id;

    public String getSubject() {
        return subject == null ? "" : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCity_id() {
        return city_id == null ? "" : city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id == null ? "" : country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }
}
