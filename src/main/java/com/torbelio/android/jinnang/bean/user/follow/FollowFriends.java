/*
 * Holds the follow-friends response: contact entries, recommended follows, a registered total and
 * a type. setContacts splits contacts as it stores them. Entries whose isQyer() is true go to
 * contactQyers and the rest go to contactLocals. Both derived lists stay null until setContacts is
 * called with a non-null list.
 */
package com.torbelio.android.jinnang.bean.user.follow;

import java.util.ArrayList;
import java.util.List;

public class FollowFriends {
    private List<ContactQyer> contacts;
    private List<ContactQyer> contactQyers;
    private List<ContactQyer> contactLocals;

    private List<FollowRecommend> followlist;
    private String reg_total;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReg_total() {
        return reg_total;
    }

    public void setReg_total(String reg_total) {
        this.reg_total = reg_total;
    }

    public List<FollowRecommend> getFollowlist() {
        return followlist;
    }

    public void setFollowlist(List<FollowRecommend> followlist) {
        this.followlist = followlist;
    }

    public List<ContactQyer> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactQyer> contacts) {
        this.contacts = contacts;
        // A null argument leaves contactQyers and contactLocals as they were, so the split from an
        // earlier call remains.
        if (contacts != null) {
            // Each call builds new lists, so nothing from a previous split carries over. A null
            // element in contacts throws at isQyer().
            contactQyers = new ArrayList<>();
            contactLocals = new ArrayList<>();
            for (int i = 0; i < this.contacts.size(); i++) {
                ContactQyer contactQyer = this.contacts.get(i);
                if (contactQyer.isQyer()) {
                    contactQyers.add(contactQyer);
                }else{
                    contactLocals.add(contactQyer);
                }
            }
        }
    }

    public List<ContactQyer> getContactQyers() {
        return contactQyers;
    }

    public String getQyerCounts(){
        // With reg_total "5", this yields 5 位好友已经加入. A null total prints as null.
        return String.format("%s 位好友已经加入",getReg_total());
    }
}
