/*
 * A popular topic, with an id and a name, that sits in the same filter list as TogetherDateSlice
 * through TogetherFilterImpl. isTag returns true to mark it as a tag choice, getText shows the
 * name, and the selected flag is kept on the object.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TogetherHotTopic as the server sends it; fastjson fills the fields by their JSON names.
 */
public class TogetherHotTopic implements TogetherFilterImpl, Serializable {

    protected String id;
    protected String name;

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

    /**
     * Defaults to false and changes only through setItemSelected; selecting one topic does not
     * clear the others, so the caller must do that.
     */
    protected boolean itemSelected;

    @Override
    public boolean isTag() {
        return true;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean isItemSelected() {
        return itemSelected;
    }

    @Override
    public void setItemSelected(boolean selected) {
        itemSelected = selected;
    }

}
