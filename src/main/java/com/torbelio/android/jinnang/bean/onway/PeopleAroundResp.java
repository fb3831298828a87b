/*
 * Wraps the nearby-people response: two counts and the entry list. The counts default to 0, and
 * getEntry returns the list as stored, so it is null when never set, unlike the route list
 * wrappers that substitute an empty list.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.List;

public class PeopleAroundResp {
    private int follows_total;// （示意类型:int）//用户已关注的人物数量，与用户粉丝数量展示在同一tab
    private int users_total;// var {示意值:int}//此用户附近的其他用户数量，与粉丝数量展示在一个tabu
    private List<PeopleAround> entry;// 附近的人列表

    public int getFollows_total() {
        return follows_total;
    }

    public void setFollows_total(int follows_total) {
        this.follows_total = follows_total;
    }

    public int getUsers_total() {
        return users_total;
    }

    public void setUsers_total(int users_total) {
        this.users_total = users_total;
    }

    public List<PeopleAround> getEntry() {
        return entry;
    }

    public void setEntry(List<PeopleAround> entry) {
        this.entry = entry;
    }

}
