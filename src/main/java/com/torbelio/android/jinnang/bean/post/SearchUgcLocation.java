/*
 * One row of the search list for the user's place. Unlike the title and more rows, its view type
 * is not fixed: the constructor takes it, and getItemIType hands that same number to the list
 * adapter.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SearchUgcLocation as the server sends it; fastjson fills the fields by their JSON names.
 */
public class SearchUgcLocation implements ISearchUgcAllType, Serializable {



    protected String title;
    protected String tip;
    /**
     * The view type given to the constructor; getItemIType returns it as is and nothing here
     * changes it.
     */
    protected int itemType;

    /** A "get my location" row; itemType is the row's view type (ITYPE_GET_LOCATION). */
    public SearchUgcLocation(String title, String tip, int itemType) {
        this.title = title;
        this.tip = tip;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }

}
