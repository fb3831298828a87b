/*
 * A heading row for the search list with a title, a tip and a type. Its view type is always
 * ITYPE_TITLE from ISearchUgcAllType, whatever the type field holds; callers read that field
 * separately through getType.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SearchUgcTitle as the server sends it; fastjson fills the fields by their JSON names.
 */
public class SearchUgcTitle implements ISearchUgcAllType, Serializable {



    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }


    protected String title;
    protected String tip;
    protected int type;

    public SearchUgcTitle(String title, String tip, int type) {
        this.title = title;
        this.tip = tip;
        this.type = type;
    }

    /**
     * The constant ignores type, so every title row shares one view type.
     */
    @Override
    public int getItemIType() {
        return ITYPE_TITLE;
    }

}
