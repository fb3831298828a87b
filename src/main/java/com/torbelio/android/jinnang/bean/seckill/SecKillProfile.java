/*
 * Describes a participant's profile: an id, a join flag, contact details and a traveler count. The
 * string setters pass their input through TextUtil.filterNull; userinfo starts null and
 * traveler_count starts at 0.
 */
package com.torbelio.android.jinnang.bean.seckill;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;

/**
 * 秒杀参加者 Profile：个人档案
 */
public class SecKillProfile {

    private String id = "";


    /**
     * Kept as a raw string; no method here turns it into a boolean.
     */
    private String is_join = "";// 是否是秒杀参加者

    private OrderContacts userinfo;
    private int traveler_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = TextUtil.filterNull(is_join);
    }

    public OrderContacts getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(OrderContacts userinfo) {
        this.userinfo = userinfo;
    }

    public int getTraveler_count() {
        return traveler_count;
    }

    public void setTraveler_count(int traveler_count) {
        this.traveler_count = traveler_count;
    }

}
