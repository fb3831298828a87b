package com.torbelio.android.order.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved travellers.
 */
public class UserTravellerList implements Serializable {

    private List<UserTravellerInfo> list;

    public List<UserTravellerInfo> getList() {
        return list;
    }

    public void setList(List<UserTravellerInfo> list) {
        this.list = list;
    }
}
