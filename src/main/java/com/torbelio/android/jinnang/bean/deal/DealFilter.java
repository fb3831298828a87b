/*
 * Holds one filter option, a key and a display name with a selected flag. Getters turn a missing
 * key or name into "", so callers need no null checks, while setters store whatever they are
 * given, null included.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String name;
    private boolean select;

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }
    /**
     * Same effect as setIsSelect(false), a shorthand for clearing the flag.
     */
    public void setNotSelect() {
        this.select = false;
    }
}
