/*
 * Holds how one tag is shown on a post: its type, id and text, ints for color, drawable, arrow
 * drawable and background, and flags for whether it is a place with one or many sights. poiTagList
 * starts as an empty list, so callers can add to it without a null check unless setPoiTagList
 * stores null. The getters return the stored values as they are, with no lookup or conversion.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TagShowInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class TagShowInfo implements Serializable {

    protected String type;
    /**
     * Starts empty; getPoiTagList returns this same list, so changes a caller makes to it show up
     * here.
     */
    protected List<TagInfo> poiTagList = new ArrayList<>();
    protected String mapPoiList;
    protected String id;
    protected String text;
    /**
     * The int fields are 0 until set, and nothing here checks their range.
     */
    protected int color;
    protected int drawable;
    protected int arrowDrawable;
    protected int background;
    /**
     * poi, singlePoi and multiPoi are independent booleans. Each defaults to false, and setting
     * one leaves the others as they were, so a caller that needs them to agree must set each one
     * itself.
     */
    protected boolean poi;
    protected boolean singlePoi;
    protected boolean multiPoi;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<TagInfo> getPoiTagList() {
        return poiTagList;
    }

    public void setPoiTagList(List<TagInfo> poiTagList) {
        this.poiTagList = poiTagList;
    }

    public String getMapPoiList() {
        return mapPoiList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getArrowDrawable() {
        return arrowDrawable;
    }

    public void setArrowDrawable(int arrowDrawable) {
        this.arrowDrawable = arrowDrawable;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setPoi(boolean poi) {
        this.poi = poi;
    }

    public boolean isPoi() {
        return poi;
    }

    public boolean isSinglePoi() {
        return singlePoi;
    }

    public void setSinglePoi(boolean singlePoi) {
        this.singlePoi = singlePoi;
    }

    public boolean isMultiPoi() {
        return multiPoi;
    }

}
