/*
 * A "more" row for the search list, built in code with a title and a type. getItemIType always
 * returns ITYPE_MORE, inherited from ISearchUgcAllType, so the type field never changes the view
 * type; callers read it only through getType.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SearchUgcMore as the server sends it; fastjson fills the fields by their JSON names.
 */
public class SearchUgcMore implements ISearchUgcAllType, Serializable {



    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


    protected String title;
    protected int type;

    public SearchUgcMore(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getItemIType() {
        return ITYPE_MORE;
    }

}
