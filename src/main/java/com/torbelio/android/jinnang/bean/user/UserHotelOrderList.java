/*
 * Holds a page of hotel bookings and a manage link. The list starts empty, and setList stores
 * whatever it is given, null included.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's hotel bookings and the page that manages them.
 */
public class UserHotelOrderList {

    private List<UserHotelOrderEntity> list = new ArrayList<>();
    private String manage_url = "";

    public List<UserHotelOrderEntity> getList() { return list; }
    public void setList(List<UserHotelOrderEntity> list) { this.list = list; }
    public String getManage_url() { return manage_url; }
    public void setManage_url(String manage_url) { this.manage_url = manage_url; }
}
