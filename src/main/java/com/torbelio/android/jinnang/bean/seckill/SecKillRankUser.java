/*
 * One row of the ranking: user identity, avatar, position, count and a cheer flag. All of them are
 * stored as strings that start empty and pass through TextUtil.filterNull when set, and the class
 * is Serializable.
 */
package com.torbelio.android.jinnang.bean.seckill;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class SecKillRankUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String user_id = "";
    private String username = "";
    private String avatar = "";// 头像
    /**
     * Rank and count stay strings, so parse them before sorting or comparing as numbers.
     */
    private String rank = "";// 排名
    private String count = "";// 加油数量
    private String is_cheer = "";// 是否有给我加油

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = TextUtil.filterNull(rank);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = TextUtil.filterNull(count);
    }

    /**
     * True only when the stored text is exactly "1"; "", "0", "true" or " 1" all give false, so an
     * unset field reads as false.
     */
    public boolean getIs_cheer() {
        return "1".equals(is_cheer);
    }

    public void setIs_cheer(String is_cheer) {
        this.is_cheer = TextUtil.filterNull(is_cheer);
    }

}
