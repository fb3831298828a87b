/*
 * Holds the list of UgcDetail posts for the destination master travel notes section; the list
 * stays null until setList is called.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.post.UgcDetail;

import java.util.List;

/**
 * 注释: 目的地BIU达人游记数据
 */

public class BiuMasterPost{

    private List<UgcDetail> list;

    public List<UgcDetail> getList() {
        return list;
    }

    public void setList(List<UgcDetail> list) {
        this.list = list;
    }
}
