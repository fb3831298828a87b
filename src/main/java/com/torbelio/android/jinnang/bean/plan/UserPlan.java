/*
 * Mutable holder for a user's plan summary: id, picture, planner name, update time, description,
 * map link, total days, total expense and username. All nine fields start as empty strings, and
 * each setter runs its argument through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.jinnang.bean.plan;

import com.rentalor.util.TextUtil;

public class UserPlan {

    private String id;
    private String pic;
    private String planner_name;
    /**
     * Update time is kept as raw text with no format enforced here.
     */
    private String utime;
    private String info_desc;
    /**
     * Map link is stored as plain text; nothing here checks that it is a valid address.
     */
    private String mapp_url;
    /**
     * Total day and total expense are strings, so any arithmetic on them needs explicit parsing by
     * the caller.
     */
    private String total_day;
    private String total_expense;
    private String username;

    /**
     * Before any setter runs, the getters return empty strings rather than null.
     */
    public UserPlan() {
        id = "";
        pic = "";
        planner_name = "";
        utime = "";
        info_desc = "";
        mapp_url = "";
        total_day = "";
        total_expense = "";
        username = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public String getPlanner_name() {
        return planner_name;
    }

    public void setPlanner_name(String planner_name) {
        this.planner_name = TextUtil.filterNull(planner_name);
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = TextUtil.filterNull(utime);
    }

    public String getInfo_desc() {
        return info_desc;
    }

    public void setInfo_desc(String info_desc) {
        this.info_desc = TextUtil.filterNull(info_desc);
    }

    public String getMapp_url() {
        return mapp_url;
    }

    public void setMapp_url(String mapp_url) {
        this.mapp_url = TextUtil.filterNull(mapp_url);
    }

    public String getTotal_day() {
        return total_day;
    }

    public void setTotal_day(String total_day) {
        this.total_day = TextUtil.filterNull(total_day);
    }

    public String getTotal_expense() {
        return total_expense;
    }

    public void setTotal_expense(String total_expense) {
        this.total_expense = TextUtil.filterNull(total_expense);
    }
    
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }
}
