/*
 * Wraps a city's post groups as one expandable list item. The list stays null until setList is
 * called, and getItemIType returns 29 whatever the list holds.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.List;

/**
 * 城市详情的帖子合集展开列表
 */
public class CityDetailPostGroupData implements IMainPostItem {

    private List<CityHomeBean.CityPostGroup> list;

    public List<CityHomeBean.CityPostGroup> getList() {
        return list;
    }

    public void setList(List<CityHomeBean.CityPostGroup> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 29;
    }
}
