/*
 * A named date range, with start and end as text, that serves as one choice in a filter list
 * alongside TogetherHotTopic. Through TogetherFilterImpl it gives its name as the shown text,
 * reports that it is not a tag, and keeps a selected flag.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TogetherDateSlice as the server sends it; fastjson fills the fields by their JSON names.
 */
public class TogetherDateSlice implements TogetherFilterImpl, Serializable {

    protected String name;
    protected String startTime;
    protected String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Not part of the date range: the selected state lives on the object, starts false and changes
     * only through setItemSelected.
     */
    protected boolean itemSelected;

    @Override
    public boolean isTag() {
        // false marks this item as a date choice, so code that handles TogetherFilterImpl can tell
        // it apart from a TogetherHotTopic, which returns true.
        return false;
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
