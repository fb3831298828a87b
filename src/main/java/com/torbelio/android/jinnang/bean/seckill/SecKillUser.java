/*
 * Holds a buyer's uid, name, avatar, phone and order time, each a string that starts empty and
 * passes through TextUtil.filterNull when set. It has no behavior beyond getters and setters.
 */
package com.torbelio.android.jinnang.bean.seckill;

import com.rentalor.util.TextUtil;

/**
 * 秒杀、抢购者
 */
public class SecKillUser {


    private String uid = "";// 用户ID
    private String username = "";
    private String avatar = "";
    private String phone = "";
    /**
     * Stored as received; no format is enforced here.
     */
    private String order_time = "";// 下单时间

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = TextUtil.filterNull(uid);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = TextUtil.filterNull(phone);
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = TextUtil.filterNull(order_time);
    }
}
