/*
 * Wraps a list of HomeIcon entries as one IMainDestItem so the whole icon row travels as a single
 * item; getItemIType always returns the constant 8.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.main.HomeIcon;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

/**
 * 首页后进行的图标--快速入口
 */
public class HomeIconListData implements IMainDestItem {

    private List<HomeIcon> homeIconList;

    @Override
    public int getItemIType() {
        return 8;
    }


    public void setHomeIconList(List<HomeIcon> homeIconList) {
        this.homeIconList = homeIconList;
    }


    public List<HomeIcon> getHomeIconList() {
        return homeIconList;
    }


}
