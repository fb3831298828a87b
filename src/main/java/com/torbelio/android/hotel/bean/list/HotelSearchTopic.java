/*
 * Holds a destination's HotelListDes selections with an id and an int type, and reports
 * ITYPE_HOTEL_RECOMMEND_DESTION_TOPIC as its item type whatever type holds. It implements both
 * ISearchAllType and IMainHotelItem, so one instance can sit in lists typed by either interface.
 */
package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import java.util.List;

/**
 * The hotel selections of a destination, shown among the search results.
 */
public class HotelSearchTopic implements ISearchAllType, IMainHotelItem {

    private List<HotelListDes> selection_list;
    private String id;
    /**
     * Stored and returned as given; getItemIType ignores it.
     */
    private int type;

    public List<HotelListDes> getSelection_list() {
        return selection_list;
    }

    public void setSelection_list(List<HotelListDes> selection_list) {
        this.selection_list = selection_list;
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

    /**
     * Leaves the list and id null and type at 0; the three-argument constructor sets all fields at
     * once.
     */
    public HotelSearchTopic() {
    }
    
    public HotelSearchTopic(List<HotelListDes> selection_list, String id, int type) {
        this.selection_list = selection_list;
        this.id = id;
        this.type = type;
    }
    
    @Override
    public int getItemIType() {
        return ITYPE_HOTEL_RECOMMEND_DESTION_TOPIC;
    }
    
}
