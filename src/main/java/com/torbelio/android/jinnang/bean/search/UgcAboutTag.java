/*
 * A tag attached to user content, holding id, name and type strings. Each is null until set and is
 * returned exactly as stored, with no checks.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class UgcAboutTag implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
