/*
 * A hotel topic search result, holding an id, an int type and a list of HotListDes selections. It
 * joins the mixed search result list through ISearchAllType.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import java.io.Serializable;
import java.util.List;

public class HotelSearchToic implements Serializable, ISearchAllType {

    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Kept as an int, unlike the string type fields of SearchKeyWord and other search beans, so it
     * reads 0 until set.
     */
    private int type;
    /**
     * Null until set; getSelection_list hands back the stored list itself.
     */
    private List<HotelListDes> selection_list;

    /** The hotel lists' card, shown by HotelTopicsProvider. */
    @Override
    public int getItemIType() {
        return ITYPE_HOTEL_RECOMMEND_DESTION_TOPIC;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HotelListDes> getSelection_list() {
        return selection_list;
    }

    public void setSelection_list(List<HotelListDes> selection_list) {
        this.selection_list = selection_list;
    }
}
