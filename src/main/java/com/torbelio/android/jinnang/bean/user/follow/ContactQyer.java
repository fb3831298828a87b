/*
 * Holds one contact row for the follow list. Its flag fields are strings in which only "1" counts
 * as true, so IsFollow, isQyer and isOffical use TextUtils.equals and return false for null or any
 * other text. getItemIType reports ITEM_CONTACTS, which lets the row sit in a list with other
 * IMainFollowItem rows. getName prefers qyer_name and falls back to con_name, and getDes builds
 * its summary from con_name and biucounts.
 */
package com.torbelio.android.jinnang.bean.user.follow;

import android.text.TextUtils;

public class ContactQyer implements IMainFollowItem {
    public String isFollow;
    public String title;
    public String avatar;
    public String con_name;
    public String phone;
    public String isqyer;
    public String qyer_name;
    public String uid;
    public String biucounts;
    public String isoffical;

    public ContactQyer() {

    }


    /**
     * Only title is set here, so every flag check returns false and getDes prints null in both of
     * its slots.
     */
    public ContactQyer(String title) {
        this.title = title;
    }


    /**
     * Returns ITEM_CONTACTS no matter which constructor built the object, including the one that
     * takes a title.
     */
    @Override
    public int getItemIType() {
        return IMainFollowItem.ITEM_CONTACTS;
    }

    public String getIsoffical() {
        return isoffical;
    }

    public void setIsoffical(String isoffical) {
        this.isoffical = isoffical;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCon_name() {
        return con_name;
    }

    public void setCon_name(String con_name) {
        this.con_name = con_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsqyer() {
        return isqyer;
    }

    public void setIsqyer(String isqyer) {
        this.isqyer = isqyer;
    }

    public String getQyer_name() {
        return qyer_name;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a qyer_name of "" also falls back to
     * con_name, which may itself be null.
     */
    public String getName() {
        return TextUtils.isEmpty(qyer_name) ? getCon_name() : getQyer_name();
    }

    public void setQyer_name(String qyer_name) {
        this.qyer_name = qyer_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getTitle() {
        return title;
    }

    public String getBiucounts() {
        return biucounts;
    }

    public void setBiucounts(String biucounts) {
        this.biucounts = biucounts;
    }

    /**
     * A null isFollow gives false here rather than throwing, because TextUtils.equals handles
     * null.
     */
    public boolean IsFollow() {
        return TextUtils.equals("1", isFollow);
    }

    public boolean isQyer() {
        return TextUtils.equals("1", isqyer);
    }

    public boolean isOffical() {
        return TextUtils.equals("1", getIsoffical());
    }

    public String getDes() {
        // With con_name "A" and biucounts "3", this gives 联系人：A    |    3条Biu. A null field prints
        // as the text null.
        return String.format("联系人：%s    |    %s条Biu", getCon_name(), getBiucounts());
    }
}
