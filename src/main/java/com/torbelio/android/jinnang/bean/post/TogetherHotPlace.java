/*
 * A popular place with an id, name, cover, involve text and description. As an
 * IHotPlaceAdapterType, its getType always returns TYPE_HOT_PLACE, the constant from that
 * interface, so an adapter holding mixed rows treats every instance as a place row.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.IHotPlaceAdapterType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TogetherHotPlace as the server sends it; fastjson fills the fields by their JSON names.
 */
public class TogetherHotPlace implements IHotPlaceAdapterType, Serializable {

    protected String id;
    protected String name;
    protected String cover;
    protected String involve;
    protected String desc;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInvolve() {
        return involve;
    }

    public void setInvolve(String involve) {
        this.involve = involve;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * A fixed constant: no field value changes the row type.
     */
    @Override
    public int getType() {
        return TYPE_HOT_PLACE;
    }

}
