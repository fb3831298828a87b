/*
 * A deal row in the mixed search results. Photo, price, tag and type name are kept as strings, and
 * the row type is reported through ISearchAllType.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import java.io.Serializable;

public class SearchDeal implements ISearchAllType, Serializable {

    private static final long serialVersionUID = 1L;
    private String photo;
    /**
     * Price is kept as text, not as a number, and no arithmetic is done on it here.
     */
    private String price;
    private String tag;
    private String type_name;

    @Override
    public int getItemIType() {
        // A constant, so every SearchDeal reports the same row type, whatever its fields hold.
        return 19;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
