/*
 * A search keyword entry with a type string and a detail object. Its item type is stored in a
 * field rather than fixed, so one class can report different list kinds.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.ISearchAllType;

import java.io.Serializable;

public class SearchKeyWord  implements ISearchAllType, Serializable{

    private String type = "";

    private SearchKeyDetailInfo info;
    /**
     * Package-private and starts at 5; setItemTYpe overrides it and getItemIType returns whatever
     * was last set.
     */
    int ItemTYpe=5;


    public void setItemTYpe(int typeType){
        this.ItemTYpe=typeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SearchKeyDetailInfo getInfo() {
        return info;
    }

    public void setInfo(SearchKeyDetailInfo info) {
        this.info = info;
    }

    @Override
    public int getItemIType() {
        return ItemTYpe;
    }
}
