/*
 * Holds one time slot of a flash sale: its tag, start time, status text and the DealRushBuyBean
 * goods in it. Strings start empty and pass through TextUtil.filterNull, and start_time is 0 until
 * set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;

import java.util.List;

/**
 * 限时抢购之 tag 列表
 */

public class DealRushBuyListInfo {
    private List<DealRushBuyBean> list;
    private String tag = "";//时间
    /**
     * Stored as a raw long with no unit conversion here, so its unit is whatever the setter's
     * caller supplies.
     */
    private long start_time;
    private String status = "";//状态,finished 已结束；notstart 未开始；buying 抢购中

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = TextUtil.filterNull(tag);
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = TextUtil.filterNull(status);
    }

    public List<DealRushBuyBean> getList() {
        return list;
    }

    public void setList(List<DealRushBuyBean> list) {
        this.list = list;
    }

}
