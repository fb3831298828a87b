/*
 * One identity type option, an id with its display name; both getters return "" when the field is
 * null, and setters store values unchanged.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class IdentityType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields stay null until set, since no constructor takes them.
     */
    private String id;
    private String typeName;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
