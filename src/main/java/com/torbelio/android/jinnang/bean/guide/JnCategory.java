/*
 * Holds one category of the guide list as a serializable bean. Both fields start as empty strings
 * rather than null.
 */
package com.torbelio.android.jinnang.bean.guide;

import java.io.Serializable;

/**
 * A category (continent) of all guides.
 */
public class JnCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String cnname = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * cnname is returned as stored. An empty string means it was never set.
     */
    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }
}
