/*
 * Serializable bean for one city with its id and its Chinese and English names, so it can travel
 * in a Bundle or an Intent.
 */
package com.torbelio.android.guide.bean.dest;

import java.io.Serializable;

/**
 * A city a guide covers.
 */
public class JnDetailCity implements Serializable {

    /**
     * All fields are strings and stay null until set.
     */
    private String id;
    private String cnname;
    private String enname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }
}
