/*
 * Holds one row of a user's plan list, which mixes section titles and plans by itemType. A plain
 * plan leaves itemType at 0, while newTypeTitleInstance builds a row with itemType 1 and only
 * itemTitle set. All Strings are null by default, and id and total_day are Strings here.
 */
package com.torbelio.android.jinnang.bean.plan;

import java.io.Serializable;

public class UserOnWayPlan implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * No field has an initialiser, so a title row from newTypeTitleInstance returns null from
     * every String getter except getItemTitle.
     */
    private String id;
    private String info;
    private String itemTitle;
    private int itemType;
    private String photo;
    private String title;
    private String total_day;
    private String url;

    /**
     * A section title row of the plan list (item type 1), showing the given title.
     */
    public static UserOnWayPlan newTypeTitleInstance(String itemTitle) {
        UserOnWayPlan plan = new UserOnWayPlan();
        plan.setItemType(1);
        plan.setItemTitle(itemTitle);
        return plan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * setItemType accepts any int; only 1 is given a meaning, by the factory above.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_day() {
        return total_day;
    }

    public void setTotal_day(String total_day) {
        this.total_day = total_day;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
