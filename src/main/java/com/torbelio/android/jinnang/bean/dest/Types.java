/*
 * Holds one selectable option: an id, a display name and a selected flag.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class Types implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * selected defaults to false and changes only through setSelected. Nothing here clears other
     * options when one is selected.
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
